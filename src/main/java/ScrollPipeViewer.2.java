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

public class ScrollPipeViewer extends JFrame
{

    //--------------------------------------------------------------------
    // -- version of the viewer
    public static final double VERSION = 1.62;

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
    private float time;

    // -- and dialog boxes
    JDialog progress;
    public JDialog modeFrame;

    // -- worker for starting thread
    private SwingWorker worker;

    // ----- Main desktop.

    private JDesktopPane desktop;

    // -- for storing the files

    public PipeWindow[] pw = new PipeWindow[FILES];
    public PipeControls[] pc = new PipeControls[FILES];
    public PipeConfig[] config = new PipeConfig[FILES];
    public JInternalFrame[] pf = new JInternalFrame[FILES];

    // -- for storing saved component
    // -- - row is file number
    // -- - col is for each of the three type

    private PipeWindow[][] pwSave = new PipeWindow[FILES][3];
    private PipeControls[][] pcSave = new PipeControls[FILES][3];
    private PipeCanvasSave[] pcs = new PipeCanvasSave[FILES];

    public int files_opened = 0;
    private JDialog holdThis;

    // -- listeners
    private MouseInputAdapter mil;
    private MyMIListener2 mil2;
    private MyInternalFrameListener mifl;
     public static boolean alwaysCenter=true;

   private MyListener mbl;
   private MyComponentListener mcl = new MyComponentListener();
   private MyComponentListener2 mcl2 = new MyComponentListener2();
   private AdjustmentListener        al;
   private MyMenuListener           mmdm = new MyMenuListener();

    // -- info present on top of info bar
    public JTextField mouseTime, sliderTime, diffTime;
    public JTextArea Info;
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
    public JRadioButton low,med,high;
    private ButtonGroup qualityGroup;
    private JPanel controlPanel;

    private JComboBox modeList;
    private JButton ok, cancel;
    private JRadioButton oldTime,newTime;	// For controlling use of Time Based Correction
	private ButtonGroup timeGroup;
    private int whoMode=-1;
    private JComboBox sourceTie;
    private JButton help;
    private String lastWinLay;

    private JProgressBar pbar;

	public static boolean loading=false;

    /**
     * Set up variables
     * @param ignoreErrors boolean
     */
    public ScrollPipeViewer(boolean ignoreErrors) {
       this.ignoreErrors=ignoreErrors;
    }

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
       // The loading window cannot be closed by the user; it is only hidden once setup finishes.
       dialogProg.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

       dialogProg.getContentPane().add("Center",pbar);
       dialogProg.getContentPane().add("North",new JLabel("Loading ScrollPipeViewer V " + VERSION + " ..."));
       // Centers the 400x100 window on the requested size, e.g. 1200x950 gives (400, 425).
       dialogProg.setLocation(width/2-200,length/2-50);
       dialogProg.setSize(400,100);

       dialogProg.setVisible(true );

       // Progress climbs 5, 10, 20, 65, 85, 90, 95, 100 across setup and MenuSetup. Both write to
       // pbar, which only this constructor creates.
       pbar.setValue(5);

	   setTitle("ScrollPipeViewer V " + VERSION);
           setup();
           setJMenuBar(menubar);
	   // The resize listener was added earlier, so this size also reaches MyComponentListener,
	   // which lays out again unless loading is set.
	   setSize(width,length);
	   pbar.setValue(100);

       dialogProg.setVisible(false);

    }

    // -- to setup everything.

    public void setup() {

        // -- open a resizable window

        desktop = new JDesktopPane();
        // All pipe frames and the Info Bar live as internal frames on this desktop.
        setContentPane( desktop );

	desktop.setDesktopManager(new DefaultDesktopManager());

        pbar.setValue(10);

        // -- - now the control frame.
        ControlFrame = new JInternalFrame("Info Bar", false, false, false, false);
        ControlFrame.addComponentListener(mcl2);
        // Layer 1 is above JDesktopPane.DEFAULT_LAYER (0), so the Info Bar stays over any frame
        // added at the default layer.
        desktop.add(ControlFrame, new Integer(1));
        pbar.setValue(20);
        // -- Build triggers

        al = new ScrollBarAdjustmentListener();

        mil = new MyMIListener();
        mil2 = new MyMIListener2();
        mifl = new MyInternalFrameListener();
        mbl = new MyListener();

	pbar.setValue(65);

	setupControlFrame();

	pbar.setValue(85);
	MenuSetup();
	layoutIframes(width,length);
	pbar.setValue(95);

    }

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
         Dimension size = mouseTime.getMinimumSize();
	 // Only the minimum width is forced to 55; the preferred width still comes from the 5 columns.
	 size.width = feild_size;
         mouseTime.setMinimumSize(size);

         sliderTime = new JTextField(5);
         sliderTime.setEditable(false);
         // The slider time starts at "0", while mouse and difference times start empty.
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
	 GridBagLayout g = new GridBagLayout();
         GridBagConstraints c = new GridBagConstraints();
         top_panel.setLayout(g);
         c.ipadx = 1;
         c.ipady = 1;
         c.insets = new Insets(1,1,1,1);
         // Info gets weightx 100 and the time panel 20, so most extra width goes to the text.
         c.weightx = 100.0;
         c.weighty = 120.0;
         c.fill = c.HORIZONTAL;

	 c.weightx=100.0;
	 add(Info, g, c, 0, 0, 10, 1,top_panel);
         // With fill NONE, the time panel keeps its own size while Info stretches horizontally.
         c.fill = c.NONE;
	 c.weightx=20.0;
         add(timePanel, g, c, 10, 0, 1, 1,top_panel);

	 ControlFrame.getContentPane().add(top_panel);

	 ControlFrame.revalidate();
    }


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

	    // Labels count from 1 while slots run 0..FILES-1.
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
        tempM=new JMenuItem("Tile Horizontally");
        tempM.addActionListener(mbl);
        windowMenu.add(tempM);

	// Opening, cancelling or closing this menu triggers reDrawAll.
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

	// The Info Bar submenu triggers the same redraws as the Window menu.
	infoBarMenu.addMenuListener(mmdm);

        // Top starts checked and bottom unchecked, matching showInfoBarTOP = true.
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


    public class MyMenuListener
	implements MenuListener {

	 /**
	  * Each of the three menu events calls reDrawAll, so a single menu open and close redraws at
	  * least twice.
	  */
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

    public class MyComponentListener
       implements ComponentListener {

       public void componentHidden(ComponentEvent e){
       }
       public void componentMoved(ComponentEvent e){
       }
       public void componentResized(ComponentEvent e){

	   // Registered only on this frame in the constructor, so the source is always this JFrame.
	   // width and length are static, so every viewer in the process shares the last size seen.
	   JFrame who=((JFrame)e.getSource());
	   Rectangle r=who.getBounds();

	   ScrollPipeViewer.width=r.width;
	   ScrollPipeViewer.length=r.height;

	     // While loading, the static size is still recorded but nothing is laid out, and pc sizes
	     // keep their old values until the next resize.
	     if (!loading){

		  layoutIframes(width,length);

		  for (int i=0;i<FILES;i++){
		     if (pc[i] != null) {
		        // Each open file's controls get the outer frame size, not the desktop's inner
		        // area.
		        pc[i].width=width;
			    pc[i].length=length;
		     }
		  }
	   }
       }
       public void componentShown(ComponentEvent e){
       }

    }

    public class MyComponentListener2
       implements ComponentListener {

       public void componentHidden(ComponentEvent e){
       }
       public void componentMoved(ComponentEvent e){
       reDrawAll();
       }
       public void componentResized(ComponentEvent e){

	   // Resizes during loading are ignored before the source is even cast.
	   if (loading) return;

	   JInternalFrame who=((JInternalFrame)e.getSource());

	   // The bound 4 equals FILES. A frame matched in pf[i] is assumed to have pw[i] set.
	   for (int i=0;i<4;i++){
	       // Frames are matched by identity, and only the first match gets its bars shown.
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

	 // Empty slots are skipped. The lowest file whose controls claim the item wins, and -1 means
	 // no open file claims it.
	 for (int j = 0; j < FILES; j++)
	    if (pc[j] != null)
	    if (pc[j].checkMenu(i)) {

		return j;
	    }

        return -1;
    }

    /**
     * Same result as whichMenu.
     */
    public int who(Object i) {
	return whichMenu(i);
    }

}
