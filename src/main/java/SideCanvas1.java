/*
 * Paints one side's character rows from a DisplayMatrix, scrolled by stored horizontal and
 * vertical offsets, with up to three coloured horizontal marker lines drawn under the text.
 * setLine records a marker's panel y and absolute y, translate shifts the panel y values as the
 * vertical offset changes, and paintComponent draws the markers and then the text. setFont must be
 * called before the first paint, because the font height it derives sets the row pitch and divides
 * the scroll offset.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

//   class SideCanvas1
//   1.paint the side contents of the Pipeline
//   2.draw line on th cross point

class SideCanvas1 extends JPanel   
{
	SideCanvas1(DisplayMatrix dm,int side,Color color)
	{
		DMatrix = dm;
		sideIndex = side;
		setBackground(color);
	}
	
	public void translate(int Dx,int Dy,int Y)
		{
			
			
			for (int i=0; i<3; i++)
						if (liney[i] != -1) {									
							// Both branches subtract Dy minus the old dy: with dy 10, Dy 25 and a
							// marker at 40, the marker moves to 25. This is why dy is updated only
							// after this loop.
							if (dy < Dy) liney[i] =  liney[i]-(Dy-dy);
							else liney[i] = liney[i]+(dy-Dy);
						
						}
			ny = Y;
			dx = Dx;dy=Dy;
			repaint();
			
		} 
		public void setLine(int i,int x,int y,int absy)							
		{										
			liney_abs[i] = absy;				
			liney[i] = y;												
			repaint();							
		}
		
		public void reDraw()
		{
			repaint();
		}
		public void Line(boolean l)
		{
			drawLine = l;
		}
		public void clearLine()
		{
			for (int i=0;i<3;i++)
				liney[i] = liney_abs[i] = -1;
		}
		public void setColor(Color c)
		{
			textColor = c;
		}
		public boolean isLineVis(int i)
		{
			// A line is visible only when its relative y lies inside the last painted height and its
			// absolute y lies within ny to ny plus that height.
			if (liney[i]>=0 && liney[i]<=rec.height && ny+rec.height>=liney_abs[i] && ny<=liney_abs[i])
				return true;
			else return false;
				
		}
		public void setFont(Font f,FontMetrics fm)
						{
					
				
									
														fontMetrics     = fm;
													pipeFont = f;
													pipeFontBold = new 
													Font(pipeFont.getName(),Font.BOLD,pipeFont.getSize());
													ascent = fontMetrics.getMaxAscent();
													// This is the row pitch used both to space the rows
													// and to turn the scroll offset into a row index.
													fontHeight = ascent + fontMetrics.getMaxDescent();				
												
													StgWid = fontMetrics.stringWidth("a");
												    
						}
		public void paintComponent(Graphics g)
						{
							super.paintComponent(g);
							
							rec = getVisibleRect();		
							
							if (drawLine) {
							for (int i=0; i<3; i++)
							{
									g.setColor(lineColor[i]);
									// This is the same visibility test as isLineVis, checked
									// against the rectangle fetched just above.
									if (liney[i]>=0 && liney[i]<=rec.height && ny+rec.height>=liney_abs[i] && ny<=liney_abs[i])
									g.drawLine(0, liney[i], rec.width, liney[i]);												
									
								}								
								
								g.setColor(textColor);
								}
						
					g.setColor(textColor);									
					g.setFont(pipeFont);									
					g.translate(-dx,0);
					paintY = 0;
					// Rows are chosen in whole font heights: with fontHeight 16, dy 40 and a
					// visible height of 100, rows 2 through 7 are drawn.
					int end = dy/fontHeight+rec.height/fontHeight;
					
					for (int i=(dy/fontHeight); i<end; i++)
							{
								// Painting stops once the row index reaches the matrix length.
								if (i >= DisplayMatrix.Length) return;
								else {
								g.drawString(new String(DMatrix.Side[sideIndex][i]),5,paintY + ascent);
								paintY += fontHeight;						
									}
							}
					}
							
		public int[] liney = {-1,-1,-1};
		public int[] liney_abs = {-1,-1,-1};
		private int ny = 0;
		public boolean drawLine = true;
		
		private Color textColor = Color.black;
		public Color lineColor[] = {Color.red, Color.blue, Color.green};
		
		private int 	dx = 0,dy = 0;
									
		private char[]  tmpC = new char[100];
		private String  tmpS;
		private int StgWid;
		public Font pipeFont;
		public Font pipeFontBold;
		
		private FontMetrics	fontMetrics;
		private int ascent,
					fontHeight,paintY;
					
		private DisplayMatrix DMatrix;
		private boolean first = true;
		private Rectangle rec;
		private int sideIndex;
		
							
}
