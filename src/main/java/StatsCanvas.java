/*
 * Paints a scrollable grid of coloured cells from a linked list of Head rows, each holding a chain
 * of Body items, and draws up to three crosshair lines over it. Callers set headPtr, config and
 * size, and move the view through translate; Swing then calls paintComponent. In SCROLL mode each
 * Head is one row, and each shown type-1 item is one cell at its time. In any other mode each
 * type-4 item becomes a horizontal run from its time to the first later type-5 item with the same
 * Resource_Id, on the row given by its ResourceId position. setLine, translate and clearLine share
 * the line arrays that paintComponent and isLineVis read.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class StatsCanvas extends JPanel {

    StatsCanvas(Color background) {
	setBackground(background);
    }

    /**
     * Only indexes 0 to 2 are valid, since each array holds three entries. x and y are screen
     * positions; x_abs and y_abs are absolute positions checked against the origin that translate
     * stores.
     */
    public void setLine(int number, int x, int y, int x_abs, int y_abs) {
	linex_abs[number] = x_abs;
	liney_abs[number] = y_abs;
	linex[number] = x;
	liney[number] = y;
	repaint();
    }

    public void reDraw() {
	repaint();
    }

    public void Line(boolean tf) {
	drawLine = tf;
    }

    /**
     * Sets all three lines to -1, which fails the on-screen tests in paintComponent and isLineVis;
     * it does not repaint.
     */
    public void clearLine() {
	int index;
	for (index = 0; index < 3; index++) {
	    linex[index] = -1;
	    liney[index] = -1;
	    linex_abs[index] = -1;
	    liney_abs[index] = -1;
	}
    }

    /**
     * Shifts each set line by the change in scroll offset so it stays on the same data. For
     * example, going from dx 100 to newDx 130 moves linex left by 30. It then stores the new
     * offset and absolute origin and repaints.
     */
    public void translate(int newDx, int newDy, int absx, int absy, int newTimeLine, int newLineLine) {
	timeLine = newTimeLine;
        lineLine = newLineLine;
	int index;
	for (index = 0; index < 3; index++) {
	    if (linex[index] != -1) {
		if (dx < newDx) {
		    linex[index] -= (newDx - dx);
		} else {
		    linex[index] += (dx - newDx);
		}
		if (dy < newDy) {
		    liney[index] -= (newDy - dy);
		} else {
		    liney[index] += (dy - newDy);
		}
	    }
	}
	nx = absx;
	ny = absy;
	dx = newDx;
	dy = newDy;
	repaint();

    }

    /**
     * Applies the same tests paintComponent uses for both parts of a line, against the current
     * panel size.
     */
    public boolean isLineVis(int number) {
	main = this.getSize();
	if (drawLine) {
	    // both the vertical and the horizontal part must be on screen
	    if (linex[number] >= 0 && linex[number] <= main.width &&
		nx + main.width >= linex_abs[number] &&
		nx <= linex_abs[number] &&
		liney[number] >= 0 && liney[number] <= main.height &&
		ny + main.height >= liney_abs[number] &&
		ny <= liney_abs[number]) {
		return true;
	    }
	    return false;
	}
	return false;
    }

    public void setColor(Color newColor) {
	textColor = newColor;
    }

    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	int index = 0;
	main = this.getSize();
	// Rows scrolled past: dy 40 at size 4 skips the first 10 rows.
	int lines = (int) (dy / size);
	int lineLines = (int) ((dy / size) + (main.height / size));
	g.translate(0, 0);
	
	y = 0;
	// With timeLine 1, dx 50 and size 2, start is 20025. After the subtraction below, end is an
	// offset from start of about 40000 plus the visible width in cells.
	int start = timeLine * 20000 + (int) (dx / size);
	x = 0;
	int end = (int) ((timeLine + 2) * 20000 + (dx / size) + ((main.width) / size));

	end = end - start;
	if (config.mode == PipeConfig.SCROLL) {
	    // Starts after headPtr, whose own data is never drawn, then skips the scrolled rows.
	    tempHead = headPtr.next;
	    while ((index < lines) && (tempHead != null)) {
		tempHead = tempHead.next;
		index++;
	    }
	    line = 0;
	    while (tempHead != null) {
		tempBody = tempHead.dataItem;
		while (tempBody != null) {
		    switch (tempBody.type) {
		    case 1:
			if (((tempBody.Time < end + start) && (tempBody.Time >= start))) {
			    // The break below leaves only the switch, so a hidden event type skips just this
			    // item.
			    tempET = (EventType) config.event_type_num_to_all.get(new Long(((Milestone) tempBody).Event_Type)); 
			    if (!tempET.show) {
				break;
			    }

			    if (config.ttColor) {
				tempTT = (TagType) config.tag_type_num_to_all.get(new Long(tempHead.Tag_Type));
				// Writes into the shared EventType, so the chosen colour stays on it after this
				// paint.
				tempET.color = tempTT.color;
			    }

			    if (config.cpiColor) {
				// Lifetime mapped into the colour table: with cpiLow 2 and cpiHigh 10, a value of
				// 5 picks cpiColors[3].
				int cpi = (int) (tempHead.DestoryTime - tempHead.Time);
				if (cpi <= config.cpiLow) {
				    tempET.color = config.cpiColors[0];
				} else if (cpi >= config.cpiHigh) {
				    tempET.color = config.cpiColors[config.cpiMax - 1];
				} else {
				    tempET.color = config.cpiColors[cpi - config.cpiLow];
				}
			    }

			    if (colorOn) {
				g.setColor(tempET.color);
			    }

			    // A cell is never smaller than min_size pixels, or smaller than one pixel when
			    // size is under 1.
			    if (config.min_size != 0 && config.min_size >= size) {
				g.fillRect((int) (((int) tempBody.Time - start) * size), (int) (line * size), config.min_size, config.min_size);
			    } else if (size < 1) {
				g.fillRect((int) (((int) tempBody.Time - start) * size), (int) (line * size), 1, 1);
			    } else {
				g.fillRect((int) (((int) tempBody.Time - start) * size), (int) (line * size), (int) (size), (int) (size));
			    }
			}
			break;
		    default:
		    }
		    tempBody = tempBody.next;
		}
		tempHead = tempHead.next;
		line++;
		// Stops once line reaches lineLines.
		if (line >= lineLines) {
		    break;
		}
	    }
	} else {
	    tempHead = headPtr.next;
	    while (tempHead != null) {
		tempBody = tempHead.dataItem;
		while (tempBody != null) {
		    switch (tempBody.type) {
		    case 4:
			if (tempBody.Time < end + start) {
			    tempTT = (TagType) config.tag_type_num_to_all.get(new Long(tempHead.Tag_Type));
			    if (!tempTT.show) {
				break;
			    }

			    tempRI = (ResourceId) config.resource_id_num_to_all.get(new Long(((Pool_Alloc) tempBody).Resource_Id));
			    if (tempRI == null) {
				System.out.println("No entry for Resource Id = " + ((Pool_Alloc) tempBody).Resource_Id);
				break;
			    } else if (tempRI.posistion.longValue() == -1L || !(tempRI.posistion >= lineLine * 20000 && tempRI.posistion < (lineLine + 2) * 20000)) {
				break;
			    }
			    int tempStart = (int) (tempBody.Time - start);
			    int tempEnd = 0;
			    tempBody2 = tempBody.next;
			    // Looks ahead for the first type-5 item that frees the same resource; its time
			    // ends the run.
			    while (tempBody2 != null && !(tempBody2.type == 5 && ((Pool_Dealloc) tempBody2).Resource_Id == ((Pool_Alloc) tempBody).Resource_Id)) {
				tempBody2 = tempBody2.next;
			    }
			    // With no such item, the run ends at the head's DestoryTime, or at pw.fs.width
			    // when that is -1.
			    if (tempBody2 == null) {
				if (((int) tempHead.DestoryTime) != -1) {
				    tempEnd = (int) (tempHead.DestoryTime - start);
				} else {
				    tempEnd = ((int) pw.fs.width - start);
				}
			    } else {
				tempEnd = (int) (tempBody2.Time - start);
			    }
			    if (config.minus_one) {
				tempEnd--;
			    }
			    // With lineLine 0, position 15 and 10 rows scrolled, the run lands on row 5.
			    int row = tempRI.posistion.intValue() - (lineLine * 20000) - lines;

			    for (index = tempStart; index <= tempEnd; index++) {
				// Cells outside the visible span or rows are skipped.
				if (index >= 0 && index < end && row >= 0 && row <= lineLines) {
				    if (colorOn) {
					g.setColor(tempTT.color);
				    }
				    if (config.min_size != 0 && config.min_size > size) {
					g.fillRect((int) (index * size), (int) (row * size), config.min_size, config.min_size);
				    } else if (size < 1) {
					g.fillRect((int) (index * size), (int) (row * size), 1, 1);
				    } else {
					g.fillRect((int) (index * size), (int) (row * size), (int) (size), (int) (size));
				    }
				}
			    }
			}
			break;
		    default:
		    }
		    tempBody = tempBody.next;
		}
		tempHead = tempHead.next;
	    }
	}

	// Each line draws a horizontal part and a vertical part in its own colour, and each part only
	// when it is on screen.
	if (drawLine) {
	    for (index = 0; index < 3; index++) {
		g.setColor(lineColor[index]);
		if (liney[index] >= 0 && liney[index] <= main.height &&
		    ny + main.height >= liney_abs[index] &&
		    ny <= liney_abs[index]) {
		    g.drawLine(0, liney[index], main.width, liney[index]);
		}
		if (linex[index] >= 0 && linex[index] <= main.width &&
		    nx + main.width >= linex_abs[index] &&
		    nx <= linex_abs[index]) {
		    g.drawLine(linex[index], 0, linex[index], main.height);
		}
	    }
	}
	g.setColor(textColor);
    }

    public int[] linex = { -1, -1, -1 };
    public int[] liney = { -1, -1, -1 };
    public int[] linex_abs = { -1, -1, -1 };
    public int[] liney_abs = { -1, -1, -1 };
   
    public int line;
 
    /**
     * Absolute origin of the view, set by translate and compared with the _abs positions.
     */
    private int nx = 0;
    private int ny = 0;
    public boolean drawLine = true;
    public Color textColor = Color.black;
    public Color[] lineColor = { Color.red, Color.blue, Color.green };

    /**
     * Last scroll offset, which translate uses to work out how far the lines move.
     */
    private int dx = 0;
    private int dy = 0;
   
    private int y = 0;
    private int x = 0;

    public Head headPtr;
    private Head tempHead;
    
    public boolean colorOn = false;
    public Dimension main;
    public double size;
    public int timeLine;
    public int lineLine; 
    private Body tempBody;
    private Body tempBody2;
    private EventType tempET;
    private TagType tempTT;
    private ResourceId tempRI;
  
    public PipeConfig config;
    public PipeWindow pw;

    public boolean highlight = false;


}
