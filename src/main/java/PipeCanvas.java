/*
 * Paints a character grid from the DisplayMatrix, with up to three slider lines and one floating
 * box drawn over it. Each cell's character comes from DMatrix.Pipe, and its colour and bold style
 * come from DMatrix.PipeInfo. translate supplies the scroll offsets dx/dy that every drawing and
 * hit test subtracts. showSquare or showPopUp opens a box, and updateSquare or updatePop closes it
 * once the pointer leaves. Call setFont before the first paint, because the cell size StgWid ×
 * LineToPix starts at 1 × 1.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

//   class PipeCanvas
//   1.paint the main pane of the Pipeline (DisplayMatrix.Pipe)
//   2.draw the three sliders
//   3.show the box of the symbols met in one cell, or the annotate box of one row

class PipeCanvas extends JPanel {

	/**
	 * Keeps the matrix that paintComponent reads on every repaint.
	 */
	PipeCanvas(DisplayMatrix dm, Color color) {
		DMatrix = dm;
		setBackground(color);
	}

	/**
	 * Row height is max ascent plus max descent, and column width is the width of "a", so the grid
	 * assumes a fixed-width font; the bold variant keeps the name and size.
	 */
	public void setFont(Font f, FontMetrics fm) {
		pipeFont = f;
		pipeFontBold = new Font(pipeFont.getName(), Font.BOLD, pipeFont.getSize());
		ascent = fm.getMaxAscent();
		LineToPix = ascent + fm.getMaxDescent();
		StgWid = fm.stringWidth("a");
	}

	/**
	 * Moves each set slider by the change of the offsets, so it stays over the same data.
	 */
	public void translate(int Dx, int Dy, int absx, int absy) {
		for (int i = 0; i < 3; i++) {
			if (linex[i] != -1) {
				// Example: dx going from 100 to 130 moves a line at screen x 200 to 170; slots
				// still at -1 are left alone.
				linex[i] -= Dx - dx;
				liney[i] -= Dy - dy;
			}
		}
		// nx/ny are the absolute origin that the visibility tests compare the *_abs positions
		// against.
		nx = absx;
		ny = absy;
		dx = Dx;
		dy = Dy;
		repaint();
	}

	/**
	 * Stores slider n (0 to 2) in both screen and absolute pixels.
	 */
	public void setLine(int n, int x, int y, int xAbs, int yAbs) {
		linex_abs[n] = xAbs;
		liney_abs[n] = yAbs;
		linex[n] = x;
		liney[n] = y;
		repaint();
	}

	/**
	 * Only sets the flag; the change shows at the next repaint, for example after reDraw.
	 */
	public void Line(boolean l) {
		drawLine = l;
	}

	/**
	 * Putting -1 everywhere makes translate skip these slots and makes every draw test fail; no
	 * repaint is triggered.
	 */
	public void clearLine() {
		for (int i = 0; i < 3; i++)
			linex[i] = liney[i] = linex_abs[i] = liney_abs[i] = -1;
	}

	public void reDraw() {
		repaint();
	}

	/**
	 * Joins the two tests paintComponent makes separately: slider i counts as visible only if both
	 * its horizontal and its vertical line would be drawn.
	 */
	public boolean isLineVis(int i) {
		main = getSize();
		return drawLine && linex[i] >= 0 && linex[i] <= main.width && nx + main.width >= linex_abs[i]
				&& nx <= linex_abs[i] && liney[i] >= 0 && liney[i] <= main.height
				&& ny + main.height >= liney_abs[i] && ny <= liney_abs[i];
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		main = getSize();
		// Visible cell range, for example dy 45, LineToPix 15, height 150 gives rows 3 to 13,
		// clamped to the matrix size.
		int firstRow = dy / LineToPix;
		int lastRow = Math.min((dy + main.height) / LineToPix, DisplayMatrix.Length - 1);
		int firstCol = Math.max(dx / StgWid, 0);
		int lastCol = Math.min((dx + main.width) / StgWid, DisplayMatrix.Width - 1);
		for (int i = Math.max(firstRow, 0); i <= lastRow; i++) {
			int y = i * LineToPix - dy + ascent;
			for (int j = firstCol; j <= lastCol; j++) {
				char c = DMatrix.Pipe[i][j];
				// Blank and NUL cells are skipped before their PipeInfo is read.
				if (c == ' ' || c == '\0')
					continue;
				PipeInfo info = DMatrix.PipeInfo[i][j];
				g.setColor(colorOn && info != null && info.color != null ? info.color : textColor);
				g.setFont(highlight && info != null && info.highlight ? pipeFontBold : pipeFont);
				g.drawString(String.valueOf(c), j * StgWid - dx, y);
			}
		}
		if (drawLine) {
			for (int i = 0; i < 3; i++) {
				g.setColor(lineColor[i]);
				if (liney[i] >= 0 && liney[i] <= main.height && ny + main.height >= liney_abs[i] && ny <= liney_abs[i])
					g.drawLine(0, liney[i], main.width, liney[i]);
				if (linex[i] >= 0 && linex[i] <= main.width && nx + main.width >= linex_abs[i] && nx <= linex_abs[i])
					g.drawLine(linex[i], 0, linex[i], main.height);
			}
		}
		// Drawn last so it covers grid and sliders; box coordinates are absolute, hence the offset
		// subtraction.
		if (square || popup) {
			int x = boxX - dx, y = boxY - dy;
			g.setColor(Color.white);
			g.fillRect(x, y, boxW, boxH);
			g.setColor(textColor);
			g.drawRect(x, y, boxW, boxH);
			int line = 0;
			if (square) {
				for (PipeSymbol ps = savePS; ps != null; ps = ps.next, line++) {
					g.setColor(colorOn && ps.color != null ? ps.color : textColor);
					g.setFont(highlight && ps.highlight ? pipeFontBold : pipeFont);
					g.drawString(String.valueOf(ps.symbol), x + StgWid, y + line * LineToPix + ascent);
				}
			} else {
				g.setFont(pipeFont);
				for (PopUpList pup = popHead; pup != null; pup = pup.next, line++)
					g.drawString(pup.all, x + StgWid, y + line * LineToPix + ascent);
			}
		}
		g.setColor(textColor);
	}

	/**
	 * Opens the box of the symbols chained at this cell, one a line.
	 */
	public void showSquare(int row, int col) {
		// Expects a PipeInfo at this cell; the chain is counted to size the box.
		savePS = DMatrix.PipeInfo[row][col].pipeSymbol;
		int n = 0;
		for (PipeSymbol ps = savePS; ps != null; ps = ps.next)
			n++;
		// Width 1 because each symbol is a single character.
		openBox(row, col, n, 1);
		popup = false;
		square = true;
	}

	public PipeSymbol getsavePS() {
		return savePS;
	}

	/**
	 * True while the pointer is inside the box; once it leaves, the box closes.
	 */
	public boolean updateSquare(int x, int y) {
		if (inBox(x, y))
			return true;
		square = false;
		repaint();
		return false;
	}

	/**
	 * The symbol line (from 1) under the pointer, or -1 when the pointer is above the box.
	 */
	public int updateY(int x, int y) {
		// Example: boxY 60, dy 0, LineToPix 15, y 80 gives (20 / 15) + 1 = 2; a pointer below the
		// box gets boxLines.
		int line = (y + dy - boxY) / LineToPix + 1;
		if (y + dy < boxY)
			return -1;
		return Math.min(line, boxLines);
	}

	/**
	 * Opens a box of count lines, maxLine characters wide, holding the entries of head.
	 */
	public void showPopUp(int row, int col, PopUpList head, int count, int maxLine) {
		popHead = head;
		openBox(row, col, count, maxLine);
		square = false;
		popup = true;
	}

	public boolean updatePop(int x, int y) {
		if (inBox(x, y))
			return true;
		popup = false;
		repaint();
		return false;
	}

	private void openBox(int row, int col, int lines, int width) {
		boxLines = lines;
		// The box sits one column right of the cell, at the row's top; width adds one character of
		// margin on each side, so col 4, width 3, StgWid 8 gives boxX 40 and boxW 40.
		boxX = (col + 1) * StgWid;
		boxY = row * LineToPix;
		boxW = (width + 2) * StgWid;
		boxH = lines * LineToPix + 2;
		repaint();
	}

	private boolean inBox(int x, int y) {
		// Converts the pointer to absolute pixels; all four edges count as inside.
		return x + dx >= boxX && x + dx <= boxX + boxW && y + dy >= boxY && y + dy <= boxY + boxH;
	}

	/**
	 * Screen positions per slider; -1 marks an unset slot.
	 */
	public int[] linex = {-1, -1, -1};
	public int[] liney = {-1, -1, -1};
	public int[] linex_abs = {-1, -1, -1};
	public int[] liney_abs = {-1, -1, -1};
	public boolean drawLine = true;
	public boolean colorOn = false;
	public boolean highlight = false;
	public Color textColor = Color.black;
	public Color[] lineColor = {Color.red, Color.blue, Color.green};
	public Font pipeFont;
	public Font pipeFontBold;
	/**
	 * Start at 1 so paintComponent's divisions work before setFont runs.
	 */
	public int StgWid = 1;
	public int LineToPix = 1;
	public Dimension main = new Dimension(0, 0);
	public boolean square = false;
	public boolean popup = false;

	private DisplayMatrix DMatrix;
	private int ascent;
	/**
	 * dx/dy are the pixel scroll offsets; nx/ny are the absolute origin from translate.
	 */
	private int dx = 0, dy = 0, nx = 0, ny = 0;
	private PipeSymbol savePS;
	private PopUpList popHead;
	private int boxX, boxY, boxW, boxH, boxLines;
}
