import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

class TopCanvas extends JPanel {
	public int[]		linex = { -1, -1, -1 };	//position of line in x
	public int[]		linex_abs = { -1, -1, -1 };	//absolute position of line in x
	private  int              nx =0;
	public boolean      drawLine = true;
	private Color textColor = Color.black;
	public Color[] lineColor = { Color.red, Color.blue, Color.green };
	private int		dx = 0;
	private int		dy = 0;
	public Font pipeFontBold;
	public Font pipeFont;
	private char tmpC[] = new char[150];
	private int y = 0;
	private int x = 0;
	private int StgWid;
	private DisplayMatrix DMatrix;

	private boolean first = true;
	private FontMetrics fm;
	public int bl;
	public int fh;
	private String tmpS;
	private Rectangle rec;


	TopCanvas(DisplayMatrix DMatrix , Color c) {
		this.DMatrix = DMatrix;
		setBackground(c);
	}

	/**
	 * Shifts each set line by the change in dx so it stays on the same column. For example, dx
	 * going from 100 to 130 moves a line at 50 to 20.
	 */
	public void translate(int dx, int dy ,int nx) {
		// first shift the existing lines
		for (int i = 0; i < 3; i++) {
			// -1 marks an unset line, which is never shifted.
			if (linex[i] != -1)  {
				if ((this.dx < dx) )
					linex[i] = linex[i] - (dx - this.dx);
				else
					linex[i] = linex[i] + (this.dx - dx);
			}
		}
		this.nx = nx;
		this.dx = dx;
		this.dy = dy;
		repaint();
	}

	public void reDraw() {
		repaint();
	}
	public void setLine(int index, int x_val , int vis_x , int x_val_abs) {
		linex_abs[index] = x_val_abs;
		linex[index] = x_val  ;
		repaint();
	}
	public void Line(boolean a) {
		drawLine = a;
	}
	public void clearLine() {
		for(int i = 0 ; i < 3; i++) {
		linex[i] = -1;
		linex_abs[i] = -1;
		}
	}

	public void setColor(Color c) {
		textColor = c;
	}

	/**
	 * Uses the visible bounds from the last paint, so call this only after a paint.
	 */
	public boolean isLineVis(int i){
		if ((linex[i] >=0 )&&(linex[i] <= rec.width) && (nx+rec.width >= linex_abs[i] ) && (nx <= linex_abs[i]))
			return true;
		else
			return false;
	}

	//Why is this not done in the constructor???
	public void setFont(Font pf , FontMetrics fm ) {
		this.fm = fm;
		pipeFont = pf;
		pipeFontBold = new Font(pipeFont.getName(), Font.BOLD, pipeFont.getSize());
		bl = this.fm.getMaxAscent();
		fh = bl + this.fm.getMaxDescent();
		StgWid = this.fm.stringWidth("a");
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		rec = getVisibleRect();
		if (drawLine) {
			for (int i = 0; i < 3; i++) {//draw the three lines in each of their defined colors
				g.setColor(lineColor[i]);
				if ((linex[i] >=0) &&(linex[i] <= rec.width)  && (nx+rec.width >= linex_abs[i] ) && (nx <= linex_abs[i]))
					g.drawLine(linex[i], 0, linex[i], rec.height);
			}
			g.setColor(textColor);//reset  the text color
		}
		g.translate(0, 0);
		g.setFont(pipeFont);
		y = 0;
		x = 0;
		for (int j = 0; j < 2; j++) {
			int offset =0;
			// First visible column; dx 70 with StgWid 7 gives column 10.
			int index = dx / StgWid;
			// Keeps the slice inside 1000 columns; a 700-pixel view at width 7 shows 100 columns,
			// so index is capped at 900.
			if ((index + rec.width/StgWid) >= DisplayMatrix.Width) index = DisplayMatrix.Width-rec.width/StgWid;
			g.drawString(new String(DMatrix.Top[j], index, rec.width/StgWid), x, y + bl);
			y += fh;
		}
	}
}
