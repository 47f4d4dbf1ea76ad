/*
 * Manages up to four pipe views, each an internal frame on a desktop, held in the parallel arrays
 * `pw`, `pc`, `config` and `pf` indexed by pipe number. Zoom requests step either the text font or
 * the stats-canvas scale. A scale change tears down the pipe's internal frame and builds a new
 * one, carrying over its bounds, head pointer, saved canvas state and scroll position. A separate
 * path reads a config and pipe file into slot 0 and runs a conversion through its `PipeWindow`,
 * timing the run.
 */
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;
import java.io.File;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class ScrollPipeViewer extends JFrame
  {
    public int files_opened = 0;
    private long start_time = 0;
    private long end_time = 0;
    private float time;
    /**
     * When true, `changeSize` recentres on the current slider line whenever that line was visible
     * before the rebuild, even if it is still visible afterwards.
     */
    public static boolean alwaysCenter = true;
    /**
     * Slots 0 to 3 hold one pipe each; the same index in `pw`, `pc`, `config` and `pf` refers to
     * the same pipe.
     */
    public PipeWindow[] pw = new PipeWindow[4];
    public PipeControls[] pc = new PipeControls[4];
    public PipeConfig[] config = new PipeConfig[4];
    public JInternalFrame[] pf = new JInternalFrame[4];
    private JDesktopPane desktop;
    public static JFrame ViewFrame;
    private boolean reSize = true;
    private MyInternalFrameListener mifl;
    private MyComponentListener2 mcl2 = new MyComponentListener2();
    /**
     * Raised while a frame is rebuilt or a conversion file is loaded; `changeSize` clears it again
     * only as its last step.
     */
    public static boolean loading = false;
    
    /**
     * `zoom_out` is not read here; only `newSize` and `index` shape the rebuilt frame.
     */
    public void changeSize(double newSize, boolean zoom_out, int index)
    {
	PipeCanvasSave canvas_save = new PipeCanvasSave();
	int i = index;
	
	// Kept raised until the new frame is assembled, then cleared just before every pipe's bars are
	// redrawn.
	pw[i].changingFont = true;
	loading = true;
	int x = 0;
	int y = 0;
	boolean view_static;
	Head internal_ptr = null;
	
	// scroll position in unscaled units, so it can be rescaled after the frame is rebuilt
	x = (int) (pw[i].horiz_s.getValue() / pw[i].statsCanvas.size);
	y = (int) (pw[i].vert1_s.getValue() / pw[i].statsCanvas.size);
	// Remembers whether the slider line was on screen, so the view can be recentred on it after
	// rescaling.
	view_static = pw[i].isLineVis();
	
	// Captured before the frame is discarded so the same head can be put back onto the rebuilt
	// canvas after `PipeSetup`.
	internal_ptr = pw[i].statsCanvas.headPtr;
	pw[i].saveState(canvas_save);
	
	// An iconified frame is restored before its bounds are read; a vetoed restore is only printed
	// and the rebuild goes on.
	if (pf[i].isIcon())
	{
	   try
	   {
         pf[i].setIcon(false);
	   }
	   catch (PropertyVetoException e)
	   {
	     System.out.println(e.getMessage());
	   }
	}
	Dimension oldSize = pf[i].getSize();
	Point oldPosition = pf[i].getLocation();
   
    pf[i].removeAll();
	desktop.remove(pf[i]);
	pf[i] = null;
	
	// Only mode 0 with a `mainTT` puts the unit in the title; the other two branches build
	// identical frames that are resizable, not closable, not maximizable and iconifiable.
	if (config[i].mainTT != null && config[i].mode == 0)
   	   pf[i] = new JInternalFrame(pw[i].opened_file.getName() + " - "
                                          + config[i].mainTT.unit + " - Pipe "+(i+1), reSize, false, false, true);
	else if (config[i].mode == 0)
	   pf[i] = new JInternalFrame(pw[i].opened_file.getName() + " - Pipe "+(i+1),
	                                             reSize, false, false, true);
	else
	   pf[i] = new JInternalFrame(pw[i].opened_file.getName() + " - Pipe "+(i+1),
						                         reSize, false, false, true);
	pf[i].addComponentListener(mcl2);
	// The old frame was thrown away, so both the controls and the window must be pointed at the
	// new one.
	pc[i].pf = pf[i];
	pw[i].pf = pf[i];
	pf[i].addInternalFrameListener(mifl);
	pw[i].clearPanels();
	pw[i].PipeSetup();
	pf[i].setJMenuBar(pc[i].pipeMenuBar);
	// The new scale is set only after `PipeSetup` and before the panel is added and laid out.
	pw[i].statsCanvas.size = newSize;
	pw[i].statsCanvas.headPtr =internal_ptr;
	pf[i].getContentPane().add(pw[i].PipeAll_s);
	// Layer `i + 2` gives each pipe its own desktop layer.
	desktop.add(pf[i], new Integer(i + 2));
	pf[i].setSize(oldSize);
	pf[i].setLocation(oldPosition);
	   
    pw[i].fixPipeAll();

	pw[i].changingFont = false;
	for(int j = 0; j < 4; j++)
	{
	  if (pw[j] != null)
	      pw[j].showBars();
	}//for
	
    // Converts the saved unscaled position back to pixels at the new scale, e.g. a scrollbar at
    // 300 with size 2 gives 150, which becomes 450 at size 3; the int casts truncate.
    x = (int) (x * pw[i].statsCanvas.size);
	y = (int) (y * pw[i].statsCanvas.size);
	pw[i].changeScroll(x, y);
	pw[i].restoreState(canvas_save);
	
	
    if (view_static && (!pw[i].isLineVis() || alwaysCenter))
	{
	  // Scrolls so the slider line sits in the middle of the view, e.g. width 800 with the line at
	  // x 300 gives -100, which is clamped to 0.
	  int mid_x = pw[i].statsCanvas.main.width / 2;
	  int mid_y = pw[i].statsCanvas.main.height / 2;
	  int line_x = pw[i].statsCanvas.linex_abs[pw[i].current_slider];
	  int line_y = pw[i].statsCanvas.liney_abs[pw[i].current_slider];
			
	  x = line_x - mid_x;
	  y = line_y - mid_y;
			
	  if (x < 0)
	    x = 0;
				
	  if (y < 0)
	    y = 0;
			
	  pw[i].changeScroll(x, y);
	  pw[i].restoreState(canvas_save);
	}// if
	pf[i].show();
	loading = false;
      }


    /**
     * Font view grows by one point up to 16. The stats scale goes 1 to 2 to 3, then view mode 7.
     * Below 1, 0.1 jumps to 0.2 and other sizes grow by 0.2. Other view modes do nothing.
     */
    public void zoomIn(int pipe)
    {
      if (pw[pipe].config.view_mode == 0 &&
            pw[pipe].canvas.pipeFont.getSize() < 16)
      {
        changeFont(pw[pipe].canvas.pipeFont.getSize() + 1, false, pipe);
        pw[pipe].canvas.requestFocus();
      }
      else if  (pw[pipe].config.view_mode == 1)
      {
        if (pw[pipe].statsCanvas.size >= 1 && pw[pipe].statsCanvas.size < 3.0)
        {
           changeSize(pw[pipe].statsCanvas.size + 1, false, pipe);
           pw[pipe].statsCanvas.requestFocus();
        }
        else if (pw[pipe].statsCanvas.size < 1 && pw[pipe].statsCanvas.size == 0.1)
        {
           changeSize(0.2, false, pipe);
           pw[pipe].statsCanvas.requestFocus();
        }
        else if (pw[pipe].statsCanvas.size < 1)
        {
           changeSize(pw[pipe].statsCanvas.size + 0.2, false, pipe);
           pw[pipe].statsCanvas.requestFocus();
        }
        else
        {
           changeViewMode(7, false, pipe);
           pw[pipe].canvas.requestFocus();
        }   
      }             
    }//zoomIn   
   
    /**
     * Mirrors `zoomIn`: the font shrinks to no less than 7. Scale above 1 drops by 1, and scale in
     * (0.4, 1] drops by 0.2. Anything from 0.4 down, except exactly 0.1, jumps to 0.1. A
     * view-mode-1 pipe already at 0.1 is left unchanged.
     */
    public void zoomOut(int pipe)
    {
      if (pw[pipe].config.view_mode == 0 && 
            pw[pipe].canvas.pipeFont.getSize() > 7)
      {
        changeFont(pw[pipe].canvas.pipeFont.getSize() - 1, true, pipe);
        pw[pipe].canvas.requestFocus();
      }
      else if  (pw[pipe].statsCanvas != null &&  pw[pipe].statsCanvas.size > 1 
                  && pw[pipe].config.view_mode == 1)
      {
        changeSize(pw[pipe].statsCanvas.size - 1, true, pipe);
        pw[pipe].statsCanvas.requestFocus();         
      }
      else if  (pw[pipe].statsCanvas != null && pw[pipe].statsCanvas.size <= 1 && 
                   pw[pipe].statsCanvas.size > 0.4  && pw[pipe].config.view_mode == 1)
      {
        changeSize(pw[pipe].statsCanvas.size - 0.2, true, pipe);
        pw[pipe].statsCanvas.requestFocus();
      }
      else if  (pw[pipe].statsCanvas != null && pw[pipe].statsCanvas.size <= 1  &&
                   pw[pipe].statsCanvas.size <= 0.4 && pw[pipe].statsCanvas.size != 0.1  && 
                   pw[pipe].config.view_mode == 1)
      {
        changeSize(0.1, true, pipe);
        pw[pipe].statsCanvas.requestFocus();
      }
      else if  (pw[pipe].statsCanvas == null || pw[pipe].config.view_mode == 0 )
      {
         boolean verify = true;
         verify = (JOptionPane.showConfirmDialog(ViewFrame, "Switch to Ultra Zoomed Out Mode?",
                    "Switching to Ultra Zoomed Out Mode", JOptionPane.YES_NO_OPTION) == 0);
         // `showConfirmDialog` returns 0 (`YES_OPTION`) only when Yes is chosen.
         if (verify)
         {
          changeViewMode(3, true, pipe);
          pw[pipe].statsCanvas.requestFocus();
         }
      }
   }//zoomOut
   
    void convertFile(String opened_file,
                     String config_file,
                     ConvertInfo info)
      {
         start_time = System.currentTimeMillis();
         String config_result = "";
         config[0] = new PipeConfig();      
         config[0].view_mode = 0;
         // Both paths are first resolved against the working directory; if that file is missing,
         // the name is tried as given.
         File config_filef = new File(new File(System.getProperty("user.dir")), config_file);
         File opened_filef = new File(new File(System.getProperty("user.dir")), opened_file);
         
         if (!(opened_filef.exists()))
         {
            opened_filef = new File(opened_file);
            if (!(opened_filef.exists()))
            {
              System.out.println("Error: pipe file '"+opened_file+"' does not exists -> conversion aborted.");
              shutdown();
            }
         }

         if (!(config_filef.exists()))
         {
            config_filef = new File(config_file);
            if (!(config_filef.exists()))
            {
              System.out.println("Error: pipe file '"+config_file+"' does not exists -> conversion aborted.");
              shutdown();
            }
         }   
         config[0].config = config_filef;
         config[0].pipe = opened_filef;
         config_result = readInConfig(config[0].config, 0);
         // `readInConfig` signals success with the literal string "true"; any other string is
         // printed as the error message.
         if (!(config_result.compareTo("true") == 0))
         {
            System.out.println("\nError occured while reading config files, message was:");
            System.out.println(config_result);
            System.out.println("Conversion aborted.");
            shutdown();
         }
         else if (config[0].mode == 30)
         {
            System.out.println("Error: no default mode set in config file '"+config_file+"' -> conversion aborted.");
            shutdown();
         }
         else
         {
            loadConvertFile(config[0].pipe); 
            // Only modes 0 and 1 reach `pw[0].convertFile`; other modes print an error but are
            // still timed.
            if (config[0].mode == 0 || config[0].mode == 1)
              pw[0].convertFile(pw[0].headPtr, info);
            else
              System.out.println("Error default mode does not support ASCII conversion -> exiting.\n");
            end_time = System.currentTimeMillis();  
            // Milliseconds become seconds, e.g. 2500 ms prints 2.5.
            time = (end_time - start_time) / 1000.0f;
            System.out.println("File took "+time+" seconds to convert.");
          }
       }//convertFile
       
    /**
     * Always fills slot 0, wiring it to `config[0]` and this viewer before loading the file.
     */
    private void loadConvertFile(File opened_file)
    {
      int temp = 0;
      files_opened++;
      loading = true;
      pw[temp] = new PipeWindow();
      pw[temp].opened_file = opened_file;
      pw[temp].config = config[temp];
      pw[temp].setPipeConvert(this, config[temp].useValue);
      pw[temp].FileI.config = config[temp];
      pw[temp].loadConvertFile(opened_file);
    }//loadConvertFile
}//ScrollPipeViewer
