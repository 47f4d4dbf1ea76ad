import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultDesktopManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.MouseInputAdapter;

//**********************************************************************************************
//* 																						   *   
//* ScrollPipeViewer
//*                                                      									   *   
//* This class gives a viewer for the data collected from Scroll Pipe Wave tank experiments.
//*
//* Up to four different wave traces can be displayed at once, each in its own internal
//* window, with an info bar showing the mouse and slider times.
//*
//**********************************************************************************************

public class ScrollPipeViewer extends JFrame {

public static final double VERSION = 1.45;

public static final int LEN = 1000;
public static final int WID = 1000;
public static final int STATS_SIZE = 40000;
public static final int SIDEWID = 100;
/**
 * This sets the size of every per-file array below, and so the most traces that can be open at
 * once.
 */
public static final int FILES = 4;
public static final int controlLen = 60;
public static final int feild_size = 55;


private static final boolean check_info = true;

//Switch for the debug statements.
public static final boolean DEBUG = false;

public static final boolean TIME = true;
public int files_opened = 0;
private long start_time = 0;
private long end_time = 0;
private float time;
/**
 * Static, and set again by each call to the full constructor.
 */
public static boolean auto_hider = false;
public static boolean alwaysCenter = true;

public PipeWindow[] pw = new PipeWindow [FILES];
public PipeControls[] pc = new PipeControls [FILES];
public PipeConfig[] config = new PipeConfig [FILES];
public JInternalFrame[] pf = new JInternalFrame [FILES];
private JDesktopPane desktop;
/**
 * The second dimension gives three saved entries for each file slot.
 */
private PipeWindow[][] pwSave = new PipeWindow[FILES][3];
private PipeControls[][] pcSave = new PipeControls[FILES][3];
private PipeCanvasSave[] pcs = new PipeCanvasSave[FILES];

public JInternalFrame ControlFrame;

/**
 * Static, so the loading flag is shared by every viewer. The resize listeners do no layout while
 * it is set.
 */
public static boolean loading = false;

public static JFrame ViewFrame;

public JDialog modeFrame;
JDialog progress;

private boolean reSize = true;
private SwingWorker worker;
JDialog holdThis;

public static final Font fontAll = new Font("Courier",Font.PLAIN,12);
/**
 * fontSmall currently has the same face and size as fontAll.
 */
public static final Font fontSmall = new Font("Courier",Font.PLAIN,12);

//These are references to the fields on the info bar

public JTextArea Info;
public JTextField mouseTime;
public JTextField sliderTime;
public JTextField diffTime;

//Do we show the information bar
public boolean showInfoBarCTRL = true;
//Do we show it on the top
public boolean showInfoBarTOP = true;

private JMenu windowMenu = new JMenu("Window");
private JMenu infoBarMenu = new JMenu("Info Bar");
private JMenuBar menubar = new JMenuBar();
private JCheckBoxMenuItem showInfoBar;
private JCheckBoxMenuItem topInfoBar;
private JCheckBoxMenuItem bottomInfoBar;

//These are some of the Swing objects that we are working with
public JTextField fileName2;

public JCheckBox overWriteFile2;

public  JTextArea printInfo2;

public JRadioButton low;
public JRadioButton med;
public JRadioButton high;
private ButtonGroup qualityGroup;
private JPanel controlPanel;

private JComboBox modeList;

private JButton ok;
private JButton cancel;
private JRadioButton oldTime;
private JRadioButton newTime;
private ButtonGroup timeGroup;
private int whoMode = -1;

private JComboBox sourceTie;
private JButton help;

/** The last window layout chosen from the Window menu.
 */
private String lastWinLay;

private JProgressBar pbar;

//Size of the main frame
public static int width = 1200;
public static int length = 950;

public int widthR = 1250;

private Dimension mainsize;

//Listeners shared by the different parts of the viewer
private AdjustmentListener al;
private MouseInputAdapter mil;
private MyMIListener2 mil2;
private MyInternalFrameListener mifl;
private MyListener mbl;
private MyComponentListener mcl = new MyComponentListener();
private MyComponentListener2 mcl2 = new MyComponentListener2();
private MyMenuListener mmdm = new MyMenuListener();

////////////////////////////////////////////////////////////

public class MyComponentListener implements ComponentListener {

	public void componentResized(ComponentEvent e) {
	
        // This listener is added to the frame itself, so the source is always this JFrame. Its
        // bounds go into the static width and length, which layoutIframes and every open
        // PipeControls then share.
        Rectangle bound = ((JFrame)e.getSource()).getBounds();
        ScrollPipeViewer.width = bound.width;
        ScrollPipeViewer.length = bound.height;
        // While loading is set, the new size is still recorded but nothing is laid out again and
        // no PipeControls is updated.
        if (! loading) { 
            layoutIframes(width, length);
            for(int i =0 ; i < FILES; i++) {
                if(pc[i] != null) {
     		  	             	pc[i].width = width;
     						    pc[i].length = length;
     	        }
            }
        }
	}

	public void componentHidden(ComponentEvent e) {}
	public void componentShown(ComponentEvent e) {}
	public void componentMoved(ComponentEvent e) {}
	
}

////////////////////////////////////////////////////////////////////

public class MyComponentListener2 implements ComponentListener {

	public void componentResized(ComponentEvent e) {
	  if(! loading) {
	    // This listener is added only to ControlFrame, so the cast holds. The lookup matches it
	    // against pf and does nothing if no slot holds that frame.
	    JInternalFrame comp = (JInternalFrame) e.getSource();
  		for(int i = 0; i < FILES; i++) {
      		if(pf[i] == comp) {
		     	       // A frame found in pf[i] is assumed to have a non-null pw[i]. Only the
		     	       // first matching slot is handled.
		     	       pw[i].showBars();
                       return;
			}
		}
      	} //end of first loading not being true.
	}
	
	public void componentHidden(ComponentEvent e) {}
	public void componentShown(ComponentEvent e) {}
	/**
	 * Moving the info bar can uncover parts of the trace windows, so every window is redrawn.
	 */
	public void componentMoved(ComponentEvent e) {
		reDrawAll();
	}
	
}

////////////////////////////////////////////////////////////////////

//Redraws everything whenever a menu is opened or closed
public class MyMenuListener implements MenuListener {

	public void menuCanceled(MenuEvent e) {
		reDrawAll();
	}
	public void menuSelected(MenuEvent e) {
		reDrawAll();
	}
	public void menuDeselected(MenuEvent e) {
		reDrawAll();
	}

}

////////////////////////////////////////////////////////////////////

private static final int max_font_size = 16;
private static final int min_font_size = 7;
private static final int max_pixel_size = 3;
private static final double min_pixel_size = .4;
private static final double abs_min_pixel_size = .1;
public boolean ignoreErrors = false;

/**
 * This constructor builds no GUI and creates no progress bar. Only ignoreErrors is set.
 */
public ScrollPipeViewer(boolean ignore) {
      ignoreErrors = ignore;
}

public ScrollPipeViewer(int width, int length, String pgm_name, String lastWindowLayout, boolean autoHide, boolean ignore) {
      super();

      ScrollPipeViewer.width = width;
      ScrollPipeViewer.length = length;
      ignoreErrors = ignore;
      
      ScrollPipeViewer.auto_hider = autoHide;
      // The resize listener is added before setup, so the later setSize also goes through
      // componentResized and updates the static size again.
      addComponentListener(mcl);
      pbar = new JProgressBar();
      pbar.setMinimum(0);
      pbar.setMaximum(100);
  
      JFrame loader = new JFrame("ScrollPipeViewer");
      // The splash frame cannot be closed by the user while loading runs. It is hidden once
      // loading is done.
      loader.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      loader.getContentPane().add("Center",pbar);
      loader.getContentPane().add("North",new JLabel("Loading ScrollPipeViewer V " + 
                                                     (VERSION + " ...")));
      // This centres the 400x100 splash on the requested size. For example, 1200x950 gives a
      // top-left corner of (400, 425).
      loader.setLocation(width/2-200, length/2-50);
      loader.setSize(400,100);
      loader.setVisible(true);
      // Progress values only rise through loading: 5, 10, 20, 65, 85, 90 (in MenuSetup), 95, then
      // 100.
      pbar.setValue(5);
  
      setTitle("ScrollPipeViewer V "+VERSION);

      // setup and MenuSetup write to pbar, so pbar must be created before this call.
      setup();
	  setJMenuBar(menubar);
	  setSize(width,length);
	  pbar.setValue(100);
	  loader.setVisible(false);
}



/** **********************************************************************************
 *                                                                                   *
 * Name:    setup                                                                    *
 *                                                                                   *
 * Purpose: This creates all of the GUI code that is needed for the application      *
 *                                                                                   *
 * Process: This method is passed no variables and created the GUI.                  *
 *                                                                                   *
 * Pass:    no variables                                                             *
 *                                                                                   *
 * Returned: no variables                                                            *
 *                                                                                   *
 * Effects: Makes the GUI                                                            *
 *                                                                                   *
 ************************************************************************************/

public void setup() {
      // Every internal frame is placed on this desktop pane, which replaces the default content
      // pane.
      desktop = new JDesktopPane();
      setContentPane(desktop);
      desktop.setDesktopManager(new DefaultDesktopManager());
      pbar.setValue(10);
  
      // The info bar cannot be resized, closed, maximized or iconified by the user.
      ControlFrame = new JInternalFrame ("Info Bar",false,false,false,false);
      ControlFrame.addComponentListener(mcl2);
      // Layer 1 is above JDesktopPane.DEFAULT_LAYER (0), so the bar stays over frames added at the
      // default layer.
      desktop.add(ControlFrame, new Integer(1));
      pbar.setValue(20);
  
      //Creates the listeners for the different parts.
      al = new ScrollBarAdjustmentListener();
      // The listeners must exist before setupControlFrame (which adds mifl) and MenuSetup (which
      // adds mbl) run.
      mil = new MyMIListener( this);
      mil2 = new MyMIListener2( this);
      mifl = new MyInternalFrameListener( this);
      mbl = new MyListener();
      pbar.setValue(65);
  
      //Sets up the info bar found in the ControlFrame JInternalFrame
      setupControlFrame();
      pbar.setValue(85);
  
      //sets up the menus for the Main Frame
      MenuSetup();
  
      // This runs after the menus are built, so the first layout uses the width and length given
      // to the constructor.
      layoutIframes(width,length);
      
      pbar.setValue(95);
  
}

/** **********************************************************************************
 *                                                                                   *
 * Name:    setupControlFrame                                                        *
 *                                                                                   *
 * Purpose: This creates the commonInfo Bar (the JInternalFrame that holds the       *
 *          information text and the time fields)                                    *
 *                                                                                   *
 * Process: This method is passed no variables and created the bar.                  *
 *                                                                                   *
 * Pass:    no variables                                                             *
 *                                                                                   *
 * Returned: no variables                                                            *
 *                                                                                   *
 * Effects: Makes the information bar                                                *
 *                                                                                   *
 ************************************************************************************/

public void setupControlFrame() {
    //Adds the information bar to the Internal Frame
    ControlFrame.addInternalFrameListener(mifl);
  
	  ControlFrame.getContentPane();
      controlPanel = new JPanel();
	  JPanel buttons = new JPanel();
      JPanel times = new JPanel();
      JLabel tempLabel;
  
      Info = new JTextArea("To load a scrollpipe choose 'OPEN' under the 'FILE' menu item.");
      Info.setEditable(false);
      Info.setLineWrap(true);
      Info.setWrapStyleWord(true);
    
      mouseTime = new JTextField(5);
      mouseTime.setEditable(false);
      Dimension sz = mouseTime.getMinimumSize();
      // The minimum width is forced to feild_size (55 pixels), so the time fields are not squeezed
      // below that by the BoxLayout.
      sz.width = feild_size;
      mouseTime.setMinimumSize(sz);
      
      sliderTime = new JTextField(5);
	  sliderTime.setEditable(false);
	  // The slider time starts at 0. The mouse and difference fields start empty.
	  sliderTime.setText("0");
      sz = sliderTime.getMinimumSize();
      sz.width = feild_size;
      sliderTime.setMinimumSize(sz);
      
      diffTime = new JTextField(5);
      diffTime.setEditable(false);
      sz = diffTime.getMinimumSize();
      sz.width = feild_size;
      diffTime.setMinimumSize(sz);
	  
      times.setLayout(new BoxLayout(times,BoxLayout.X_AXIS));
      
      tempLabel = new JLabel("Time: ");
      tempLabel.setFont(fontSmall);
      times.add(tempLabel);      
      tempLabel = new JLabel("Mouse ");
      tempLabel.setFont(fontSmall);
      times.add(tempLabel);      
      times.add(mouseTime);
      tempLabel = new JLabel(" Slider ");
      tempLabel.setFont(fontSmall);
      times.add(tempLabel);      
      times.add(sliderTime);
      tempLabel = new JLabel(" Difference ");
      tempLabel.setFont(fontSmall);
      times.add(tempLabel);      
      times.add(diffTime);
	  
      times.setBackground(Color.white);
      
      times.setBorder(BorderFactory.createEtchedBorder());
      
	  //Using the Grid Bag Layout
	  JPanel all = new JPanel();
	  all.setBackground(Color.white);
	  GridBagLayout g = new GridBagLayout();
	  GridBagConstraints gc= new GridBagConstraints();
	  all.setLayout(g);
	  gc.ipadx = 1; gc.ipady = 1;
	  gc.insets = new Insets(1, 1, 1, 1);
	  // weighty becomes controlLen + 60 = 120, and weightx is set twice to the same 100.
	  gc.weightx = 100;gc.weighty= controlLen+60;
	  // The text area stretches across its cells. Its weightx of 100 against 20 for the times
	  // panel gives it most of any extra width.
	  gc.fill=GridBagConstraints.HORIZONTAL;
	  gc.weightx = 100;
      add(Info, g, gc, 0, 0,10,1,all);
	  // NONE keeps the times panel at its preferred size inside its cell.
	  gc.fill = GridBagConstraints.NONE; 
	  gc.weightx = 20;
 	  add(times,g,gc,10, 0,1,1,all);
	  ControlFrame.getContentPane().add(all);
      ControlFrame.revalidate();
}

/** **********************************************************************************
 *                                                                                   *
 * Name:    MenuSetup                                                                *
 *                                                                                   *
 * Purpose: This builds all of the menus and connects them to the different listeners*
 *          that are made earlier on.                                                *
 *                                                                                   *
 * Process: This method is passed no variables and created the menus.                *
 *                                                                                   *
 * Pass:    no variables                                                             *
 *                                                                                   *
 * Returned: no variables                                                            *
 *                                                                                   *
 * Effects: Makes the menus                                                          *
 *                                                                                   *
 ************************************************************************************/

public void MenuSetup() {
      String[] fileitems = {"Screen Capture", "Exit"};
      
      //Creates the file menu
      JMenu mFile = new JMenu("File");
      JMenu mOpen = new JMenu("Open");
      JMenu mClose = new JMenu("Close");

      //Adds the Open and Close submenus to the File menu
      for(int i = 0; i < FILES; i++) {
            // The menu labels count from 1, while the pw, pc and pf slots count from 0. "Open File
            // 1" refers to slot 0.
            JMenuItem menuI = new JMenuItem("Open File "+(i+1));
            menuI.addActionListener(mbl);
            mOpen.add(menuI);
      }
      for(int i = 0; i < FILES; i++) {
            JMenuItem menuI = new JMenuItem("Close File "+(i+1));
            menuI.addActionListener(mbl);
            mClose.add(menuI);
      }
      mFile.add(mOpen);
      mFile.add(mClose);
      mFile.addSeparator();
	  JMenuItem menuF;
      for(int i = 0; i < fileitems.length; i++) {
            menuF = new JMenuItem(fileitems[i]);
            menuF.addActionListener(mbl);
            mFile.add(menuF);
      }
	  JMenuItem menuwin;
      //Creates the window menus
      lastWinLay = "Tile Horizontally";
	  menuwin = new JMenuItem("Tile Horizontally");
      menuwin.addActionListener(mbl);
      windowMenu.add(menuwin);
      windowMenu.addMenuListener(mmdm);
	  
	  menuwin = new JMenuItem("Tile Vertically");
      menuwin.addActionListener(mbl);
      windowMenu.add(menuwin);

	  menuwin = new JMenuItem("Cascade Windows");
      menuwin.addActionListener(mbl);
      windowMenu.add(menuwin);

      windowMenu.addSeparator();
      // The info bar starts shown and at the top, matching showInfoBarCTRL and showInfoBarTOP.
      showInfoBar = new JCheckBoxMenuItem("Show Info Bar",true);
      showInfoBar.addActionListener(mbl);
      infoBarMenu.add(showInfoBar);
      infoBarMenu.addMenuListener(mmdm);
      topInfoBar = new JCheckBoxMenuItem("Info Bar at Top",true);
      topInfoBar.addActionListener(mbl);
      infoBarMenu.add(topInfoBar);
      // The top and bottom items are not in a ButtonGroup, so Swing does not keep them exclusive
      // by itself.
      bottomInfoBar = new JCheckBoxMenuItem("Info Bar at Bottom",false);
      bottomInfoBar.addActionListener(mbl);
      infoBarMenu.add(bottomInfoBar);
      windowMenu.add(infoBarMenu);
      windowMenu.addSeparator();
      pbar.setValue(90);
  
      menubar.add(mFile);
      menubar.add(windowMenu);
}

/** *********************************************************************************
 *                                                                                   *
 * Name:    whichMenu                                                                *
 *                                                                                   *
 * Purpose: This returns which window a menu belongs to                              *
 *                                                                                   *
 * Process: This method is passed the menu that was clicked on.  For each file loaded*
 *          it asks each window that if its its menu has been clicked on.  Once it finds
 *          a window that has this menu it returns the number of the window.            *
 *                                                                                   *
 * Pass:    object                                                                   *
 *                                                                                   *
 * Returned: int, which-1, 0, 1, 2, 3                                                *
 *                                                                                   *
 * Effects: finds out which trace this menu belongs to                               *
 *                                                                                   *
 ************************************************************************************/

public int whichMenu(Object whoSent ) {
	// Empty slots are skipped. The first open file whose controls claim the menu wins, and -1
	// means no open file owns it.
	for(int i = 0; i < FILES; i++) 
	   if(pc[i] != null && pc[i].checkMenu(whoSent)) return i;
    return -1;
}

//An Alternate method to call whichMenu
public int who(Object whoSent) {
	// Same result as whichMenu: a slot index 0 to 3, or -1.
	return whichMenu(whoSent);
}
    
		
}
