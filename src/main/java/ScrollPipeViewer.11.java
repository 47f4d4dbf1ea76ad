/*
 * Each of up to four slots is tracked through parallel arrays indexed by slot number, where a null
 * entry marks an empty slot. Loading, reloading, font changes and view-mode switches all follow
 * the same steps. First the scroll position is saved as character columns and lines. Then the pipe
 * window's panels are rebuilt, and its internal frame is attached or replaced in the desktop.
 * Finally the scroll position is restored at the new cell size. The static loading flag is raised
 * around these rebuilds. The two line readers fill a shared Buffer from a BufferedReader one line
 * at a time.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.event.MouseInputAdapter;

// Main viewer frame: manages up to four pipe windows in a desktop pane, switches their view
// modes and fonts, reloads, opens and closes them, and reads lines from input files.
public class ScrollPipeViewer extends JFrame {


	/**
	 * Incremented by loadPipeWindow and decremented by closePipeWindow, so it tracks how many
	 * slots hold a window.
	 */
	public int files_opened = 0;
	/**
	 * Subtracted from end_time after a load to print the load time in seconds.
	 */
	private long start_time = 0;
	private long end_time = 0;
	private float time;
	/**
	 * When true, every newly loaded window has its resource view hidden at the end of
	 * loadPipeWindow.
	 */
	public  static boolean auto_hider = false;
	/**
	 * When true, a mode or font change re-centres on the current slider line whenever that line
	 * was visible before the change, even if it is still visible after it.
	 */
	public static boolean alwaysCenter = true;

	public PipeWindow pw[] = new PipeWindow[4];             // pipe windows
	public PipeControls pc[] = new PipeControls[4];
	public PipeConfig config[] = new PipeConfig[4];
	public JInternalFrame pf[] = new JInternalFrame[4];     // pipe window frames
	private JDesktopPane desktop;   // for desktop style GUI
	/**
	 * Three saved entries per slot; closePipeWindow clears all three for the slot being closed.
	 */
	private PipeWindow[][] pwSave = new PipeWindow[4][3];
	private PipeControls[][] pcSave = new  PipeControls[4][3];

	public static JFrame ViewFrame;

	/**
	 * Passed as the resizable argument of every JInternalFrame built here.
	 */
	private boolean reSize = true;   // JInternalFrame flag

	private SwingWorker worker = null;

	public static final Font fontAll = new Font("Courier", Font.PLAIN, 12);
	public static int width = 1200;     // default width of main application window
	public static int length = 950;

	private AdjustmentListener al;
	private MouseInputAdapter mil;
	private MyMIListener2 mil2;
	private MyInternalFrameListener mifl;
	private MyListener mbl;
	private MyComponentListener2 mcl2 = new MyComponentListener2();
	private MyMenuListener mmdm = new MyMenuListener();

	/**
	 * Set while a slot is being rebuilt; closePipeWindow skips the desktop relayout while it is
	 * set.
	 */
	public static boolean loading = false;

	/**
	 * A true view_mode switches slot zz to the statistics view and a false one switches back to
	 * the text view at font size fontI. The position is carried across as column and line counts
	 * rather than pixels.
	 */
	public void changeViewMode(int fontI,boolean view_mode, int zz) {
		PipeCanvasSave newcs = new PipeCanvasSave();
		int z = zz;
		pw[z].changingFont = true;
		JDialog dialog;
		int xs =0,ys=0;
		float xf=0,yf=0;
		boolean linevis=false;
		loading = true;
		int font = fontI;


		if (view_mode) {
			dialog = new JDialog(ScrollPipeViewer.ViewFrame, "Please wait ...");
			dialog.setDefaultCloseOperation(0);
			dialog.getContentPane().add("Center", new Label("Switching to Ultra Zoomed Out Mode ...",Label.CENTER));
			dialog.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2 -200,ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + length/2 -50);
			dialog.setSize(400, 100);
			showModal(dialog);

			// Pixel offsets become cell counts so they survive the change of scale; e.g. a
			// horizontal value of 240 with StgWid 8 gives xs = 30, later turned back into 30 *
			// statsCanvas.size.
			xs = (int)(pw[z].horiz.getValue()/pw[z].canvas.StgWid);
			ys = (int)(pw[z].vert1.getValue()/pw[z].canvas.LineToPix);


			linevis = pw[z].isLineVis();

			pw[z].saveState(newcs);

			config[z].view_mode=1;


				  // The statistics data set is picked by mode: mode 0 uses scroll_stats, any other
				  // mode uses resource_stats.
				  if (config[z].mode == 0) {
					  pw[z].fs = pw[z].allfs.scroll_stats;
				  } else {
					  pw[z].fs = pw[z].allfs.resource_stats;
				  }

			// The frame is de-iconified before its size and location are copied onto the
			// replacement frame.
			if(pf[z].isIcon()) {
				try {
					pf[z].setIcon(false);
				} catch (PropertyVetoException pe) {
					System.out.println(pe.getMessage());
				}
			}
			Dimension size = pf[z].getSize();
			Point loc = pf[z].getLocation();
			// The old frame is dropped and a new one built, so pc and pw must be pointed at the
			// new frame and the listeners added again.
			pf[z].removeAll();
			desktop.remove(pf[z]);
			pf[z]=null;

				if (config[z].mainTT != null && config[z].mode ==0) {
					pf[z] = new JInternalFrame(pw[z].opened_file.getName() + " - "+config[z].mainTT.unit+" - Pipe " + (z + 1),reSize,false,false,true);
				} else {
					if (config[z].mode ==0) {
						pf[z] = new JInternalFrame(pw[z].opened_file.getName() + " - Pipe " + (z+1),reSize,false,false,true);
					} else {
						pf[z] = new JInternalFrame(pw[z].opened_file.getName() + " - Pipe " + (z+1),reSize,false,false,true);
					}
				}
				pf[z].addComponentListener(mcl2);
				pc[z].pf=pf[z];
				pw[z].pf=pf[z];

				pf[z].addInternalFrameListener(mifl);


				pw[z].clearPanels();

				pw[z].PipeSetup();

				   pf[z].setJMenuBar(pc[z].pipeMenuBar);

					pw[z].statsCanvas.size=fontI;
				 // Scales positions into statistics units by multiplying by 1000 and then dividing
				 // by 40000; e.g. currentLine 4000 becomes 4000000 / 40000 = 100.
				 pw[z].currentTime_ = pw[z].currentTime*1000/40000;
				 pw[z].currentLine_ = pw[z].currentLine*1000/40000;
			 	// The head pointer saved on the last switch to text view is reused only if both
			 	// scaled positions still match. Otherwise the list is reloaded from the lookup
			 	// table, indexed by line in mode 0 and by time otherwise.
			 	if (pw[z].save_headPtr !=null && pw[z].save_currentTime_ == pw[z].currentTime_ && pw[z].save_currentLine_ == pw[z].currentLine_) {
			 		pw[z].statsCanvas.headPtr = pw[z].save_headPtr;

			 	} else {
				 	if (config[z].mode == 0) {
						 pw[z].statsCanvas.headPtr = pw[z].FileI.LoadLinkedList((pw[z].fs.lookup)[0][pw[z].currentLine_], (pw[z].fs.lookup)[1][pw[z].currentLine_],pw[z].currentTime_,false);
					} else {

						pw[z].statsCanvas.headPtr = pw[z].FileI.LoadLinkedList((pw[z].fs.lookup)[0][pw[z].currentTime_],  (pw[z].fs.lookup)[1][pw[z].currentTime_],pw[z].currentTime_,false);
					 }
				}


				// If lastLine is 0, a line of 0 sets only IsLastVert_, because the first-line test
				// is an else branch.
				pw[z].IsLastVert_ = false;
				pw[z].IsFirstVert_ = false;
				if (pw[z].currentLine_ == pw[z].fs.lastLine) {
					pw[z].IsLastVert_ = true;
				} else if ((pw[z].currentLine_) == 0) {
					pw[z].IsFirstVert_ = true;
				}

				pw[z].IsLastHoriz_ = false;
				pw[z].IsFirstHoriz_ = false;
				// The cast applies to fs.width before the integer division, so a width of 2000000
				// gives a last horizontal position of 100.
				if (pw[z].currentTime_ == (int) pw[z].fs.width/20000){
					pw[z].IsLastHoriz_ = true;
				} else if (pw[z].currentTime_ == 0) {
					pw[z].IsFirstHoriz_ = true;
				}
				pf[z].getContentPane().add(pw[z].PipeAll_s);

				// Each slot gets its own desktop layer, z + 2.
				desktop.add(pf[z], new Integer(z + 2));

				pf[z].setSize(size);
				pf[z].setLocation(loc);
				worker.stop();
			dialog=null;
		} else {

				// Recorded so the next switch to the statistics view can reuse this head pointer
				// at the same position.
				pw[z].save_currentTime_ = pw[z].currentTime_;
				pw[z].save_currentLine_ = pw[z].currentLine_;
				pw[z].save_headPtr = pw[z].statsCanvas.headPtr;
				// Statistics cells are square, so both offsets are divided by the same size.
				xs = (int)((pw[z].horiz_s.getValue())/pw[z].statsCanvas.size);
				ys = (int)((pw[z].vert1_s.getValue())/pw[z].statsCanvas.size);
			linevis = pw[z].isLineVis();

			pw[z].saveState(newcs);

			config[z].view_mode=0;
				  if (config[z].mode == 0) {
					  pw[z].fs = pw[z].allfs.scroll;
				  } else {
					  pw[z].fs = pw[z].allfs.resource;
				  }
			if(pf[z].isIcon()) {
				try {
					pf[z].setIcon(false);
				} catch (PropertyVetoException pe) {
					System.out.println(pe.getMessage());
				}
			}
			Dimension size = pf[z].getSize();
			Point loc = pf[z].getLocation();
			pf[z].removeAll();
			desktop.remove(pf[z]);
			pw[z].statsCanvas = null;
			pf[z]=null;
				if (config[z].mainTT != null && config[z].mode ==0) {
					pf[z] = new JInternalFrame(pw[z].opened_file.getName() + " - "+config[z].mainTT.unit+" - Pipe " + (z + 1),reSize,false,false,true);
				} else {
					if (config[z].mode ==0) {
						pf[z] = new JInternalFrame(pw[z].opened_file.getName() + " - Pipe " + (z+1),reSize,false,false,true);
					} else {
						pf[z] = new JInternalFrame(pw[z].opened_file.getName() + " - Pipe " + (z+1),reSize,false,false,true);
					}
				}
				pf[z].addComponentListener(mcl2);
				pc[z].pf=pf[z];
				pw[z].pf=pf[z];

				pf[z].addInternalFrameListener(mifl);


            	pw[z].PipeAll.removeAll();
  				pf[z].getContentPane().removeAll();
  				pf[z].getContentPane().validate();
					pw[z].PipeAll=null;
				pw[z].clearPanels();
				System.gc();

				// The text panels are rebuilt at the requested font size, which may differ from
				// the size they had before.
				pw[z].setupPanels(new Font(fontAll.getName(), 0,  font));




				pw[z].PipeSetup();
				pf[z].getContentPane().add(pw[z].PipeAll);
				pf[z].setJMenuBar(pc[z].pipeMenuBar);

							desktop.add(pf[z], new Integer(z + 2));

							pf[z].setSize(size);
							pf[z].setLocation(loc);
			}

			pw[z].fixPipeAll();

		pw[z].changingFont = false;

	   // Scroll bars are refreshed for every occupied slot, not just the one that changed.
	   for (int x=0; x<4; x++) {

			if (pw[x] != null) {
				pw[x].showBars();
			}
		}


		// The position is restored as cell count times the new cell size. If the current line was
		// visible before, and is now hidden or alwaysCenter is set, the view is centred on it. For
		// example, a line at x 500 in a 400-wide view gives 500 - 200 = 300, and negative results
		// are clamped to 0.
		if (view_mode) {
			int xF, yF;
			xF = (int)(xs*pw[z].statsCanvas.size);
			yF = (int)(ys*pw[z].statsCanvas.size);
			pw[z].changeScroll(xF,yF);

			pw[z].restoreState(newcs);
			if (linevis) {
				if (!pw[z].isLineVis() || alwaysCenter) {
					yf = pw[z].statsCanvas.main.height/2;
					xf = pw[z].statsCanvas.main.width/2;
					xF = (int)(pw[z].statsCanvas.linex_abs[(pw[z].current_slider)]-xf);
					yF = (int)(pw[z].statsCanvas.liney_abs[(pw[z].current_slider)]-yf);


					if (xF <0) xF=0;
					if (yF <0) yF=0;

					pw[z].changeScroll(xF,yF);
					pw[z].restoreState(newcs);
				}
			}
		}
		else {
		 int xF, yF;
		 xF = (int)(xs*pw[z].canvas.StgWid);
		 yF = (int)(ys*pw[z].canvas.LineToPix);
	   pw[z].changeScroll(xF,yF);
	   pw[z].restoreState(newcs);
	   if (linevis) {

	   if (!pw[z].isLineVis() || alwaysCenter) {
		   yf = pw[z].canvas.main.height/2;
		   xf = pw[z].canvas.main.width/2;
		   xF = (int)(pw[z].canvas.linex_abs[(pw[z].current_slider)]-xf);
		   yF = (int)(pw[z].canvas.liney_abs[(pw[z].current_slider)]-yf);

		   if (xF <0) xF=0;
		   if (yF <0) yF=0;

		   pw[z].changeScroll(xF,yF);
		   pw[z].restoreState(newcs);
		   }
	   }

		}
			pf[z].show();
			loading = false;
	}

	/**
	 * Rebuilds slot zz's panels, starting at font size fontI. When bigger is true, each further
	 * pass tries a size one smaller; otherwise one larger.
	 */
	public void changeFont(int fontI,boolean bigger, int zz)
	{
		PipeCanvasSave newcs = new PipeCanvasSave();
		int z = zz;



		pw[z].changingFont = true;
		int xF, yF;
	    int font = fontI;
		// The cell size is captured before the rebuild so the loop below can detect a change.
		int currentWid = pw[z].canvas.StgWid;
		int currentLine = pw[z].canvas.LineToPix;
		int xs = (int)(pw[z].horiz.getValue()/pw[z].canvas.StgWid);
		int ys = (int)((pw[z].vert1.getValue())/pw[z].canvas.LineToPix);

		boolean linevis = pw[z].isLineVis();

		pw[z].saveState(newcs);

			pw[z].PipeAll.removeAll();
			pf[z].getContentPane().removeAll();
			pf[z].getContentPane().validate();

			// rebuild the panels with a stepped font size until the character cell size changes
			while ((currentWid == pw[z].canvas.StgWid) || (currentLine == pw[z].canvas.LineToPix)) {


				pw[z].PipeAll=null;
				pw[z].clearPanels();
				System.gc();

				// The first pass uses fontI unchanged. Passes continue while either the width or
				// the line height still equals its old value, so both must change before the loop
				// ends.
				pw[z].setupPanels(new Font(fontAll.getName(), 0,  font));


				   if (bigger) {
					   font--;
				   } else {
					   font++;
				   }
		   }



           pw[z].PipeSetup();
           pf[z].getContentPane().add(pw[z].PipeAll);
           pf[z].setJMenuBar(pc[z].pipeMenuBar);

		pf[z].getContentPane().validate();

		pw[z].fixPipeAll();


		pw[z].reDraw();

		pw[z].changingFont = false;
			   pw[z].showBars();

				   // The same cell counts are mapped onto the new cell size, and the view is then
				   // re-centred as in changeViewMode.
				   xF = (int)(xs*pw[z].canvas.StgWid);
				   yF = (int)(ys*pw[z].canvas.LineToPix);
			   pw[z].changeScroll(xF,yF);
			   pw[z].restoreState(newcs);
			   if (linevis) {
				   if (!pw[z].isLineVis() || alwaysCenter) {
					   int yf = pw[z].canvas.main.height/2;
					   int x = pw[z].canvas.main.width/2;
					   xF = (int)(pw[z].canvas.linex_abs[(pw[z].current_slider)]-x);
					   yF = (int)(pw[z].canvas.liney_abs[(pw[z].current_slider)]-yf);
					   if (xF <0) xF=0;
					   if (yF <0) yF=0;

					   pw[z].changeScroll(xF,yF);
					   pw[z].restoreState(newcs);
				   }
			   }


	}

	/**
	 * Rebuilds the panels of the slot that who maps o_ to, keeping its current font size and
	 * scroll position but without re-centring.
	 */
	public void reloadMainPipe(Object o_) {

		PipeCanvasSave newcs = new PipeCanvasSave();
		int null_inx =0;
		int z=who(o_);
		int null_inx2=0;

		pw[z].changingFont = true;
		int font = pw[z].canvas.pipeFont.getSize();
		int xs =(int)(pw[z].horiz.getValue()/pw[z].canvas.StgWid);
		int ys =(int)(pw[z].vert1.getValue()/pw[z].canvas.LineToPix);

		pw[z].saveState(newcs);

		pw[z].PipeAll.removeAll();
		pf[z].getContentPane().removeAll();
		pf[z].getContentPane().validate();
		pw[z].PipeAll=null;
		pw[z].clearPanels();


		pw[z].setupPanels(new Font(fontAll.getName(), 0,  font));


		System.gc();

		pw[z].PipeSetup();

		pf[z].getContentPane().add(pw[z].PipeAll);
		pf[z].setJMenuBar(pc[z].pipeMenuBar);

        pf[z].getContentPane().validate();


		pw[z].showBars();

		pw[z].fixPipeAll() ;

		pw[z].changingFont = false;
		// Converts the saved cell counts back to pixels at the rebuilt cell size.
		pw[z].changeScroll(xs*pw[z].canvas.StgWid, ys*pw[z].canvas.LineToPix);
		pw[z].restoreState(newcs);

	}


	/**
	 * Builds the window, controls and frame for slot z from config[z], which must already be set,
	 * then loads the file into it.
	 */
	private void loadPipeWindow(File opened_file_,int z) {
		files_opened++;
		int x;
    loading = true;

		pw[z] = new PipeWindow();
		pw[z].opened_file = opened_file_;
		pw[z].config = config[z];
        pc[z] = new PipeControls();
		pw[z].setPipe(new DisplayMatrix(), al, mil,mil2,this,config[z].useValue,z);
		pw[z].setupPanels(fontAll);
		pw[z].setPipeControls(pc[z]);
		pw[z].FileI.config=config[z];
		pc[z].setPipeWindow(pw[z],this,mbl,mmdm);
		pc[z].config=config[z];
		pc[z].width=width;
		pc[z].length=length;
		// The controls are laid out before the frame is built, and the frame's menu bar is taken
		// from them.
		reLayoutControls(z);




		// The title includes the mainTT unit only when mainTT is present.
		if (config[z].mainTT != null) {
			pf[z] = new JInternalFrame(pw[z].opened_file.getName() + " - "+config[z].mainTT.unit+" - Pipe " + (z + 1),reSize,false,false,true);
		} else {
			pf[z] = new JInternalFrame(pw[z].opened_file.getName() + " - Pipe " + (z+1),reSize,false,false,true);
		}
		pf[z].addComponentListener(mcl2);
		pc[z].pf=pf[z];
		pw[z].pf=pf[z];

		pf[z].addInternalFrameListener(mifl);


		pw[z].PipeSetup();

		pf[z].getContentPane().add(pw[z].PipeAll);
		pf[z].setJMenuBar(pc[z].pipeMenuBar);
        pf[z].getContentPane().validate();
		desktop.add(pf[z], new Integer(z + 2));



       // share already loaded file data with another window showing the same pipe and config
       for (x=0; x<4; x++) {

		 // Both the pipe path and the config path must match. If several slots match, the last one
		 // checked wins. This runs before LoadFile, so the loaded file finds the shared data
		 // already in place.
		 if ((z != x) && (pw[x] != null) ) {

             if (pw[x].config.pipe.getAbsolutePath().compareTo(pw[z].config.pipe.getAbsolutePath()) == 0 ) {
                 if (pw[x].config.config.getAbsolutePath().compareTo(pw[z].config.config.getAbsolutePath()) == 0) {
                     pw[z].allfs = pw[x].allfs;
                     pw[z].config.tag_type_num_to_all = pw[x].config.tag_type_num_to_all;
                     pw[z].config.tag_type_name_to_all = pw[x].config.tag_type_name_to_all;
                 }
             }
		}
	 }

		pw[z].LoadFile(opened_file_);

		// All frames are laid out again to fit the main window size.
		layoutIframes(width,length);//  used to display the main window

		pf[z].show();


		loading = false;





	pw[z].fixPipeAll();

	worker.stop();

		for (x=0; x<4; x++) {

			if (pw[x] != null) {
				pw[x].showBars();
			}
		}

		end_time =System.currentTimeMillis();
		time = (end_time-start_time)/1000.0F;
		System.out.println("File took "+time+" seconds to load.");


		System.gc();


	    if (auto_hider) {
		   pc[z].hideResources();
      	}


	}

	/**
	 * Does nothing for an empty slot. A controlWho or controledBy value of -1 means no link.
	 */
	private void closePipeWindow(int z) {

		if (pf[z] !=null) {
			if(pf[z].isIcon()) {
				try {
					pf[z].setIcon(false);
				} catch (PropertyVetoException pe) {
					System.out.println(pe.getMessage());
				}
			}
			pf[z].removeAll();
			desktop.remove(pf[z]);
			pf[z]=null;

			// Unlinks both directions: the window this one controls stops pointing back at it, and
			// any window controlling this one loses its tie.
			if (pw[z].Tie) {
				pw[pw[z].controlWho].controledBy=-1;

			}
			if (pw[z].controledBy !=-1) {
				pw[pw[z].controledBy].Tie=false;
				pw[pw[z].controledBy].controlWho=-1;
			}


			for (int gc=0; gc<3; gc++) {
				pwSave[z][gc] = null;
				 pcSave[z][gc] = null;
			}
			pw[z].CloseFile();
			pw[z]=null;
			pc[z]=null;
			config[z]=null;
			System.gc();
			// While a load is in progress the relayout is left to the loading code.
			if (!loading) {

				layoutIframes(width,length);
			}

			System.gc();
			files_opened--;

		}
	}


	/**
	 * Only WINDOW_CLOSING is handled, and it ends the process with status 0.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		}
	}




	/**
	 * Copies characters up to '\n' into buf.buffer without the newline and returns their count.
	 * Empty lines are skipped by recursion, and end of input returns -1 if nothing was read or the
	 * partial count otherwise. For example, "\n\nxy" then end of input returns 2.
	 */
	private int getNextLine(BufferedReader br,Buffer buf) throws IOException {
        int i=0;
		int ch1 = br.read();
	    char ch0 = (char)ch1;
 		while (ch0 != '\n') {
			if (ch1 ==-1) {
				if (i==0) 	return -1;
				return i;
			}
			buf.buffer[i] = ch0;
			i++;
			ch1 = br.read();
			ch0 = (char)ch1;
		}


		if (i==0) 	return getNextLine(br,buf);
		return i;
	}


	/**
	 * Like the reader above, but it stops as soon as maxLine.next() returns true, whether after a
	 * stored character or at a newline. It returns -1 when fewer than two characters were stored.
	 */
	private int getNextLine(BufferedReader br,Buffer buf, Count maxLine) throws IOException {
		int i=0;
		char ch = (char)br.read();

		while (ch != '\n') {

			buf.buffer[i] = ch;
			i++;
			if (maxLine.next()) {
				if (i==0 || i==1) return(-1);
				return i;
			}
			ch = (char)br.read();
		}
		if (maxLine.next()) {
			if (i==0 || i==1) return(-1);
			return i;
		}

		// An empty line is skipped by reading the next one, with maxLine consulted again there.
		if (i==0) 	return getNextLine(br,buf,maxLine);
		return i;
	}


	}
