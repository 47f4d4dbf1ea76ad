/*
 * Hosts up to four pipe views inside one Swing desktop or, when main is given an output file,
 * converts one pipe to an ASCII scrollpipe with no window. Each open slot i owns pf[i], pw[i],
 * pc[i] and config[i]; loadPipeWindow fills them together and closePipeWindow empties them
 * together. A file opens in two steps: readInConfig parses the .config text and, on reaching
 * .setup_end, calls readInId to load id tables from the pipe file itself, and only then is the
 * window built. Menu text drives MyListener, and the static width, length and loading fields are
 * shared by every listener and layout routine.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.MouseInputAdapter;

/**
 * The static ViewFrame must hold this instance before any menu action or loadFile runs, because
 * every dialog is parented to it and placed from its screen location; main assigns it right after
 * construction.
 */
public class ScrollPipeViewer extends JFrame
{

    //--------------------------------------------------------------------
    // -- version of the viewer
    public static final double VERSION = 1.62;

    /**
     * WID and LEN are scaled against STATS_SIZE when a slot enters the statistics view:
     * changeViewMode computes currentTime*WID/STATS_SIZE, so a currentTime of 120000 becomes block
     * 3000, and currentLine is scaled by LEN the same way.
     */
    public static final int LEN = 1000;
    public static final int WID = 1000;
    public static final int STATS_SIZE = 40000;
    public static final int SIDEWID = 100;

    // -- can contain 4 files
    public static final int FILES = 4;

    // -- vertical size of pipe control.
    public static final int controlLen = 60;

    // -- time for Info Bar
    public static final int feild_size = 55;

    // -- Big font  -- it will differ across platforms so be careful.
    private static final int max_font_size = 16;

    // -- Smallest font on small displays
    private static final int min_font_size = 7;

    // -- largest pixel size that can be for small / large displays.
    private static final int max_pixel_size = 3;

    // -- smallest point size
    private static final double min_pixel_size = 0.4;

    // -- absolute minimum (only for small / huge windows)
    private static final double abs_min_pixel_size = 0.1;

    // -- The fonts to use
    public static final Font fontAll = new Font("Courier", Font.PLAIN, 12);
    /**
     * fontAll is the starting font of every new pipe window and lends its family name to each font
     * rebuilt by changeFont, changeViewMode and reloadMainPipe, so only the size ever changes;
     * fontSmall labels the info bar's time fields.
     */
    public static final Font fontSmall = new Font("Courier", Font.PLAIN, 12);

    // -- When the size changes show what is happening
    private boolean reSize = true;

    // -- do any checking of parameters?
    private static final boolean check_info = true;

    // -- main frame
    public JInternalFrame ControlFrame;
    // -- top level window
    public static JFrame ViewFrame;

    // -- - current size of windows
    public static int width = 1200;
    /**
     * Both are static and are rewritten by the main frame's resize listener and by layoutIframes;
     * dialogs are centred from them, so a 400-pixel-wide dialog is placed at the frame's screen x
     * plus width/2 minus 200.
     */
    public static int length = 950;
public int widthR=1250;		//Actual width of DP
    private Dimension mainsize;

    // -- to show if the windows should hide themselves.
    public static boolean auto_hider = false;

    // -- Initialization Variables
    public boolean ignoreErrors = true;

    // --- Debug flag
    public static final boolean DEBUG = false;

    // -- TIME THE LOADING?

    public static final boolean TIME = true;

    // -- load timing
    private long start_time = 0L;
    private long end_time = 0L;
    /**
     * time is the load or conversion duration in seconds, (end_time - start_time)/1000, so 2500 ms
     * prints as 2.5.
     */
    private float time;

    // -- and dialog boxes
    JDialog progress;
    /**
     * modeFrame is the one modal dialog slot shared by Screen Capture, Switch Modes, Tie Cycle
     * Controls and popUpMSG; while it is non-null those menu items bring it to the front instead
     * of building a second dialog, and the OK and Cancel handlers set it back to null.
     */
    public JDialog modeFrame;

    // -- worker for starting thread
    private SwingWorker worker;

    // ----- Main desktop.

    private JDesktopPane desktop;

    // -- for storing the files

    public PipeWindow[] pw = new PipeWindow[FILES];
    /**
     * The arrays are parallel: index i of pw, pc, config and pf describes the same file slot, and
     * a null pf[i] is what layout and close treat as an empty slot.
     */
    public PipeControls[] pc = new PipeControls[FILES];
    public PipeConfig[] config = new PipeConfig[FILES];
    public JInternalFrame[] pf = new JInternalFrame[FILES];

    // -- for storing saved component
    // -- - row is file number
    // -- - col is for each of the three type

    private PipeWindow[][] pwSave = new PipeWindow[FILES][PipeConfig.TOTAL];
    /**
     * Saved components are indexed [slot][mode]; Switch Modes stores the outgoing window under its
     * old mode here, so returning to that mode reuses the stored window instead of rebuilding it.
     */
    private PipeControls[][] pcSave = new PipeControls[FILES][PipeConfig.TOTAL];
    private PipeCanvasSave[] pcs = new PipeCanvasSave[FILES];

    /**
     * Incremented by loadPipeWindow and loadConvertFile, decremented by closePipeWindow only when
     * a frame was really removed.
     */
    public int files_opened = 0;
    /**
     * showModal stores its dialog here just before starting a worker that is constructed with this
     * viewer.
     */
    JDialog holdThis;

    // -- listeners
    private MouseInputAdapter mil;
    private MyMIListener2 mil2;
    private MyInternalFrameListener mifl;
     /**
      * When true, changeFont, changeSize and changeViewMode re-centre the view on the highlighted
      * slider line after each rebuild, not only when the line has scrolled out of sight.
      */
     public static boolean alwaysCenter=true;

   private MyListener mbl;
   private MyComponentListener mcl = new MyComponentListener();
   private MyComponentListener2 mcl2 = new MyComponentListener2();
   private AdjustmentListener        al;
   private MyMenuListener           mmdm = new MyMenuListener();

    // -- info present on top of info bar
    public JTextField mouseTime, sliderTime, diffTime;
    /**
     * Info is the shared message line of the info bar; mouse hints, click results and showInWindow
     * messages all overwrite it.
     */
    public JTextArea Info;
    /**
     * showInfoBarCTRL decides whether layoutIframes reserves controlLen pixels for the info bar;
     * showInfoBarTOP chooses whether those pixels sit at the top or at the bottom of the desktop.
     */
    public boolean showInfoBarCTRL=true;
    public boolean showInfoBarTOP=true;
    private JCheckBoxMenuItem showInfoBar, topInfoBar, bottomInfoBar;
    private JMenu windowMenu=new JMenu("Window"),
    			  infoBarMenu=new JMenu("Info Bar");
    private JMenuBar menubar=new JMenuBar();

    // -- for info in write file
    public JTextField fileName2;
    public JCheckBox  overWriteFile2;
    public JTextArea printInfo2;
    /**
     * The quality buttons map to JPEG compression qualities 0.3, 0.7 and 1.0 when a screen capture
     * is written; High is selected when they are first built.
     */
    public JRadioButton low,med,high;
    private ButtonGroup qualityGroup;
    private JPanel controlPanel;

    private JComboBox modeList;
    private JButton ok, cancel;
    private JRadioButton oldTime,newTime;	// For controlling use of Time Based Correction
	private ButtonGroup timeGroup;
    /**
     * whoMode keeps the slot a Switch Modes or Tie Cycle Controls dialog was opened for, because
     * the dialog's own OK button later fires a separate event; it goes back to -1 once the dialog
     * is handled.
     */
    private int whoMode=-1;
    private JComboBox sourceTie;
    private JButton help;
    /**
     * lastWinLay holds one of the labels Tile Horizontally, Tile Vertically or Cascade Windows;
     * layoutIframes compares it against those exact strings, so any other value positions no pipe
     * frame.
     */
    private String lastWinLay;

    private JProgressBar pbar;

	/**
	 * loading is static and set while frames are being removed and rebuilt; the resize listeners,
	 * reDrawAll and the main mouse handler test it and do nothing while it is true.
	 */
	public static boolean loading=false;

    /**
     * Set up variables
     * @param ignoreErrors boolean
     */
    public ScrollPipeViewer(boolean ignoreErrors) {
       // Builds no window, menu or desktop; main uses this form for ASCII conversion, after which
       // convertFile fills only config[0] and pw[0].
       this.ignoreErrors=ignoreErrors;
    }

    /**
     * Builds the visible viewer: a separate progress frame is shown first and advanced as setup,
     * MenuSetup and the first layout complete, then hidden once this frame has its menu bar and
     * size.
     */
    public ScrollPipeViewer(int widthI, int lengthI,
			    String title, String subtitle,
                            boolean auto_hiderI,
			    boolean ignoreErrorsI) {

        // -- constuct viewer
        width = widthI;
        length = lengthI;
	this.ignoreErrors = ignoreErrorsI;
	auto_hider = auto_hiderI;

        // -- if the windows change size resize the pipes
        addComponentListener(mcl);

        // -- build progress bar

       pbar = new JProgressBar();
       pbar.setMinimum(0);
       pbar.setMaximum(100);

       JFrame dialogProg = new JFrame("ScrollPipeViewer");
       dialogProg.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

       dialogProg.getContentPane().add("Center",pbar);
       dialogProg.getContentPane().add("North",new JLabel("Loading ScrollPipeViewer V " + VERSION + " ..."));
       // The progress frame is 400 by 100 and centred on the requested size, for example at
       // 400,425 for a 1200 by 950 viewer.
       dialogProg.setLocation(width/2-200,length/2-50);
       dialogProg.setSize(400,100);

       dialogProg.setVisible(true );

       pbar.setValue(5);

	   setTitle("ScrollPipeViewer V " + VERSION);
           // setup builds the desktop, info bar and menus into the menubar field, which is
           // attached only after it has been filled.
           setup();
           setJMenuBar(menubar);
	   setSize(width,length);
	   pbar.setValue(100);

       dialogProg.setVisible(false);

    }

    // -- to setup everything.

    public void setup() {

        // -- open a resizable window

        desktop = new JDesktopPane();
        // The desktop pane becomes the content pane; the info bar is added on layer 1 and each
        // pipe frame on layer slot+2, so pipe frames start above the info bar.
        setContentPane( desktop );

	desktop.setDesktopManager(new DefaultDesktopManager());

        pbar.setValue(10);

        // -- - now the control frame.
        ControlFrame = new JInternalFrame("Info Bar", false, false, false, false);
        // The info bar cannot be resized, closed, maximised or iconified. It shares mcl2 with the
        // pipe frames: its moves redraw every pipe, and its resizes match no pf entry and so
        // change nothing.
        ControlFrame.addComponentListener(mcl2);
        desktop.add(ControlFrame, new Integer(1));
        pbar.setValue(20);
        // -- Build triggers

        al = new ScrollBarAdjustmentListener();

        // All listeners are built here, before setupControlFrame and MenuSetup attach mifl and
        // mbl, and before any pipe window receives al, mil and mil2 through setPipe.
        mil = new MyMIListener();
        mil2 = new MyMIListener2();
        mifl = new MyInternalFrameListener();
        mbl = new MyListener();

	pbar.setValue(65);

	setupControlFrame();

	pbar.setValue(85);
	MenuSetup();
	// layoutIframes must follow MenuSetup, which gives lastWinLay its first value; called earlier,
	// the layout comparison would run on a null string.
	layoutIframes(width,length);
	pbar.setValue(95);

    }

    /**
     * Builds the info bar contents: a wrapping read-only message area and a row of three read-only
     * time fields for mouse, slider and difference times.
     */
    public void setupControlFrame() {

	ControlFrame.addInternalFrameListener(mifl);
	ControlFrame.getContentPane();

	controlPanel = new JPanel();
	new JPanel();

	Info = new JTextArea("To load a scrollpipe choose 'OPEN' under the 'FILE' menu item.");
        Info.setEditable(false);
        Info.setLineWrap(true);
        Info.setWrapStyleWord(true);

         mouseTime = new JTextField(5);
         mouseTime.setEditable(false);
         // Each time field keeps a minimum width of feild_size, 55 pixels, so the BoxLayout row
         // cannot squeeze it narrower when the frame is short of space.
         Dimension size = mouseTime.getMinimumSize();
	 size.width = feild_size;
         mouseTime.setMinimumSize(size);

         sliderTime = new JTextField(5);
         sliderTime.setEditable(false);
         sliderTime.setText("0");
         size = sliderTime.getMinimumSize();
	 size.width = feild_size;
         sliderTime.setMinimumSize(size);

         diffTime = new JTextField(5);
         diffTime.setEditable(false);
         size = diffTime.getMinimumSize();
	 size.width = feild_size;
         diffTime.setMinimumSize(size);

	 JPanel timePanel = new JPanel();
	 timePanel.setLayout(new BoxLayout(timePanel,BoxLayout.X_AXIS));

	 JLabel tt=new JLabel("Time: ");
         tt.setFont(fontSmall);
         timePanel.add(tt);

         JLabel mt=new JLabel("Mouse ");
         mt.setFont(fontSmall);
	 timePanel.add(mt);
	 timePanel.add(mouseTime);

         JLabel st=new JLabel(" Slider ");
	 st.setFont(fontSmall);
         timePanel.add(st);
	 timePanel.add(sliderTime);

         JLabel dt=new JLabel(" Difference ");
         dt.setFont(fontSmall);
	 timePanel.add(dt);
	 timePanel.add(diffTime);

	 timePanel.setBackground(Color.white);
	 timePanel.setBorder(BorderFactory.createEtchedBorder());

	 JPanel top_panel = new JPanel();
	 top_panel.setBackground(Color.white);
	 // Info spans ten grid columns with horizontal fill and weightx 100, while the time row sits
	 // in column 10 with no fill and weightx 20, so most spare width goes to the message area.
	 GridBagLayout g = new GridBagLayout();
         GridBagConstraints c = new GridBagConstraints();
         top_panel.setLayout(g);
         c.ipadx = 1;
         c.ipady = 1;
         c.insets = new Insets(1,1,1,1);
         c.weightx = 100.0;
         c.weighty = 120.0;
         c.fill = c.HORIZONTAL;

	 c.weightx=100.0;
	 add(Info, g, c, 0, 0, 10, 1,top_panel);
         // The constraints object is shared and mutated by add, so fill and weightx are reset here
         // before the time row is placed.
         c.fill = c.NONE;
	 c.weightx=20.0;
         add(timePanel, g, c, 10, 0, 1, 1,top_panel);

	 ControlFrame.getContentPane().add(top_panel);

	 ControlFrame.revalidate();
    }

     /**
      * Builds the File and Window menus. The Open and Close submenus get one item per slot,
      * labelled with a 1-based number that MyListener later reads back from a fixed character
      * position, which works only while FILES stays below 10.
      */
     public void MenuSetup(){

        // ----- FILE MENU ------------------------

        String [] m1 = { "Screen Capture","Exit" };
        JMenu menu = new JMenu("File");
        // -- single line
	JMenu l1,l2;
        l1 = new JMenu("Open");
        l2 = new JMenu("Close");

        JMenuItem tempM;

        for (int i = 0; i < FILES; i++) {

	    // Labels must keep the form Open File N, because MyListener takes charAt(10): Open File 3
	    // yields '3' and slot 2.
	    tempM = new JMenuItem("Open File " + (i+1));
	    tempM.addActionListener(mbl);
	    l1.add(tempM);

	}

        for (int i = 0; i < FILES; i++) {

	    tempM = new JMenuItem("Close File " + (i+1));
	    tempM.addActionListener(mbl);
	    l2.add(tempM);

	}
	menu.add(l1);
	menu.add(l2);
	menu.addSeparator();

        for (int i = 0; i < m1.length; i++) {

	    tempM = new JMenuItem(m1[i]);
	    tempM.addActionListener(mbl);
	    menu.add(tempM);

	}

        // ----- WINDOW

        lastWinLay="Tile Horizontally";
        // Tile Horizontally is the starting layout; main can replace it through set_layout before
        // files load.
        tempM=new JMenuItem("Tile Horizontally");
        tempM.addActionListener(mbl);
        windowMenu.add(tempM);

	// Opening, closing or cancelling the Window menu triggers reDrawAll, as does the Info Bar
	// submenu below.
	windowMenu.addMenuListener(mmdm);

        tempM=new JMenuItem("Tile Vertically");
        tempM.addActionListener(mbl);
        windowMenu.add(tempM);

        tempM=new JMenuItem("Cascade Windows");
        tempM.addActionListener(mbl);
        windowMenu.add(tempM);

        windowMenu.addSeparator();

        showInfoBar=new JCheckBoxMenuItem("Show Info Bar",true);
        showInfoBar.addActionListener(mbl);
        infoBarMenu.add(showInfoBar);

	infoBarMenu.addMenuListener(mmdm);

        // Top and bottom are not in a ButtonGroup; MyListener keeps them opposite each other
        // whenever either is clicked.
        topInfoBar=new JCheckBoxMenuItem("Info Bar at Top",true);
        topInfoBar.addActionListener(mbl);
        infoBarMenu.add(topInfoBar);

        bottomInfoBar=new JCheckBoxMenuItem("Info Bar at Bottom",false);
        bottomInfoBar.addActionListener(mbl);
        infoBarMenu.add(bottomInfoBar);

        windowMenu.add(infoBarMenu);

        windowMenu.addSeparator();

	pbar.setValue(90);

	menubar.add(menu);
	menubar.add(windowMenu);
    }

    /**
     * Each menu event redraws every open pipe through reDrawAll, which does nothing while loading
     * is set.
     */
    public class MyMenuListener
	implements MenuListener {

	 public void menuSelected(MenuEvent e) {
	    reDrawAll();
	  }

	public void menuCanceled(MenuEvent e) {
	    reDrawAll();
	}

	public void menuDeselected(MenuEvent e) {
	    reDrawAll();
	}
    }

    /**
     * Registered only on the viewer frame: a resize stores the new bounds in the static width and
     * length, re-tiles the pipe frames and hands the size to each open PipeControls, all but the
     * size update skipped while loading.
     */
    public class MyComponentListener
       implements ComponentListener {

       public void componentHidden(ComponentEvent e){
       }
       public void componentMoved(ComponentEvent e){
       }
       public void componentResized(ComponentEvent e){

	   // The cast holds because this listener is added only to the viewer frame itself.
	   Rectangle r=((JFrame)e.getSource()).getBounds();

	   ScrollPipeViewer.width=r.width;
	   ScrollPipeViewer.length=r.height;

	     // While frames are being rebuilt the layout would meet half-built slots, so only the size
	     // is recorded.
	     if (!loading){

		  layoutIframes(width,length);

		  for (int i=0;i<FILES;i++){
		     if (pc[i] != null) {
		        pc[i].width=width;
			    pc[i].length=length;
		     }
		  }
	   }
       }
       public void componentShown(ComponentEvent e){
       }

    }

    /**
     * Attached to the info bar and every pipe frame: any move redraws all pipes, and a resize
     * calls showBars on the one slot whose frame fired it.
     */
    public class MyComponentListener2
       implements ComponentListener {

       public void componentHidden(ComponentEvent e){
       }
       public void componentMoved(ComponentEvent e){
       reDrawAll();
       }
       public void componentResized(ComponentEvent e){

	   // Mode and size changes resize frames they are still assembling, so resize events are
	   // ignored until loading is cleared.
	   if (loading) return;

	   JInternalFrame who=((JInternalFrame)e.getSource());

	   // A frame matched in pf[i] is assumed to have pw[i] set.
	   for (int i=0;i<FILES;i++){
	       if (pf[i]==who) {
		   // this one is resizing
		   pw[i].showBars();
		   break;
	       }
	   }

       }
       public void componentShown(ComponentEvent e){
       }
    }

    // -- index of the file whose controls own the given menu item, or -1

    public int whichMenu(Object i) {

	 // Slots are tried from 0 upward and empty ones are skipped, so the first PipeControls whose
	 // checkMenu accepts the source decides the slot.
	 for (int j = 0; j < FILES; j++)
	    if (pc[j] != null)
	    if (pc[j].checkMenu(i)) {

		return j;
	    }

        return -1;
    }

    /**
     * who is a shorter name for whichMenu and returns the same result.
     */
    public int who(Object i) {
	return whichMenu(i);
    }


  /**
   * The single ActionListener for the main menus, every pipe's menus and the dialog buttons. It
   * branches on the action command text; the slot comes from who() for pipe menu items and from
   * digits inside the label for commands such as Open File N.
   */
  class MyListener implements ActionListener 
  {
    public void actionPerformed(ActionEvent event)
    {
      String text = event.getActionCommand(); 
      // v collects the choices for the Switch Modes or Tie Cycle Controls combo box: one entry per
      // enabled mode or per other open pipe.
      Vector v = new Vector(4);
      Object who = event.getSource();
      // For items of the main File and Window menus no PipeControls claims the source, so whoIndex
      // starts at -1 and the branches that need a slot re-derive it from the text.
      int whoIndex = who(who);
      
        // Open .pipe file
        // ////////////////////////////////////////////////////
        if (text.startsWith("Open File"))
        {
            // Open File plus its trailing space is ten characters, so charAt(10) is the slot
            // digit: Open File 4 gives '4' and index 3.
            whoIndex = 
                (Integer.valueOf(String.valueOf(text.charAt(10)))).intValue() - 1;
            JFileChooser fc = new JFileChooser();
            PipeFilter filter = new PipeFilter();
            fc.setFileFilter(filter);
            // Both choosers open in the process working directory.
            fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
            fc.setDialogTitle("- Choose a .pipe file to open -");

            int returnVal = fc.showOpenDialog(ViewFrame);

            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                //search around for a config file, if not found prompt the user.
                String s = new String(fc.getSelectedFile().getAbsolutePath());
                // The config name replaces everything after the last dot: /data/run.pipe becomes
                // /data/run.config, and run.pipe.gz becomes run.pipe.config.
                s = s.substring(0, s.lastIndexOf(".")) + ".config";
                File newconfig = new File(s);
                // Without a sibling config file a second chooser asks for one, and its result
                // replaces returnVal for the shared check below.
                if (!newconfig.exists())
                {
                    JFileChooser fc2 = new JFileChooser();
                    ConfigFilter filter2 = new ConfigFilter();
                    fc2.setFileFilter(filter2);
                    fc2.setCurrentDirectory(new File(System.getProperty("user.dir")));
                    fc2.setDialogTitle("- Choose the .config file that belongs to "+fc.getName(fc.getSelectedFile())+" -");

                    returnVal = fc2.showOpenDialog(ViewFrame);
                    newconfig = fc2.getSelectedFile();
                }
                else
                {
                    // A sibling config counts as approved so the same check below continues the
                    // load.
                    returnVal = JFileChooser.APPROVE_OPTION;
                }

                if (returnVal == JFileChooser.APPROVE_OPTION)
                {
                    // Opening into an occupied slot first closes the window already there,
                    // discarding its saved mode windows and its ties.
                    if(pf[whoIndex] != null)
                        closePipeWindow(whoIndex);
                    start_time = System.currentTimeMillis();
                    // This modal progress dialog is not shown from here; showModal stores it and
                    // starts a worker, and each later branch stops that worker before its next
                    // dialog.
                    progress = new JDialog(ViewFrame,"File Loader",true);
                    progress.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                    progress.getContentPane().add("Center", new Label("Loading config files, please wait ...",Label.CENTER));
                    progress.setLocation(ViewFrame.getLocationOnScreen().x + width / 2 - 200,ViewFrame.getLocationOnScreen().y + length / 2 - 60);
                    progress.setSize(400,120);
                    showModal(progress);
                    
                  // A fresh PipeConfig starts in the normal view; readInConfig then fills its
                  // flags, tables and starting mode.
                  config[whoIndex] = new PipeConfig();
                  config[whoIndex].view_mode = PipeConfig.NORMAL;
                  config[whoIndex].config = newconfig;
                  config[whoIndex].pipe = fc.getSelectedFile();

                  // readInConfig returns the literal text true on success and an error message
                  // otherwise, so the result is compared as a string.
                  String s2 = readInConfig(config[whoIndex].config,whoIndex);
                  if(s2.compareTo("true")==0)
                  {
                    config[whoIndex].pipe = fc.getSelectedFile();
                    // NONE means no MODE_START line chose a starting view, so there is nothing to
                    // open.
                    if(config[whoIndex].mode == PipeConfig.NONE)
                    {
                      worker.stop();
                      progress = new JDialog(ViewFrame,"ERROR!",true);
                      progress.getContentPane().add("Center", 
                        new Label("Error in .config file, no modes set.",Label.CENTER));
                      progress.setLocation(ViewFrame.getLocationOnScreen().x + width / 2 - 300,ViewFrame.getLocationOnScreen().y + length / 2 - 60);
                      progress.setSize(600,120);
                      showModal(progress);
                      config[whoIndex] = null;
                    }
                    else
                    {
                      worker.stop();
                      // The same progress dialog is reused with a new label; loadPipeWindow stops
                      // the worker again once the window is built.
                      progress.getContentPane().removeAll();
                      progress.getContentPane().add("Center",
                        new Label("Loading pipe file from disk, please wait ...",
                          Label.CENTER));
                      showModal(progress);
                      loadPipeWindow(config[whoIndex].pipe,whoIndex);
                    }
                  }
                  else
                  {
                    // The error dialog shows the parser's message on its South line, the slot's
                    // config is dropped and the message is also printed to standard output.
                    worker.stop();
                    progress = new JDialog(ViewFrame,"ERROR!",true);
                    progress.getContentPane().add("Center", 
                      new Label("Error occured while reading config files, message was:",Label.CENTER)); 
                    progress.getContentPane().add("South", new Label(s2,Label.CENTER));
                    progress.setLocation(ViewFrame.getLocationOnScreen().x + width / 2 - 300,ViewFrame.getLocationOnScreen().y + length / 2 - 60);
                    progress.setSize(600,120);
                    showModal(progress);
                    config[whoIndex] = null;
                    System.out.println("Error occured while reading config files, message was:"+s2);
                  }
                }
                else
                    reDraw();
            }
            else
                reDraw();
        }// end Open File
          else if (text.compareTo("Close File") == 0)
            closePipeWindow(whoIndex);
          else if (text.startsWith("Close File"))
          {
            // Close File plus its space is eleven characters, so charAt(11) holds the digit: Close
            // File 2 closes slot 1. The exact Close File test must stay above, because that
            // shorter command also starts with Close File and has no character at index 11.
            whoIndex = (Integer.valueOf(String.valueOf(text.charAt(11)))).intValue() - 1;
            closePipeWindow(whoIndex);
          }
          // Exit Pipe Viewer
          // ////////////////////////////////////////////////////
          else if (text.compareTo("Exit") == 0)
          {
            // Exit ends the process at once through shutdown, with no confirmation and no pipe
            // closed first.
            shutdown();
          }
          // Screen Capture Utility
          // ////////////////////////////////////////////////////
          else if (text.compareTo("Screen Capture") == 0)
          {
            // The capture dialog is built only when no other dialog occupies modeFrame; otherwise
            // the existing dialog is raised.
            if (modeFrame == null)
            {
              modeFrame = new JDialog(ViewFrame, "Write JPG", true);
              modeFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
              Container modeContent = modeFrame.getContentPane();

              // OK carries the command ok print jpg and Cancel the command Cancel, both handled
              // further down in this listener.
              ok = new JButton("OK");
              ok.addActionListener(mbl);
              ok.setActionCommand("ok print jpg");
              cancel = new JButton("Cancel");
              cancel.setActionCommand("Cancel");
              cancel.addActionListener(mbl);

              GridBagLayout gbl = new GridBagLayout();
              GridBagConstraints c = new GridBagConstraints();
              JPanel allinfo = new JPanel();
              allinfo.setLayout(gbl);

              c.ipadx = 3;
              c.ipady = 3;
              c.insets = new Insets(5, 5, 5, 5);
              c.fill = GridBagConstraints.BOTH;
              c.weightx = 100;
              c.weighty = 100;

              // The filename field, overwrite box and quality buttons are built once and reused,
              // so the last entries carry into the next capture dialog.
              if (fileName2 == null)
              {
                fileName2 = new JTextField("Type file name here");

                overWriteFile2 = new JCheckBox("Overwrite file if it exists", false);

                printInfo2 = new JTextArea();
                printInfo2.setText("To caputre the entire program window as a JPEG enter a filename relative to " + System.getProperty("user.dir") + ".  Then press OK.");
                printInfo2.setEditable(false);
                printInfo2.setLineWrap(true);
                printInfo2.setWrapStyleWord(true);

                low = new JRadioButton("Low");
                med = new JRadioButton("Medium");
                high = new JRadioButton("High");
                qualityGroup = new ButtonGroup();
                qualityGroup.add(low);
                qualityGroup.add(med);
                qualityGroup.add(high);
                high.setSelected(true);
              }

              // Rows 0 to 3 hold the help text, filename, quality and overwrite option across
              // eight columns; the buttons go in row 4 without fill so they keep their preferred
              // size.
              add(printInfo2, gbl, c, 0, 0, 8, 1, allinfo);
              JPanel fileNames = new JPanel();
              fileNames.setLayout(new FlowLayout());
              fileNames.add(new JLabel("Filename : "));
              fileNames.add(fileName2);
              fileNames.add(new JLabel(".jpg"));

              add(fileNames, gbl, c, 0, 1, 8, 1, allinfo);
              JPanel qualityPanel = new JPanel();
              qualityPanel.setLayout(new FlowLayout());
              qualityPanel.add(new JLabel("Quality : "));
              qualityPanel.add(high);
              qualityPanel.add(med);
              qualityPanel.add(low);
              add(qualityPanel, gbl, c, 0, 2, 8, 1, allinfo);
              add(overWriteFile2, gbl, c, 0, 3, 8, 1, allinfo);

              c.fill = GridBagConstraints.NONE;
              add(ok, gbl, c, 1, 4, 2, 1, allinfo);
              add(cancel, gbl, c, 4, 4, 2, 1, allinfo);
              modeContent.add(allinfo);
              // set size
              modeFrame.setLocation(ViewFrame.getLocationOnScreen().x + width / 2 - 175, ViewFrame.getLocationOnScreen().y + length / 2 - 155);
              // The 350 by 310 dialog is centred on the viewer: x offset width/2 - 175 and y
              // offset length/2 - 155.
              modeFrame.setSize(350, 310);
              showModal(modeFrame);
            }
            else
            {
              modeFrame.toFront();
            }
          }
          // Write JPEG
          // ////////////////////////////////////////////////////
          else if (text.compareTo("ok print jpg") == 0)
          {
            // Both buttons are disabled for the write; on the early returns below popUpMSG
            // replaces this dialog with a message whose OK clears modeFrame.
            ok.setEnabled(false);
            cancel.setEnabled(false);

            // The placeholder text counts as no name at all.
            if (fileName2.getText().compareTo("Type file name here") == 0)
            {
              popUpMSG("ERROR - Please type a file name.", "ERROR");
              return;
            }
            // .jpg is always appended and a relative name resolves against the working directory,
            // so typing shot writes shot.jpg there.
            File fileName = new File(fileName2.getText() + ".jpg");
            // An existing file is refused unless the overwrite box is ticked and the file is
            // writable; in the allowed case it is deleted first so the new capture replaces it.
            if (fileName.exists() && (!overWriteFile2.isSelected() || !fileName.canWrite()))
            {
              popUpMSG("ERROR - can't overwrite file " + fileName.getAbsolutePath(), "ERROR");
              return;
            }
            else  // delete it so we can write over it
            {
              if (fileName.exists())
                fileName.delete();
            }

            // The viewer frame is painted into an image the size of its bounds; TYPE_INT_RGB
            // carries no alpha, which the JPEG writer does not need.
            Rectangle rect = ViewFrame.getBounds();

            BufferedImage img = new BufferedImage(rect.width, rect.height, BufferedImage.TYPE_INT_RGB);

            Graphics g1 = img.getGraphics();
            ViewFrame.paint(g1);
            try
            {
              OutputStream out = new FileOutputStream(fileName);
              // The first registered JPEG writer is used; ImageIO accepts a compression quality
              // only after the mode is set to MODE_EXPLICIT.
              ImageWriter encoder = ImageIO.getImageWritersByFormatName("jpeg").next();
              ImageWriteParam param = encoder.getDefaultWriteParam();
              param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
              Double Q = null;
              // Low maps to 0.3, Medium to 0.7 and High to 1.0; with none selected the quality
              // falls back to 1.
              if(low.isSelected())
                Q = new Double(.3);
              else
                if(med.isSelected())
                  Q = new Double(.7);
                else
                  if(high.isSelected())
                    Q = new Double(1.0);
                  else
                    Q = new Double(1);

              param.setCompressionQuality(Q.floatValue());
              ImageOutputStream ios = ImageIO.createImageOutputStream(out);
              encoder.setOutput(ios);
              // The image is written with no stream metadata and no thumbnails, then the image
              // stream, writer and file stream are closed in that order.
              encoder.write(null, new IIOImage(img, null, null), param);
              ios.close();
              encoder.dispose();
              out.close();
            }
            catch (IOException ioe)
            {
              popUpMSG("ERROR - can't write file " + fileName.getAbsolutePath(), "ERROR");
              return;
            }
            // After a successful write the graphics context is released, the dialog's worker
            // stopped and modeFrame freed before the done message is shown.
            g1.dispose();
            worker.stop();
            modeFrame = null;
            popUpMSG("Done writing screen capture to file: " + fileName.getAbsolutePath(), "Done Printing");
          }
          // Tile Horizontally
          // ////////////////////////////////////////////////////
          else if (text.compareTo("Tile Horizontally") == 0)
          {
            // The three layout commands only record the chosen arrangement and re-run the one
            // layout routine, which reads lastWinLay.
            lastWinLay = text;
            layoutIframes(width, length);
          }
          // Tile Vertically
          // ////////////////////////////////////////////////////
          else if (text.compareTo("Tile Vertically") == 0)
          {
            lastWinLay = text;
            layoutIframes(width, length);
          }
          // Cascade Windows
          // ////////////////////////////////////////////////////
          else if (text.compareTo("Cascade Windows") == 0)
          {
            lastWinLay = text;
            layoutIframes(width, length);
          }
          // Minimize Pipe Frame
          // ////////////////////////////////////////////////////
          else if (text.startsWith("Minimize Pipe"))
          {
            // Minimize Pipe plus its space is fourteen characters, so charAt(14) is the 1-based
            // digit: Minimize Pipe 2 iconifies slot 1.
            whoIndex = (Integer.valueOf(String.valueOf(text.charAt(14)))).intValue() - 1;
            try
            {
              pf[whoIndex].setIcon(true);
            }
            catch (PropertyVetoException pve)
            {
              // A vetoed iconify is printed to standard output and otherwise ignored.
              System.out.println(pve.getMessage());
            }
          }
          // Restore Pipe Frame
          // ////////////////////////////////////////////////////
          else if (text.startsWith("Restore Pipe"))
          {
            // Restore Pipe plus its space is thirteen characters, so charAt(13) holds the digit:
            // Restore Pipe 3 restores slot 2.
            whoIndex = (Integer.valueOf(String.valueOf(text.charAt(13)))).intValue() - 1;
            try
            {
              pf[whoIndex].setIcon(false);
            }
            catch (PropertyVetoException pve)
            {
              System.out.println(pve.getMessage());
            }
          }
          else if(text.compareTo("Reload File")==0)
          {
            // The file may have changed on disk, so its sizes are read again.
            pw[whoIndex].allfs = null;
            // The slot's pipe file is read again through LoadFile; every open window then
            // refreshes its scroll bars, but only this slot is redrawn before reDrawAll runs at
            // the end.
            pw[whoIndex].LoadFile(config[whoIndex].pipe);
            for(int j=0;j<FILES;++j)
              if(pw[j]!=null)
                pw[j].showBars();
            pw[whoIndex].reDraw();
          }
        // Switch Viewing Modes
        // ////////////////////////////////////////////////////
        if (text.compareTo("Switch Modes") == 0)
        {
          // The test above starts a second if/else chain apart from the first one; a command
          // matched earlier also passes through these tests, but no string here equals one above,
          // so at most one branch of each chain runs.
          if (modeFrame == null)
          {
            modeFrame = new JDialog(ViewFrame, "Switch Modes",
                true);
            modeFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            Container modeContent = modeFrame.getContentPane();
            // The slot is kept in whoMode because the dialog's OK click arrives as its own event
            // from a button that no pipe menu owns.
            whoMode = whoIndex;
            // Only the views enabled by MODE lines in the config are offered; the current view is
            // listed too, and choosing it changes nothing.
            if(config[whoIndex].scroll)
              v.addElement(new String("Scroll Based View"));
            if(config[whoIndex].resource)
              v.addElement(new String("Resource Based View"));
            if(config[whoIndex].state)
              v.addElement(new String("State Machine Based View"));
            modeList = new JComboBox(v);
            // pick the view mode to switch to
            JPanel top = new JPanel();
            top.setLayout(new FlowLayout());
            JLabel S = new JLabel("Switch to ");
            S.setForeground(Color.black);
            top.add(S);
            top.add(modeList);

            // choose whether to keep the same timer setting
            JPanel center = new JPanel();
            center.setLayout(new GridLayout(2, 1));

            // The time radio buttons are built once and reused, so the last choice is offered
            // again; by default the current time setting is kept.
            if (oldTime == null)
            {
              oldTime = new JRadioButton(
                  "Don't adjust time setting", true);
              newTime = new JRadioButton(
                  "Use current mode's time setting", false);

              oldTime.setHorizontalAlignment(JRadioButton.CENTER);
              newTime.setHorizontalAlignment(JRadioButton.CENTER);

              timeGroup = new ButtonGroup();
              timeGroup.add(oldTime);
              timeGroup.add(newTime);
            }

            center.add(newTime);
            center.add(oldTime);

            // Ok and cancel buttons
            JPanel bottom = new JPanel();
            // Cancel is given no explicit command, so Swing uses its label and the event reaches
            // the Cancel branch below.
            ok = new JButton("Ok");
            ok.addActionListener(mbl);
            ok.setActionCommand("ok switch modes");
            cancel = new JButton("Cancel");
            cancel.addActionListener(mbl);

            bottom.setLayout(new FlowLayout());
            bottom.add(ok);
            bottom.add(cancel);

            // Add things together
            modeContent.add(top, "North");
            modeContent.add(center, "Center");
            modeContent.add(bottom, "South");

            // set size
            modeFrame.setLocation(ViewFrame.getLocationOnScreen().x + width
                / 2 - 200, ViewFrame.getLocationOnScreen().y + length / 2
                - 75);
            modeFrame.setSize(400, 150);
            showModal(modeFrame);
          }
          else
          {
            modeFrame.toFront();
          }
        }
          else  // Tie Cycle Controls
          if (text.compareTo("Tie Cycle Controls") == 0)
          {
            // The Tie dialog lists every other open pipe as Pipe N with a 1-based N, and shows a
            // hint instead of the list when no other pipe is open.
            if (modeFrame == null)
            {
              modeFrame = new JDialog(ViewFrame, "Tie Cycle Controls", true);
              modeFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
              Container modeContent = modeFrame.getContentPane();
              whoMode = whoIndex;
              for (int j = 0; j < FILES; ++j)
                if ((pw[j] != null) && (j != whoIndex))
                  v.addElement(new String("Pipe " + (j + 1)));
              sourceTie = new JComboBox(v);
            
            // show a pull down menu of availible to tie to
            JPanel top = new JPanel();
                top.setLayout(new FlowLayout());
                JLabel S;
                if(sourceTie.getItemCount()==0)
                S = new JLabel("You must have more then one Pipe open.");
                else
                    S = new JLabel("Tie cycle controls of Pipe " + 
                  (whoIndex + 1) + " to the cycle controls of ");
                S.setForeground(Color.black);
                top.add(S);
            // With no other pipe the list is left out, and OK then only closes the dialog.
            if(sourceTie.getItemCount()!=0)
                top.add(sourceTie);

            JPanel bottom = new JPanel();
            bottom.setLayout(new FlowLayout());

            // Help opens an information message about tying while the Tie dialog stays in
            // modeFrame.
            help = new JButton("Help");
                help.setActionCommand("tie help");
                help.addActionListener(mbl);

            ok = new JButton("Ok");
            ok.addActionListener(mbl);
                ok.setActionCommand("ok tie controls");
            cancel = new JButton("Cancel");
            cancel.addActionListener(mbl);
            bottom.add(cancel);
            bottom.add(ok);
            bottom.add(help);

            modeContent.add(top,"North");
            modeContent.add(bottom,"South");

            // set size of window
            modeFrame.setLocation(ViewFrame.getLocationOnScreen().x + width
                / 2 - 275, ViewFrame.getLocationOnScreen().y + length / 2
                - 50);
            modeFrame.setSize(550, 100);
            showModal(modeFrame);
          }
          else
            {
              modeFrame.toFront();
            }
          }
          else  // Clear Cycle Controls
          if (text.compareTo("Clear Cycle Controls") == 0)
          {
            // controledBy holds the slot that drives this pipe, or -1. Clearing re-enables this
            // pipe's own scroll bar and Tie item, disables Untie, tells the driving pipe to drop
            // the tie and forgets the driver.
            if(pw[whoIndex].controledBy != -1)
            {
                pc[whoIndex].unTie.setEnabled(false);
                pc[whoIndex].Tie.setEnabled(true);
                pw[whoIndex].horiz.setEnabled(true);
              pw[pw[whoIndex].controledBy].untieControls();
              pw[whoIndex].controledBy = -1;
            }
          }
          else if (text.compareTo("ok switch modes")==0)
          {
            // Maps the chosen label back to a mode constant; the labels match those added when the
            // Switch Modes dialog was built.
            int pipeNum = whoMode;
            int oldMode = config[pipeNum].mode;
            String now = (String)modeList.getSelectedItem();
            if(now.compareTo("Scroll Based View")==0)
            {
              config[pipeNum].mode = PipeConfig.SCROLL;
            }
            else
              if(now.compareTo("Resource Based View")==0)
              {
                config[pipeNum].mode = PipeConfig.RESOURCE;
              }
              else
                if(now.compareTo("State Machine Based View")==0)
                {
                  config[pipeNum].mode = PipeConfig.STATE;
                }
            // Choosing the current mode returns straight away, before the frame is touched.
            if(oldMode==config[pipeNum].mode)
              return;
                    // The outgoing window and controls are stored under their old mode so
                    // switching back can reuse them.
                    pwSave[pipeNum][oldMode] = pw[pipeNum];
                    pcSave[pipeNum][oldMode] = pc[pipeNum];
                // An iconified frame is restored first so its normal size and location can be read
                // and given to the replacement.
                if(pf[pipeNum].isIcon())
                {
                  try
                  {
                  pf[pipeNum].setIcon(false);
                  }
                  catch(PropertyVetoException pve)
                  {
                  System.out.println(pve.getMessage());
                  }
                }
            Dimension old = pf[pipeNum].getSize();
              Point oldloc = pf[pipeNum].getLocation();
            // The old frame is emptied and removed from the desktop; a new internal frame takes
            // its place in pf.
            pf[pipeNum].removeAll();
              desktop.remove(pf[pipeNum]);
              pf[pipeNum] = null;
              // loading stays set during the rebuild so listeners ignore the intermediate frames;
              // both branches below clear it.
              loading = true;
            // No stored window exists for the new mode, so a new PipeWindow and PipeControls are
            // built and linked the way loadPipeWindow does, reusing the old window's font, file
            // and statistics.
            if(pwSave[pipeNum][config[pipeNum].mode] == null)
              {
              //Create the frame
                pw[pipeNum] = new PipeWindow();
                pc[pipeNum] = new PipeControls();
                pw[pipeNum].config = config[pipeNum];
                // setPipe receives the shared scroll and mouse listeners, this viewer and the slot
                // number, so events from the new window resolve to this slot.
                pw[pipeNum].setPipe(new DisplayMatrix(),al,mil,mil2,(ScrollPipeViewer)ViewFrame,config[pipeNum].useValue,pipeNum);
                pw[pipeNum].setupPanels(pwSave[pipeNum][oldMode].mainFont);
                pw[pipeNum].opened_file = pwSave[pipeNum][oldMode].opened_file;
                pw[pipeNum].setPipeControls(pc[pipeNum]);
                pw[pipeNum].FileI.config = config[pipeNum];
                pc[pipeNum].setPipeWindow(pw[pipeNum],(ScrollPipeViewer)ViewFrame,mbl,mmdm);
                pc[pipeNum].config = config[pipeNum];
                pc[pipeNum].width = width;
                pc[pipeNum].length = length;

                reLayoutControls(pipeNum);

                // The tag-type unit summary built by readInConfig goes into the title when one
                // exists.
                if(config[pipeNum].mainTT!=null)
                {
                  pf[pipeNum] = new JInternalFrame(pw[pipeNum].opened_file.getName()+" - "+config[pipeNum].mainTT.unit+" - Pipe "+(pipeNum+1),
                    reSize,
                    false, //closable
                    false, //maximizable
                    true); //iconifiable
                }
                else
                {
                  pf[pipeNum] = new JInternalFrame(pw[pipeNum].opened_file.getName()+" - Pipe "+(pipeNum+1),
                    reSize,
                    false, //closable
                    false, //maximizable
                    true); //iconifiable
                }
                pf[pipeNum].addComponentListener(mcl2);
                pc[pipeNum].pf = pf[pipeNum];
                pw[pipeNum].pf = pf[pipeNum];
                pf[pipeNum].addInternalFrameListener(mifl);

                //Set up the GUI.
                pw[pipeNum].PipeSetup();
              pf[pipeNum].getContentPane().add(pw[pipeNum].PipeAll);
                pf[pipeNum].setJMenuBar(pc[pipeNum].pipeMenuBar);
    
                //Add the window.
            desktop.add(pf[pipeNum],new Integer(pipeNum+2));
                pf[pipeNum].setSize(old);
                pf[pipeNum].setLocation(oldloc);
                // allfs is copied from the old window before LoadFile, the counterpart of Reload
                // File clearing it so that sizes are read again.
                pw[pipeNum].allfs = pwSave[pipeNum][oldMode].allfs;
                pw[pipeNum].LoadFile(pw[pipeNum].opened_file);
                pw[pipeNum].opened_file = pwSave[pipeNum][oldMode].opened_file;
                pw[pipeNum].FileI.setupFile(pw[pipeNum].DMatrix,pw[pipeNum].opened_file);
                pf[pipeNum].show();
            pw[pipeNum].showBars();
                // reloadMainPipe finds its slot through who(), so the object passed must be one
                // this slot's PipeControls accepts in checkMenu.
                reloadMainPipe(pc[pipeNum].enableColors);
                loading = false;
                whoMode = -1;
                if (modeFrame != null)
                {
                  worker.stop();
                  modeFrame = null;
                }
            }
            else
          {
            // A stored window exists: the current pair is stored under its old mode and the stored
            // pair becomes active in a new frame, without reading the file again.
            pwSave[pipeNum][oldMode] = pw[pipeNum];
                    pcSave[pipeNum][oldMode] = pc[pipeNum];
                    pw[pipeNum] = pwSave[pipeNum][config[pipeNum].mode];
                    pc[pipeNum] = pcSave[pipeNum][config[pipeNum].mode];
                    // This title never includes the tag-type unit summary, unlike the one in the
                    // freshly built branch.
                    pf[pipeNum] = new JInternalFrame(pw[pipeNum].opened_file.getName()+" - Pipe "+(pipeNum+1),
                        reSize,
                        false, //closable
                        false, //maximizable
                        true); //iconifiable
                    pf[pipeNum].addComponentListener(mcl2);
                    pc[pipeNum].pf = pf[pipeNum];
                    pw[pipeNum].pf = pf[pipeNum];
                    pf[pipeNum].addInternalFrameListener(mifl);
                    pf[pipeNum].getContentPane().add(pw[pipeNum].PipeAll);
                    pf[pipeNum].setJMenuBar(pc[pipeNum].pipeMenuBar);
                    desktop.add(pf[pipeNum],new Integer(pipeNum+2));

                    pf[pipeNum].setSize(old);
                  pf[pipeNum].setLocation(oldloc);
                  pf[pipeNum].show();
                    loading = false;
                    whoMode = -1;
                    if (modeFrame != null)
                    {
                      worker.stop();
                      modeFrame = null;
                    }
                }
                // fixPipeAll runs for either branch once the frame is shown.
                pw[pipeNum].fixPipeAll();
            // With the current mode's time setting chosen, the horizontal position is carried over
            // in columns: old value / old StgWid * new StgWid, so 400 at width 8 is column 50 and
            // becomes 500 at width 10. The division is integer and drops any partial column.
            if(newTime.isSelected() && pwSave[pipeNum][oldMode] != null)
          {
                    pw[pipeNum].changeScroll(
                        ((pwSave[pipeNum][oldMode].horiz.getValue()
                            /pwSave[pipeNum][oldMode].canvas.StgWid)*pw[pipeNum].canvas.StgWid),-1);
          }
          }
          else  // Cancel ... no action
          if(text.compareTo("Cancel")==0)
          {
            // Cancel clears the pending slot and frees the dialog slot; popUpMSG's OK button sends
            // this command too.
            whoMode = -1;
            if (modeFrame != null)
            {
              worker.stop();
              modeFrame = null;
            }
          }
          else
          if(text.compareTo("ok tie controls") == 0)
          {
        // With no other pipe listed there is nothing to tie, and only the dialog cleanup runs.
        if(sourceTie.getItemCount() != 0)
        {
            int pipeNum = whoMode;
            // This pipe becomes the driven one: its own horizontal bar is disabled, and the chosen
            // pipe's tieControls is told which slot to drive.
            pw[pipeNum].horiz.setEnabled(false);
            // Labels come from the Tie dialog list, and Pipe plus its space is five characters, so
            // charAt(5) holds the number: Pipe 3 gives slot 2.
            String tempName = (String)sourceTie.getSelectedItem();
            //gets which pipe it is
            int Pnum = (Integer.valueOf(String.valueOf(tempName.charAt(5)))).intValue()-1;
            pw[Pnum].tieControls(pipeNum);
          pw[pipeNum].controledBy = Pnum;
            whoMode = -1;
            pc[pipeNum].unTie.setEnabled(true);
            pc[pipeNum].Tie.setEnabled(false);
        }
            if (modeFrame != null)
            {
              worker.stop();
              modeFrame = null;
            }
          }
          else
          if(text.compareTo("tie help") == 0)
          {
            JOptionPane.showMessageDialog(modeFrame,
                "Tying the cycle controls of this pipe to another open pipe makes the other pipe drive\n"
                + "this one: scrolling the other pipe across its cycles scrolls this pipe to the same cycle,\n"
                + "and this pipe's own cycle scroll bar is disabled.  Clear Cycle Controls frees it again.",
                "Tie Cycle Controls Help", JOptionPane.INFORMATION_MESSAGE);
          }
          else
          if(text.compareTo("Show Info Bar") == 0)
          {
            // Hiding the info bar makes layoutIframes reserve no height for it and hide its frame.
            showInfoBarCTRL = showInfoBar.isSelected();
            layoutIframes(width,length);
          }
          else
          if(text.compareTo("Info Bar at Top") == 0)
          {
            // Each position item sets the other to its opposite and both update showInfoBarTOP, so
            // exactly one stays ticked after either is clicked.
            showInfoBarTOP = topInfoBar.isSelected();
            bottomInfoBar.setSelected(!topInfoBar.isSelected());
            layoutIframes(width,length);
          }
          else
          if(text.compareTo("Info Bar at Bottom") == 0)
          {
            showInfoBarTOP = !bottomInfoBar.isSelected();
            topInfoBar.setSelected(!bottomInfoBar.isSelected());
            layoutIframes(width,length);
          }
        else if(text.startsWith("bringfront"))
          {
            // Unlike the other commands, the digit after bringfront is a 0-based slot: bringfront0
            // selects slot 0.
            int who2 = Integer.valueOf(String.valueOf(text.charAt(10))).intValue();
            try
            {
              // Selection comes first; an iconified frame is then restored and the desktop
              // re-tiled to give it room.
              pf[who2].setSelected(true);
              if(pf[who2].isIcon())
              {
                pf[who2].setIcon(false);
                layoutIframes(width,length);
              }
            }
            catch(PropertyVetoException pve)
            {
              System.out.println(pve.getMessage());
            }
          }
          // Every command that did not return early ends with a redraw of all open pipes, skipped
          // while loading.
          reDrawAll();
        }
    }   // end MyListener


    /**
     * Shows msg in a modal dialog held in modeFrame, first stopping the worker of any dialog
     * already there.
     */
    public void popUpMSG(String msg, String title) {
        if(modeFrame != null) {
            worker.stop();
            modeFrame = null;
        }

        modeFrame = new JDialog(ViewFrame, title, true);
        modeFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        Container cp = modeFrame.getContentPane();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        JPanel panel = new JPanel();
        panel.setLayout(gridbag);

        c.ipadx = 3;
        c.ipady = 3;
        c.insets = new Insets(3,3,3,3);

        c.fill = GridBagConstraints.BOTH;
        c.weightx = 100;
        c.weighty = 100;
        JTextArea text = new JTextArea();
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setText(msg);

        // The button reads OK but carries the command Cancel, so pressing it runs the Cancel
        // branch and clears modeFrame.
        cancel = new JButton("OK");
        cancel.setActionCommand("Cancel");
        cancel.addActionListener(mbl);        
        // The text fills a block eight columns wide and four rows high; the button sits in row 8
        // without fill.
        this.add(text, gridbag, c, 0, 0, 8, 4, panel);
        c.fill = GridBagConstraints.NONE;
        this.add(cancel, gridbag, c, 4, 8, 8, 1, panel);
        cp.add(panel);
        // The 400 by 220 message box is centred on the viewer.
        modeFrame.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-200, ViewFrame.getLocationOnScreen().y+(length/2)-110);
        modeFrame.setSize(400, 220);
        showModal(modeFrame);
    }

    /**
     * Finds the slot whose config is the given object, by reference and not by content, and drops
     * every saved PipeWindow of it; saved PipeControls are left in place. The config passed must
     * be one held in this.config.
     */
    public void clearSave(PipeConfig config) {
        int i = 0;
        while((i<FILES)&&(this.config[i] != config))
            i++;
        for(int y = 0; y<PipeConfig.TOTAL;y++) {
            pwSave[i][y] = null;
        }
    }
    /**
     * Records dlg in holdThis and starts a new ScrollPipeViewerShowHoldWorker built with this
     * viewer; the dialog is not shown from this method, and callers later stop the worker through
     * the worker field.
     */
    public void showModal(JDialog dlg) {
        holdThis = dlg;
        worker = new ScrollPipeViewerShowHoldWorker(this);
        worker.start();
    }

    /**
     * Only records the layout name; it takes effect at the next layoutIframes call, such as the
     * one in loadPipeWindow.
     */
    void set_layout(String newLayout) {
        lastWinLay = newLayout;
    }

    /**
     * Command-line counterpart of Open File: opens pipeName and configName into slot index with an
     * optional cycle range, showing the same progress and error dialogs.
     */
    void loadFile(String pipeName, String configName, int index, int start_cycle, int end_cycle) {        
        start_time = System.currentTimeMillis();
        progress = new JDialog(ViewFrame, "File Loader", true);
        progress.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        progress.getContentPane().add("Center", new Label("Loading config files, please wait ...", Label.CENTER));
        progress.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-200, ViewFrame.getLocationOnScreen().y+(length/2)-60);
        progress.setSize(400, 120);
        showModal(progress);
        config[index] = new PipeConfig();
        config[index].view_mode = PipeConfig.NORMAL;
        config[index].start_cycle = start_cycle;
        config[index].end_cycle = end_cycle;

        //First check user.dir, then check the path as given.
        File test_config = new File(new File(System.getProperty("user.dir")),configName);
        // Both names are tried under the working directory first; a miss falls back to the name as
        // given, which also covers absolute paths.
        File test_pipe = new File(new File(System.getProperty("user.dir")),pipeName);
        // A missing config shows an error and nulls the slot's config; the pipe check below still
        // runs, so a missing pipe can show a second error, and nothing is loaded.
        if(test_config.exists() == false) {
            test_config = new File(configName);
            if(test_config.exists() == false) {
                worker.stop();
                progress.getContentPane().removeAll();
                progress.getContentPane().add("Center", new Label("Error config file '"+configName+"' does not exist.", Label.CENTER));
                progress.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-300, ViewFrame.getLocationOnScreen().y+(length/2)-60);
                progress.setSize(600, 120);
                // Unlike the progress dialog, these error dialogs can be closed from the window
                // frame.
                progress.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
                showModal(progress);
                config[index] = null;
            }
        }

        if(test_pipe.exists() == false) {
            test_pipe = new File(pipeName);
            if(test_pipe.exists() == false) {
                worker.stop();
                progress.getContentPane().removeAll();
                progress.getContentPane().add("Center", new Label("Error pipe file '"+pipeName+"' does not exist.", Label.CENTER));
                progress.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-300, ViewFrame.getLocationOnScreen().y+(length/2)-60);
                progress.setSize(600, 120);
                progress.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
                showModal(progress);
                config[index] = null;
            }
        }
        // Loading goes on only when neither check nulled the config.
        if(config[index] != null) {
            config[index].config = test_config;
            config[index].pipe = test_pipe;
            String ret_str = readInConfig(config[index].config,index);
            if(ret_str.compareTo("true") == 0) {
                if(config[index].mode == PipeConfig.NONE) {
                    worker.stop();
                    progress.getContentPane().removeAll();
                    progress.getContentPane().add("Center", new Label("Error in .config file, no modes set.", Label.CENTER));
                    progress.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-300, ViewFrame.getLocationOnScreen().y+(length/2)-60);
                    progress.setSize(600, 120);
                    progress.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
                    showModal(progress);
                    config[index] = null;
                } else {
                    worker.stop();
                    progress.getContentPane().removeAll();
                    progress.getContentPane().add("Center", new Label("Loading pipe file from disk, please wait ...", Label.CENTER));
                    showModal(progress);
                    loadPipeWindow(config[index].pipe,index);
                }
            } else {
                // The config error uses a new dialog shown directly with setVisible, which for a
                // modal dialog blocks until the user closes it.
                worker.stop();
                progress = new JDialog(ViewFrame, "ERROR!", true);
                
                progress.getContentPane().removeAll();
                progress.getContentPane().add("Center", new Label("Error occured while reading config files, message was:", Label.CENTER));
                progress.getContentPane().add("South", new Label(ret_str, Label.CENTER));
                progress.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-300, ViewFrame.getLocationOnScreen().y+(length/2)-60);
                progress.setSize(600, 120);
                progress.setVisible(true);
                config[index] = null;
            }
        }
    }

    /**
     * Mouse listener whose events are mapped to a slot by whichMouse. Over canvasSide1 in resource
     * mode the text for the hovered position goes to the info bar; otherwise any move, click or
     * drag hands keyboard focus to that slot's main canvas.
     */
    class MyMIListener2 extends MouseInputAdapter {
        public void mouseMoved(MouseEvent e) {
            Component comp = e.getComponent();
            int set = whichMouse(comp);
            if(set != -1) {
                if((config[set].mode == PipeConfig.RESOURCE) && (comp == pw[set].canvasSide1)) {
                    Info.setText(pw[set].ResourceSideMouseMoved(e));
                } else {
                    pw[set].canvas.requestFocus();
                }
            }
        }
        
        //Handle mouse clicks.
        public void mouseClicked(MouseEvent e) {
            Component comp = e.getComponent();
            int set = whichMouse(comp);
            if(set != -1) {
                pw[set].canvas.requestFocus();
            }
        }

        public void mouseDragged(MouseEvent e) {
            Component comp = e.getComponent();
            int set = whichMouse(comp);
            if(set != -1) {
                pw[set].canvas.requestFocus();
            }
        }
    }

    /**
     * Mouse listener whose events are mapped to a slot by whichMouse and skipped while loading.
     * Moves show modifier hints or MouseMoved's text; clicks track on double-click, centre on
     * CTRL+SHIFT, zoom in on CTRL, zoom out on SHIFT and otherwise show MouseClicked's text.
     */
    class MyMIListener extends MouseInputAdapter {
        //Handle mouse motion events.
        public void mouseMoved(MouseEvent e) {
            if(loading == false) {
                // Modifier checks come first, so holding SHIFT, CTRL or both shows a hint and
                // skips the slot's own mouse text.
                if(e.isShiftDown() && e.isControlDown()) {
                    Info.setText("Hold SHIFT and CTRL and click to center view");
                    return;
                } else if(e.isShiftDown()) {
                    Info.setText("Hold SHIFT and click to Zoom OUT or press CTRL+ to zoom In or CTRL- to Zoom Out");
                    return;
                } else if(e.isControlDown()) {
                    Info.setText("Hold CTRL and click to Zoom IN or press CTRL+ to zoom In or CTRL- to Zoom Out");
                    return;
                }
                Component comp = e.getComponent();
                int set = whichMouse(comp);
                if(set != -1) {
                    Info.setText(pw[set].MouseMoved(e));
                }
            }
        }

        //Handle mouse clicks.
        public void mouseClicked(MouseEvent e) {
            if(!loading) {
                Component comp = e.getComponent();
                int set = whichMouse(comp);
                // Two or more clicks go to MouseClickTrack before any modifier is looked at.
                if(e.getClickCount() >= 2) {
                    Info.setText(pw[set].MouseClickTrack(e));
                } else {
                    if(e.isControlDown() && e.isShiftDown()) {
                        int horiz;
                        int vert;
                        if(config[set].view_mode == PipeConfig.NORMAL) {
                            // Centring scrolls so the clicked point lands mid-view: click x +
                            // current scroll - half the canvas width. A click at x 500 with scroll
                            // 1000 on a 600-pixel canvas gives 1200; the vertical value works the
                            // same way.
                            horiz = e.getX() + pw[set].horiz.getValue() - (pw[set].canvas.main.width / 2);
                            vert = e.getY() + pw[set].vert1.getValue() - (pw[set].canvas.main.height / 2);
                            if(horiz == 0) {
                                horiz = 0;
                            }
                            if(vert == 0) {
                                vert = 0;
                            }
                        } else {
                            // The statistics view uses its own scroll bars and canvas for the same
                            // centring.
                            horiz = e.getX() + pw[set].horiz_s.getValue() - (pw[set].statsCanvas.main.width / 2);
                            vert = e.getY() + pw[set].vert1_s.getValue() - (pw[set].statsCanvas.main.height / 2);
                            if(horiz == 0) {
                                horiz = 0;
                            }
                            if(vert == 0) {
                                vert = 0;
                            }
                        }
                        pw[set].changeScroll(horiz, vert);
                    } else {
                        if(e.isControlDown()) {
                            zoomIn(set);
                        } else if(e.isShiftDown()) {
                            zoomOut(set);
                        } else {
                            Info.setText(pw[set].MouseClicked(e));
                        }
                    }
                }
            }
        }

        public void mouseDragged(MouseEvent e) {
            if(!loading) {
                Component comp = e.getComponent();
                int set = whichMouse(comp);
                // Dragging in either view moves focus to that view's canvas and, while a slider
                // line is drawn, updates the slider and difference times.
                if(config[set].view_mode != PipeConfig.NORMAL) {
                    pw[set].statsCanvas.requestFocus();
                    if(pw[set].statsCanvas.drawLine) {
                        // The slider time is the absolute pixel position divided by the bar size:
                        // x 100 plus scroll 500 at size 0.5 gives 1200.
                        int horiz = e.getX() + pw[set].horiz_s.getValue();
                        int vert = e.getY() + pw[set].vert1_s.getValue();
                        sliderTime.setText(String.valueOf((int) (horiz / pw[set].statsCanvas.size)));
                        // The difference is the absolute gap between the mouse time field and the
                        // slider time, so mouseTime must hold an integer when the drag starts.
                        int diff = Math.abs(Integer.parseInt(mouseTime.getText()) - (int) (horiz / pw[set].statsCanvas.size));
                        diffTime.setText(String.valueOf(diff));
                        pw[set].drawLine(pw[set].current_slider, e.getX(), e.getY(), horiz, vert);
                    }
                } else {
                    pw[set].canvas.requestFocus();
                    if(pw[set].canvas.drawLine) {
                        int horiz = e.getX() + pw[set].horiz.getValue();
                        int vert = e.getY() + pw[set].vert1.getValue();
                        // In the character view columns are StgWid pixels wide: x 40 plus scroll
                        // 360 at width 8 gives time 50.
                        sliderTime.setText(String.valueOf(horiz / pw[set].canvas.StgWid));
                        int diff = Math.abs(Integer.parseInt(mouseTime.getText()) - (horiz / pw[set].canvas.StgWid));
                        diffTime.setText(String.valueOf(diff));
                        pw[set].drawLine(pw[set].current_slider, e.getX(), e.getY(), horiz, vert);
                    }
                }
            }
        }
    }

    /**
     * Returns the first slot whose PipeWindow claims comp through mouseCheck, or -1.
     */
    private int whichMouse(Component comp) {
        int x = 0;
        while(x < FILES) {
            if(pw[x] != null && pw[x].mouseCheck(comp))
                return x;
            x++;
        }
        return -1;
    }


	/**
	 * Keeps scroll positions on whole cells and carries ties. Once the user releases a bar, a
	 * value off the cell grid is snapped down and the method returns; that setValue fires a fresh
	 * event which then passes the test. Changes made while changingFont is set are ignored.
	 */
	class ScrollBarAdjustmentListener implements AdjustmentListener {
		public void adjustmentValueChanged(AdjustmentEvent event) {
			JScrollBar thescrollbar;
			thescrollbar = (JScrollBar) (event.getAdjustable());
			int i = 0;

			// find out which window scrolled
			i = whichScrollChanged(event);
			// if user stopped scrolling
			if ((thescrollbar.getValueIsAdjusting() == false)
					&& (pw[i].changingFont == false)) {
				// and the change wasn't caused by a font change
				if (config[i].view_mode == PipeConfig.NORMAL) { // Sequence View
					// snap the scroll values to whole columns and lines
					if (thescrollbar == pw[i].horiz) {
						// Snapping example: with StgWid 8 a value of 203 becomes 203 - 203 % 8 =
						// 200.
						if (pw[i].horiz.getValue() % pw[i].canvas.StgWid != 0) {
							pw[i].horiz
									.setValue(pw[i].horiz.getValue() - pw[i].horiz
											.getValue()
											% pw[i].canvas.StgWid);
							return;
						} else if (pw[i].horiz.getValue() == pw[i].horizSave) {
							// An aligned value equal to horizSave ends the handling without
							// calling scrollChanged.
							return;
						}
					} else if (thescrollbar == pw[i].vert1) {
						// Vertical positions snap to whole lines of LineToPix pixels in the same
						// way.
						if (pw[i].vert1.getValue() % pw[i].canvas.LineToPix != 0) {
							pw[i].vert1
									.setValue(pw[i].vert1.getValue() - pw[i].vert1
											.getValue()
											% pw[i].canvas.LineToPix);
							return;
						} else if (pw[i].vert1.getValue() == pw[i].vertSave) {
							return;
						}
					}
				} else { // statistics view sequence check
					// Statistics bars of size 1 or more snap the same way using double remainders:
					// at size 3.0 a value of 7 becomes 7 - 1.0 = 6.
					if (pw[i].statsCanvas.size >= 1) { // bars are at least one
														// pixel wide

						if (thescrollbar == pw[i].horiz_s) {
							// Adjust the value depending on the current stats
							// size
							if (pw[i].horiz_s.getValue() % pw[i].statsCanvas.size != 0.0) {
								pw[i].horiz_s
										.setValue((int) (pw[i].horiz_s
												.getValue() - pw[i].horiz_s
												.getValue()
												% pw[i].statsCanvas.size));
								return;
							} else if (pw[i].horiz_s.getValue() == pw[i].horizSave_) {
								return;
							}
						} else if (thescrollbar == pw[i].vert1_s) {
							if (pw[i].vert1_s.getValue() % pw[i].statsCanvas.size != 0.0) {
								pw[i].vert1_s
										.setValue((int) (pw[i].vert1_s
												.getValue() - pw[i].vert1_s
												.getValue()
												% pw[i].statsCanvas.size));
								return;
							} else if (pw[i].vert1_s.getValue() == pw[i].vertSave_) {
								return;
							}
						}
					} else { // no snapping for bars narrower than a pixel
						// Below one pixel per bar no snapping is done; only an unchanged value
						// stops the handling.
						if (thescrollbar == pw[i].horiz_s) {
							if (pw[i].horiz_s.getValue() == pw[i].horizSave_)
								return;
						} else if (thescrollbar == pw[i].vert1_s) {
							if (pw[i].vert1_s.getValue() == pw[i].vertSave_)
								return;
						}
					}
				}

				// Tie marks this pipe as driving another, controlWho being the driven slot. After
				// this pipe's own scrollChanged, the driven pipe is moved to the same cycle as
				// long as it still records a driver.
				if (pw[i].Tie) {
					pw[i].scrollChanged();
					if (pw[pw[i].controlWho].controledBy != -1) {
						int temp = 0;
						// This local width hides the static frame width for the rest of the block.
						double width;
						// Grab the width or size of the slave for the Tie
						if (config[pw[i].controlWho].view_mode == PipeConfig.NORMAL) {
							width = pw[pw[i].controlWho].canvas.StgWid;
						}
						else {
							width = pw[pw[i].controlWho].statsCanvas.size;
						}
						// Scale the master's position to the slave's size
						if (config[i].view_mode == PipeConfig.NORMAL) {
							// The driving pipe's cycle is its value divided by its cell width,
							// then scaled by the driven pipe's cell width and rounded down to a
							// whole driven cell: value 400 at StgWid 8 is cycle 50, and a driven
							// statistics view of size 0.5 gets 25. In the character view the first
							// division is integer.
							temp = (int) ((pw[i].horiz.getValue() /
									pw[i].canvas.StgWid)
									* width);
							temp = (int)(temp - temp%width); //get to nearest chunk
						} else {
							temp = (int) ((pw[i].horiz_s.getValue() /
									pw[i].statsCanvas.size)
									* width);
							temp = (int)(temp - temp%width); //get to nearest chunk
						}
						// Only the horizontal position is handed to the driven pipe.
						pw[pw[i].controlWho].changeScroll(temp, -1);
					} // is there a window tied to this window
				} else
					pw[i].scrollChanged(); // NO tie, so just
											// notify
			}  
			else { //user might still be scrolling, keep the text field correct
				// While the bar is still being dragged only the mouse time field follows, showing
				// the cycle at the left edge: value 400 at StgWid 8 shows 50.
				if (config[i].view_mode == PipeConfig.NORMAL) { //seq mode
					mouseTime.setText(String
							.valueOf(pw[i].horiz.getValue() / pw[i].canvas.StgWid));
				}
				else //stats mode
					mouseTime.setText(String.valueOf((int) (pw[i].horiz_s.getValue() / pw[i].statsCanvas.size)));
			}

		}
	};

	/**
	 * On activation the chosen frame is raised to a layer equal to the number of desktop frames
	 * and every other frame not on layer 1 drops one layer. With the info bar on 1 and pipes on 2
	 * and 3, activating the layer-2 pipe moves it to 3 and the other pipe to 2.
	 */
	class MyInternalFrameListener extends InternalFrameAdapter {

		public void internalFrameIconified(InternalFrameEvent iframe_event) {
			
		}

		public void internalFrameDeiconified(InternalFrameEvent iframe_event) {

		}

		public void internalFrameActivated(InternalFrameEvent iframe_event) {

			int temp;
			int numAl = 0;
			// A source that is no pipe frame is treated as the info bar, the only other frame
			// given this listener.
			int ifo = whichFrame(iframe_event.getSource());
			numAl = Array.getLength(desktop.getAllFrames());
			if (ifo != -1) {
				// raise this frame to the top layer and lower all others
				if (pf[ifo].getLayer() != numAl) {
					JInternalFrame temparry[] = desktop.getAllFrames();
					pf[ifo].setLayer(new Integer(numAl));
					for (temp = 0; temp < numAl; temp++) {
						if ((temparry[temp] != pf[ifo])
								&& (temparry[temp].getLayer() != 1)) {
							temparry[temp].setLayer(new Integer(temparry[temp]
									.getLayer() - 1));
						}
					}
				}

			} else if (ControlFrame.getLayer() != numAl) {
				// otherwise it is the control frame
				JInternalFrame temparry[] = desktop.getAllFrames();
				ControlFrame.setLayer(new Integer(numAl));
				for (temp = 0; temp < numAl; temp++) {
					if ((ControlFrame != temparry[temp])
							&& (temparry[temp].getLayer() != 1))
						temparry[temp].setLayer(new Integer(
								temparry[temp].getLayer() - 1));
				}
			}
		}
	};

	/**
	 * Matches frames by reference and returns -1 when none matches.
	 */
	private int whichFrame(Object internal_f) {
		int retnum = -1;
		for (int tmp = 0; tmp < FILES; tmp++) {
			if ((pf != null) && (pf[tmp] == internal_f))
				retnum = tmp;
		}
		return retnum;
	}

	/**
	 * Each open window is asked through scrollCheck whether the event's bar belongs to it; the
	 * first slot that answers yes is returned.
	 */
	private int whichScrollChanged(AdjustmentEvent theevent) {
		for (int tmp = 0; tmp < FILES; tmp++) {
			if ((pw[tmp] != null) && (pw[tmp].scrollCheck(theevent)))
				return tmp;
		}
		return -1; // no pipe window owns this scrollbar
	}

	/**
	 * Both add helpers set grid position and span on the shared constraints object before adding c
	 * to panel; fill, weights and insets stay as the caller last set them, which is why callers
	 * change fill between calls. They differ only in parameter order.
	 */
	private void add(JPanel panel, Component c, GridBagLayout gbl,
			GridBagConstraints gbc, int x, int y, int w, int h) {

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbl.setConstraints(c, gbc);
		panel.add(c);
	}

	private void add(Component c, GridBagLayout gbl, GridBagConstraints gbc,
			int x, int y, int w, int h, JPanel panel) {

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbl.setConstraints(c, gbc);
		panel.add(c);
	}

	public void Search() {
	}

	// the layout routine when "layout" is selected but not with an argument,
	// to simplify looping with config[i] and/or pf[i]
	private void layoutIframes(int width, int length) {

		// Counts and sizes use the static width and length before these are overwritten from the
		// arguments further down; callers pass those same static values, so the two agree.
		int tempIframes = 0;
		int heightControl = 0;
		// The info bar and tiled frames are 15 pixels narrower than the viewer width.
		int widthControl = ScrollPipeViewer.width - 15;

		// Initialize the layout based on what Internal frames exist
		if (showInfoBarCTRL)
			heightControl = controlLen;

		// Find the number of iframes to layout
		for (int i = 0; i < FILES; i++) {
			// Only frames that are not iconified are counted and placed; iconified frames keep
			// their desktop icons.
			if ((pf[i] != null) && (pf[i].isIcon() == false))
				tempIframes++;
		}

		// Horizontal tiling stacks frames at full width: length 950, the bar shown and two frames
		// give (950 - 60 - 53) / 2 = 418 pixels each. With no visible frame the single height is
		// computed but no frame uses it.
		if (lastWinLay.compareTo(new String("Tile Horizontally")) == 0) {
			// compute each the height of each iframe
			int heightOfEach;

			if (tempIframes != 0) {
				heightOfEach = (ScrollPipeViewer.length - heightControl - 53)
						/ tempIframes;
			} else
				heightOfEach = ScrollPipeViewer.length - heightControl - 53;

			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;

			// When shown the info bar sits at y 0, or at length - 60 - 53 when placed at the
			// bottom; turned off, it is hidden.
			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();
			// create each iframe's dimensions
			int tempIframesHorz = 0;
			for (int i = 0; i < FILES; i++) {
				// Frames start under the bar when it is on top and at y 0 otherwise, each
				// heightOfEach below the previous one.
				if ((pf[i] != null) && (pf[i].isIcon() == false)) {
					// below the info bar at the top
					if (showInfoBarTOP)
						pf[i].setBounds(0, heightControl + tempIframesHorz
								* heightOfEach, ScrollPipeViewer.width - 15,
								heightOfEach);
					// from the top of the screen, info bar at the bottom
					else
						pf[i].setBounds(0, +tempIframesHorz * heightOfEach,
								ScrollPipeViewer.width - 15, heightOfEach);
					tempIframesHorz++;
				}
			}
		} else if (lastWinLay.compareTo(new String("Tile Vertically")) == 0) {
			// compute each the width and start x of each iframe
			int WidthOfEach;

			// Vertical tiling splits widthControl evenly: width 1200 gives 1185, so three frames
			// get 395 pixels each, all with the height left under the bar.
			if (tempIframes != 0) {
				WidthOfEach = widthControl / tempIframes;
			} else
				WidthOfEach = widthControl;

			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;
			int heightOfEach = ScrollPipeViewer.length - heightControl - 53; // minus info bar
																	  // and title bar
			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();

			int tempIframesVert = 0;
			for (int i = 0; i < FILES; i++) {
				if ((pf[i] != null) && (pf[i].isIcon() == false)) {
					// Vertically tiled frames start at y = heightControl, side by side from x 0.
					pf[i].setBounds(tempIframesVert * WidthOfEach, heightControl,
							WidthOfEach, heightOfEach);
					tempIframesVert++;
				}
			}
		} else if (lastWinLay.compareTo(new String("Cascade Windows")) == 0) {

			// compute the size of each iframe

			int winShiftX = 20;
			int winShiftY = 20;

			// Cascading shrinks every frame by 20 pixels per visible frame in each direction:
			// width 1200, length 950, bar shown and two frames give 1145 by 797.
			int widthOfEach = widthControl - tempIframes * winShiftX;
			int heightOfEach = ScrollPipeViewer.length - heightControl - 53
					- tempIframes * winShiftY;
			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;

			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();

			int tempIframesShift = 0;
			for (int i = 0; i < FILES; i++) {
				if ((pf[i] != null) && (pf[i].isIcon() == false)) {
					// Frame k is offset 20k + 10 pixels from the left and 20k + 10 pixels below
					// the bar.
					pf[i].setBounds(tempIframesShift * winShiftX + winShiftX / 2,
							tempIframesShift * winShiftY + heightControl
							+ winShiftY / 2, widthOfEach,
							heightOfEach);
					tempIframesShift++;
				}
			}
		}
		// Adjust the windows' scrollbars
		for (int i = 0; i < FILES; i++) {
			// Every open window refreshes its scroll bars after the move, iconified ones included.
			if (pw[i] != null)
				pw[i].showBars();
		}// for i<FILES ...
		
	}

	// Same layout, with the frames ordered by their layer, topmost first
	private void layoutIframes2(int width, int length) {

		// Places frames exactly as layoutIframes does but in layer order, highest layer first, so
		// the most recently activated frame takes the first tile.
		int temp;
		int tempIframes = 0;
		int heightControl = 0;
		int widthControl = ScrollPipeViewer.width - 15;

		// Initialize the layout based on what Internal frames exist
		if (showInfoBarCTRL)
			heightControl = controlLen;

		// Find the number of iframes to layout
		for (int i = 0; i < FILES; i++) {
			if ((pf[i] != null) && (pf[i].isIcon() == false))
				tempIframes++;
		}

		// construct the layer array with -1 where there are holes
		int[] layerIds = new int[6];
		// layerIds maps a layer number to the slot on it, -1 for none. Six entries suffice because
		// pipe frames start on layers 2 to 5 and activation raises a frame to at most the frame
		// count, which is at most five.
		for (temp = 0; temp < 6; temp++)
			layerIds[temp] = -1;
		// grab all valid frames and tack them into the array
		for (temp = 0; temp < FILES; temp++) {
			if ((pf[temp] != null) && (pf[temp].isIcon() == false)) {
				layerIds[pf[temp].getLayer()] = temp;
			}
		}

		if (lastWinLay.compareTo(new String("Tile Horizontally")) == 0) {
			// compute each the height of each iframe
			int heightOfEach2;

			if (tempIframes != 0) {
				heightOfEach2 = (ScrollPipeViewer.length - heightControl - 53)
						/ tempIframes;
			} else
				heightOfEach2 = ScrollPipeViewer.length - heightControl - 53;

			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;

			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();
			// create each iframe's dimensions
			int tempIframesHorz = 0;
			// Walking from layer 5 down visits frames topmost first; the tile position advances
			// only for a slot actually found.
			for (int tempLayer = 5; tempLayer >= 0; tempLayer--) {
				if ((layerIds[tempLayer] != -1)
						&& (pf[layerIds[tempLayer]] != null)
						&& (pf[layerIds[tempLayer]].isIcon() == false)) {
					// below the info bar at the top
					if (showInfoBarTOP)
						pf[layerIds[tempLayer]].setBounds(0, heightControl
								+ tempIframesHorz * heightOfEach2,
								ScrollPipeViewer.width - 15, heightOfEach2);
					// from the top of the screen, info bar at the bottom
					else
						pf[layerIds[tempLayer]].setBounds(0, +tempIframesHorz
								* heightOfEach2, ScrollPipeViewer.width - 15,
								heightOfEach2);
					tempIframesHorz++;
				}
			}
		} else if (lastWinLay.compareTo(new String("Tile Vertically")) == 0) {
			// compute each the width and start x of each iframe
			int WidthOfEach1;

			if (tempIframes != 0) {
				WidthOfEach1 = widthControl / tempIframes;
			} else
				WidthOfEach1 = widthControl;

			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;
			int heightOfEach3 = ScrollPipeViewer.length - heightControl - 53; // minus info bar
																	  // and title bar

			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();

			int tempIframesVert = 0;
			for (int tempLayer = 5; tempLayer >= 0; tempLayer--) {
				if ((layerIds[tempLayer] != -1)
						&& (pf[layerIds[tempLayer]] != null)
						&& (pf[layerIds[tempLayer]].isIcon() == false)) {
					pf[layerIds[tempLayer]].setBounds(tempIframesVert * WidthOfEach1,
							heightControl, WidthOfEach1, heightOfEach3);
					tempIframesVert++;
				}
			}
		} else if (lastWinLay.compareTo(new String("Cascade Windows")) == 0) {

			// compute the size of each iframe
			int winShiftX = 20;
			int winShiftY = 20;

			int widthOfEach1 = widthControl - tempIframes * winShiftX;
			int heightOfEach1 = ScrollPipeViewer.length - heightControl - 53
					- tempIframes * winShiftY;
			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;

			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();

			int tempIframesShift = 0;
			for (int tempLayer = 5; tempLayer >= 0; tempLayer--) {
				if ((layerIds[tempLayer] != -1)
						&& (pf[layerIds[tempLayer]] != null)
						&& (pf[layerIds[tempLayer]].isIcon() == false)) {
					pf[layerIds[tempLayer]].setBounds(tempIframesShift * winShiftX
							+ winShiftX / 2, tempIframesShift * winShiftY
							+ heightControl + winShiftY / 2, widthOfEach1,
							heightOfEach1);
					tempIframesShift++;
				}
			}
		}
		// Adjust the windows' scrollbars
		for (int i = 0; i < FILES; i++) {
			if (pw[i] != null)
				pw[i].showBars();
		}// for i<FILES ...
	}

	// Regular Ending
	public static void shutdown() {
		// Ends the JVM with status 0 at once.
		System.exit(0);
	}

	/**
	 * Delegates to the slot's PipeControls.ToolbarSetup, so pc[id] must already be set.
	 */
	public void reLayoutControls(int id) {
		pc[id].ToolbarSetup();
	}


  /***********************************************************************
   * This program is for viewing on screen scrollpipes in the gui viewer, and
   * also for converting .pipe files into scrollpipes.  The usage is as
   * follows:
   *
   * ScrollPipeViewer [-wid value] [-len value] [-help] [-pipe filename]
   *                  [-config filename] [-pipe2 filename] [-config2 filename]
   *                  [-pipe3 filename] [-config3 filename] [-pipe4 filename]
   *                  [-config4 filename] [-out_file filename] 
   *                  [-cycle_wid value] [-cycle_offset value]
   *                  [-print_key boolean] [-multi_events event_option]
   *
   * NOTE: Any file with a '.pipe' or '.pipe.gz' extension given on the command
   *       line without a '-'/value combination will be loaded, if more then 4
   *       names are given then only the first four will be loaded.
   *                  
   ***********************************************************************/
  public static void main(String argv[]) {
	  
	// Init Some Defaults
	int main_wid=-1;
	// -1 means the size was not given; both dimensions then come from the default screen less the
	// margins.
	int main_len=-1;
	// Margins are subtracted from the screen size; -max sets both to zero.
	int heightMargin = 60; // 60
	int widthMargin = 75; // 75

	// Init Some Defaults
	int start_cycle = -1;
	// -1 leaves that end of the cycle range open.
	int end_cycle = -1;
	
    String file1 = null;
    String key1 = null;
    String file2 = null;
    String key2 = null;
    String file3 = null;
    String key3 = null;
    String file4 = null;
    String key4 = null;
    String out_file = null;
	boolean add_hider = false;
    boolean ignore_errors = false;
    // Collects the ASCII conversion options; only the -out_file branch uses it.
    ConvertInfo convert_info = new ConvertInfo();

    // check args
	for (int i=0; i<argv.length; i++ ) {
	   // Options that take a value advance i past it; when the value is missing the help is
	   // printed and the process exits.
	   if ( argv[i].compareTo("-wid")==0 ) {
	      i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	      // Integer.valueOf throws NumberFormatException for a non-numeric value, which is not
	      // caught and ends main.
	      main_wid=Integer.valueOf(argv[i]);
	   } else if ( argv[i].compareTo("-len")==0 ) {
	      i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	      main_len=Integer.valueOf(argv[i]);
	   } else if ( argv[i].compareTo("-cycle_repeat")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        convert_info.cycle_repeat=Integer.valueOf(argv[i]);
	     } else if ( argv[i].compareTo("-start_cycle")==0 ) {
		        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
		        start_cycle=Integer.valueOf(argv[i]);
		 } else if ( argv[i].compareTo("-end_cycle")==0 ) {
		        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
		        end_cycle=Integer.valueOf(argv[i]);
	    } else if ( argv[i].compareTo("-cycle_wid")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        convert_info.cycle_wid=Integer.valueOf(argv[i]);
	        // The cycle width must be a multiple of 10 from 20 to 150: 80 passes, 85 fails the
	        // first test and 160 the last.
	        if (convert_info.cycle_wid%10!=0) { System.out.println("\nError arg args[i] must be a multiple of 10."); print_help(); System.exit(0);}
	        if (convert_info.cycle_wid<20) { System.out.println("\nError arg args[i] must be at least 20."); print_help(); System.exit(0);}
	        if (convert_info.cycle_wid>150) { System.out.println("\nError arg args[i] cannot be greater then 150."); print_help(); System.exit(0);}
	    } else if ( argv[i].compareTo("-cycle_offset")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        convert_info.cycle_offset=Integer.valueOf(argv[i]);
	        // Offsets below 10 are rejected.
	        if (convert_info.cycle_offset<10) { System.out.println("\nError arg args[i] must be >= 10."); print_help(); System.exit(0);}
	     } else if ( argv[i].compareTo("-print_key")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        // Only the exact words true and false are accepted.
	        if (argv[i].compareTo("true")==0) {
	           convert_info.print_key=true;
	        } else if (argv[i].compareTo("false")==0) {
	           convert_info.print_key=false;
	        } else {
	    	   System.out.println("\nError for arg -print_key, 'args[i]' is not valid.");print_help(); System.exit(0);
	        }
	     } else if ( argv[i].compareTo("-multi_events")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        // Accepted values are last, first and all, stored as given.
	        if (argv[i].compareTo("last")==0) {
	           convert_info.multi_events=argv[i];
	        } else if (argv[i].compareTo("first")==0) {
	           convert_info.multi_events=argv[i];
	        } else if (argv[i].compareTo("all")==0) {
	           convert_info.multi_events=argv[i];
	        } else {
	    	   System.out.println("\nError for arg -multi_events, 'args[i]' is not valid.");print_help(); System.exit(0);
	        }
	     } else if ( argv[i].compareTo("-out_file")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        out_file=argv[i];
	     } else if ( argv[i].compareTo("-pipe")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        file1=argv[i];
	     } else if ( argv[i].compareTo("-config")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        key1=argv[i];	
	     } else if ( argv[i].compareTo("-pipe2")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        file2=argv[i];
	     } else if ( argv[i].compareTo("-config2")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        key2=argv[i];	
	     } else if ( argv[i].compareTo("-pipe3")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        file3=argv[i];
	     } else if ( argv[i].compareTo("-config3")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        key3=argv[i];	
	     } else if ( argv[i].compareTo("-pipe4")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        file4=argv[i];
	     } else if ( argv[i].compareTo("-config4")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        key4=argv[i];	
	     } else if ( argv[i].compareTo("-hider")==0 )  {
	        add_hider=true;
	     } else if ( argv[i].compareTo("-ignoreErrors")==0 )  {
	        ignore_errors = true;
	    	System.out.println("Will ignore common errors.");
		  } else if ( argv[i].compareTo("-show_all")==0 ) {
			convert_info.show_all=true;
		} else if ( argv[i].compareTo("-hide_empty")==0 ) {
		    convert_info.hide_empty=true;
		} else if ( argv[i].compareTo("-max")==0 ) {
		    widthMargin = 0;
		    heightMargin = 0;
		} else if ( argv[i].compareTo("-overwrite")==0 ) {
		    convert_info.overwrite=true;
		} else if ( argv[i].compareTo("-skinny")==0 ) {
		    convert_info.skinny = true;
		} else if ( argv[i].compareTo("-help")==0 ) {
	        print_help();
	        shutdown();
	     } else {
	       // Next try to see if we were just given a .pipe file to load
	       if (argv[i].endsWith(".pipe")) {
		        // A bare .pipe name fills the first empty of file1 to file4; names beyond four are
		        // ignored without notice.
		        if (file1 == null) {
		          // Got first one
		          file1 = argv[i];		        	
		        } else if (file2 == null) {
		          // Got second one
		          file2 = argv[i];	 
		        } else if (file3 == null) {
			          // Got third one
			          file3 = argv[i];		
		        } else if (file4 == null) {
			          // Got fourth one
			          file4 = argv[i];		
		        }
		        
		  } else if (argv[i].endsWith(".pipe.gz")) {
			    // .pipe.gz names fill the same slots in the same order.
			    if (file1 == null) {
				      // Got first one
				      file1 = argv[i];		        	
				    } else if (file2 == null) {
				      // Got second one
				      file2 = argv[i];	 
				    } else if (file3 == null) {
					      // Got third one
					      file3 = argv[i];		
				    } else if (file4 == null) {
					      // Got fourth one
					      file4 = argv[i];		
				    }
			  
		  } else {
	    	   // Any other argument prints the help and exits.
	    	   System.out.println("\nInvalid arg: "+argv[i]+"."); print_help(); shutdown();
	       }
	     }
    }
    
    // A pipe that does not exist disables its slot and drops any -config given for it as well.
    if (file1 != null) {
    	// Verify it exists
        if (!(new File(file1).exists())) {
                System.out.println("\nWarning: file '"+ file1 +"' does not exists, auto load aborted.");
                key1 = null;
                file1 = null;
        }
    }

    if (file2 != null) {
    	// Verify it exists
        if (!(new File(file2).exists())) {
                System.out.println("\nWarning: file '"+ file2 +"' does not exists, auto load aborted.");
                key2 = null;
                file2 = null;
        }
    }

    if (file3 != null) {
    	// Verify it exists
        if (!(new File(file3).exists())) {
                System.out.println("\nWarning: file '"+ file3 +"' does not exists, auto load aborted.");
                key3 = null;
                file3 = null;
        }
    }

    if (file4 != null) {
    	// Verify it exists
        if (!(new File(file4).exists())) {
                System.out.println("\nWarning: file '"+ file4 +"' does not exists, auto load aborted.");
                key4 = null;
                file4 = null;
        }
    }

    // A config is guessed by cutting the name at its last .pipe: run.pipe.gz gives run.config,
    // then run.config.gz; with neither present the slot is dropped.
    if ((file1 != null) && (key1 == null)) {
        // Try to figure out config from pipe 
        String name = new String(file1);
        name = name.substring(0, name.lastIndexOf(".pipe"));
        name = name + ".config";

        if ((new File(name)).exists()) {
                key1 = name;
        } else {
                // Try config.gz
                name = new String(file1);
                name = name.substring(0, name.lastIndexOf(".pipe"));
                name = name + ".config.gz";

                if ((new File(name)).exists()) {
                        key1 = name;
                } else {
                    System.out.println("\nWarning: could not find file '"+ name +"', auto load aborted.");
                    file1 = null;
                }
        }
    }  

    if ((file2 != null) && (key2 == null)) {
        // Try to figure out config from pipe 
        String name = new String(file2);
        name = name.substring(0, name.lastIndexOf(".pipe"));
        name = name + ".config";

        if ((new File(name)).exists()) {
                key2 = name;
        } else {
                // Try config.gz
                name = new String(file2);
                name = name.substring(0, name.lastIndexOf(".pipe"));
                name = name + ".config.gz";

                if ((new File(name)).exists()) {
                        key2 = name;
                } else {
            	    System.out.println("\nWarning: could not find file '"+ name +"', auto load aborted.");
                    file2 = null;
                }
        }
    }  

    if ((file3 != null) && (key3 == null)) {
        // Try to figure out config from pipe 
        String name = new String(file3);
        name = name.substring(0, name.lastIndexOf(".pipe"));
        name = name + ".config";

        if ((new File(name)).exists()) {
                key3 = name;
        } else {
                // Try config.gz
                name = new String(file3);
                name = name.substring(0, name.lastIndexOf(".pipe"));
                name = name + ".config.gz";

                if ((new File(name)).exists()) {
                        key3 = name;
                } else {
                    System.out.println("\nWarning: could not find file '"+ name +"', auto load aborted.");
                    file3 = null;
                }
        }
    }  

    if ((file4 != null) && (key4 == null)) {
        // Try to figure out config from pipe 
        String name = new String(file4);
        name = name.substring(0, name.lastIndexOf(".pipe"));
        name = name + ".config";

        if ((new File(name)).exists()) {
                key4 = name;
        } else {
                // Try config.gz
                name = new String(file4);
                name = name.substring(0, name.lastIndexOf(".pipe"));
                name = name + ".config.gz";

                if ((new File(name)).exists()) {
                        key4 = name;
                } else {
                	System.out.println("\nWarning: could not find file '"+ name +"', auto load aborted.");
                    file4 = null;
                }
        }
    }  
   
    // Without -out_file the GUI starts; with it the else branch converts only the first pipe.
    if (out_file==null) {

        // Try To Get Screensize to create a default window size
	    if ((main_wid==-1)|(main_len==-1)) {
	       // The bitwise | above evaluates both comparisons with the same result as ||, so one
	       // missing dimension sizes both from the screen.
	       Rectangle rect = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
	       main_wid = rect.width-widthMargin;
	       main_len = rect.height-heightMargin;
	    }
	    
	    System.out.println("\nLoading Viewer V" + VERSION + " at " + main_wid + " x " + main_len + " ...");
	    System.out.println("For usage use -help ...");
	  
	    // file1 and key1 fill the title and subtitle parameters of the GUI constructor.
	    ViewFrame = new ScrollPipeViewer(main_wid, main_len, file1, key1, add_hider, ignore_errors);
	    // The frame is shown before any loadFile call because loadFile positions its dialogs from
	    // ViewFrame.getLocationOnScreen, which requires a showing component.
	    ViewFrame.setLocation(0,0);
	    ViewFrame.setVisible(true);
		  
		if ((file1 != null) && (key1 != null))
			System.out.println("Will auto load "+file1);
		if ((file2 != null) && (key2 != null))
			System.out.println("Will auto load "+file2);
		if ((file3 != null) && (key3 != null))
			System.out.println("Will auto load "+file3);
		if ((file4 != null) && (key4 != null))
			System.out.println("Will auto load "+file4);
	
		// These messages only report the cycle range; loadFile stores the range in each slot's
		// config.
		if (start_cycle!=-1) {
		 if (end_cycle!=-1) {
			 System.out.println("Limit scroll info to cycle range "+start_cycle+" - "+end_cycle);
		 }
		}
		if (start_cycle!=-1) {
		  if (end_cycle==-1) {
			System.out.println("Limit scroll info to after cycle "+start_cycle);
		  }
		}
		if (start_cycle==-1) {
		  if (end_cycle!=-1) {
			System.out.println("Limit scroll info to before cycle "+end_cycle);
		  }
		}
		// Three or more auto-loaded files start in cascade mode; set_layout takes effect when the
		// first load calls layoutIframes.
		if ((file1!=null)&&(file2!=null)&&(file3!=null)) {
			System.out.println("Auto loading more than 2 files so will start in 'Cascade Windows Mode'");
			((ScrollPipeViewer)ViewFrame).set_layout(new String("Cascade Windows"));
		}
	    // Check if we need to auto load files
	    if ((file1 != null) && (key1 != null)) {
	      ((ScrollPipeViewer)ViewFrame).loadFile(file1, key1, 0, start_cycle, end_cycle);
	    }
	    // Check if we need to auto load files
	    if ((file2 != null) && (key2 != null)) {
	      ((ScrollPipeViewer)ViewFrame).loadFile(file2, key2, 1, start_cycle, end_cycle);
	    }

	    // Check if we need to auto load files
	    if ((file3 != null) && (key3 != null)) {
	      ((ScrollPipeViewer)ViewFrame).loadFile(file3, key3, 2, start_cycle, end_cycle);
	    }

	    // Check if we need to auto load files
	    if ((file4 != null) && (key4 != null)) {
	      ((ScrollPipeViewer)ViewFrame).loadFile(file4, key4, 3, start_cycle, end_cycle);
	    }
	    
    } else {
        // We are converting so
	    convert_info.filename = new File(out_file);
	    // An existing output file stops the conversion unless -overwrite is given and the file is
	    // writable; in that case it is deleted before converting.
	    if ((convert_info.filename.exists() && (convert_info.overwrite==false))||((convert_info.filename.exists()==true)&&(convert_info.filename.canWrite()==false))) {
	    	System.out.println("ERROR - can't overwrite file "+convert_info.filename.getAbsolutePath());
	    	System.out.println("        use -overwrite to force the file to be replaced.\n");
	    	shutdown();
	    }
	    if (convert_info.filename.exists()==true) {
	    	convert_info.filename.delete();
	    }
	    
	    // Conversion needs both a pipe and a config; the config may have been derived from the
	    // pipe name above.
	    if (file1 == null) {
	    	System.out.println("\nError: pipe file was not specified, use."); print_help(); shutdown();
	    }
	    if (key1 == null) {
	    	System.out.println("Error: config file was not specified, use -config."); print_help(); shutdown();
	    }
	    System.out.println("Using Viewer V" + VERSION + " to convert pipe to and ASCII scrollpipe.");
	    // ViewFrame is set to a frame that is never shown; convertFile works without any desktop.
	    ViewFrame = new ScrollPipeViewer(ignore_errors);
	    ((ScrollPipeViewer)ViewFrame).convertFile(file1, key1, convert_info, start_cycle, end_cycle);
    }
  }

  public static void print_help() {
	  // These margins repeat the defaults in main so the help text can quote them, and must be
	  // kept equal to main's by hand.
	  int heightMargin = 60; // 60
	  int widthMargin = 75; // 75
	  
	  // Print Command Line Help
      System.out.println("");
      System.out.println("ScrollPipeViewer Version " + VERSION);
      System.out.println("");
      System.out.println("This program can operate either as a scrollpipe viewer with a GUI or as a conversion");
      System.out.println("program to create ASCII scrollpipes.  Below are the command line args for both modes");
      System.out.println("as well as the args they share:");
      System.out.println("");
      System.out.println("-------------------- Common Options ---------------------|");
      System.out.println(" -pipe         value - Specifies the 1st .pipe file to load, if no -config is");
      System.out.println("                       given then the config filename is assumed  to be the same");
      System.out.println("                       as the the .pipe file but with a .config suffix.");
      System.out.println(" -config       value - Specifies the 1st .config file to load.");
      System.out.println(" -pipe2        value - 2nd pipe file");
      System.out.println(" -config2      value - 2nd config file");
      System.out.println(" -pipe3        value - 3rd pipe file");
      System.out.println(" -config3      value - 3rd config file");
      System.out.println(" -pipe4        value - 4th pipe file");
      System.out.println(" -config4      value - 4th config file");
      System.out.println(" -config4      value - 4th config file");
      System.out.println("        *NOTE        - One can also load pipe files by giving a list of .pipe files");
      System.out.println("                       (ie. scrollpipe one.pipe two.pipe three.pipe four.pipe");
      System.out.println(" -ignoreErrors       - Will ignore some common erors and try to dispaly anyway"); 
      System.out.println("");
      System.out.println("-------------------- GUI Options ------------------------|");
      System.out.println(" -start_cycle  value - Sets the cycle after which data will be dispalyed, default 0");
      System.out.println(" -end_cycle    value - Sets the last cycle to dispaly, default off");
      System.out.println(" -wid          value - The width of the program in pixels (default = system max - " + widthMargin + ").");
      System.out.println(" -len          value - The length of the program in pixels (default = system max - "+ heightMargin+ ").");
      System.out.println(" -max                - Loads the viewer maximized.");
      System.out.println(" -hider              - Will automatically 'hide unvisited resources' after loading");
      System.out.println("                       a file when in resource mode");
      System.out.println("");
      System.out.println("-------------------- ASCII Conversion Options -----------|");
      System.out.println("");
      System.out.println("|---- Common Options ----|");
      System.out.println(" -out_file     value - Specifies the output filename to be written, suppresses the GUI.");
      System.out.println(" -overwrite          - Will overwrite output if it exists instead of exiting."); 
      System.out.println(" -cycle_wid    value - Specifies the width in cycles of the output file, default 80 and");
      System.out.println("                       must be a multiple of 10\n");
      System.out.println(" -cycle_offset value - Controls the cycle offset at which the file starts from, use this to");
      System.out.println("                       show true cycle time instead of the time relative to the start of the");
      System.out.println("                       begin of the pipe, default 0 must be >= 10.");
      System.out.println(" -cycle_repeat value - If > 0 will cause the cycle info to be repeated in at interval not");
      System.out.println("                       exceeding this value, default 0.\n");
      System.out.println(" -print_key    value - Value can be true/false, when true a key will be written, default true.");
      System.out.println(" -skinny             - Will remove extra spacing in side bar columns to reduce file width at");
      System.out.println("                       the expense of readability.\n");
      System.out.println(" -multi_events value - Controls how multiple events in the same cycle are handled, options are:");
      System.out.println("                        last  - The last event in a cycle will be printed, default.");
      System.out.println("                        first - The first event in a cycle will be printed.");
      System.out.println("                        all   - All events in a cycle will be printed by using multiple lines.");
      System.out.println("                        *Note: when using first or last a '+' and not a '|' will be printed at the");
      System.out.println("                        end of each line where there were multiple events in the same cycle.");
      System.out.println("");
      System.out.println("|---- Resource Mode ----|");
      System.out.println(" -show_all           - Will show all resources for each block of time instead of the default");
      System.out.println("                       mode where only resources with activity in a given block of time are shown.");
      System.out.println(" -hide_empty         - Will hide resources who are never used in the whole file from being printed,");
      System.out.println("                       use when using the -show_all_resources flag to hide unvisited resources.");
      System.out.println("");
      System.out.println("Author: Jane Doe, Example Corp");
      System.out.println("");
  }

          
/**
 * Swaps a slot between the character view and the statistics view. toAll true enters the
 * statistics view with bar size newSize; false returns to characters with font size newSize. The
 * frame is rebuilt either way and the scroll position is carried across in cells.
 */
public void changeViewMode(int newSize,boolean toAll,int who)
  { PipeCanvasSave oldState = new PipeCanvasSave();
    int wi = who;

    // changingFont stops the scroll listener from snapping or carrying ties, and loading quiets
    // the frame listeners, until the rebuild finishes.
    pw[wi].changingFont = true;
    loading = true;

    JInternalFrame newFrame = null;

    int hscroll = 0;
    int vscroll = 0;
    int line = 0;
    JDialog d = null;

    boolean hilight = false;

    // The wait dialog appears only when entering the statistics view and is released by
    // worker.stop once the new frame is in place.
    if (toAll)
      { d = new JDialog(ViewFrame,"Please wait ...");
        d.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        d.getContentPane().add("Center",new java.awt.Label("Switching to Ultra Zoomed Out Mode ...",java.awt.Label.CENTER));

        d.setLocation(ViewFrame.getLocationOnScreen().x + width/2 - 200,ViewFrame.getLocationOnScreen().y + length/2 - 50);
        d.setSize(400,100);

        showModal(d);
      }

    // The position is saved in columns and lines so it can be rescaled to bar size later: value
    // 400 at StgWid 8 is column 50.
    if (toAll)
      { hscroll = pw[wi].horiz.getValue()/pw[wi].canvas.StgWid;
        vscroll = (pw[wi].vert1.getValue()/pw[wi].canvas.LineToPix);
        hilight = pw[wi].isLineVis();

        pw[wi].saveState(oldState);

        // The view mode must change before PipeSetup so the statistics panels are the ones built.
        config[wi].view_mode = PipeConfig.STATS;

        // Statistics tables replace the normal ones, the scroll set in scroll mode and the
        // resource set otherwise.
        if (config[wi].mode == PipeConfig.SCROLL)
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

        // The old frame is removed and a new one is built with the same title rules for the
        // rebuilt panels.
        pf[wi].removeAll();
        desktop.remove(pf[wi]);
        pf[wi] = null;

        if ((config[wi].mainTT != null) && (config[wi].mode == PipeConfig.SCROLL))
          pf[wi] = new JInternalFrame(pw[wi].opened_file.getName() + " - " + config[wi].mainTT.unit + " - Pipe " + (wi + 1),reSize,false,false,true);
        else
          { if (config[wi].mode == PipeConfig.SCROLL)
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
        pw[wi].currentTime_ = pw[wi].currentTime*WID/STATS_SIZE;
        // The line block is scaled the same way. The head saved when the slot last left this view
        // is reused when both blocks still match; otherwise the list is loaded from lookup tables
        // indexed by line block in scroll mode and by time block otherwise.
        pw[wi].currentLine_ = pw[wi].currentLine*LEN/STATS_SIZE;

        // Load data
        if ((pw[wi].save_headPtr != null) && 
            (pw[wi].save_currentTime_ == pw[wi].currentTime_) &&
            (pw[wi].save_currentLine_ == pw[wi].currentLine_))
          { pw[wi].statsCanvas.headPtr = pw[wi].save_headPtr;
          }
        else
          { if (config[wi].mode == PipeConfig.SCROLL)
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
        // Both flags are reset, then at most one of last or first is set; a block that is both
        // first and last is marked last.
        pw[wi].IsFirstVert_ = false;

        if (pw[wi].currentLine_ == pw[wi].fs.lastLine)
          { pw[wi].IsLastVert_ = true;
          }
        else if (pw[wi].currentLine_ == 0)
          { pw[wi].IsFirstVert_ = true;
          }

        // Check to See if At Last
        pw[wi].IsLastHoriz_ = false;
        pw[wi].IsFirstHoriz_ = false;

        if (pw[wi].currentTime_ == (int)pw[wi].fs.width/20000)
          { pw[wi].IsLastHoriz_ = true;
          }
        else if (pw[wi].currentTime_ == 0)
          { pw[wi].IsFirstHoriz_ = true;
          }

        // The statistics panel PipeAll_s is what the new frame shows.
        pf[wi].getContentPane().add(pw[wi].PipeAll_s);
        desktop.add(pf[wi],new Integer(wi + 2));

        pf[wi].setSize(oldSize);
        pf[wi].setLocation(oldLoc);

        worker.stop();
        d = null;
      }
    else
      { pw[wi].save_currentTime_ = pw[wi].currentTime_;
        // Leaving the statistics view records its blocks and head so a later return to the same
        // blocks can skip loading.
        pw[wi].save_currentLine_ = pw[wi].currentLine_;
        pw[wi].save_headPtr = pw[wi].statsCanvas.headPtr;

        // Statistics positions are saved in bars: value 150 at size 3 is bar 50.
        hscroll = (int)(pw[wi].horiz_s.getValue()/pw[wi].statsCanvas.size);
        vscroll = (int)(pw[wi].vert1_s.getValue()/pw[wi].statsCanvas.size);
        hilight = pw[wi].isLineVis();

        pw[wi].saveState(oldState);

        config[wi].view_mode = PipeConfig.NORMAL;

        if (config[wi].mode == PipeConfig.SCROLL)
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
        // Dropping statsCanvas lets zoomOut recognise that the statistics view is gone.
        pw[wi].statsCanvas = null;
        pf[wi] = null;

        if ((config[wi].mainTT != null) && (config[wi].mode == PipeConfig.SCROLL))
          pf[wi] = new JInternalFrame(pw[wi].opened_file.getName() + " - " + config[wi].mainTT.unit + " - Pipe " + (wi + 1),reSize,false,false,true);
        else
          { if (config[wi].mode == PipeConfig.SCROLL)
              pf[wi] = new JInternalFrame(pw[wi].opened_file.getName() + " - Pipe " + (wi + 1),reSize,false,false,true);
            else
              pf[wi] = new JInternalFrame(pw[wi].opened_file.getName() + " - Pipe " + (wi + 1),reSize,false,false,true);
	  }

        pf[wi].addComponentListener(mcl2);

        pc[wi].pf = pf[wi];
        pw[wi].pf = pf[wi];
        pf[wi].addInternalFrameListener(mifl);

        // The character panels are cleared and rebuilt with a font of size newSize in fontAll's
        // family.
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

        // Both paths join here: the frame is finished and changingFont cleared, then every
        // window's bars are refreshed before positions are restored.
        pw[wi].fixPipeAll();

        pw[wi].changingFont = false;

        // *************** Deal with Vertical Lines ************************
        for (int i=0;i<FILES;i++)
          { if (pw[i] != null)
              { pw[i].showBars();
              }
          }

      // Saved cells are turned back into pixels at the new cell size: bar 50 at size 3 gives 150.
      if (toAll)
        { hscroll = (int)(hscroll*pw[wi].statsCanvas.size);
          vscroll = (int)(vscroll*pw[wi].statsCanvas.size);

          pw[wi].changeScroll(hscroll,vscroll);
          pw[wi].restoreState(oldState);

          if (hilight == true)
            { if ((pw[wi].isLineVis() == false) || (alwaysCenter == true))
                { int x_dist = pw[wi].statsCanvas.main.width/2;
                  int y_dist = pw[wi].statsCanvas.main.height/2;

                  // A slider line that was visible before is re-centred when it is now hidden or
                  // alwaysCenter is set; negative offsets are clamped to 0.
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
          // Returning to characters, bars become columns and lines: bar 50 at StgWid 8 becomes
          // 400.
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

        // The frame is shown only after all scrolling is done, and loading is cleared last.
        pf[wi].show();
        loading = false;
  }

/**
 * Rebuilds a slot's character panels at a new font size, stepping further in the same direction
 * until both the column width and the line height differ from the old ones, then restores the
 * position in columns and lines.
 */
public void changeFont(int newSize,boolean reduce,int who)
  { PipeCanvasSave oldState = new PipeCanvasSave();
    int wi = who;

    pw[wi].changingFont = true;

    int hscroll = 0;
    int vscroll = 0;

    // The old cell sizes are the stop condition of the loop below.
    int oldWidth = pw[wi].canvas.StgWid;
    int oldHeight = pw[wi].canvas.LineToPix;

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
        // The loop runs until both sizes have changed: if size 13 widens columns but keeps the
        // line height, 14 is tried next. newSize moves one step further after every attempt, so
        // its final value is not the size in use.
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

    // Saved columns and lines become pixels at the new cell size: column 50 at a new width of 9 is
    // 450.
    hscroll = hscroll*pw[wi].canvas.StgWid;
    vscroll = vscroll*pw[wi].canvas.LineToPix;

    pw[wi].changeScroll(hscroll,vscroll);

    pw[wi].restoreState(oldState);

    if (hilight == true)
      { if ((pw[wi].isLineVis() == false) || (alwaysCenter == true))
          { int x_dist = pw[wi].canvas.main.width/2;
            int y_dist = pw[wi].canvas.main.height/2;

            // As in changeViewMode, a previously visible slider line is re-centred when it is no
            // longer visible or alwaysCenter is set, with negative offsets clamped to 0.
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
 * Rebuilds the slot's character panels at their current font size and restores the position in
 * columns and lines; the slot comes from who(o).
 */
public void reloadMainPipe(Object o)
  { PipeCanvasSave oldState = new PipeCanvasSave();
    int wi = who(o);

    pw[wi].changingFont = true;

    int hscroll = 0;
    int vscroll = 0;
    // The current font size is reused, so cell sizes normally stay the same.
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
 * Builds and shows slot i for a config already filled by readInConfig: window and controls are
 * created and linked, the frame built, statistics shared with a twin slot, the file loaded and the
 * desktop re-tiled.
 */
private void loadPipeWindow(File name,int i)
  { files_opened++;
    // Listeners ignore this slot's events until loading is cleared after the frame is shown.
    loading = true;

    pw[i] = new PipeWindow();

    pw[i].opened_file = name;
    pw[i].config = config[i];
    pc[i] = new PipeControls();

    // The window receives the shared scroll and mouse listeners and its slot number; useValue
    // comes from RESOURCE_VIEW in the config file.
    pw[i].setPipe(new DisplayMatrix(),al,mil,mil2,this,config[i].useValue,i);
    pw[i].setupPanels(fontAll);

// Link up the PipeWindow and the PipeControls
    pw[i].setPipeControls(pc[i]);
    // The file reader shares the same config object as the window and controls.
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

    // Internal frames are resizable per reSize and iconifiable, but not closable or maximisable,
    // so slots close only through the menus.
    pf[i].addComponentListener(mcl2);

    pc[i].pf = pf[i];
    pw[i].pf = pf[i];
    pf[i].addInternalFrameListener(mifl);

    pw[i].PipeSetup();

    pf[i].getContentPane().add(pw[i].PipeAll);
    pf[i].setJMenuBar(pc[i].pipeMenuBar);
    pf[i].getContentPane().validate();

    // Slot i sits on layer i+2, above the info bar.
    desktop.add(pf[i],new Integer(i + 2));
    // Share already loaded file statistics with another window on the same pipe and configuration
    for (int j=0;j<FILES;j++)
      { if (i != j)
          { if (pw[j] != null)
              { if ((pw[j].config.pipe.getAbsolutePath().compareTo(pw[i].config.pipe.getAbsolutePath()) == 0) &&
                    (pw[j].config.config.getAbsolutePath().compareTo(pw[i].config.config.getAbsolutePath()) == 0))
                  { pw[i].allfs = pw[j].allfs;
                    // The tag tables are shared together with the statistics; if several slots
                    // match, the last one checked wins.
                    pw[i].config.tag_type_num_to_all = pw[j].config.tag_type_num_to_all;
                    pw[i].config.tag_type_name_to_all = pw[j].config.tag_type_name_to_all;
                  }
              }
          }
      }
    // LoadFile runs after the sharing above so a twin's statistics are already in place.
    pw[i].LoadFile(name);

    // Re-tiling happens before the frame is shown so it appears at its final size.
    layoutIframes(width,length);

    pf[i].show();

    loading = false;

    // fixPipeAll follows the show, and worker.stop releases the worker started for the progress
    // dialog.
    pw[i].fixPipeAll();
    worker.stop();

    // *************** Deal with Vertical Lines ************************
    for (int j=0;j<FILES;j++)
      { if (pw[j] != null)
          { pw[j].showBars();
          }
      }

// Debug
	end_time = System.currentTimeMillis();
	// The load time is printed in seconds, so 1250 ms shows as 1.25.
	time = (end_time - start_time)/1000F;

	System.out.println("File took " + time + " seconds to load.");

        System.gc();

        // With -hider, resource-mode files hide resources through the controls right after
        // loading.
        if (auto_hider == true && config[i].mode == PipeConfig.RESOURCE)
          pc[i].hideResources();
  }

/**
 * Frees slot i: the frame is restored if iconified and removed, ties in both directions undone,
 * saved mode windows dropped and the file closed. An empty slot is left as it is.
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
        desktop.repaint();

        pf[i] = null;

        // A driving pipe's driven slot forgets its driver, and a driven pipe's driver stops
        // driving.
        if (pw[i].Tie == true)
          { pw[pw[i].controlWho].controledBy = -1; 
          }
        if (pw[i].controledBy != -1)
          { pw[pw[i].controledBy].Tie = false;
            pw[pw[i].controledBy].controlWho = -1;
          }

        // All saved windows and controls of the slot are dropped so a new file in this slot starts
        // fresh.
        for (int k=0;k<PipeConfig.TOTAL;k++)
          { pwSave[i][k] = null;
            pcSave[i][k] = null;
          }

        // Clean Up after myself
        pw[i].CloseFile();
        pw[i] = null;
        pc[i] = null;
        config[i] = null;

        System.gc();
        // Re-tiling is skipped while another rebuild holds loading.
        if (loading == false)
          layoutIframes(width,length);

        System.gc();
        files_opened--;
      }
  }

/**
 * Closing the window exits the process; other window events are consumed without calling super, so
 * window listeners on this frame receive none.
 */
@Override
protected void processWindowEvent(WindowEvent e)
  { if (e.getID() == WindowEvent.WINDOW_CLOSING)
      { System.exit(0);
      }
  }

/**
 * Copies the next non-empty line, without its newline, into out.buffer and returns its length, or
 * -1 at end of input with nothing read; a final line without newline still returns its length.
 * Input ab, blank, cd yields 2, then 2, then -1. A carriage return stays in the line, and a line
 * must fit the buffer, 500 in both callers.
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
 * This form also asks end.next() after each character and after the newline; when it returns true
 * the line read so far is returned, or -1 if it holds fewer than two characters. Empty lines are
 * skipped as in the other form, and end of stream is not tested, so end is what stops reading.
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


/**
 * Parses a .config text file, plain or gzip by suffix, into config[num] and returns true or an
 * error message. Lines starting with '.' name a section, '#' lines are comments, others belong to
 * the current section. .setup_end loads the id tables from the pipe file, so it must come before
 * the sections that look names up in them.
 */
private String readInConfig(File f, int num) {
	String toReturn = "true";
	BufferedReader reader = null;
	DataInputStream is = null;
	try {
		String fileName = f.getName();
		// Gzip files are read as ISO8859_1 text; plain files use the platform default charset
		// through FileReader.
		if (fileName.endsWith(".gz") || fileName.endsWith(".gzipped")) {
			try {
				BufferedInputStream bis = new BufferedInputStream(
						new GZIPInputStream(new FileInputStream(f)));
				reader = new BufferedReader(new InputStreamReader(bis,
						"ISO8859_1"));
			} catch (IOException ex) {
				System.out.println("IOException in seek()");
				shutdown();
			}
		} else {
			reader = new BufferedReader(new FileReader(f));
		}
	} catch (FileNotFoundException ex1) {
		// A missing file becomes an error message rather than an exception.
		return new String("File " + f.getName() + " not found.");
	}
	Buffer buf = new Buffer(500);
	int count;
	int index;
	String section = new String("none");
	String key;
	String value;
	try {
		count = getNextLine(reader, buf);
		while (count != -1) {
			// Only a '.' in column 0 starts a section; an indented line is data.
			if (buf.buffer[0] == '.') {
				index = 0;
				int size = 0;
				while (Character.isWhitespace(buf.buffer[index]))
					index++;
				while (!Character.isWhitespace(buf.buffer[index])
						&& (!(index == count))) {
					index++;
					size++;
				}
				key = new String(buf.buffer, index - size, size);
				// The section name is the first whitespace-delimited word, so a header with
				// trailing words still selects its section.
				if (key.compareTo(".setup") == 0)
					section = key;
				else if (key.compareTo(".setup_end") == 0) {
					// readInId reads the id tables from the pipe file header; its error message
					// becomes this method's result.
					String s2 = readInId(config[num].pipe, num);
					if (s2.compareTo("true") != 0)
						return s2;
				} else if (key.compareTo(".tag_type") == 0)
					section = key;
				else if (key.compareTo(".event_type") == 0)
					section = key;
				else if (key.compareTo(".info_type") == 0)
					section = key;
				else if (key.compareTo(".resource_id") == 0)
					section = key;
				else if (key.compareTo(".coloring") == 0)
					section = key;
				else if (key.compareTo(".state_machine") == 0)
					section = key;
				else
					return new String("Error in Config file, unknown .section.");
			} else if (buf.buffer[0] != '#') {
				if (section.compareTo("none") == 0)
					return new String(
							"Error in Config file, missing .section.");
				else if (section.compareTo(".setup") == 0) {
					// A .setup line is KEY=VALUE. The key runs from the first non-space character
					// to '=', without trimming, so MODE=scroll gives key MODE while MODE = scroll
					// gives a key with a trailing space, ignored like any unknown key.
					index = 0;
					int size = 0;
					int value_index;
					int value_size;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while (buf.buffer[index] != '=') {
						index++;
						size++;
					}
					index++;
					key = new String(buf.buffer, index - size - 1, size);
					// MODE may appear several times, each enabling one view that Switch Modes can
					// offer; unknown values are ignored.
					if (key.compareTo("MODE") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while ((!(index == count))
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("scroll") == 0)
							config[num].scroll = true;
						else if (value.compareTo("resource") == 0)
							config[num].resource = true;
						else if (value.compareTo("state_machine") == 0)
							config[num].state = true;
					} else if (key.compareTo("MODE_START") == 0) {
						// MODE_START picks the starting view; Open File and loadFile refuse a
						// config whose mode is still NONE after parsing.
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("scroll") == 0)
							config[num].mode = PipeConfig.SCROLL;
						else if (value.compareTo("resource") == 0)
							config[num].mode = PipeConfig.RESOURCE;
						else if (value.compareTo("state_machine") == 0)
							config[num].mode = PipeConfig.STATE;
					} else if (key.compareTo("RESOURCE_VIEW") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						// type and value set useValue, which loadPipeWindow passes to setPipe; any
						// other value is an error.
						if (value.compareTo("type") == 0)
							config[num].useValue = false;
						else if (value.compareTo("value") == 0)
							config[num].useValue = true;
						else
							return new String(
									"Error in config file in .setup, RESOURCE_VIEW = "
											+ value + " is not supported.");
					} else if (key.compareTo("SHOW_COLORS") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].colorOn = true;
						else if (value.compareTo("false") == 0)
							config[num].colorOn = false;
						else
							return new String(
									"Error in config file in .setup, SHOW_COLORS = "
											+ value + " is not supported.");
					} else if (key.compareTo("TIME_SHIFT") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].timeShift = true;
						else if (value.compareTo("false") == 0)
							config[num].timeShift = false;
						else
							return new String(
									"Error in config file in .setup, timeShift = "
											+ value + " is not supported.");
					} else if (key.compareTo("MOVE_ASSOC") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].moveAssociate = true;
						else if (value.compareTo("false") == 0)
							config[num].moveAssociate = false;
						else
							return new String(
									"Error in config file in .setup, MOVE_ASSOC = "
											+ value + " is not supported.");
					} else if (key.compareTo("MOVE_EVENTS") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].moveNVevents = true;
						else if (value.compareTo("false") == 0)
							config[num].moveNVevents = false;
						else
							return new String(
									"Error in config file in .setup, MOVE_EVENTS = "
											+ value + " is not supported.");
					} else if (key.compareTo("MOVE_CHILD") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].moveNVtoChild = true;
						else if (value.compareTo("false") == 0)
							config[num].moveNVtoChild = false;
						else
							return new String(
									"Error in config file in .setup, MOVE_CHILD = "
											+ value + " is not supported.");
					} else if (key.compareTo("MOVE_PARENT") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].moveNVtoParent = true;
						else if (value.compareTo("false") == 0)
							config[num].moveNVtoParent = false;
						else
							return new String(
									"Error in config file in .setup, MOVE_PARENT = "
											+ value + " is not supported.");
					} else if (key.compareTo("MOVE_ANNOTATE") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].moveAnnotates = true;
						else if (value.compareTo("false") == 0)
							config[num].moveAnnotates = false;
						else
							return new String(
									"Error in config file in .setup, MOVE_ANNOTATE = "
											+ value + " is not supported.");
					} else if (key.compareTo("TIME_DIVIDE") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						// TIME_DIVIDE and MIN_PIX_SIZE must be integers; anything else throws
						// NumberFormatException, which the IOException handler here does not
						// catch.
						config[num].time_divider = Integer.valueOf(value)
								.intValue();
					} else if (key.compareTo("MIN_PIX_SIZE") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						config[num].min_size = Integer.valueOf(value)
								.intValue();
					} else if (key.compareTo("DEALLOC_MINUS_ONE") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].minus_one = true;
						else if (value.compareTo("false") == 0)
							config[num].minus_one = false;
						else
							return new String(
									"Error in config file in .setup, DEALLOC_MINUS_ONE = "
											+ value + " is not supported.");
					} else if (key.compareTo("BACKGROUND") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);

						// Colours are a fixed set of names or RGB_r_g_b: RGB_255_128_0 splits at
						// the underscores into red 255, green 128 and blue 0.
						if (value.compareTo("black") == 0)
							config[num].Background = Color.black;
						else if (value.compareTo("blue") == 0)
							config[num].Background = Color.blue;
						else if (value.compareTo("cyan") == 0)
							config[num].Background = Color.cyan;
						else if (value.compareTo("red") == 0)
							config[num].Background = Color.red;
						else if (value.compareTo("green") == 0)
							config[num].Background = Color.green;
						else if (value.compareTo("magenta") == 0)
							config[num].Background = Color.magenta;
						else if (value.compareTo("white") == 0)
							config[num].Background = Color.white;
						else if (value.compareTo("yellow") == 0)
							config[num].Background = Color.yellow;
						else if (value.compareTo("orange") == 0)
							config[num].Background = Color.orange;
						else if (value.startsWith("RGB_")) {
							int i = 0;
							while (value.charAt(i) != '_')
								i++;
							i++;
							int start = i;
							while (value.charAt(i) != '_')
								i++;
							int R = Integer.valueOf(
									value.substring(start, i)).intValue();
							i++;
							start = i;
							while (value.charAt(i) != '_')
								i++;
							int G = Integer.valueOf(value.substring(start, i))
									.intValue();
							i++;
							start = i;
							int B = Integer.valueOf(
									value.substring(start, value.length()))
									.intValue();
							config[num].Background = new Color(R, G, B);
						} else
							return new String(
									"Error in config file in .setup, BACKGROUND = "
											+ value + " is not supported.");

					}
				} else if (section.compareTo(".tag_type") == 0) {

					// A tag_type line is NAME; followed by key,value pairs each ended by ';', for
					// example ALU;show,true;color,red;description,"adder";. After a quoted value
					// the double increment skips the closing quote and its ';'.
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					index++;
					// The name must already exist from the id file's .tag_type section, read at
					// .setup_end.
					if (!config[num].tag_type_name_to_all.containsKey(key))
						return new String("Error in config file, tag_type = "
								+ key + ", not in id file");
					// A line with no ';' leaves index past count and is accepted with no fields;
					// keywords matched by none of the branches below are not reported.
					if (!(index > count)) {
						while (index < count) {
							int value_index = index;
							int value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("description") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((TagType) config[num].tag_type_name_to_all
										.get(key)).description = new String(
										buf.buffer, value_index, value_size);
							} else if (keyword.compareTo("show") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.show = true;
								else if (keyword.compareTo("false") == 0)
									tt.show = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							} else if (keyword.compareTo("color") == 0) {

								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);

								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								// An unrecognised colour name leaves the colour as it was, and
								// defaultColor below copies whatever colour results.
								if (keyword.compareTo("black") == 0)
									tt.color = Color.black;
								else if (keyword.compareTo("blue") == 0)
									tt.color = Color.blue;
								else if (keyword.compareTo("cyan") == 0)
									tt.color = Color.cyan;
								else if (keyword.compareTo("red") == 0)
									tt.color = Color.red;
								else if (keyword.compareTo("green") == 0)
									tt.color = Color.green;
								else if (keyword.compareTo("magenta") == 0)
									tt.color = Color.magenta;
								else if (keyword.compareTo("white") == 0)
									tt.color = Color.white;
								else if (keyword.compareTo("yellow") == 0)
									tt.color = Color.yellow;
								else if (keyword.compareTo("orange") == 0)
									tt.color = Color.orange;
								else if (keyword.startsWith("RGB_")) {
									int i = 0;
									while (keyword.charAt(i) != '_')
										i++;
									i++;
									int start = i;
									while (keyword.charAt(i) != '_')
										i++;
									int R = Integer.valueOf(
											keyword.substring(start, i))
											.intValue();
									i++;
									start = i;
									while (keyword.charAt(i) != '_')
										i++;
									int G = Integer.valueOf(
											keyword.substring(start, i)).intValue();
									i++;
									start = i;
									int B = Integer.valueOf(
											keyword.substring(start,
													keyword.length())).intValue();
									tt.color = new Color(R, G, B);
								}
								tt.defaultColor = tt.color;
							} else if (keyword.compareTo("symbol") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								// Each symbol field hands its text to the tag type's
								// add_insts_array.
								tt.add_insts_array(keyword);
							} else if (keyword.compareTo("init_display") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.show = true;
								else if (keyword.compareTo("false") == 0)
									tt.show = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							} else if (keyword.compareTo("move_assoc") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.moveAssociate = true;
								else if (keyword.compareTo("false") == 0)
									tt.moveAssociate = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							} else if (keyword.compareTo("side_inline") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.sideInline = true;
								else if (keyword.compareTo("false") == 0)
									tt.sideInline = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							} else if (keyword.compareTo("move_child") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.moveNVtoChild = true;
								else if (keyword.compareTo("false") == 0)
									tt.moveNVtoChild = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							} else if (keyword.compareTo("move_parent") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.moveNVtoParent = true;
								else if (keyword.compareTo("false") == 0)
									tt.moveNVtoParent = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							}
							// name is tested on its own after the chain above and stores its
							// quoted text as the tag type's unit, which the title summary joins
							// later.
							if (keyword.compareTo("name") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((TagType) config[num].tag_type_name_to_all
										.get(key)).unit = new String(
										buf.buffer, value_index, value_size);
							}

						}
					}// end if to stop at null tag types
				} else if (section.compareTo(".info_type") == 0) {
					// info_type lines use the same NAME; key,value; layout, but an unknown keyword
					// here returns an error.
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					int value_index;
					int value_size;
					index++;
					if (!config[num].info_type_name_to_all.containsKey(key))
						return new String("Error in config file, info_type = "
								+ key + ", not in id file");
					if (!(index > count)) {
						while (index < count) {
							value_index = index;
							value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("description") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((InfoType) config[num].info_type_name_to_all
										.get(key)).description = new String(
										buf.buffer, value_index, value_size);
							} else if (keyword.compareTo("scroll_column") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								if (s2.compareTo("true") == 0)
									it.scroll_column = true;
								else if (s2.compareTo("false") == 0)
									it.scroll_column = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ s2 + " is not vaild for  "
													+ key + ", in .info_type");

							} else if (keyword.compareTo("ascii_justify") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								if (s2.compareTo("left") == 0)
									it.show_left = true;
								else if (s2.compareTo("right") == 0)
									it.show_left = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ s2 + " is not vaild for  "
													+ key + ", in .info_type");

							} else if (keyword.compareTo("show") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								if (s2.compareTo("true") == 0)
									it.show = true;
								else if (s2.compareTo("false") == 0)
									it.show = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ s2 + " is not vaild for  "
													+ key + ", in .info_type");

							} else if (keyword.compareTo("concatenate") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								if (s2.compareTo("true") == 0)
									it.concat = true;
								else if (s2.compareTo("false") == 0)
									it.concat = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ s2 + " is not vaild for  "
													+ key + ", in .info_type");

							} else if (keyword.compareTo("weight") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								// weight is parsed as a Double, while format below is kept as raw
								// text.
								it.weight = new Double(s2);
							} else if (keyword.compareTo("format") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								it.format = s2;
							} else if (keyword.compareTo("position") == 0) {
								// position is the 0-based scroll column, checked for gaps once the
								// whole file is read.
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								((InfoType) config[num].info_type_name_to_all
										.get(key)).posistion = Integer
										.valueOf(
												new String(buf.buffer,
														value_index, value_size))
										.intValue();
							} else
								return new String(
										"Error in config file, key word  = "
												+ keyword + " for name = "
												+ key
												+ ", in .info_type is not vaild");

						}// end while here
					}
				} else if (section.compareTo(".event_type") == 0) {
					// event_type lines follow the same layout; symbol takes exactly one character
					// and skips it and the ';' after it, so symbol,*; gives '*'.
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					int value_index;
					int value_size;
					index++;
					if (!config[num].event_type_name_to_all.containsKey(key))
						return new String("Error in config file, event_type = "
								+ key + ", not in id file");
					if (!(index > count)) {
						while (index < count) {
							value_index = index;
							value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("description") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((EventType) config[num].event_type_name_to_all
										.get(key)).description = new String(
										buf.buffer, value_index, value_size);
							} else if (keyword.compareTo("time_shift") == 0) {
								// time_shift is parsed with Integer.parseInt, so a leading minus
								// sign is accepted.
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								((EventType) config[num].event_type_name_to_all
										.get(key)).time_shift = Integer
										.parseInt(new String(buf.buffer,
												value_index, value_size));
							} else if (keyword.compareTo("symbol") == 0) {
								((EventType) config[num].event_type_name_to_all
										.get(key)).symbol = new Character(
										buf.buffer[index]);
								index++;
								index++;
							} else if (keyword.compareTo("show") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								EventType et = (EventType) config[num].event_type_name_to_all
										.get(key);
								// show and color take only the listed words here; anything else is
								// ignored without an error.
								if (s2.compareTo("true") == 0)
									et.show = true;
								else if (s2.compareTo("false") == 0)
									et.show = false;
							} else if (keyword.compareTo("color") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								EventType et = (EventType) config[num].event_type_name_to_all
										.get(key);
								if (s2.compareTo("black") == 0)
									et.color = Color.black;
								else if (s2.compareTo("blue") == 0)
									et.color = Color.blue;
								else if (s2.compareTo("cyan") == 0)
									et.color = Color.cyan;
								else if (s2.compareTo("red") == 0)
									et.color = Color.red;
								else if (s2.compareTo("green") == 0)
									et.color = Color.green;
								else if (s2.compareTo("magenta") == 0)
									et.color = Color.magenta;
								else if (s2.compareTo("white") == 0)
									et.color = Color.white;
								else if (s2.compareTo("yellow") == 0)
									et.color = Color.yellow;
								else if (s2.compareTo("orange") == 0)
									et.color = Color.orange;
								else if (s2.startsWith("RGB_")) {
									int i = 0;
									while (s2.charAt(i) != '_')
										i++;
									i++;
									int start = i;
									while (s2.charAt(i) != '_')
										i++;
									int R = Integer.valueOf(s2.substring(start, i))
											.intValue();
									i++;
									start = i;
									while (s2.charAt(i) != '_')
										i++;
									int G = Integer.valueOf(s2.substring(start, i))
											.intValue();
									i++;
									start = i;
									int B = Integer.valueOf(
											s2.substring(start, s2.length()))
											.intValue();
									et.color = new Color(R, G, B);
								}
								et.defaultColor = et.color;
							} else if (keyword.compareTo("state_machine") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								// Each state_machine field adds one machine name to the event
								// type's list, so an event may belong to several machines.
								String s2 = new String(buf.buffer, value_index,
										value_size);
								((EventType) config[num].event_type_name_to_all
										.get(key)).machines.addElement(s2);
							} else
								return new String(
										"Error in config file, key word  = "
												+ keyword + " for name = "
												+ key + ", in .event_type" +
												" is not vaild");

						}// end while here
					}
				} else if (section.compareTo(".resource_id") == 0) {
					// resource_id lines take a quoted description, a quoted name stored as unit,
					// and a position.
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					int value_index;
					int value_size;
					index++;
					if (!config[num].resource_id_name_to_all.containsKey(key))
						return new String("Error in config file, resource_id = "
								+ key + ", not in id file");
					if (!(index > count)) {
						while (index < count) {
							value_index = index;
							value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("description") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((ResourceId) config[num].resource_id_name_to_all
										.get(key)).description = new String(
										buf.buffer, value_index, value_size);
							} else if (keyword.compareTo("name") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((ResourceId) config[num].resource_id_name_to_all
										.get(key)).unit = new String(
										buf.buffer, value_index, value_size);
							} else if (keyword.compareTo("position") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								ResourceId ri = (ResourceId) config[num].resource_id_name_to_all
										.get(key);
								String s2 = new String(buf.buffer, value_index,
										value_size);
								// position is parsed as a Long, copied to default_posistion and
								// also indexed by position; two resources with the same position
								// leave the later one in that table.
								ri.posistion = new Long(s2);
								ri.default_posistion=ri.posistion;
								config[num].resource_id_posistion_to_all.put(ri.posistion, ri);
							} else
								return new String(
										"Error in config file, key word  = "
												+ keyword + " for name = "
												+ key
												+ ", in .resource_id is not" +
												" vaild");

						}// end while here
					}
				} else if (section.compareTo(".coloring") == 0) {
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					int value_index;
					int value_size;
					index++;
					// coloring lines accept only a quoted description.
					if (!config[num].coloring_name_to_all.containsKey(key))
						return new String("Error in config file, color = "
								+ key + ", not in id file");
					if (!(index > count)) {
						while (index < count) {
							value_index = index;
							value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("description") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((Coloring) config[num].coloring_name_to_all
										.get(key)).description = new String(
										buf.buffer, value_index, value_size);
							} else
								return new String(
										"Error in config file, key word  = "
												+ keyword + " for name = "
												+ key
												+ ", in .coloring is not" +
												" vaild");

						}// end while here
					}
				} else if (section.compareTo(".state_machine") == 0) {
					// state_machine lines define new machines instead of naming id-file entries; a
					// repeated name is an error.
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					int value_index;
					int value_size;
					index++;
					if (config[num].state_machine_name_to_all.containsKey(key)) {
						return new String(
								"Error in config file, 2 entries for StateMachine = "
										+ key + ".");
					}
					StateMachine sm = new StateMachine();
					sm.name = key;
					config[num].state_machine_name_to_all.put(key, sm);
					// A line without any ';' ends with index past count and is reported as not in
					// the id file.
					if (!(index > count)) {
						while (index < count) {
							value_index = index;
							value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("position") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								((StateMachine) config[num].state_machine_name_to_all
										.get(key)).posistion = Integer
										.parseInt(new String(buf.buffer,
												value_index, value_size));
							} else if (keyword.compareTo("show") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								StateMachine machine = (StateMachine) config[num].state_machine_name_to_all
										.get(key);
								if (s2.compareTo("true") == 0)
									machine.show = true;
								else if (s2.compareTo("false") == 0)
									machine.show = false;
							} else if (keyword.compareTo("view_with") == 0) {
								// view_with names a tag type; an unknown name stores null.
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								((StateMachine) config[num].state_machine_name_to_all
										.get(key)).TT = (TagType) config[num].tag_type_name_to_all
										.get(s2);
							} else
								return new String(
										"Error in config file, key word  = "
												+ keyword + " for name = "
												+ key
												+ ", in .state_machine is" +
												" not vaild");
						}// end while here
					} else
						return new String("Error in config file, state_machine = "
								+ key + ", not in id file");
				}
			} // end else
			// The loop ends when getNextLine returns -1 at end of input.
			count = getNextLine(reader, buf);
		} // end while
		
		// For the scroll view, shown scroll columns must give positions to all or none. The first
		// such column sets pos or neg, and a later column of the other kind is an error, so
		// positions 0 and -1 together fail.
		int pos = 0;
		int neg = 0;
		if(config[num].scroll){
			Enumeration e = config[num].info_type_num_to_all.elements();
			while(e.hasMoreElements()){
				InfoType it = (InfoType)e.nextElement();
				if(it.scroll_column && it.show){
					if(it.posistion==-1){
						if(pos==0 && neg==0){
							neg = 1;
						}
						else if(pos==1){
							return new String("Error in config file, " +
									"if one info_type's positions is " +
									"set, all must be set");
						}
					}
					else{
						if(pos==0 && neg==0){
							pos = 1;
						}
						else if(neg==1){
							return new String("Error in config file, " +
									"if one info_type's positions is " +
									"set, all must be set");
						}
					}
				}
			}
			// With positions set they must run 0, 1, 2 without gaps: 0,1,2 passes, 0,2 fails at 2,
			// and 1,2 fails because position 0 is empty. Positions must be below 30 to index
			// posBoolean.
			boolean[] posBoolean = new boolean[30];
			for(int i = 0;i < 30;i++)
				posBoolean[i] = false;
			if(config[num].scroll && neg == 0){
				e = config[num].info_type_num_to_all.elements();
				while(e.hasMoreElements()){
					InfoType it = (InfoType)e.nextElement();
					if(it.scroll_column && it.show){
						posBoolean[it.posistion] = true;
					}
				}	
				boolean once = true;
				for(int i = 0;i < 30;i++){
					if(posBoolean[i] && once == true)
						once = true;
					else if(!posBoolean[i] && once == true)
						once = false;
					else if(posBoolean[i] && once == false)
						return new String("Error in config file, " +
								"info_type positions much start at 0 " +
								"and increase by 1 to n");
				}
			}
		}
		// The title summary joins the units of shown tag types with " + ", for example ns + ps;
		// Hashtable enumeration order decides the order of the parts.
		if(config[num].scroll){
			config[num].mainTT = new TagType();
			Enumeration e = config[num].tag_type_name_to_all.elements();
			while (e.hasMoreElements()) {
				TagType tt = (TagType) e.nextElement();
				if(tt.show){
					if(config[num].mainTT.unit == null){
						config[num].mainTT.unit = new String(tt.unit);
				}
					else{
						config[num].mainTT.unit = (config[num].mainTT.unit +
								" + " + tt.unit);
					}
				}
			}
		}	
	} 
	catch (IOException ex) {
	} // end try
	// An IOException while reading is caught without a message and true is still returned with
	// whatever was parsed.
	return toReturn;
} // end method


	/**
	 * Reads the id tables at the head of a pipe file into config[pipe_num]. A leading 0 byte is
	 * followed by a four-byte big-endian length that bounds the text through Count; any other
	 * first byte yields no tables and true. Lines use '.' sections, '#' comments and id name rows.
	 */
	private String readInId(File id_file, int pipe_num) {
	
		String loaded = "true";
		BufferedInputStream fis = null;
		BufferedReader buff = null;
		
		//attempt to open the file.
		try {
			String fileName = id_file.getName();
			if(fileName.endsWith(".gz") || fileName.endsWith(".gzipped"))
			{
				try{
					fis = new BufferedInputStream(new GZIPInputStream(new FileInputStream(id_file)));
				}catch(FileNotFoundException FNFEx){
					// A missing file is rethrown to the outer handler, which turns it into an
					// error message.
					throw FNFEx;
				}catch(IOException IOEx){
					System.out.println("IOException in seek()");
					shutdown();
				}
			}
			else
				fis = new BufferedInputStream(new FileInputStream(id_file));
		}
		catch ( FileNotFoundException ex) {
			return "File " + id_file.getName() + " not found.";
		}
		
		//the buffer for reading.
		Buffer buf = new Buffer(500);
		
		//the section of the data file that is currently being read.	
		String id_section = new String("none");
		
		try {
			
			int count = -1;
			Count trac = null;
			switch(fis.read())
			{
				case 0:
					// The length is read big-endian through bytesToInt, and id_offset is trac.max
					// plus the five bytes consumed so far, the marker and the four length bytes.
					trac = new Count(bytesToInt((byte)fis.read(),(byte)fis.read(),(byte)fis.read(),(byte)fis.read()));
					config[pipe_num].id_offset = trac.max + 4 + 1;
					buff = new BufferedReader(new InputStreamReader(fis,"ISO8859_1"));
					count = getNextLine(buff, buf,trac);
					break;
				default:
					count = -1;
					break;
			}
			//loop over the entire file
			while (count != -1) {

				//check if the first character is a .
				if (buf.buffer[0] == '.') {
				
					//skip leading whitespace and find the end of the section name
					int j = 0;
					int len = 0;
					while (Character.isWhitespace(buf.buffer[j]))
						++j;
					while ((!Character.isWhitespace(buf.buffer[j])) && (j != count)) {
						++j;
						++len;
					}

					//get the section name
					String quick = new String(buf.buffer, (j - len), len);
					
					// The id file knows only these five sections; .setup and .state_machine belong
					// to the config alone.
					if(quick.compareTo(".tag_type") == 0)
						id_section = quick; 
					else if(quick.compareTo(".event_type") == 0 )
						id_section = quick; 
					else if(quick.compareTo(".info_type") == 0 )
						id_section = quick; 
					else if(quick.compareTo(".resource_id") == 0 )
						id_section = quick; 
					else if(quick.compareTo(".coloring") == 0)
						id_section = quick;
					else
						return "Error in Id file, unknown .section.";
				}
				//check if line starts with a #, if so, do nothing
				else if (buf.buffer[0] == '#') 
					;
				//so the line is not a section, and not a comment, so it must hold data.
				else {
					
					//error checking for late data with no section defined
					if(id_section.compareTo("none")== 0) 
						return "Error in Id file, missing .section.";
					
					if (id_section.compareTo(".tag_type") == 0) {

						//extract the id
						int j = 0;
						// A data row is an id and a name separated by whitespace: 12 ALU gives id
						// 12 and name ALU. A non-numeric id throws NumberFormatException, which is
						// not caught here.
						int len = 0;
						int ins;
						while (Character.isWhitespace(buf.buffer[j]))
							++j;
						while ((!Character.isWhitespace(buf.buffer[j]))) {
							++j;
							++len;
						}
						long num_id = Long.parseLong(new String(buf.buffer,(j - len), len));

						//extract the name
						ins = j;
						while (Character.isWhitespace(buf.buffer[j])) {
							++j;
							++ins;
						}
						len = 0;
						while ((!Character.isWhitespace(buf.buffer[j]))&&(j<count)) {
							++j;
							++len;
						}
						// The name is clipped so it never reaches past count.
						if (len + ins > count) 
							len = count - ins;

						// Duplicate ids are an error; a repeated name with a new id replaces the
						// name-table entry.
						if(config[pipe_num].tag_type_num_to_all.containsKey(new Long (num_id)))
							return "Error in ID file, duplicate define for id " + num_id + " in tag_type";
						else{
							TagType TT = new TagType();
							TT.name = new String (buf.buffer, ins, len); 
							TT.id = new Long(num_id);
							config[pipe_num].tag_type_num_to_all.put(TT.id, TT);
							config[pipe_num].tag_type_name_to_all.put(TT.name, TT);
						}
					}
					else if (id_section.compareTo(".event_type") == 0) {
						
						//extract the id
						int j = 0;
						int len = 0;
						int ins;
						while (Character.isWhitespace(buf.buffer[j]))
							++j;
						while ((!Character.isWhitespace(buf.buffer[j]))) {
							++j;
							++len;
						}
						long num_id = Long.parseLong(new String(buf.buffer,(j - len), len));

						//extract the name
						ins = j;
						while (Character.isWhitespace(buf.buffer[j])) {
							++j;
							++ins;
						}
						len = 0;
						while ((!Character.isWhitespace(buf.buffer[j]))&&(j<count)) {
							++j;
							++len;
						}
						if (len + ins > count) 
							len = count - ins;

						//add the EventType to the hash table
						if(config[pipe_num].event_type_num_to_all.containsKey(new Long (num_id)))
							return "Error in ID file, duplicate define for id " + num_id + " in tag type";
						else{
									
							EventType ET = new EventType();
							ET.name = new String (buf.buffer, ins, len); 
							ET.id = new Long(num_id);
							config[pipe_num].event_type_num_to_all.put(ET.id, ET);	
							config[pipe_num].event_type_name_to_all.put(ET.name, ET);
						}
					}
					else if (id_section.compareTo(".info_type") == 0) {
				
						//extract the id
						int j = 0;
						int len = 0;
						int ins;
						while (Character.isWhitespace(buf.buffer[j]))
							++j;
						while ((!Character.isWhitespace(buf.buffer[j]))) {
							++j;
							++len;
						}
						long num_id = Long.parseLong(new String(buf.buffer,(j - len), len));

						//extract the name
						ins = j;
						while (Character.isWhitespace(buf.buffer[j])) {
							++j;
							++ins;
						}
						len = 0;
						while ((!Character.isWhitespace(buf.buffer[j]))&&(j<count)) {
							++j;
							++len;
						}
						if (len + ins > count) 
							len = count - ins;

						//add the InfoType to the hash table
						if(config[pipe_num].info_type_num_to_all.containsKey(new Long (num_id)))
							return "Error in ID file, duplicate define for id " + num_id + " in info type";
						else{
									
							InfoType IT = new InfoType();
							IT.name = new String (buf.buffer, ins, len); 
							IT.id = new Long(num_id);
									
							config[pipe_num].info_type_num_to_all.put(IT.id, IT);	
							config[pipe_num].info_type_name_to_all.put(IT.name, IT);
						}
					}
				
					else if (id_section.compareTo(".resource_id") == 0) {
						
						//extract the id
						int j = 0;
						int len = 0;
						int ins;
						while (Character.isWhitespace(buf.buffer[j]))
							++j;
						while ((!Character.isWhitespace(buf.buffer[j]))) {
							++j;
							++len;
						}
						long num_id = Long.parseLong(new String(buf.buffer,(j - len), len));

						//extract the name
						ins = j;
						while (Character.isWhitespace(buf.buffer[j])) {
							++j;
							++ins;
						}
						len = 0;
						while ((!Character.isWhitespace(buf.buffer[j]))&&(j<count)) {
							++j;
							++len;
						}
						if (len + ins > count) 
							len = count - ins;

						//add the ResourceId to the hash table
						if(config[pipe_num].resource_id_num_to_all.containsKey(new Long (num_id)))
							return "Error in ID file, duplicate define for id " + num_id + " in resource id";
						else{
									
							ResourceId RID = new ResourceId();
							RID.name = new String (buf.buffer, ins, len); 
							RID.id = new Long(num_id);
									
							config[pipe_num].resource_id_num_to_all.put(RID.id, RID);	
							config[pipe_num].resource_id_name_to_all.put(RID.name, RID);
						
						}
					}
					else if (id_section.compareTo(".coloring") == 0) {
						
						//extract the id
						int j = 0;
						int len = 0;
						int ins;
						while (Character.isWhitespace(buf.buffer[j]))
							++j;
						while ((!Character.isWhitespace(buf.buffer[j]))) {
							++j;
							++len;
						}
						long num_id = Long.parseLong(new String(buf.buffer,(j - len), len));

						//extract the name
						ins = j;
						while (Character.isWhitespace(buf.buffer[j])) {
							++j;
							++ins;
						}
						len = 0;
						while ((!Character.isWhitespace(buf.buffer[j]))&&(j<count)) {
							++j;
							++len;
						}
						if (len + ins > count) 
							len = count - ins;

						//add the Coloring to the hash table
						if(config[pipe_num].coloring_num_to_all.containsKey(new Long (num_id)))
							return "Error in ID file, duplicate define for id " + num_id + " in coloring";
						else{
									
							Coloring C = new Coloring();
							C.name = new String (buf.buffer, ins, len); 
							C.id = new Long(num_id);
									
							config[pipe_num].coloring_num_to_all.put(C.id, C);	
							config[pipe_num].coloring_name_to_all.put(C.name, C);
						}
					}
				
				}

				// read in the next line
				count = getNextLine(buff, buf,trac);
			}
			// Reaching the end of the header returns true; an IOException also returns true with
			// what was read.
			return loaded;
		}
		catch (IOException inputError) {
			return loaded;
		}
	}

	/**
	 * Prints one line per key for debugging; which_hash 1 to 5 selects tag, event, info, resource
	 * or coloring fields, and any other value prints an empty message after each key.
	 */
	public void printHash(Hashtable hash, int which_hash) {
		String mess = new String ("");
		Enumeration keys = hash.keys();
		while(keys.hasMoreElements()){	
					
			Object obj = keys.nextElement();
			if (which_hash == 1){
				TagType TTX;
				TTX = (TagType)hash.get(obj);
				mess = new String ("Name = " + TTX.name + ", Description = " 
						+ TTX.description + ", Id = " + TTX.id.longValue());
			}
			else if (which_hash == 2){
				EventType ETX;
				ETX = (EventType) hash.get(obj);
				mess = new String ("Name = " + ETX.name + ", Description = " 
						+ ETX.description + ", Symbol = " 
						+ ETX.symbol.charValue()+ ", Id = " 
						+ ETX.id.longValue());
			}
			else if (which_hash == 3){
				InfoType IX = (InfoType) hash.get(obj);
				mess = new String ("Name = " + IX.name + ", Description = " 
						+ IX.description + ", Id = " + IX.id.longValue() 
						+ ", scroll_column = " + IX.scroll_column + ", show = " 
						+ IX.show + ", posistion =" + IX.posistion );
			}			
			else if (which_hash == 4){
				ResourceId RIDX = (ResourceId) hash.get(obj);
				mess = new String ("Name = " + RIDX.name + ", Description = "
						+ RIDX.description + ", Unit = " + RIDX.unit + ", Posistion = "
						+ RIDX.posistion.longValue() + ", Id = " + RIDX.id.longValue());
			}			
			else if (which_hash == 5){
				Coloring CX = (Coloring) hash.get(obj);
				mess = new String ("Name = " + CX.name + ", Description = " 
						+ CX.description +", Id = "+ CX.id.longValue());
			}
			System.out.println(obj + "\t" + mess);
		}	
	}

	/**
	 * Dumps all five id tables of a slot to standard output.
	 */
	private void printAllHashes(int pipe_num) {
		System.out.println("HASHES");
		System.out.println("\ntag_type_num_to_all " + pipe_num);
		System.out.println("------------------");
		printHash(config[pipe_num].tag_type_num_to_all, 1);
		System.out.println("\nevent_type_num_to_all " + pipe_num);
		System.out.println("------------------");
		printHash(config[pipe_num].event_type_num_to_all, 2);
		System.out.println("\ninfo_type_num_to_all " + pipe_num);
		System.out.println("------------------");
		printHash(config[pipe_num].info_type_num_to_all, 3);
		System.out.println("\nresource_id_num_to_all " + pipe_num);
		System.out.println("------------------");
		printHash(config[pipe_num].resource_id_num_to_all, 4);
		System.out.println("\ncoloring_num_to_all " + pipe_num);
		System.out.println("------------------");
		printHash(config[pipe_num].coloring_num_to_all, 5);
	}

	/**
	 * Redraws every open pipe even during loading; reDrawAll below does the same only when loading
	 * is false.
	 */
	public void reDraw(){
		for (int i = 0; i < FILES; ++i) {
			if ((pw[i]!= null ) ) {
				pw[i].reDraw();
			}
		}
	}

	private void reDrawAll() {
	
		if(loading == false){
		
			for (int i = 0; i < FILES; ++i) {
				if ((pw[i]!= null ) ) {
					pw[i].reDraw();
				}
			}
		}
	}

	//this just works for one pipe, not for them all, so it must take a pipe num.
	public void changeSize(double pixel_size, boolean shared_io, int pipe_num){
	
		// Rebuilds a slot's statistics frame at a new bar size, reusing its loaded head so nothing
		// is read from disk, and keeps the position in bars: value 200 at size 2 is bar 100, which
		// becomes 300 at size 3.
		PipeCanvasSave pcs = new PipeCanvasSave();
		
		pw[pipe_num].changingFont = true;
		// loading is held for the whole rebuild and cleared after the frame is shown.
		loading = true;
		
		//get the scroll position of the frame
		int horizontal = (int)(pw[pipe_num].horiz_s.getValue()/pw[pipe_num].statsCanvas.size);
		int vertical = (int)(pw[pipe_num].vert1_s.getValue()/pw[pipe_num].statsCanvas.size);
		
		//see if a bar is displayed
		boolean line_on_screen = pw[pipe_num].isLineVis();
		
		//save some information for restoring the frame to its previous state.
		Head subHead = pw[pipe_num].statsCanvas.headPtr;
		// The current head is kept and reattached after PipeSetup builds a new statistics canvas.
		pw[pipe_num].saveState(pcs);
		
		//restore the frame if it is minimized
		if(pf[pipe_num].isIcon())
		{
			try{
				pf[pipe_num].setIcon(false);
			}catch(PropertyVetoException PVE){
				System.out.println(PVE.getMessage());
			}
		}
		
		//get some information about the frame
		Dimension mysize = pf[pipe_num].getSize();
		Point mypoint = pf[pipe_num].getLocation();
		
		pf[pipe_num].removeAll();
	
		//destroy the old pipe window
		desktop.remove(pf[pipe_num]);
		
		pf[pipe_num] = null;

		//create the frame
		if (config[pipe_num].mainTT != null  && config[pipe_num].mode == PipeConfig.SCROLL){
			pf[pipe_num] = new JInternalFrame(pw[pipe_num].opened_file.getName()
							+" - " + config[pipe_num].mainTT.unit
							+" - "+"Pipe " + (pipe_num + 1),reSize,false,false,true);
		}
		else if(config[pipe_num].mode == PipeConfig.SCROLL){
			pf[pipe_num] = new JInternalFrame(pw[pipe_num].opened_file.getName()+
					" - "+"Pipe " + (pipe_num + 1),reSize,false,false,true);
		}
		else{
			pf[pipe_num] = new JInternalFrame(pw[pipe_num].opened_file.getName()+
					" - "+"Pipe " + (pipe_num + 1),reSize,false,false,true);
		}
		
		pf[pipe_num].addComponentListener(mcl2);
		pc[pipe_num].pf = pf[pipe_num];
		pw[pipe_num].pf = pf[pipe_num];
		pf[pipe_num].addInternalFrameListener(mifl);
		// Panels are cleared and rebuilt before the new size is given to the new canvas.
		pw[pipe_num].clearPanels();
		pw[pipe_num].PipeSetup();
		pf[pipe_num].setJMenuBar(pc[pipe_num].pipeMenuBar);
		
		//set up the correct size of the pipe.
		pw[pipe_num].statsCanvas.size =pixel_size;
		
		//use the old head pointer
		pw[pipe_num].statsCanvas.headPtr = subHead;
		
		pf[pipe_num].getContentPane().add(pw[pipe_num].PipeAll_s); 
		desktop.add(pf[pipe_num],new Integer(2 + pipe_num));
		pf[pipe_num].setSize(mysize);
		pf[pipe_num].setLocation(mypoint);

		pw[pipe_num].fixPipeAll();
		pw[pipe_num].changingFont = false;	
		
		//do some redraws...
		for (int i = 0; i < FILES; ++i) {
			if ((pw[i]!= null ) ) 
				pw[i].showBars();
		}
		// Positions in bars become pixels at the new size; the int cast drops any fraction.
		int newX = (int)(horizontal * pw[pipe_num].statsCanvas.size);
		int newY = (int)(vertical * pw[pipe_num].statsCanvas.size);
		pw[pipe_num].changeScroll(newX,newY);
		pw[pipe_num].restoreState(pcs);
		
		//if the bar was displayed before the adjustment, but not after, or you want to have it center alwasy.
		if((line_on_screen == true) && ((pw[pipe_num].isLineVis() == false) || (alwaysCenter == true))){
			
			// The re-centre puts the slider line mid-view, with negative offsets clamped to 0.
			int centerX = pw[pipe_num].statsCanvas.main.width/2;
			int centerY = pw[pipe_num].statsCanvas.main.height/2;
			
			int toFollowX = pw[pipe_num].statsCanvas.linex_abs[pw[pipe_num].current_slider] - centerX;
			int toFollowY = pw[pipe_num].statsCanvas.liney_abs[pw[pipe_num].current_slider] - centerY;
							
			if(toFollowX < 0)
				toFollowX = 0;
		
			if(toFollowY < 0)
				toFollowY =0;
		
			pw[pipe_num].changeScroll(toFollowX,toFollowY);
			pw[pipe_num].restoreState(pcs);
		}
		
		pf[pipe_num].show();		
		loading = false;
		
	}

	/**
	 * Joins four bytes big-endian; masking each with 0xff prevents sign extension, so 0x00 0x00
	 * 0x01 0x2C gives 300 and a 0xFF byte counts as 255, not -1.
	 */
	public int bytesToInt(byte b1, byte b2, byte b3, byte b4){
		return (((b1& 0xff) << 24) | 
		((b2& 0xff) << 16) | 
		((b3& 0xff) << 8)  | 
		(b4& 0xff));
	}
	
	/**
	 * paintImmediately repaints the message area at once instead of waiting for a queued repaint,
	 * so the text shows even while the calling code keeps the event thread busy.
	 */
	public void showInWindow(String s) {
		if (Info != null) {
   			Info.setText(s);
   			Info.paintImmediately(Info.getVisibleRect());
   		}
	}


    /**
     * Steps one level closer. In the character view the font grows by one up to 16. In the
     * statistics view bars from 1 to below 3 grow by 1, 0.1 jumps to 0.2, other sub-pixel sizes
     * grow by 0.2, and at 3 or more the slot returns to characters at font size 7.
     */
    public void zoomIn(int index) {
        if (pw[index].config.view_mode == PipeConfig.NORMAL && pw[index].canvas.pipeFont.getSize() < max_font_size) {
            changeFont (pw[index].canvas.pipeFont.getSize() + 1, false, index);
            pw[index].canvas.requestFocus();

        }
        else if (pw[index].config.view_mode == PipeConfig.STATS) {
            // Above 1.0 the stats size steps by whole units, 1 to 2 to 3; at 3 or more zooming in
            // goes back to the normal view at the smallest font.
            if (pw[index].statsCanvas.size >= 1.0 && pw[index].statsCanvas.size < max_pixel_size) {
                changeSize (pw[index].statsCanvas.size + 1.0, false, index);
                pw[index].statsCanvas.requestFocus();
            }
            else if (pw[index].statsCanvas.size < 1.0 && pw[index].statsCanvas.size == abs_min_pixel_size) {
                changeSize (0.2, false, index);
                pw[index].statsCanvas.requestFocus();
            }
            else if (pw[index].statsCanvas.size < 1.0) {
                changeSize (pw[index].statsCanvas.size + 0.2, false, index);
                pw[index].statsCanvas.requestFocus();
            }
            else {
                changeViewMode (min_font_size, false, index);
                pw[index].canvas.requestFocus();
            }
        } 
    }

    /**
     * Mirrors zoomIn: fonts shrink to 7; statistics bars above 1 shrink by 1, those at 1 or less
     * but above 0.4 by 0.2, and smaller ones drop to 0.1. At the smallest font, after a
     * confirmation, the slot enters the statistics view with bars of size 3.
     */
    public void zoomOut(int index) {
        if (pw[index].config.view_mode == PipeConfig.NORMAL && pw[index].canvas.pipeFont.getSize() > min_font_size) {  /* don't allow too small sized fonts (don't zoom out) */
            changeFont (pw[index].canvas.pipeFont.getSize() - 1, true, index);
            pw[index].canvas.requestFocus();
        }
        else if (pw[index].statsCanvas != null && pw[index].statsCanvas.size > 1.0 && pw[index].config.view_mode == PipeConfig.STATS) {
            changeSize (pw[index].statsCanvas.size - 1.0, true, index);
            pw[index].statsCanvas.requestFocus();
        }
        else if (pw[index].statsCanvas != null && pw[index].statsCanvas.size <= 1.0 && pw[index].statsCanvas.size > min_pixel_size && pw[index].config.view_mode == PipeConfig.STATS) {
            changeSize (pw[index].statsCanvas.size - 0.2, true, index);
            pw[index].statsCanvas.requestFocus();
        }
        else if (pw[index].statsCanvas != null && pw[index].statsCanvas.size <= 1.0 && pw[index].statsCanvas.size <= min_pixel_size && pw[index].statsCanvas.size != abs_min_pixel_size &&
                pw[index].config.view_mode == PipeConfig.STATS) {
            changeSize (abs_min_pixel_size, true, index);
            pw[index].statsCanvas.requestFocus();
        }
        else if (pw[index].statsCanvas == null || pw[index].config.view_mode == PipeConfig.NORMAL) {
            // Reached in the character view at the smallest font, or when no statistics canvas
            // exists; answering No leaves the view as it is.
            if (JOptionPane.showConfirmDialog(ScrollPipeViewer.ViewFrame, "Switch to Ultra Zoomed Out Mode?","Switching to Ultra Zoomed Out Mode",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                changeViewMode (max_pixel_size, true, index);
                pw[index].statsCanvas.requestFocus();
            }
        }
    }
    
    /**
     * This method is used to convert the pipe file to ASCII using the given config file.
     */
    void convertFile (String pipe_name, String config_name, ConvertInfo info, int start_cycle, int end_cycle) {

        // Timing starts before the config is read, so the reported time covers the whole
        // conversion.
        start_time = System.currentTimeMillis();

        // Conversion uses slot 0 in the normal view with the requested cycle range.
        config[0] = new PipeConfig();
        config[0].view_mode = PipeConfig.NORMAL;
        config[0].start_cycle = start_cycle;
        config[0].end_cycle = end_cycle;

        // look for the files in the working directory first
        File config_file = new File (new File(System.getProperty("user.dir")), config_name);
        File pipe_file = new File (new File(System.getProperty("user.dir")), pipe_name);
        // Unlike loadFile, the pipe file is checked before the config here, and a missing file
        // ends the process.
        if (!pipe_file.exists()) {
            pipe_file = new File (pipe_name);
            if (!pipe_file.exists()) {
                System.out.println ("Error: pipe file \'" + pipe_name + "\' does not exists -> conversion aborted.");
                shutdown(); 
            }
        }
        if (!config_file.exists()) {
            config_file = new File (config_name);
            if (!config_file.exists()) {
                System.out.println ("Error: config file \'" + config_name + "\' does not exists -> conversion aborted.");
                shutdown();
            }
        }
        config[0].config = config_file;
        config[0].pipe = pipe_file;

        // The config is parsed as for the GUI, including the id tables read from the pipe file.
        String config_status = readInConfig (config[0].config, 0);
        if (config_status.compareTo("true") == 0) {

            if (config[0].mode == PipeConfig.NONE) {
                System.out.println ("Error: no default mode set in config file \'" + config_name + "\' -> conversion aborted.");
                shutdown();
            }

            else {
                loadConvertFile (config[0].pipe);
                // Only scroll and resource starting modes can be converted; a state-machine start
                // prints an error and converts nothing.
                if (config[0].mode == PipeConfig.SCROLL || config[0].mode == PipeConfig.RESOURCE) {
                    pw[0].convertFile (pw[0].headPtr, info);
                }
                else
                    System.out.println("Error default mode does not support ASCII conversion -> exiting.\n");

                end_time = System.currentTimeMillis();
                time = ((end_time - start_time) / 1000.0F);
                System.out.println("File took " + time + " seconds to convert.");
 			}
        }
        else {
            System.out.println ("\nError occured while reading config files, message was:");
            System.out.println (config_status);
            System.out.println ("Conversion aborted.");
            shutdown();
        }
    }
    
    /**
     * Fills slot 0 with a PipeWindow that has no frame or controls, linked to this viewer through
     * setPipeConvert, and loads the file through its own loadConvertFile. loading is set and not
     * cleared here.
     */
    private void loadConvertFile (File file) {

        int index = 0;

        files_opened++;

        // set the loading flag
        loading = true;

        // each time we load a new file we create a new PipeWindow() and set appropriate data
        pw[index] = new PipeWindow();
        pw[index].opened_file = file;
        pw[index].config = config[index];
        pw[index].setPipeConvert(this, config[index].useValue);
        pw[index].FileI.config = config[index];
        pw[index].loadConvertFile(file);
    }

}
