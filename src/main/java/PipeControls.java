import java.awt.Button;
import java.awt.event.ActionListener;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.MenuListener;

/**
 * Holds the menu bar and the Swing controls behind its dialogs. Set config and call setPipeWindow
 * before ToolbarSetup, which reads config, pw, mml2 and mmdm.
 */
public class PipeControls {

	public PipeConfig config;
	public JInternalFrame pf;
	public ScrollPipeViewer spv;
	public int width;
	public int length;

	private MyListener mbl;
	public PipeWindow pw;
	private JDialog ReorderFrame;
	JDialog SearchFrame;
	private JDialog HelpFrame;
	boolean saveTrack;
	private SwingWorker worker;
	private SwingWorker worker2;
	SwingWorker worker3;
	JDialog holdThis;
	JDialog holdThis2;

	public JPanel ToolAll = new JPanel();

	public JMenuBar pipeMenuBar;
	private JMenu jmFile;
	private JMenu jmView;
	private JMenu jmScroll;
	private JMenu jmResource;
	private JMenu jmState;

	private ActionListener mml2;

	private JMenuItem[] menuItems;
	public JMenuItem Tie;
	public JMenuItem unTie;

	private int menuCNT;

	public JCheckBoxMenuItem enableColors;
	JCheckBoxMenuItem enableSlider;
	private JCheckBoxMenuItem showCycles;
	private JCheckBoxMenuItem showDots;
	private MenuListener mmdm;

	public JTextField fileName;
	public JCheckBox printSideBars;
	public JCheckBox overWriteFile;
	public JCheckBox showMultiChars;
	public JTextArea printInfo;

	private JTextField CfileName;
	private JCheckBox CoverWriteFile;
	private JCheckBox printKey;
	private JCheckBox skinny;
	private JCheckBox show_all;
	private JCheckBox hide_empty;

	private ButtonGroup multiGroup;
	private JRadioButton firstMulti;
	private JRadioButton lastMulti;
	private JRadioButton allMulti;

	private JTextField cycle_wid;
	private JTextField cycle_offset;
	private JTextField cycle_repeat;


	JTextField searchField;
	JRadioButton searchUp;
	JRadioButton searchDown;
	private ButtonGroup searchGroup;
	JCheckBox searchMainPipe;
	public boolean loadedSearch = false;
	private Button cancelSearch;
	private JButton help;
	private JTextArea helpArea;


	private JCheckBox showNone;
	private JButton switchTT;
	private JComboBox showTT;
	private JTextField cpiMin;
	private JTextField cpiMax;

	public JRadioButton defaultColor;
	public JRadioButton userDefined;
	public JRadioButton cpiBased;
	public JRadioButton ttBased;


	private EventType[] eTypes;
	private TagType[] tTypes;

	private JCheckBox[] echeckboxes;

	private ResourceId[] ids;
	private JTextField[] tfields;
	private TagType[] types;

	JCheckBox[] tcheckboxes;
	InfoType[] info_types;

	private JComboBox[] ejcombobox;

	public JTextField trackon;
	public JTextField offset;
	public JCheckBox tracking;
	public JTextArea trackInfo;
	public JTextField timeDiv;

	public JCheckBox enableHighlight;
	public JTextField highlightChars;
	public JTextField highType;
	public JTextField highId;
	public JCheckBox enableOnTop;
	public JTextField onTopChar;
	public JTextField onTopId;
	public JTextField onTopType;

	public JTextArea highInfo;
	public JTextArea topInfo;


	private JRadioButton originalOrder;
	private JRadioButton newOrder;
	private JRadioButton userDefOrder;
	private JTextField tag_typeReorder;
	private JTextField tag_valueReorder;
	private JButton importReorder;
	private JButton reorderGo;
	private JButton reorderCancel;
	private ButtonGroup reorderGroup;
	public boolean importNext;

	public JButton showOk;
	private JCheckBox showAll;
	private JCheckBox hideRIs;
	private JCheckBox hideOtherTTs;
	private JRadioButton randomRIs;
	private JRadioButton hideRI;
	boolean haltSearch = false;

	private JButton hide_resources;

	private JCheckBox moveAssociate;
	private JCheckBox moveNVevents;
	private JCheckBox moveNVtoChild;
	private JCheckBox moveNVtoParent;
	private JCheckBox moveAnnotates;
	private JCheckBox timeShift;


	public void setPipeWindow(PipeWindow pipeWindow, ScrollPipeViewer scrollPipeViewer,
			ActionListener menuActionListener, MenuListener menuSelectionListener) {
		this.spv  = scrollPipeViewer;
		this.pw = pipeWindow;
		this.mml2 = menuActionListener;
		this.mmdm = menuSelectionListener;

		// A new window starts with no pending import.
		importNext = false;
	}

	/**
	 * Builds a fresh menu bar each call, replacing the listener and the item list. Items for
	 * close, reload, mode switch and tie/clear go to the listener passed to setPipeWindow; all
	 * others go to this class's own MyListener.
	 */
	public void ToolbarSetup()  {
		mbl = new MyListener();

		// This method makes at most 25 addMenu calls: 20 shared, plus 5 in mode 0 or 1, or 1 in
		// mode 2.
		menuItems = new JMenuItem[40];
		menuCNT = 0;

		jmFile = new JMenu("File", false);
		jmView = new JMenu("View", false);
		jmScroll = new JMenu("Scroll Mode", false);
		jmResource = new JMenu("Resource Mode", false);
		jmState = new JMenu("State Machine Mode", false);
		pipeMenuBar = new JMenuBar();


		// All five menus get the selection listener, even the mode menus that are never added to
		// the bar.
		jmFile.addMenuListener(mmdm);
		jmView.addMenuListener(mmdm);
		jmScroll.addMenuListener(mmdm);
		jmResource.addMenuListener(mmdm);
		jmState.addMenuListener(mmdm);

		JMenuItem JMclose = new JMenuItem("Close File");
		JMclose.addActionListener(mml2);
		jmFile.add(JMclose);
		addMenu(JMclose);

		JMenuItem JMreload = new JMenuItem("Reload File");
		JMreload.addActionListener(mml2);
		jmFile.add(JMreload);
		addMenu(JMreload);

		// Convert, Search and Switch Modes start disabled; something else has to enable them.
		JMenuItem JMconvert = new JMenuItem("Convert to ASCII File");
		JMconvert.setEnabled(false);
		JMconvert.addActionListener(mbl);
		jmFile.add(JMconvert);
		addMenu(JMconvert);

		JMenuItem printWindowToFile = new JMenuItem("Print Window to File");
		printWindowToFile.addActionListener(mbl);
		jmFile.add(printWindowToFile);
		addMenu(printWindowToFile);

		JMenuItem JMsearch = new JMenuItem("Search");
		JMsearch.setEnabled(false);
		JMsearch.addActionListener(mbl);
		jmFile.add(JMsearch);
		addMenu(JMsearch);

		JMenuItem JMmode = new JMenuItem("Switch Modes");
		JMmode.setEnabled(false);
		JMmode.addActionListener(mml2);
		jmFile.add(JMmode);
		addMenu(JMmode);


		Tie = new JMenuItem("Tie Cycle Controls");
		Tie.addActionListener(mml2);
		jmFile.add(Tie);
		addMenu(Tie);

		// Clear starts disabled while Tie is enabled. Both are public so they can be toggled
		// together from outside.
		unTie = new JMenuItem("Clear Cycle Controls");
		unTie.addActionListener(mml2);
		unTie.setEnabled(false);
		jmFile.add(unTie);
		addMenu(unTie);

		// The check mark and the canvas flag both come from config.colorOn, so they agree from the
		// start.
		enableColors = new JCheckBoxMenuItem("Enable Colors", config.colorOn);
		pw.canvas.colorOn = config.colorOn;
		enableColors.addActionListener(mbl);
		jmView.add(enableColors);
		addMenu(enableColors);

		showCycles = new JCheckBoxMenuItem("Show Cycles",true);
		showCycles.addActionListener(mbl);
		jmView.add(showCycles);
		addMenu(showCycles);

		showDots = new JCheckBoxMenuItem("Show Dots",true);
		showDots.addActionListener(mbl);
		jmView.add(showDots);
		addMenu(showDots);

		jmView.addSeparator();

		JMenu JMzoom = new JMenu("Zoom");
		JMenuItem JMzoomin = new JMenuItem("In");
		JMzoomin.addActionListener(mbl);
		JMzoom.add(JMzoomin);
		addMenu(JMzoomin);

		JMenuItem JMzoomout = new JMenuItem("Out");
		JMzoomout.addActionListener(mbl);
		JMzoom.add(JMzoomout);
		jmView.add(JMzoom);
		addMenu(JMzoomout);

		JMenu JMsliders = new JMenu("Sliders");
		enableSlider = new JCheckBoxMenuItem("Enable Sliders", true);
		enableSlider.addActionListener(mbl);
		JMsliders.add(enableSlider);
		addMenu(enableSlider);

		JMenuItem clearSliders = new JMenuItem("Clear Sliders");
		clearSliders.addActionListener(mbl);
		JMsliders.add(clearSliders);
		addMenu(clearSliders);

		JMsliders.addSeparator();
		// The group makes Red, Blue and Green mutually exclusive, with Red selected first. Adding
		// green to the group after the Sliders menu is attached to View does not change this.
		ButtonGroup slidergroup = new ButtonGroup();
		JRadioButtonMenuItem red = new JRadioButtonMenuItem("Red", true);
		red.addActionListener(mbl);
		JMsliders.add(red);
		addMenu(red);
		slidergroup.add(red);
		JRadioButtonMenuItem blue = new JRadioButtonMenuItem("Blue", false);
		blue.addActionListener(mbl);
		JMsliders.add(blue);
		addMenu(blue);
		slidergroup.add(blue);
		JRadioButtonMenuItem green = new JRadioButtonMenuItem("Green", false);
		green.addActionListener(mbl);
		JMsliders.add(green);
		addMenu(green);
		jmView.add(JMsliders);
		slidergroup.add(green);

		JMenuItem mColor = new JMenuItem("Manage Colors");
		mColor.addActionListener(mbl);
		jmView.add(mColor);
		addMenu(mColor);

		JMenuItem CTD = new JMenuItem("Change Time Divider");
		CTD.addActionListener(mbl);
		jmView.add(CTD);
		addMenu(CTD);

		// Only menus that end up on the bar get the configured background. Each mode menu sets its
		// own inside its branch.
		jmFile.setBackground(config.Background);
		jmView.setBackground(config.Background);
		pipeMenuBar.add(jmFile);
		pipeMenuBar.add(jmView);

		pipeMenuBar.setBackground(config.Background);

		// select menu depending on scroller mode
		if(config.mode == 0) {
			tracking = new JCheckBox("Track on", false);
			trackon = new JTextField();
			offset = new JTextField();
			timeDiv = new JTextField();

			JMenuItem symbol = new JMenuItem("Symbol Tracking");
			symbol.addActionListener(mbl);
			jmScroll.add(symbol);
			addMenu(symbol);

			JMenuItem sidebar = new JMenuItem("Manage Side Bars");
			sidebar.addActionListener(mbl);
			jmScroll.add(sidebar);
			addMenu(sidebar);

			JMenuItem eventTypes = new JMenuItem("Hide/Show Events");
			eventTypes.addActionListener(mbl);
			jmScroll.add(eventTypes);
			addMenu(eventTypes);

			JMenuItem dis = new JMenuItem("Switch Display Type");
			dis.addActionListener(mbl);
			jmScroll.add(dis);
			addMenu(dis);

			JMenuItem view = new JMenuItem("Switch Display Settings");
			view.addActionListener(mbl);
			jmScroll.add(view);
			addMenu(view);

			jmScroll.setBackground(config.Background);
			pipeMenuBar.add(jmScroll);
		} else {
			if(config.mode == 1){

				timeDiv = new JTextField();
				enableHighlight = new JCheckBox("Highlight these characters,", false);
				// The argument 1 is only the column hint for preferred width; it does not limit
				// input length.
				highlightChars = new JTextField(1);
				highType = new JTextField(1);
				highId = new JTextField(1);
				highlightChars.setToolTipText("Example: a,B,t,Y,U");
				enableOnTop = new JCheckBox("Show this character on top:", false);
				onTopChar = new JTextField(1);
				onTopId = new JTextField(1);
				onTopType = new JTextField(1);

				JMenuItem highlight = new JMenuItem("Highlight Characters");
				highlight.addActionListener(mbl);
				jmResource.add(highlight);
				addMenu(highlight);

				JMenuItem showOnTop = new JMenuItem("Show Characters on Top");
				showOnTop.addActionListener(mbl);
				jmResource.add(showOnTop);
				addMenu(showOnTop);

				JMenuItem reorder = new JMenuItem("Reorder Resources");
				reorder.addActionListener(mbl);
				jmResource.add(reorder);
				addMenu(reorder);

				JMenuItem hideEvents = new JMenuItem("Show/Hide Event Types");
				hideEvents.addActionListener(mbl);
				jmResource.add(hideEvents);
				addMenu(hideEvents);

				JMenuItem hideRes = new JMenuItem("Hide Unvisited Resources");
				hideRes.addActionListener(mbl);
				jmResource.add(hideRes);
				addMenu(hideRes);

				jmResource.setBackground(config.Background);
				pipeMenuBar.add(jmResource);
			} else if(config.mode == 2){
				JMenuItem dis2 = new JMenuItem("Switch Display Type");
				dis2.addActionListener(mbl);
				jmState.add(dis2);
				addMenu(dis2);


				jmState.setBackground(config.Background);
				pipeMenuBar.add(jmState);
			}
		}
	}

}
