import java.awt.Dimension;
import java.awt.Font;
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

public class ScrollPipeViewer extends JFrame 
	{ 
          public static int width = 1200;
          public static int length = 950;
          private boolean reSize = true;
          public int files_opened = 0;
          
          private AdjustmentListener al;
          private MouseInputAdapter mil;
          private MyMIListener2 mil2;
          private MyInternalFrameListener mifl;
          private MyListener mbl;
          private MyComponentListener2 mcl2 = new MyComponentListener2();
          private MyMenuListener mmdm = new MyMenuListener();
          private SwingWorker worker;
          public static boolean loading = false;


          public static final Font fontAll = new Font("Courier", Font.PLAIN, 12);

	// Debugging
	private long start_time = 0;
	private long end_time = 0;
	private float time;

	// Configuration
        public static boolean auto_hider = false;
	public static boolean alwaysCenter = true;

	// Stuff for keeping track of PipeWindows	
        public PipeWindow pw[] = new PipeWindow[4];
        public PipeControls pc[] = new PipeControls[4];
        public PipeConfig config[] = new PipeConfig[4];
        public JInternalFrame pf[] = new JInternalFrame[4];
        private JDesktopPane desktop;
        private PipeWindow pwSave[][] = new PipeWindow[4][3];
        private PipeControls pcSave[][] = new PipeControls[4][3];
	public static JFrame ViewFrame;

public void changeViewMode(int newSize,boolean toAll,int who)
  { PipeCanvasSave oldState = new PipeCanvasSave();
    int wi = who;

    pw[wi].changingFont = true;
    loading = true;

    JInternalFrame newFrame = null;

    int hscroll = 0;
    int vscroll = 0;
    int line = 0;
    JDialog d = null;

    boolean hilight = false;

    if (toAll)
      { d = new JDialog(ViewFrame,"Please wait ...");
        d.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        d.getContentPane().add("Center",new java.awt.Label("Switching to Ultra Zoomed Out Mode ...",java.awt.Label.CENTER));

        d.setLocation(ViewFrame.getLocationOnScreen().x + width/2 - 200,ViewFrame.getLocationOnScreen().y + length/2 - 50);
        d.setSize(400,100);

        showModal(d);
      }

    // Scroll values are turned into cell counts before the rebuild. After the rebuild they are
    // multiplied by the new cell size.
    if (toAll)
      { hscroll = pw[wi].horiz.getValue()/pw[wi].canvas.StgWid;
        vscroll = (pw[wi].vert1.getValue()/pw[wi].canvas.LineToPix);
        hilight = pw[wi].isLineVis();

        pw[wi].saveState(oldState);

        config[wi].view_mode = 1;

        if (config[wi].mode == 0)
          pw[wi].fs = pw[wi].allfs.scroll_stats;
        else
          pw[wi].fs = pw[wi].allfs.resource_stats;

        if (pf[wi].isIcon())
          { try
              { pf[wi].setIcon(false);
              }
            catch (PropertyVetoException pve)
              { System.out.println(pve.getMessage());
              }
          }

        Dimension oldSize = pf[wi].getSize();
        Point oldLoc = pf[wi].getLocation();

        // The internal frame is replaced, not reused. Every holder of the old frame (pc, pw and
        // the listeners) is pointed at the new one below.
        pf[wi].removeAll();
        desktop.remove(pf[wi]);
        pf[wi] = null;

        if ((config[wi].mainTT != null) && (config[wi].mode == 0))
          pf[wi] = new JInternalFrame(pw[wi].opened_file.getName() + " - " + config[wi].mainTT.unit + " - Pipe " + (wi + 1),reSize,false,false,true);
        else
          { if (config[wi].mode == 0)
              pf[wi] = new JInternalFrame(pw[wi].opened_file.getName() + " - Pipe " + (wi + 1),reSize,false,false,true);
            else
              pf[wi] = new JInternalFrame(pw[wi].opened_file.getName() + " - Pipe " + (wi + 1),reSize,false,false,true);
          }

        pf[wi].addComponentListener(mcl2);

        pc[wi].pf = pf[wi];
        pw[wi].pf = pf[wi];

        pf[wi].addInternalFrameListener(mifl);

        pw[wi].clearPanels();

        // Redo all the window stuff
        pw[wi].PipeSetup();
        pf[wi].setJMenuBar(pc[wi].pipeMenuBar);

        // Configure graphical options
        pw[wi].statsCanvas.size = newSize;
        // Integer division by 40 maps full-mode positions to zoomed-out cells. For example, a
        // currentTime of 4000 gives 4000*1000/40000 = 100, and any value below 40 gives 0. The
        // multiplication is done first.
        pw[wi].currentTime_ = pw[wi].currentTime*1000/40000;
        pw[wi].currentLine_ = pw[wi].currentLine*1000/40000;

        // Load data
        if ((pw[wi].save_headPtr != null) && 
            (pw[wi].save_currentTime_ == pw[wi].currentTime_) &&
            (pw[wi].save_currentLine_ == pw[wi].currentLine_))
          { pw[wi].statsCanvas.headPtr = pw[wi].save_headPtr;
          }
        else
          { if (config[wi].mode == 0)
              {	pw[wi].statsCanvas.headPtr = pw[wi].FileI.LoadLinkedList(pw[wi].fs.lookup[0][pw[wi].currentLine_],
            		pw[wi].fs.lookup[1][pw[wi].currentLine_],
                		pw[wi].currentTime_,false);
              }
            else
              {	pw[wi].statsCanvas.headPtr = pw[wi].FileI.LoadLinkedList(pw[wi].fs.lookup[0][pw[wi].currentTime_],
            		pw[wi].fs.lookup[1][pw[wi].currentTime_],
                		pw[wi].currentTime_,false);
              }
          }

        // Check to See if At Start
        pw[wi].IsLastVert_ = false;
        pw[wi].IsFirstVert_ = false;

        // The last-line test runs first, so when lastLine is 0 the window is flagged as last, not
        // first.
        if (pw[wi].currentLine_ == pw[wi].fs.lastLine)
          { pw[wi].IsLastVert_ = true;
          }
        else if (pw[wi].currentLine_ == 0)
          { pw[wi].IsFirstVert_ = true;
          }

        // Check to See if At Last
        pw[wi].IsLastHoriz_ = false;
        pw[wi].IsFirstHoriz_ = false;

        // The cast applies to fs.width before the division by 20000.
        if (pw[wi].currentTime_ == (int)pw[wi].fs.width/20000)
          { pw[wi].IsLastHoriz_ = true;
          }
        else if (pw[wi].currentTime_ == 0)
          { pw[wi].IsFirstHoriz_ = true;
          }

        pf[wi].getContentPane().add(pw[wi].PipeAll_s);
        // The desktop layer is wi + 2, so each pipe slot keeps its own layer.
        desktop.add(pf[wi],new Integer(wi + 2));

        // The new frame takes the old size and location so the switch does not move the window on
        // screen.
        pf[wi].setSize(oldSize);
        pf[wi].setLocation(oldLoc);

        worker.stop();
        d = null;
      }
    else
      { pw[wi].save_currentTime_ = pw[wi].currentTime_;
        pw[wi].save_currentLine_ = pw[wi].currentLine_;
        pw[wi].save_headPtr = pw[wi].statsCanvas.headPtr;

        hscroll = (int)(pw[wi].horiz_s.getValue()/pw[wi].statsCanvas.size);
        vscroll = (int)(pw[wi].vert1_s.getValue()/pw[wi].statsCanvas.size);
        hilight = pw[wi].isLineVis();

        pw[wi].saveState(oldState);

        config[wi].view_mode = 0;

        if (config[wi].mode == 0)
          pw[wi].fs = pw[wi].allfs.scroll;
        else
          pw[wi].fs = pw[wi].allfs.resource;

        if (pf[wi].isIcon())
          { try
              { pf[wi].setIcon(false);
              }
            catch (PropertyVetoException pve)
              { System.out.println(pve.getMessage());
              }
          }

        Dimension oldSize = pf[wi].getSize();
        Point oldLoc = pf[wi].getLocation();

        pf[wi].removeAll();
        desktop.remove(pf[wi]);
        // The stats canvas is dropped, and the main canvas is rebuilt from setupPanels with the
        // requested font size.
        pw[wi].statsCanvas = null;
        pf[wi] = null;

        if ((config[wi].mainTT != null) && (config[wi].mode == 0))
          pf[wi] = new JInternalFrame(pw[wi].opened_file.getName() + " - " + config[wi].mainTT.unit + " - Pipe " + (wi + 1),reSize,false,false,true);
        else
          { if (config[wi].mode == 0)
              pf[wi] = new JInternalFrame(pw[wi].opened_file.getName() + " - Pipe " + (wi + 1),reSize,false,false,true);
            else
              pf[wi] = new JInternalFrame(pw[wi].opened_file.getName() + " - Pipe " + (wi + 1),reSize,false,false,true);
	  }

        pf[wi].addComponentListener(mcl2);

        pc[wi].pf = pf[wi];
        pw[wi].pf = pf[wi];
        pf[wi].addInternalFrameListener(mifl);

        pw[wi].PipeAll.removeAll();
        pf[wi].getContentPane().removeAll();
        pf[wi].getContentPane().validate();
        pw[wi].PipeAll = null;
        pw[wi].clearPanels();
        System.gc();
        pw[wi].setupPanels(new Font(fontAll.getName(),Font.PLAIN,newSize));

        // Redo all the window stuff
        pw[wi].PipeSetup();

        pf[wi].getContentPane().add(pw[wi].PipeAll);

        pf[wi].setJMenuBar(pc[wi].pipeMenuBar);

        desktop.add(pf[wi],new Integer(wi + 2));

        pf[wi].setSize(oldSize);
        pf[wi].setLocation(oldLoc);
      }

        pw[wi].fixPipeAll();

        pw[wi].changingFont = false;

        // *************** Deal with Vertical Lines ************************
        for (int i=0;i<4;i++)
          { if (pw[i] != null)
              { pw[i].showBars();
              }
          }

      if (toAll)
        { hscroll = (int)(hscroll*pw[wi].statsCanvas.size);
          vscroll = (int)(vscroll*pw[wi].statsCanvas.size);

          pw[wi].changeScroll(hscroll,vscroll);
          // restoreState is applied again after each changeScroll, so the saved state matches the
          // final scroll position.
          pw[wi].restoreState(oldState);

          if (hilight == true)
            { if ((pw[wi].isLineVis() == false) || (alwaysCenter == true))
                { int x_dist = pw[wi].statsCanvas.main.width/2;
                  int y_dist = pw[wi].statsCanvas.main.height/2;

                  int x = pw[wi].statsCanvas.linex_abs[pw[wi].current_slider] - x_dist;
                  int y = pw[wi].statsCanvas.liney_abs[pw[wi].current_slider] - y_dist;
      
                  if (x < 0)
                    x = 0;
                  if (y < 0)
                    y = 0;
      
                  // Set up scroll bars, postion slider
                  pw[wi].changeScroll(x,y);
                  pw[wi].restoreState(oldState);
                }
            }
        }
      else
        { hscroll = hscroll*pw[wi].canvas.StgWid;
          vscroll = vscroll*pw[wi].canvas.LineToPix;
    
          pw[wi].changeScroll(hscroll,vscroll);
          pw[wi].restoreState(oldState);
    
          if (hilight == true)
            { if ((pw[wi].isLineVis() == false) || (alwaysCenter == true))
                { int x_dist = pw[wi].canvas.main.width/2;
                  int y_dist = pw[wi].canvas.main.height/2;

                  int x = pw[wi].canvas.linex_abs[pw[wi].current_slider] - x_dist;
                  int y = pw[wi].canvas.liney_abs[pw[wi].current_slider] - y_dist;
      
                  if (x < 0)
                    x = 0;
                  if (y < 0)
                    y = 0;
      
                  // Set up scroll bars, postion slider
                  pw[wi].changeScroll(x,y);
                  pw[wi].restoreState(oldState);
                }
            }
        }

        pf[wi].show();
        loading = false;
  }

public void changeFont(int newSize,boolean reduce,int who)
  { PipeCanvasSave oldState = new PipeCanvasSave();
    int wi = who;

    pw[wi].changingFont = true;

    int hscroll = 0;
    int vscroll = 0;

    int oldWidth = pw[wi].canvas.StgWid;
    int oldHeight = pw[wi].canvas.LineToPix;

    // The position is kept in characters and lines so it survives the change in cell size.
    hscroll = pw[wi].horiz.getValue()/pw[wi].canvas.StgWid;
    vscroll = (pw[wi].vert1.getValue()/pw[wi].canvas.LineToPix);

    boolean hilight = pw[wi].isLineVis();

    pw[wi].saveState(oldState);

    pw[wi].PipeAll.removeAll();
    pf[wi].getContentPane().removeAll();
    pf[wi].getContentPane().validate();

    // Step the font size until the character cell size actually changes
    while ((oldWidth == pw[wi].canvas.StgWid) || (oldHeight == pw[wi].canvas.LineToPix))
      { pw[wi].PipeAll = null;
        pw[wi].clearPanels();
        System.gc();
        pw[wi].setupPanels(new Font(fontAll.getName(),Font.PLAIN,newSize));
        if (reduce == true)
          newSize--;
        else
          newSize++;
      }

    // Redo all the window stuff
    pw[wi].PipeSetup();

    pf[wi].getContentPane().add(pw[wi].PipeAll);

    pf[wi].setJMenuBar(pc[wi].pipeMenuBar);
    pf[wi].getContentPane().validate();

    pw[wi].fixPipeAll();

    pw[wi].reDraw();

    pw[wi].changingFont = false;

    // *************** Deal with Vertical Lines ************************
    pw[wi].showBars();

    hscroll = hscroll*pw[wi].canvas.StgWid;
    vscroll = vscroll*pw[wi].canvas.LineToPix;

    pw[wi].changeScroll(hscroll,vscroll);

    pw[wi].restoreState(oldState);

    if (hilight == true)
      { if ((pw[wi].isLineVis() == false) || (alwaysCenter == true))
          { int x_dist = pw[wi].canvas.main.width/2;
            int y_dist = pw[wi].canvas.main.height/2;

            int x = pw[wi].canvas.linex_abs[pw[wi].current_slider] - x_dist;
            int y = pw[wi].canvas.liney_abs[pw[wi].current_slider] - y_dist;

            if (x < 0)
              x = 0;
            if (y < 0)
              y = 0;

            // Set up scroll bars, postion slider
            pw[wi].changeScroll(x,y);
            pw[wi].restoreState(oldState);
        }
    }
  }

/**
 * Rebuilds the panels of the pipe that owns o at its current font size and keeps the scroll
 * position and saved state.
 */
public void reloadMainPipe(Object o)
  { PipeCanvasSave oldState = new PipeCanvasSave();
    int wi = who(o);

    pw[wi].changingFont = true;

    int hscroll = 0;
    int vscroll = 0;
    // The same font size is used, so the cell sizes normally do not change across the rebuild.
    int newSize = pw[wi].canvas.pipeFont.getSize();

    hscroll = pw[wi].horiz.getValue()/pw[wi].canvas.StgWid;
    vscroll = (pw[wi].vert1.getValue()/pw[wi].canvas.LineToPix);

    pw[wi].saveState(oldState);

    pw[wi].PipeAll.removeAll();
    pf[wi].getContentPane().removeAll();
    pf[wi].getContentPane().validate();
    pw[wi].PipeAll = null;
    pw[wi].clearPanels();

    pw[wi].setupPanels(new Font(fontAll.getName(),Font.PLAIN,newSize));
    System.gc();

    // Redo all the window stuff
    pw[wi].PipeSetup();

    pf[wi].getContentPane().add(pw[wi].PipeAll);

    pf[wi].setJMenuBar(pc[wi].pipeMenuBar);
    pf[wi].getContentPane().validate();

    pw[wi].showBars();

    pw[wi].fixPipeAll();
    pw[wi].changingFont = false;

    hscroll = hscroll*pw[wi].canvas.StgWid;
    vscroll = vscroll*pw[wi].canvas.LineToPix;

    pw[wi].changeScroll(hscroll,vscroll);

    pw[wi].restoreState(oldState);
  }

/**
 * Opens a file in slot i. config[i] must already be set, because the window, the controls and the
 * file reader all share it.
 */
private void loadPipeWindow(File name,int i)
  { files_opened++;
    // While loading is true, closePipeWindow skips its own relayout.
    loading = true;

    pw[i] = new PipeWindow();

    pw[i].opened_file = name;
    pw[i].config = config[i];
    pc[i] = new PipeControls();

    pw[i].setPipe(new DisplayMatrix(),al,mil,mil2,this,config[i].useValue,i);
    pw[i].setupPanels(fontAll);

// Link up the PipeWindow and the PipeControls
    pw[i].setPipeControls(pc[i]);
    pw[i].FileI.config = config[i];

    pc[i].setPipeWindow(pw[i],this,mbl,mmdm);
    pc[i].config = config[i];
    pc[i].width = width;
    pc[i].length = length;

    reLayoutControls(i);

// Load up a new window and assign proper menucontrols.
    if (config[i].mainTT != null)
      pf[i] = new JInternalFrame(pw[i].opened_file.getName() + " - " + config[i].mainTT.unit + " - Pipe " + (i + 1),reSize,false,false,true);
    else 
      pf[i] = new JInternalFrame(pw[i].opened_file.getName() + " - Pipe " + (i + 1),reSize,false,false,true);

    pf[i].addComponentListener(mcl2);

    pc[i].pf = pf[i];
    pw[i].pf = pf[i];
    pf[i].addInternalFrameListener(mifl);

    pw[i].PipeSetup();

    pf[i].getContentPane().add(pw[i].PipeAll);
    pf[i].setJMenuBar(pc[i].pipeMenuBar);
    pf[i].getContentPane().validate();

    desktop.add(pf[i],new Integer(i + 2));
    // Share already loaded file statistics with another window on the same pipe and configuration
    for (int j=0;j<4;j++)
      { if (i != j)
          { if (pw[j] != null)
              { if ((pw[j].config.pipe.getName().compareTo(pw[i].config.pipe.getName()) == 0) &&
                    (pw[j].config.config.getName().compareTo(pw[i].config.config.getName()) == 0))
                  { pw[i].allfs = pw[j].allfs;
                    pw[i].config.tag_type_num_to_all = pw[j].config.tag_type_num_to_all;
                    pw[i].config.tag_type_name_to_all = pw[j].config.tag_type_name_to_all;
                  }
              }
          }
      }
    pw[i].LoadFile(name);

    layoutIframes(width,length);

    pf[i].show();

    loading = false;

    pw[i].fixPipeAll();
    worker.stop();

    // *************** Deal with Vertical Lines ************************
    for (int j=0;j<4;j++)
      { if (pw[j] != null)
          { pw[j].showBars();
          }
      }

// Debug
	end_time = System.currentTimeMillis();
	// The elapsed time is measured from start_time in seconds.
	time = (end_time - start_time)/1000F;

	System.out.println("File took " + time + " seconds to load.");

        System.gc();

        if (auto_hider == true)
          pc[i].hideResources();
  }

/**
 * Does nothing for an empty slot. Otherwise it frees the slot and unlinks it from any window it
 * controls or is controlled by.
 */
private void closePipeWindow(int i)
  { if (pf[i] != null)
      { if (pf[i].isIcon())
          { try
              { pf[i].setIcon(false);
              }
            catch (PropertyVetoException pve)
              { System.out.println(pve.getMessage());
              }
          }
        pf[i].removeAll();
        desktop.remove(pf[i]);

        pf[i] = null;

        // The links are cleared on the partner window before pw[i] is dropped, so no window keeps
        // an index to the closed slot.
        if (pw[i].Tie == true)
          { pw[pw[i].controlWho].controledBy = -1; 
          }
        if (pw[i].controledBy != -1)
          { pw[pw[i].controledBy].Tie = false;
            pw[pw[i].controledBy].controlWho = -1;
          }

        // Drops the saved window and control copies held for this slot.
        for (int k=0;k<3;k++)
          { pwSave[i][k] = null;
            pcSave[i][k] = null;
          }

        // Clean Up after myself
        pw[i].CloseFile();
        pw[i] = null;
        pc[i] = null;
        config[i] = null;

        System.gc();
        if (loading == false)
          layoutIframes(width,length);

        System.gc();
        // files_opened goes back down only when a frame was actually closed.
        files_opened--;
      }
  }

/**
 * Closing the main frame ends the whole program.
 */
@Override
protected void processWindowEvent(WindowEvent e)
  { if (e.getID() == WindowEvent.WINDOW_CLOSING)
      { System.exit(0);
      }
  }

/**
 * Reads one line without the '\n' and returns its length. Empty lines are skipped by recursion,
 * one call per blank line. At end of stream it returns -1 if nothing was read, or the partial
 * length otherwise. '\r' is kept in the buffer, and out.buffer must hold the longest line.
 */
private int getNextLine(BufferedReader in, Buffer out) throws IOException
  { int i = 0;
    int temp_int = in.read();
    char c = (char)temp_int;

      while (c != '\n')
        { if (temp_int == -1)
            { if (i == 0)
                return(-1);
              else
                return(i);
            }

          out.buffer[i] = c;
          i++;

          temp_int = in.read();
          c = (char)temp_int;
        }
      // Skip empty lines
      if (i == 0)
        return(getNextLine(in,out));
    return(i);
  }

/**
 * Here the end of input is decided only by end.next(), which is called after each stored character
 * and again after the newline. Any stop that leaves 0 or 1 characters returns -1.
 */
private int getNextLine(BufferedReader in, Buffer out, Count end) throws IOException
  { int i = 0;

	char c = (char)in.read();

        while (c != '\n')
          { out.buffer[i] = c;
            i++;

            if (end.next() == true)
              { if ((i == 0) || (i == 1))
                  return(-1);
                else
                  return(i);
              }
            c = (char)in.read();
          }
        if (end.next() == true)
          { if ((i == 0) || (i == 1))
              return(-1);
            else
              return(i);
          }

      // Skip empty lines
      if (i == 0)
        return(getNextLine(in,out,end));
    return(i);
  }
}
