import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;

public class PipeWindow {
	public PipeControls pc;
	public PipeConfig config; // configuration settings

	// gui variables
	public ScrollPipeViewer spv;
	public JScrollBar horiz;
	public JScrollBar vert1; 
	public JScrollBar vert1_s; 
	public JScrollBar horiz_s; 

	// canvases & canvas related fields
	public StatsCanvas statsCanvas;
	public PipeCanvas canvas;
	public SideCanvas1 canvasSide1;
	public SideCanvas1 canvasSide2;
	public SideCanvas1 canvasSide3;
	public SideCanvas1 canvasSide4;
	public SideCanvas1 canvasSide5;
	public SideCanvas1 canvasSide6;
	public SideCanvas1 canvasSide7;
	public SideCanvas1 canvasSide8;
	public SideCanvas1 canvasSide9;
	public SideCanvas1 canvasSide10;

	public TopCanvas canvasTop;


	public boolean IsFirstVert = true;  // used for determining if we are at the end of the file positions
	public boolean IsLastVert = false;  // used for determining if we are at the end of the file positions
	public boolean IsFirstHoriz = true; // used for  for determining if we are at the end of the file positions
	public boolean IsLastHoriz  = false;// used for  for determining if we are at the end of the file positions
	public boolean IsFirstVert_ = true; // used for mirror window, also see above
	public boolean IsLastVert_ = false; // used for mirror window, also see above
	public boolean IsFirstHoriz_ = true;// used for mirror window, also see above
	public boolean IsLastHoriz_ = false;// used for mirror window, also see above

	// The various split panes (vertical & horizontal) which make up the pipe and sides
	public JSplitPane PipeAll;
	public JSplitPane SidePane1;
	public JSplitPane SidePane2;
	public JSplitPane SidePane3;
	public JSplitPane SidePane4;
	public JSplitPane SidePane5;
	public JSplitPane SidePane6;
	public JSplitPane SidePane7;
	public JSplitPane SidePane8;
	public JSplitPane SidePane9;
	private InfoType tempIT;
	// used at window reinit, used to find if the side pane is visiable
	private boolean Show1 = false;
	private boolean Show2 = false;
	private boolean Show3 = false;
	private boolean Show4 = false;
	private boolean Show5 = false;
	private boolean Show6 = false;
	private boolean Show7 = false;
	private boolean Show8 = false;
	private boolean Show9 = false;
	private boolean Show10 = false;

	// do we want to show the top?
	public boolean showTop = true;

	/**
	 * Index into the canvases' slider arrays, used by the no-argument line queries.
	 */
	public int current_slider = 0;   // the slider that messages should be passed too

	public FileInterface FileI;    		// the file interface object (uses DisplayMatrix object to store stuff)
	public Head headPtr;			// a pointer to the head object in memory
	public Fsize fs;         		// will hold a pointer to the fsize object, pulls its values from there
	public boolean Tie = false;    		// used to tie the mirror window to the main window
	public int controlWho = -1;    		// used when the mirror windows in tied
	public int currentLine;       		// the line the file interface object is working with
	public int currentTime;       		// the time the file interface object is working with
	public int currentLine_;      		// the line the file interface object is working with (mirror version)
	public int currentTime_;      		// the time the file interface object is working with (mirror version)
	public DisplayMatrix DMatrix;		// the display matrix

	public void drawLine(int x1, int y1, int x2, int y2, int colour) {
		// View mode 0 is the pipe view; any other mode draws to the stats canvas. Side canvases
		// receive x1, y1 and x2 only, and only visible sides are updated.
		if ( config.view_mode == 0) { 
			canvas.setLine(x1, y1, x2, y2, colour);
			if (Show1) canvasSide1.setLine(x1, y1,       x2, colour);
			if (Show2) canvasSide2.setLine(x1, y1,       x2, colour);
			if (Show3) canvasSide3.setLine(x1, y1,       x2, colour);
			if (Show4) canvasSide4.setLine(x1, y1,       x2, colour);
			if (Show5) canvasSide5.setLine(x1, y1,       x2, colour);
			if (Show6) canvasSide6.setLine(x1, y1,       x2, colour);
			if (Show7) canvasSide7.setLine(x1, y1,       x2, colour);
			if (Show8) canvasSide8.setLine(x1, y1,       x2, colour);
			if (Show9) canvasSide9.setLine(x1, y1,       x2, colour);
			if (Show10) canvasSide10.setLine(x1, y1,       x2, colour);
			canvasTop.setLine(x1, y1, x2, y2);
		} else statsCanvas.setLine(x1, y1, x2, y2, colour);
		return;
	}


	/**
	 * redraws the current pipe 
	 */
	public void reDraw() {
		// A view mode other than 0 or 1 redraws nothing.
		if (config.view_mode == 0) {
			canvasTop.reDraw();
			canvas.reDraw();
			if (Show1) canvasSide1.reDraw();
			if (Show2) canvasSide2.reDraw();
			if (Show3) canvasSide3.reDraw();
			if (Show4) canvasSide4.reDraw();
			if (Show5) canvasSide5.reDraw();
			if (Show6) canvasSide6.reDraw();
			if (Show7) canvasSide7.reDraw();
			if (Show8) canvasSide8.reDraw();
			if (Show9) canvasSide9.reDraw();
			if (Show10) canvasSide10.reDraw();
		} else if (config.view_mode == 1) {
			statsCanvas.reDraw();
		}
		return;
	}

	/**
	 * saves the state of the current window so  
	 * the state can be restored at a later point.<p>
	 * This is used mainly to move from the stats window 
	 * to the main window & back again.
	 * 
	 * @param s The object to save the state to
	 */
	public void saveState(PipeCanvasSave s) {
		//save canvas state(s)
		if (config.view_mode == 0)  s.saveState(canvas);
		else if (config.view_mode == 1) s.saveState(statsCanvas);

		//save split panes sizes
		s.div = PipeAll.getDividerLocation();
		// A side pane may be null. Its saved divider is then left as it already was in s.
		if (SidePane1 != null) s.div1 = SidePane1.getDividerLocation();
		if (SidePane2 != null) s.div2 = SidePane2.getDividerLocation();
		if (SidePane3 != null) s.div3 = SidePane3.getDividerLocation();
		if (SidePane4 != null) s.div4 = SidePane4.getDividerLocation();
		if (SidePane5 != null) s.div5 = SidePane5.getDividerLocation();
		if (SidePane6 != null) s.div6 = SidePane6.getDividerLocation();
		if (SidePane7 != null) s.div7 = SidePane7.getDividerLocation();
		if (SidePane8 != null) s.div8 = SidePane8.getDividerLocation();
		if (SidePane9 != null) s.div9 = SidePane9.getDividerLocation();
	}

	/**
	 * Restores the window to the state s
	 * 
	 * @param s the save state to restore
	 */
	public void restoreState(PipeCanvasSave s) {
		//restore canvas state(s)
		if (config.view_mode == 0) {
			// restore the pipe then update the sides, passing the current scroll values
			s.resotreState(canvas, horiz.getValue(), vert1.getValue());

			//update the tops canvas
			for (int i = 0; i < 3; i++) {
				canvasTop.linex[i] = canvas.linex[i];
				canvasTop.linex_abs[i] = canvas.linex_abs[i];
				canvasTop.drawLine =canvas.drawLine;

				if (Show1) canvasSide1.liney[i] = canvas.liney[i];
				if (Show1) canvasSide1.liney_abs[i] = canvas.liney_abs[i];
				if (Show2) canvasSide2.liney[i] = canvas.liney[i];
				if (Show2) canvasSide2.liney_abs[i] = canvas.liney_abs[i];
				if (Show3) canvasSide3.liney[i] = canvas.liney[i];
				if (Show3) canvasSide3.liney_abs[i] = canvas.liney_abs[i];
				if (Show4) canvasSide4.liney[i] = canvas.liney[i];
				if (Show4) canvasSide4.liney_abs[i] = canvas.liney_abs[i];
				if (Show5) canvasSide5.liney[i] = canvas.liney[i];
				if (Show5) canvasSide5.liney_abs[i] = canvas.liney_abs[i];
				if (Show6) canvasSide6.liney[i] = canvas.liney[i];
				if (Show6) canvasSide6.liney_abs[i] = canvas.liney_abs[i];
				if (Show7) canvasSide7.liney[i] = canvas.liney[i];
				if (Show7) canvasSide7.liney_abs[i] = canvas.liney_abs[i];
				if (Show8) canvasSide8.liney[i] = canvas.liney[i];
				if (Show8) canvasSide8.liney_abs[i] = canvas.liney_abs[i];
				if (Show9) canvasSide9.liney[i] = canvas.liney[i];
				if (Show9) canvasSide9.liney_abs[i] = canvas.liney_abs[i];
				if (Show10) canvasSide10.liney[i] = canvas.liney[i];
				if (Show10) canvasSide10.liney_abs[i] = canvas.liney_abs[i];

			}
			if (Show1) canvasSide1.drawLine = canvas.drawLine;
			if (Show2) canvasSide2.drawLine = canvas.drawLine;
			if (Show3) canvasSide3.drawLine = canvas.drawLine;
			if (Show4) canvasSide4.drawLine = canvas.drawLine;
			if (Show5) canvasSide5.drawLine = canvas.drawLine;
			if (Show6) canvasSide6.drawLine = canvas.drawLine;
			if (Show7) canvasSide7.drawLine = canvas.drawLine;
			if (Show8) canvasSide8.drawLine = canvas.drawLine;
			if (Show9) canvasSide9.drawLine = canvas.drawLine;
			if (Show10) canvasSide10.drawLine = canvas.drawLine;
		}
		else  s.resotreState(statsCanvas, horiz_s.getValue(), vert1_s.getValue());// restore the state

		//restore split panes sizes
		PipeAll.setDividerLocation(s.div);
		// Dividers are restored after the canvas state, and null side panes are skipped.
		if (SidePane1 != null) SidePane1.setDividerLocation(s.div1);
		if (SidePane2 != null) SidePane2.setDividerLocation(s.div2);
		if (SidePane3 != null) SidePane3.setDividerLocation(s.div3);
		if (SidePane4 != null) SidePane4.setDividerLocation(s.div4);
		if (SidePane5 != null) SidePane5.setDividerLocation(s.div5);
		if (SidePane6 != null) SidePane6.setDividerLocation(s.div6);
		if (SidePane7 != null) SidePane7.setDividerLocation(s.div7);
		if (SidePane8 != null) SidePane8.setDividerLocation(s.div8);
		if (SidePane9 != null) SidePane9.setDividerLocation(s.div9);
	}

	/**
	 * refills the display matrix from the current position and redraws
	 * 
	 */
	public void reFillDM() {
		FileI.FillDMList(headPtr, currentTime, currentLine, 1);
		reDraw();
	}

	/**
	 * changes the order of the resource ids starting at event n
	 * 
	 * @param n   the event at which the new order starts.
	 * @param i   passed on to the file interface's reordering
	 * @param max if true, resource ids left unplaced are not given a position
	 */
	public void reOrderResourceIds(int n, long i, boolean max) {

		// remove all old posistions, and existing old positions
		config.resource_id_posistion_to_all.clear();
		ResourceId resourceIdTemp; 
		Enumeration temp_enumeration = config.resource_id_num_to_all.elements();

		while (temp_enumeration.hasMoreElements()) {
			resourceIdTemp = (ResourceId) temp_enumeration.nextElement();  // get an object
			// Every id is set to -1 first, so any id still at -1 after the reorder call was not
			// given a position by it.
			resourceIdTemp.posistion = new Long(-1L);
		}
		// The returned value is used as the next free position for ids that are still unplaced.
		int j = FileI.reOrderResourceIds(n, i);

		temp_enumeration = config.resource_id_num_to_all.elements();

		while (temp_enumeration.hasMoreElements()) {
			resourceIdTemp = (ResourceId) temp_enumeration.nextElement();  // get an object
			// When max is false, unplaced ids get consecutive positions from j onward, in
			// enumeration order. When max is true they stay at -1.
			if (resourceIdTemp.posistion.intValue() == -1 && !max) resourceIdTemp.posistion = new Long(j++);
			// Only ids that hold a position go into the position map, so ids at -1 are left out of
			// it.
			if (resourceIdTemp.posistion.longValue() != -1L) config.resource_id_posistion_to_all.put(resourceIdTemp.posistion, resourceIdTemp);

		}
	}

	/**
	 * Prints a copy of the window to a file
	 * 
	 * @param f the file to save to
	 * @param sides do we want to print the sides?
	 * @param symbols do we want to print the symbols?
	 * @return	1 on success, 0 on failure
	 */
	public int printWindow(File f, boolean sides, boolean symbols) {

		BufferedWriter out;

		// just in case the user asked for show symbols
		boolean sym = false;
		int longest = 0;
		int line_width[] = new int[10];
		int i,j,  // for loop counters
		line,
		k, 
		x,
		x2,	
		y,
		y2,
		len;
		PipeSymbol symb;

		// The buffer holds at most 20 stacked symbols per column and 400 columns of visible width.
		char symbol[][] = new char[20][400];
		// make sure we are dealing with a blank array!
		for (i = 0; i < 20; i++) for (j = 0; j < 400; j++)symbol[i][j] = ' ';

		try {
			out = new BufferedWriter(new FileWriter(f));
			int num_sides;
			String temp2, temp3;
			String temp4;

			// find the visible part of the pipe, relative to the display matrix
			Rectangle visible = new Rectangle();
			canvas.computeVisibleRect(visible);
			int hValue = horiz.getValue();
			// Converts the vertical scroll offset from pixels to a line, then makes it relative to
			// the display matrix, which starts half a matrix before currentLine. For example, a
			// scroll value of 600 with LineToPix 12 gives line 50; with currentLine 1 and a Length
			// of 40 that becomes row 50 - 20 = 30.
			y = vert1.getValue() / canvas.LineToPix - currentLine * (DisplayMatrix.Length / 2);
			// Same conversion for time: scroll pixels divided by StgWid, minus half the matrix
			// width per currentTime step.
			x = hValue / canvas.StgWid - currentTime * (DisplayMatrix.Width / 2);
			// The right edge in pixels is the visible width plus the horizontal scroll offset.
			int right = new Double(visible.width).intValue() + horiz.getValue();
			// y2 is the last visible row and is inclusive, because the row loops use <=. x2 below
			// is exclusive, because the column loops use <.
			y2 = (new Double(visible.height).intValue() + vert1.getValue()) / canvas.LineToPix
					- currentLine * (DisplayMatrix.Length / 2);
			x2 = right / canvas.StgWid - currentTime * (DisplayMatrix.Width / 2);
			num_sides = config.total_sides;

			//first, find the width of each side
			if (sides) {
				for (int s = 0; s < num_sides; s++) {
					tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[s]);
					// A side is at least as wide as its description plus two, so the header fits.
					// Data rows can widen it further.
					line_width[s] = tempIT.description.length() + 2;
					for (line = y; line <= y2; line++) {
						int count = 0;
						len = 0;
						// last used column of this side line
						for (k = 0; k < DisplayMatrix.SideWidth; k++) {
							count++;
							// count is k + 1, so len ends as one past the last non-blank column.
							// For example, non-blanks at columns 0 and 4 give len 5.
							if (DMatrix.Side[s][line][k] != ' ') len = count;
						}
						if (line_width[s] < len) line_width[s] = len;
					}
				}
			}

			temp2 = new String(new StringBuffer().append("Window Printed from: ")
					.append(config.pipe.getAbsolutePath()).toString());
			out.write(temp2, 0, temp2.length());
			out.newLine();
			temp3 = new String(new StringBuffer().append("                 to: ").append(f.getAbsolutePath())
					.toString());
			out.write(temp3, 0, temp3.length());
			out.newLine();
			out.newLine();

			// write the title line
			out.write(DMatrix.Top[0], x, x2 - x);

			if (sides) {
				temp4 = new String("----------------------------------------------------------------------------");
				for (int s = 0; s < num_sides; s++) {
					out.write("|");
					// line_width[s] + 2 dashes match the data rows, which write a space,
					// line_width[s] chars and a space after each bar.
					out.write(temp4, 0, line_width[s] + 2);
				}
				out.write("|");
			}
			out.newLine();

			out.write(DMatrix.Top[1], x, x2 - x);

			if (sides) {
				for (int s = 0; s < num_sides; s++) {
					tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[s]);
					out.write("|");
					// The description is padded with spaces, then cut to the column width. The two
					// leading spaces line up with the "| " used on data rows.
					out.write(new String(new StringBuffer().append("  ").append(tempIT.description)
							.append("                               ").toString()), 0, line_width[s] + 2);
				}
				out.write("|");
			}
			out.newLine();

			for (i = x; i < x2; i++) out.write("-");


			if (sides) {
				temp4 = new String("----------------------------------------------------------------------------");

				for (int s = 0; s < num_sides; s++) {
					out.write("|");
					out.write(temp4, 0, line_width[s] + 2);
				}
				out.write("|");
			}
			out.newLine();

			for (line = y; line <= y2; line++) {
				// With symbols on, cells are written one at a time so each cell's symbol list can
				// be collected. sym records whether any cell on this line had info, and longest is
				// the deepest symbol stack.
				if (symbols) {
					sym = false;
					longest = 0;
					for (i = x; i < x2; i++) {
						out.write(DMatrix.Pipe[line][i]);

						// for symbols lists
						if (DMatrix.PipeInfo[line][i] != null) {
							sym = true; k = 0;
							symb = DMatrix.PipeInfo[line][i].pipeSymbol;
							while (symb != null) {
								// Symbol columns are relative to the left visible edge x, so they
								// line up under the printed cells.
								symbol[k++][i - x] = symb.symbol;
								symb = symb.next;
							}
							if (k > longest) longest = k;
						}
					}
				} else out.write(DMatrix.Pipe[line], x, x2 - x);

				if (sides) {
					for (int s = 0; s < num_sides; s++) {
						out.write("| ");
						out.write(DMatrix.Side[s][line], 0, line_width[s]);
						out.write(" ");
					}
					out.write("|");
				}
				out.newLine();

				// for symbols
				if (symbols && sym) for (int p = 0; p < longest; p++) {
					for (i = 0; i < x2 - x; i++) {
						out.write(symbol[p][i]);
						// Clears the cell just printed so the next pipe line starts from a blank
						// buffer.
						symbol[p][i] = ' ';
					}

					if (sides) {
						temp4 = new String("                                                                                     ");
						for (int s = 0; s < num_sides; s++) {
							out.write("|");
							out.write(temp4, 0, line_width[s] + 2);
						}
						out.write("|");
					}
					out.newLine();
				}
			}

			//write out line for the end of file
			for (i = x; i < x2; i++) out.write("-");


			if (sides) {
				temp4 = new String("----------------------------------------------------------------------------");

				for (int s = 0; s < num_sides; s++) {
					out.write("|");
					out.write(temp4, 0, line_width[s] + 2);
				}
				out.write("|");
			}

			out.newLine();
			out.newLine();

			out.close();
		} catch (IOException e ) {
			// An I/O failure is reported in a pop-up, and the method returns 0 instead of
			// throwing.
			pc.popUpMSG(new StringBuffer().append("Error - Got IOException: ").append(e.getMessage()).toString(),
					"ERROR");
			return 0;
		}

		return 1;
	}

	/**
	 * Resets the reccource ID ordering to its default positions
	 */
	public void resetResourceIds() {
		config.resource_id_posistion_to_all.clear();
		ResourceId resourceIdTemp; 
		Enumeration temp_enumeration = config.resource_id_num_to_all.elements();

		while (temp_enumeration.hasMoreElements()) {
			resourceIdTemp = (ResourceId) temp_enumeration.nextElement();  // get an object
			// The position is reset to the same object held as the default, and each id is mapped
			// under it.
			resourceIdTemp.posistion = resourceIdTemp.default_posistion;
			config.resource_id_posistion_to_all.put(resourceIdTemp.posistion, resourceIdTemp);
		}

	}

	/**
	 * will remove the time line at the top of the pipe
	 */
	public void removeTop() {
		// Reloads only when the state actually changes, so repeated calls cost nothing.
		if (showTop) {
			showTop = false;
			spv.reloadMainPipe(pc.enableColors);
		}
	}

	/**
	 * will show the time line at the top of the pipe
	 */
	public void showTop() {
		if (!showTop) {
			showTop = true;
			spv.reloadMainPipe(pc.enableColors);
		}
	}

	/**
	 * ties this windows controls to the master window
	 * 
	 * @param who controlWho will equal this when tied
	 */
	public void tieControls(int who) {
		Tie = true;
		// controlWho stays -1 whenever the window is untied.
		controlWho = who;
	}

	/**
	 * unties this windows control from the master window
	 */
	public void untieControls() {
		Tie = false;
		controlWho = -1;
	}

	/**
	 * This function prints the pipe contents of the Matrix object to standard output.
	 * Used for debuging only.
	 */
	public void dumpDM() {
		for (int x = 0; x < DisplayMatrix.Length; x++) {
			// Prints every row of the matrix, one row per output line.
			System.out.println(new String(DMatrix.Pipe[x]));
		}
	}

	/**
	 * resets a window: position flags and current line/time go back to the start,
	 * and the line is cleared
	 */
	public void reset_window() {

		IsFirstVert = true; 
		IsLastVert = false; 
		IsFirstHoriz = true;
		IsLastHoriz  = false;
		IsFirstVert_ = true;
		IsLastVert_ = false;
		IsFirstHoriz_ = true;
		IsLastHoriz_ = false; 

		currentLine = 0;
		currentLine_ = 0; 

		currentTime = 0;
		currentTime_ = 0;	
			
		clearLine();       // clear the line 

	}


	/**
	 * get if line from the displayed window is vis
	 */
	public boolean isLineVis(int l) {
		if (config.view_mode == 0) return canvas.isLineVis(l);
		else return statsCanvas.isLineVis(l);
	}

	/**
	 * get if the current slider's line from the displayed window is vis
	 */
	public boolean isLineVis() {
		if (config.view_mode == 0) return canvas.isLineVis(current_slider);
		else return statsCanvas.isLineVis(current_slider);
	}

	/**
	 * gets the time unit value of a given line in the canvas.
	 * 
	 * @param l The line to check
	 * @return the time at this spot
	 */
	public int getLineTime(int l) {
		// Absolute pixel position divided by the column width gives the time unit. For example,
		// 250 / 10 = 25. In stats mode the division by size is truncated by the int cast.
		if (config.view_mode == 0) return canvas.linex_abs[l]/canvas.StgWid;
		else return (int)(statsCanvas.linex_abs[l]/statsCanvas.size);
	}

	/**
	 * gets the time unit value of the current slider on the canvas.
	 * 
	 * @return the time at this spot
	 */
	public int getLineTime() {
		if (config.view_mode == 0) return canvas.linex_abs[current_slider]/canvas.StgWid;
		else return (int)(statsCanvas.linex_abs[current_slider]/statsCanvas.size);
	}

	/**
	 * gets the line number of a given line
	 * 
	 * @param l The line to check
	 * @return the line at this spot
	 */
	public int getLineLine(int l) {
		// Absolute pixel position divided by the line height gives the line number. Stats mode
		// truncates as in getLineTime.
		if (config.view_mode == 0) return canvas.liney_abs[l]/canvas.LineToPix;
		else return (int)(statsCanvas.liney_abs[l]/statsCanvas.size);
	}

	/**
	 * gets the line number of the current slider
	 * @return the line at this spot
	 */
	public int getLineLine() {
		if (config.view_mode == 0) return canvas.liney_abs[current_slider]/canvas.LineToPix;
		else return (int)(statsCanvas.liney_abs[current_slider]/statsCanvas.size);
	}

	/**
	 * hides all resource that have no data in it
	 */
	public void hideResources() {
		FileI.hideUnvisited();
		System.gc();
		// After hiding, the length becomes the number of positioned resource ids, and the scroll
		// range is set to match.
		fs.length = config.resource_id_posistion_to_all.size();

		maxScrollLen(fs.length);

	}




}
