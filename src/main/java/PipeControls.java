/*
 * Builds the menu bar for a loaded pipe and every dialog behind its items, then writes the user's
 * choices into the shared PipeConfig and into pw. setPipeWindow must run before ToolbarSetup,
 * because ToolbarSetup reads pw, config and the two listeners that setPipeWindow stores. The inner
 * MyListener takes each menu or dialog-button action and branches on its action command string.
 * Most dialogs share the one ReorderFrame slot: an opener builds a dialog only while the slot is
 * empty and passes it to showModal, and each OK or Cancel handler stops worker2 and clears the
 * slot. Searches go through Find_next, which starts a background worker and keeps its own progress
 * dialog in SearchFrame, shown through showModal2 and worker3.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.event.MenuListener;

public class PipeControls {

	/**
	 * Must be set before ToolbarSetup, which reads its colorOn, Background and mode. The handlers
	 * below change its type tables, show flags, color settings and position maps in place, so
	 * every view that shares this object sees the changes.
	 */
	public PipeConfig config;
	public JInternalFrame pf;
	public ScrollPipeViewer spv;
	/**
	 * Together with length, used only to place dialogs. Each dialog goes at the view frame's
	 * screen corner plus width/2 and length/2, less about half the dialog's own size. For example,
	 * the 345 by 270 print dialog is moved back 172 and 135, so it sits centered on that point.
	 */
	public int width;
	public int length;

	/**
	 * The one MyListener instance, created in ToolbarSetup. Every dialog button built later also
	 * reports to it, so ToolbarSetup has to run before any dialog opens.
	 */
	private MyListener mbl;
	public PipeWindow pw;
	/**
	 * The slot for the open dialog. Openers build a new dialog only while it is null, popUpMSG
	 * replaces whatever it holds, and each closing handler stops worker2 and then sets it back to
	 * null.
	 */
	private JDialog ReorderFrame;
	/**
	 * Non-null while a scroll-mode search or hideResources has its progress dialog up. While it is
	 * set, Find_next brings it to the front instead of starting a second search.
	 */
	JDialog SearchFrame;
	private JDialog HelpFrame;
	/**
	 * Holds pw.Track across a scroll-mode search, which sets Track to false while it runs; Search
	 * Cancel writes it back.
	 */
	boolean saveTrack;
	/**
	 * The search worker started by search or searchResource; each start replaces the reference,
	 * and Search Cancel stops the current one.
	 */
	private SwingWorker worker;
	/**
	 * Started by showModal for the dialog in holdThis. Closing handlers stop it before clearing
	 * ReorderFrame, and showModal overwrites the reference, so the stop has to happen first.
	 */
	private SwingWorker worker2;
	/**
	 * Started by showModal2 for the progress dialog in holdThis2; stopped by Search Cancel and at
	 * the end of hideResources.
	 */
	SwingWorker worker3;
	/**
	 * The dialog last passed to showModal, stored before the worker is created with this object.
	 * holdThis2 plays the same part for showModal2.
	 */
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

	/**
	 * Filled by addMenu in build order. It has forty slots, and ToolbarSetup registers at most 25:
	 * twenty shared items plus five for the scroll or resource menu, or one for the state menu.
	 */
	private JMenuItem[] menuItems;
	public JMenuItem Tie;
	public JMenuItem unTie;

	/**
	 * Number of filled slots in menuItems; checkMenu looks only at this many.
	 */
	private int menuCNT;

	/**
	 * Starts from config.colorOn. Its handler writes the new state back to config and to the
	 * canvas that the view mode draws with, and okManageSideBars passes it to spv.reloadMainPipe.
	 */
	public JCheckBoxMenuItem enableColors;
	JCheckBoxMenuItem enableSlider;
	private JCheckBoxMenuItem showCycles;
	private JCheckBoxMenuItem showDots;
	private MenuListener mmdm;

	/**
	 * Print dialog fields, created the first time that dialog opens and reused afterwards, so the
	 * last name and options typed come back on the next open.
	 */
	public JTextField fileName;
	public JCheckBox printSideBars;
	public JCheckBox overWriteFile;
	public JCheckBox showMultiChars;
	public JTextArea printInfo;

	/**
	 * Convert dialog fields, created together on the first open. show_all and hide_empty exist
	 * only if that first open happened in resource mode.
	 */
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

	/**
	 * Parsed and range-checked by the ok convert handler; they start as 80, 0 and 0.
	 */
	private JTextField cycle_wid;
	private JTextField cycle_offset;
	private JTextField cycle_repeat;

	/**
	 * Search fields created on the first Search open and kept, so the pattern and the direction
	 * survive closing the dialog.
	 */
	JTextField searchField;
	JRadioButton searchUp;
	JRadioButton searchDown;
	private ButtonGroup searchGroup;
	JCheckBox searchMainPipe;
	// The search's own location boxes, kept apart from tcheckboxes, which Manage Side Bars reuses.
	private JCheckBox[] searchBoxes;
	/**
	 * Set once the search controls exist. Both the scroll branch and the resource branch test it,
	 * so a later open reuses the same field and buttons.
	 */
	public boolean loadedSearch = false;
	/**
	 * An AWT Button on the Searching progress dialog; it sends Search Cancel.
	 */
	private Button cancelSearch;
	private JButton help;
	private JTextArea helpArea;

	private JCheckBox showNone;
	private JButton switchTT;
	private JComboBox showTT;
	private JTextField cpiMin;
	private JTextField cpiMax;

	/**
	 * Recreated on every Manage Colors open. cpiBased and ttBased are built only in scroll mode,
	 * which is why the OK handler tests the mode before reading them.
	 */
	public JRadioButton defaultColor;
	public JRadioButton userDefined;
	public JRadioButton cpiBased;
	public JRadioButton ttBased;

	private EventType[] eTypes;
	private TagType[] tTypes;

	/**
	 * Shared by Hide/Show Events and Switch Display Type. Each of them allocates a fresh array
	 * that matches its own eTypes or tTypes by index.
	 */
	private JCheckBox[] echeckboxes;

	/**
	 * ids and tfields are indexed by default position while the user-defined order dialog is open.
	 * Manage Side Bars reallocates tfields for its position fields.
	 */
	private ResourceId[] ids;
	private JTextField[] tfields;
	private TagType[] types;

	/**
	 * Shared by three dialogs. Show/Hide Event Types and Manage Side Bars allocate fresh arrays,
	 * while the scroll search points it at searchBoxes. Each handler reads it by the same index as
	 * types or info_types.
	 */
	JCheckBox[] tcheckboxes;
	/**
	 * Scroll-column info types, in the order config.info_type_num_to_all enumerates them. Index i
	 * matches tcheckboxes[i], and in Manage Side Bars it also matches tfields[i].
	 */
	InfoType[] info_types;

	/**
	 * One color combo box per row of the color table now open, indexed like eTypes or types.
	 */
	private JComboBox[] ejcombobox;

	/**
	 * Created in ToolbarSetup only in scroll mode, where the Symbol Tracking dialog lays them out.
	 * timeDiv is created in both the scroll branch and the resource branch.
	 */
	public JTextField trackon;
	public JTextField offset;
	public JCheckBox tracking;
	public JTextArea trackInfo;
	public JTextField timeDiv;

	/**
	 * Highlight and on-top controls, created in ToolbarSetup only in resource mode. The Reorder
	 * handler also fills them, so these dialogs reopen showing the tag chosen for the new order.
	 */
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
	/**
	 * Set by the import button and cleared by importThis; setPipeWindow starts it as false.
	 */
	public boolean importNext;

	public JButton showOk;
	private JCheckBox showAll;
	private JCheckBox hideRIs;
	private JCheckBox hideOtherTTs;
	private JRadioButton randomRIs;
	private JRadioButton hideRI;
	/**
	 * Set to false when a scroll or resource search starts, and to true by Search Cancel.
	 */
	boolean haltSearch = false;

	private JButton hide_resources;

	private JCheckBox moveAssociate;
	private JCheckBox moveNVevents;
	private JCheckBox moveNVtoChild;
	private JCheckBox moveNVtoParent;
	private JCheckBox moveAnnotates;
	private JCheckBox timeShift;

	/**
	 * Stores the window, the viewer and the two listeners that ToolbarSetup attaches.
	 * menuActionListener receives the file items that MyListener has no branch for, and
	 * menuSelectionListener is added to each top menu.
	 */
	public void setPipeWindow(PipeWindow pipeWindow, ScrollPipeViewer scrollPipeViewer,
			ActionListener menuActionListener, MenuListener menuSelectionListener) {
		this.spv  = scrollPipeViewer;
		this.pw = pipeWindow;
		this.mml2 = menuActionListener;
		this.mmdm = menuSelectionListener;

		importNext = false;
	}

	public void ToolbarSetup()  {
		mbl = new MyListener();

		// Reset, so that a repeated setup registers its items from slot 0 again.
		menuItems = new JMenuItem[40];
		menuCNT = 0;

		// The false argument builds plain menus that cannot be torn off.
		jmFile = new JMenu("File", false);
		jmView = new JMenu("View", false);
		jmScroll = new JMenu("Scroll Mode", false);
		jmResource = new JMenu("Resource Mode", false);
		jmState = new JMenu("State Machine Mode", false);
		pipeMenuBar = new JMenuBar();

		// Each top menu reports selection to the listener stored by setPipeWindow, so that call
		// has to come first or null is added here.
		jmFile.addMenuListener(mmdm);
		jmView.addMenuListener(mmdm);
		jmScroll.addMenuListener(mmdm);
		jmResource.addMenuListener(mmdm);
		jmState.addMenuListener(mmdm);

		// Close, Reload, Switch Modes and the two cycle-control items go to mml2, not mbl. No
		// action command is set on any menu item, so each command is its label, and MyListener
		// compares against these exact strings: renaming a label means changing its branch too.
		JMenuItem JMclose = new JMenuItem("Close File");
		JMclose.addActionListener(mml2);
		jmFile.add(JMclose);
		addMenu(JMclose);

		JMenuItem JMreload = new JMenuItem("Reload File");
		JMreload.addActionListener(mml2);
		jmFile.add(JMreload);
		addMenu(JMreload);

		// The menu bar shows only for a loaded pipe, so Convert, Search and Switch Modes are
		// usable from the start.
		JMenuItem JMconvert = new JMenuItem("Convert to ASCII File");
		JMconvert.addActionListener(mbl);
		jmFile.add(JMconvert);
		addMenu(JMconvert);

		JMenuItem printWindowToFile = new JMenuItem("Print Window to File");
		printWindowToFile.addActionListener(mbl);
		jmFile.add(printWindowToFile);
		addMenu(printWindowToFile);

		JMenuItem JMsearch = new JMenuItem("Search");
		JMsearch.addActionListener(mbl);
		jmFile.add(JMsearch);
		addMenu(JMsearch);

		JMenuItem JMmode = new JMenuItem("Switch Modes");
		JMmode.addActionListener(mml2);
		jmFile.add(JMmode);
		addMenu(JMmode);

		Tie = new JMenuItem("Tie Cycle Controls");
		Tie.addActionListener(mml2);
		jmFile.add(Tie);
		addMenu(Tie);

		unTie = new JMenuItem("Clear Cycle Controls");
		unTie.addActionListener(mml2);
		// Only Tie is usable at first; Clear Cycle Controls starts disabled.
		unTie.setEnabled(false);
		jmFile.add(unTie);
		addMenu(unTie);

		// The checkbox and the normal canvas both start from config.colorOn, so the view and the
		// menu agree.
		enableColors = new JCheckBoxMenuItem("Enable Colors", config.colorOn);
		pw.canvas.colorOn = config.colorOn;
		enableColors.addActionListener(mbl);
		jmView.add(enableColors);
		addMenu(enableColors);

		// Show Cycles and Show Dots start checked. Their handlers read the new checked state after
		// each click.
		showCycles = new JCheckBoxMenuItem("Show Cycles",true);
		showCycles.addActionListener(mbl);
		jmView.add(showCycles);
		addMenu(showCycles);

		showDots = new JCheckBoxMenuItem("Show Dots",true);
		showDots.addActionListener(mbl);
		jmView.add(showDots);
		addMenu(showDots);

		jmView.addSeparator();

		// In and Out call spv.zoomIn and spv.zoomOut with pw.my_pos.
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
		// The group keeps only one slider color selected, with Red selected at the start. The Red,
		// Blue and Green handlers set pw.current_slider to 0, 1 and 2.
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

		jmFile.setBackground(config.Background);
		jmView.setBackground(config.Background);
		pipeMenuBar.add(jmFile);
		pipeMenuBar.add(jmView);

		pipeMenuBar.setBackground(config.Background);

		// select menu depending on scroller mode
		if(config.mode == PipeConfig.SCROLL) {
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
			if(config.mode == PipeConfig.RESOURCE){

				// These fields are built now, before their dialogs are ever opened, because the
				// Reorder handler writes into them as well as the Highlight and Show on Top
				// dialogs.
				timeDiv = new JTextField();
				enableHighlight = new JCheckBox("Highlight these characters,", false);
				highlightChars = new JTextField(1);
				highType = new JTextField(1);
				highId = new JTextField(1);
				// The ok highlight handler skips commas and keeps every other character, matching
				// this example.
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
			} else if(config.mode == PipeConfig.STATE){
				JMenuItem dis2 = new JMenuItem("Switch Display Type");
				dis2.addActionListener(mbl);
				jmState.add(dis2);
				addMenu(dis2);

				jmState.setBackground(config.Background);
				pipeMenuBar.add(jmState);
			}
		}
	}


/**
 * Handles every command sent to mbl, from menu items and from dialog buttons, through one if-else
 * chain of string comparisons. An opener branch builds a dialog whose OK button carries a second
 * command, such as ok print window, which is handled further down. Commands that do not return
 * early fall through to the pw.reDraw call at the end.
 */
class MyListener implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		// Used only by ok highlight. Its 30 slots bound how many characters can be highlighted at
		// once.
		char highlightBuffer[] = new char[30];
    		// A button's command is its label unless setActionCommand gave it another, so both
    		// labels and set commands appear among the strings below.
    		String str = event.getActionCommand();

		if (str.compareTo("Print Window to File") == 0) {
			// Printing is refused in the STATS view mode, which the message calls Ultra Zoomed
			// Out.
			if (pw.config.view_mode == PipeConfig.STATS) {
				popUpMSG("Print not supported in Ultra Zoomed Out mode.", "ERROR");
				return;
			} else {
				// Only one dialog can occupy ReorderFrame. If one is already there, the else
				// branch brings it to the front instead.
				if (ReorderFrame == null) {
					ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Print Window", true);
					ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
					Container ReorderContentPane = ReorderFrame.getContentPane();
					showOk = new JButton("OK");
					showOk.addActionListener(mbl);
					// OK gets its own command so that this listener can tell a confirm apart from
					// the menu item.
					showOk.setActionCommand("ok print window");
					reorderCancel = new JButton("Cancel");
					// Cancel reuses the shared Reorder Cancel branch, which stops worker2, clears
					// ReorderFrame and calls pw.reDraw.
					reorderCancel.setActionCommand("Reorder Cancel");
			    		reorderCancel.addActionListener(mbl);

					GridBagLayout layout = new GridBagLayout();
					GridBagConstraints constraints = new GridBagConstraints();
					JPanel canvas = new JPanel();
					canvas.setLayout(layout);
					// These settings apply to every component added below until changed, because
					// add only sets the grid cell and span.
					constraints.ipadx = 3;
					constraints.ipady = 3;
					constraints.insets = new Insets(3, 3, 3, 3);
					constraints.fill = GridBagConstraints.BOTH;
					constraints.weightx = 100.0;
					constraints.weighty = 100.0;
					// The fields persist across openings, so they are built only once; a new
					// dialog and panel are still made on every open.
					if (fileName == null) {
						fileName = new JTextField("Type file name here");
						printSideBars = new JCheckBox("Print side bars", true);
						overWriteFile = new JCheckBox("Overwrite file if it exists", false);
						showMultiChars = new JCheckBox("Show all events in each cycle", false);
						printInfo = new JTextArea();
						printInfo.setEditable(false);
						printInfo.setLineWrap(true);
						printInfo.setWrapStyleWord(true);
						printInfo.setText("To print the visible window enter a filename relative to "+System.getProperty ("user.dir") +
								" and choose options.  Then press OK.  Use the zoom option to increase/decrease area printed.");
					}
					add(printInfo, layout, constraints, 0, 0, 8, 1, canvas);
					add(new JLabel("Filename"), layout, constraints, 0, 1, 1, 1, canvas);
					add(fileName, layout, constraints, 2, 1, 7, 1, canvas);
					add(printSideBars, layout, constraints, 0, 2, 8, 1, canvas);
					add(overWriteFile, layout, constraints, 0, 3, 8, 1, canvas);
					add(showMultiChars, layout, constraints, 0, 4, 8, 1, canvas);
					// With fill set to NONE from here on, the two buttons keep their natural size
					// instead of stretching across their cells.
					constraints.fill = GridBagConstraints.NONE;
					add(showOk, layout, constraints, 1, 5, 2, 1, canvas);
					add(reorderCancel, layout, constraints, 4, 5, 2, 1, canvas);

					ReorderContentPane.add(canvas);
					ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-172,
			 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-135);
			 		ReorderFrame.setSize(345, 270);
					// The dialog is passed to showModal, which stores it in holdThis and starts
					// worker2, rather than being shown here.
					showModal(ReorderFrame);
				} else {
					ReorderFrame.toFront();
				}
			}
		} else if (str.compareTo("Convert to ASCII File") == 0) {
			// The same slot, title and Cancel command as Print Window; only the OK command, ok
			// convert, tells the two dialogs apart.
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Print Window", true);
				ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				Container ReorderContentPane = ReorderFrame.getContentPane();
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("ok convert");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				JPanel canvas = new JPanel();
				canvas.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(3, 3, 3, 3);
				constraints.fill = GridBagConstraints.BOTH;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				// Built once, like the print fields. The two resource options are created only if
				// that first open is in resource mode, and they are added below only in that mode.
				if (CfileName == null) {
					CfileName = new JTextField("Type file name here");
					CoverWriteFile = new JCheckBox("Overwrite file if it exists", false);
					printKey = new JCheckBox("Print Key", true);
					skinny = new JCheckBox("Reduce column width", false);
					if (config.mode == PipeConfig.RESOURCE) {
						show_all = new JCheckBox("Show all resources for each time block", false);
						hide_empty = new JCheckBox("Hide unvisited Resources before printing", false);
					}
					multiGroup = new ButtonGroup();
					firstMulti = new JRadioButton("First");
					lastMulti = new JRadioButton("Last");
					allMulti = new JRadioButton("All");
					// Last is preselected, so the multi_events value sent to the converter is last
					// unless First or All is picked.
					lastMulti.setSelected(true);
					multiGroup.add(firstMulti);
					multiGroup.add(lastMulti);
					multiGroup.add(allMulti);
					// The defaults pass the checks in ok convert: a width of 80 is a multiple of
					// 10 within 20 to 150, and an offset of 0 is allowed.
					cycle_wid = new JTextField("80");
					cycle_offset = new JTextField("0");
					cycle_repeat = new JTextField("0");
					printInfo = new JTextArea();
					printInfo.setEditable(false);
					printInfo.setLineWrap(true);
					printInfo.setWrapStyleWord(true);
					printInfo.setText("To convert this file enter a filename relative to "+System.getProperty("user.dir") +
							" and choose options.  Then press OK.");
				}
				// y counts rows as they are added, so the resource-only rows push the buttons
				// down. The buttons land in row 9 in other modes and in row 11 in resource mode.
				int y = 0;
				add(printInfo, layout, constraints, 0, y, 8, 1, canvas);
				y++;
				add(new JLabel("Filename"), layout, constraints, 0, y, 1, 1, canvas);
				add(CfileName, layout, constraints, 2, y, 7, 1, canvas);
				y++;
				add(new JLabel("Cycle Width"), layout, constraints, 0, y, 1, 1, canvas);
				add(cycle_wid, layout, constraints, 2, y, 7, 1, canvas);
				y++;
				add(new JLabel("Cycle Offset"), layout, constraints, 0, y, 1, 1, canvas);
				add(cycle_offset, layout, constraints, 2, y, 7, 1, canvas);
				y++;
				add(new JLabel("Cycle Repeat"), layout, constraints, 0, y, 1, 1, canvas);
				add(cycle_repeat, layout, constraints, 2, y, 7, 1, canvas);
				y++;
				add(CoverWriteFile, layout, constraints, 0, y, 8, 1, canvas);
				y++;
				add(printKey, layout, constraints, 0, y, 8, 1, canvas);
				y++;
				add(skinny, layout, constraints, 0, y, 8, 1, canvas);
				y++;
				JPanel multiPanel = new JPanel();
				multiPanel.add(new JLabel("Multiple Events"));
				multiPanel.add(firstMulti);
				multiPanel.add(lastMulti);
				multiPanel.add(allMulti);
				add(multiPanel, layout, constraints, 0, y, 8, 1, canvas);
				y++;
				if (config.mode == PipeConfig.RESOURCE) {
					add(show_all, layout, constraints, 0, y, 8, 1, canvas);
					y++;
					add(hide_empty, layout, constraints, 0, y, 8, 1, canvas);
					y++;
				}
				constraints.fill = GridBagConstraints.NONE;
				add(showOk, layout, constraints, 1, y, 2, 1, canvas);
				add(reorderCancel, layout, constraints, 4, y, 2, 1, canvas);

				ReorderContentPane.add(canvas);
				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-172,
		 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-150);
		 		ReorderFrame.setSize(345, 300);
				showModal(ReorderFrame);
			} else {
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("Search") == 0) {
			// No return follows this message. The search dialog below is still guarded by the
			// ReorderFrame slot, which popUpMSG has just filled with the error dialog.
			if (config.mode == PipeConfig.STATE) {
				popUpMSG("ERROR - Cannot search in State Mode", "ERROR");
			}
			if (ReorderFrame == null) {
				if (config.mode == PipeConfig.SCROLL) {
					ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Search - " +
								config.pipe.getName(), true);
				 	ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				  	Container ReorderContentPane = ReorderFrame.getContentPane();
					JPanel searchPanel = new JPanel();
					JPanel searchOptions = new JPanel();
				 	JPanel buttonPanel = new JPanel();
					JPanel buttonPanel2 = new JPanel();
					JPanel directionPanel = new JPanel();
					JPanel directionPanel2 = new JPanel();
					// Sizes info_types and searchBoxes. The loop further down stores one entry for
					// each info type marked scroll_column into arrays of this size.
					int num_tag_types = config.getScrollColumnSize();
					searchOptions.setLayout(new GridLayout(1,3,1,1));
					buttonPanel2.setLayout(new FlowLayout(FlowLayout.CENTER));
					searchPanel.setLayout(new GridLayout(3,1,1,1));
					buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
					directionPanel2.setLayout(new GridLayout(2,1,1,1));

					// First open only: the field, the direction buttons and the location-box array
					// are created here and reused later.
					if (!loadedSearch) {
						info_types = new InfoType[num_tag_types];
						searchBoxes = new JCheckBox[num_tag_types];
						searchField = new JTextField();
						searchUp = new JRadioButton("Up");
						// Down is preselected and both buttons share a group, so Find_next's
						// direction test finds one of them selected.
						searchDown = new JRadioButton("Down", true);
						searchGroup = new ButtonGroup();
						searchGroup.add(searchUp);
						searchGroup.add(searchDown);
					}
					// The boxes are created and added below through tcheckboxes, so it has to
					// point at searchBoxes first.
					tcheckboxes = searchBoxes;
					// Find Next keeps its label as its command, which the Find Next branch passes
					// on to Find_next.
					showOk = new JButton("Find Next");
					reorderCancel = new JButton("Close");
					showOk.addActionListener(mbl);
					reorderCancel.setActionCommand("Reorder Cancel");
				    	reorderCancel.addActionListener(mbl);
					buttonPanel.add(reorderCancel);
					buttonPanel.add(showOk);

					help = new JButton("Help");
					help.addActionListener(mbl);
					buttonPanel.add(help);

					JLabel label1 = new JLabel("Search String", SwingConstants.CENTER);
					label1.setForeground(Color.black);
					label1.setVerticalAlignment(SwingConstants.CENTER);
					searchOptions.add(label1);
					searchOptions.add(searchField);
					JLabel label2 = new JLabel("Search Direction:", SwingConstants.LEFT);
					label2.setForeground(Color.black);
					label2.setVerticalAlignment(SwingConstants.TOP);
					directionPanel.add(label2);
					directionPanel2.add(searchUp);
					directionPanel2.add(searchDown);
					buttonPanel2.add(directionPanel);
					buttonPanel2.add(directionPanel2);

					searchPanel.add(searchOptions);
					searchPanel.add(buttonPanel2);
					searchPanel.add(buttonPanel);
					searchPanel.setBackground(Color.white);
					buttonPanel.setBackground(Color.white);
					searchOptions.setBackground(Color.white);
					buttonPanel2.setBackground(Color.white);
					directionPanel.setBackground(Color.white);
					directionPanel2.setBackground(Color.white);
					searchPanel.setBackground(Color.white);
					searchUp.setBackground(Color.white);
					searchDown.setBackground(Color.white);
					searchOptions.setBorder(BorderFactory.createEmptyBorder(15, 5, 15, 5));

					GridBagLayout layout = new GridBagLayout();
					GridBagConstraints constraints = new GridBagConstraints();
					JPanel canvas = new JPanel();
					canvas.setLayout(layout);
					constraints.ipadx = 3;
					constraints.ipady = 3;
					constraints.insets = new Insets(2, 2, 2, 2);
					constraints.fill = GridBagConstraints.NONE;
					constraints.fill = GridBagConstraints.HORIZONTAL;
					constraints.weightx = 100.0;
					constraints.weighty = 100.0;
					int y = 0;
					int i = 0;
					// info_types is refilled on every open. Afterwards i holds the number of
					// scroll-column types, which bounds the box loops below.
					for (Enumeration e = config.info_type_num_to_all.elements();
							e.hasMoreElements();) {
						InfoType info_type = (InfoType)e.nextElement();
						if (info_type.scroll_column) {
							info_types[i++] = info_type;
						}
					}

					// loadedSearch is set only in this second test, after info_types is filled, so
					// on the first open each box takes its label from the matching info type. A
					// type whose show flag is off gets a disabled box.
					if (!loadedSearch) {
						loadedSearch = true;
						searchMainPipe = new JCheckBox("Main Pipe", true);
						for (int j=0; j<i; j++) {
							InfoType info_type = info_types[j];	
							tcheckboxes[j] = new JCheckBox(info_type.description);
							if (!info_type.show) {
								tcheckboxes[j].setEnabled(false);
							}
						}
					}
					JLabel label3 = new JLabel("Data location to search in:", SwingConstants.LEFT);
					label3.setForeground(Color.black);
					label3.setVerticalAlignment(SwingConstants.CENTER);
					constraints.anchor = GridBagConstraints.WEST;
					// Rows go in order: the label, Main Pipe, then one row per location box, with
					// y counting them for the height below.
					add(label3, layout, constraints, 0, y++, 8, 1, canvas);
					constraints.anchor = GridBagConstraints.WEST;
					add(searchMainPipe, layout, constraints, 0, y++, 8, 1, canvas);
					for (int j=0; j<i; j++) {
						add(tcheckboxes[j], layout, constraints, 0, y++, 8, 1, canvas);
					}

					// The field and buttons sit in the scroll pane's column header, so they stay
					// in view while the list of location boxes scrolls.
					JScrollPane ReorderScrollPane = new JScrollPane(canvas);
					JViewport ReorderHeader = new JViewport();
					ReorderHeader.setView(searchPanel);
					ReorderScrollPane.setColumnHeader(ReorderHeader);
					ReorderContentPane.add(ReorderScrollPane, BorderLayout.CENTER);

					// The height is 200 pixels plus about 30 per row, capped at 500. A label, Main
					// Pipe and four boxes give y = 6 and a 380-pixel dialog; ten boxes already
					// reach the cap.
					int hieght = 200 + (y*30);
					if (hieght > 500) hieght = 500;
					ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-175,
			 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-hieght/2);
					ReorderFrame.setSize(350, hieght);
				} else if (config.mode == PipeConfig.RESOURCE) {
					// Resource mode searches by resource name only. It builds no location boxes,
					// and loadedSearch is set as soon as the shared field and buttons exist.
					ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Search Resource Name - " +
							config.pipe.getName(),  true);
			 		ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			  		Container ReorderContentPane = ReorderFrame.getContentPane();
					JPanel buttonPanel = new JPanel();
					JPanel buttonPanel2 = new JPanel();
					JPanel searchLabelPanel = new JPanel();
					JPanel searchPanel = new JPanel();
					JPanel searchPanel2 = new JPanel();
					JPanel directionPanel = new JPanel();
					buttonPanel2.setLayout(new GridLayout(1,3,1,1));
					buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
					searchLabelPanel.setLayout(new GridLayout(3,1,1,1));
					searchPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
					searchPanel2.setLayout(new GridLayout(2,1,1,1));

					if (!loadedSearch) {
						loadedSearch = true;
						searchField = new JTextField();
						searchUp = new JRadioButton("Up");
						searchDown = new JRadioButton("Down", true);
						searchGroup = new ButtonGroup();
						searchGroup.add(searchUp);
						searchGroup.add(searchDown);
					}
					showOk = new JButton("Find Next");
					reorderCancel = new JButton("Close");
					showOk.addActionListener(mbl);
					reorderCancel.setActionCommand("Reorder Cancel");
				    	reorderCancel.addActionListener(mbl);
					searchPanel.add(reorderCancel);
					searchPanel.add(showOk);

					JLabel label1 = new JLabel("Resource Name", SwingConstants.CENTER);
					label1.setForeground(Color.black);
					label1.setVerticalAlignment(SwingConstants.CENTER);
					buttonPanel2.add(label1);
					buttonPanel2.add(searchField);
					JLabel label2 = new JLabel("Search Direction:", SwingConstants.LEFT);
					label2.setForeground(Color.black);
					label2.setVerticalAlignment(SwingConstants.TOP);
					directionPanel.add(label2);
					searchPanel2.add(searchUp);
					searchPanel2.add(searchDown);
					buttonPanel.add(directionPanel);
					buttonPanel.add(searchPanel2);

					searchLabelPanel.add(buttonPanel2);
					searchLabelPanel.add(buttonPanel);
					searchLabelPanel.add(searchPanel);
					searchLabelPanel.setBackground(Color.white);
					searchPanel.setBackground(Color.white);
					buttonPanel2.setBackground(Color.white);
					buttonPanel.setBackground(Color.white);
					directionPanel.setBackground(Color.white);
					searchPanel2.setBackground(Color.white);
					searchLabelPanel.setBackground(Color.white);
					searchUp.setBackground(Color.white);
					searchDown.setBackground(Color.white);
					buttonPanel2.setBorder(BorderFactory.createEmptyBorder(15, 5, 15, 5));
					ReorderContentPane.add(searchLabelPanel);
					ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-100,
			 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-100);
					ReorderFrame.setSize(350, 200);
				}
				showModal(ReorderFrame);
			} else {
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("Reorder Resources") == 0) {
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Reorder Resource Ids",  true);
			 	ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			  	Container ReorderContentPane = ReorderFrame.getContentPane();

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				JPanel canvas = new JPanel();
				canvas.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(3, 3, 3, 3);
				constraints.fill = GridBagConstraints.BOTH;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				originalOrder = new JRadioButton("Original Order");
				newOrder = new JRadioButton("New Order Based on the behavior of:");
				// In view_mode 1 only Original Order can be chosen.
				if (pw.config.view_mode == PipeConfig.STATS) {
					newOrder.setEnabled(false);
				}
				userDefOrder = new JRadioButton("User Defined Order");
				// User Defined Order is disabled under the same STATS condition as New Order.
				userDefOrder.setEnabled(pw.config.view_mode != PipeConfig.STATS);
				tag_typeReorder = new JTextField();
				tag_valueReorder = new JTextField();
				// The import button keeps its label as its command. Its branch stops worker2 but
				// leaves ReorderFrame set, so importThis can show this same dialog again with the
				// picked values.
				importReorder = new JButton("Click here to import above info from pipe");
				importReorder.addActionListener(mbl);
				reorderGo = new JButton("Reorder");
				reorderGo.addActionListener(mbl);
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);

				reorderGroup = new ButtonGroup();
				reorderGroup.add(originalOrder);
				reorderGroup.add(newOrder);
				reorderGroup.add(userDefOrder);

				// Both checkboxes affect only New Order: hideOtherTTs sets show to false on every
				// other tag type, and hideRIs is passed to pw.reOrderResourceIds.
				hideRIs = new JCheckBox("Hide Resources not visited");
				hideOtherTTs = new JCheckBox("Hide All other Tag Types   ");
				int y = 0;
				add(originalOrder, layout, constraints, 0, y++, 8, 1, canvas);
				add(newOrder, layout, constraints, 0, y++, 8, 1, canvas);
				add(new JLabel("    Type = "), layout, constraints, 0, y, 4, 1, canvas);
				add(tag_typeReorder, layout, constraints, 4, y++, 4, 1, canvas);
				add(new JLabel("    Value = "), layout, constraints, 0, y, 4, 1, canvas);
				add(tag_valueReorder, layout, constraints, 4, y++, 4, 1, canvas);
				constraints.fill = GridBagConstraints.NONE;
				constraints.anchor = GridBagConstraints.EAST;
				add(hideRIs, layout, constraints, 0, y++, 8, 1, canvas);
				add(hideOtherTTs, layout, constraints, 0, y++, 8, 1, canvas);
				constraints.anchor = GridBagConstraints.CENTER;
				constraints.fill = GridBagConstraints.BOTH;
				add(importReorder, layout, constraints, 0, y++, 8, 1, canvas);
				add(userDefOrder, layout, constraints, 0, y++, 8, 1, canvas);
		    		constraints.fill = GridBagConstraints.NONE;
				add(reorderGo, layout, constraints, 1, y, 2, 1, canvas);
				add(reorderCancel, layout, constraints, 4, y++, 2, 1, canvas);

				ReorderContentPane.add(canvas);
				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-200,
		 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-125);
		 		ReorderFrame.setSize(400, 250);
				showModal(ReorderFrame);
			} else {
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("Click here to import above info from pipe") == 0) {
				// ReorderFrame is kept, so the menu opener only brings the old dialog forward, and
				// importThis can hand it to showModal again.
				worker2.stop();
				JOptionPane.showMessageDialog(ScrollPipeViewer.ViewFrame, "Click on the symbol of the item to import its information.",
								"To import information", JOptionPane.INFORMATION_MESSAGE );
				// importNext marks that the next pick should import its tag; importThis clears it.
				importNext = true;
				pw.reDraw();	
		} else if (str.compareTo("Reorder") == 0) {
			if (originalOrder.isSelected()) {
				// Original order: lengths go back to full_length and the scroll range is
				// recomputed from it before the refill.
				pw.resetResourceIds();
				worker2.stop();
				ReorderFrame = null;
				pw.fs.length = pw.fs.full_length;
				pw.maxScrollLen(pw.fs.length);
				pw.reFillDM();
				pw.reDraw();
			} else if (newOrder.isSelected()) {
				try {
					// Both numbers are parsed before anything changes. A value that is not a
					// number throws NumberFormatException, which is caught and ignored, so the
					// dialog stays open and nothing changes.
					int type = Integer.valueOf(tag_typeReorder.getText()).intValue();
					long v = Long.valueOf(tag_valueReorder.getText()).longValue();
					if (hideOtherTTs.isSelected()) {
						// The tag table is keyed by Long, so the int type is boxed as a Long to
						// match. Every other tag type then gets show set to false.
						TagType ttype = (TagType)config.tag_type_num_to_all.get(new Long(type));
						for (Enumeration e = config.tag_type_num_to_all.elements();
							e.hasMoreElements();) {
							TagType tt = (TagType)e.nextElement();
							if (tt != ttype) {
								tt.show = false;
							}
						}
					}
					// After the reorder, the chosen tag becomes both the on-top item and the
					// highlighted item. The resource-mode fields are filled to match, so the
					// Highlight and Show on Top dialogs reopen with these values.
					pw.reOrderResourceIds(type, v, hideRIs.isSelected());
					pw.FileI.onTopType = type;
					pw.FileI.onTopId = v;
					onTopChar.setText(String.valueOf(pw.FileI.onTop));
					pw.FileI.enableOnTop = true;
					pw.reFillDM();
					highlightChars.setText(String.valueOf(pw.FileI.onTop));
					pw.FileI.resetHighlight();
					pw.FileI.onTop = pw.FileI.addToHighlight(type, v);
					highType.setText(Integer.toString(type));
					highId.setText(Long.toString(v));
					enableHighlight.setSelected(true);
					pw.canvas.highlight = true;
					enableOnTop.setSelected(true);

					worker2.stop();
					ReorderFrame = null;
					// The scroll length becomes the number of resources that now hold a position.
					pw.fs.length = config.resource_id_posistion_to_all.size();
					pw.maxScrollLen(pw.fs.length);
					pw.reFillDM();
					pw.reDraw();
				} catch (NumberFormatException e) {}
			} else if (userDefOrder.isSelected()) {
				// The choice dialog is replaced in the same slot by the position-entry dialog.
				// worker2 is stopped first, because showModal below starts a new one.
				worker2.stop();
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Reorder Resource Ids",  true);
		 		ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		  		Container ReorderContentPane = ReorderFrame.getContentPane();
		  		JPanel ReorderPanel = new JPanel();
		  		JPanel ReorderPanelHeader = new JPanel();
		  		JPanel ReoderButtonPanel = new JPanel();
				int num_ids = config.resource_id_num_to_all.size();
				ReorderPanel.setSize(400, num_ids*30);
				ReoderButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
				ReorderPanelHeader.setLayout(new GridLayout(4,1,1,1));
	
				// ids and tfields are indexed by default position, so row i pairs a text field
				// with the id whose default position is i. Reorder UserDef reads them back in the
				// same order.
				ids = new ResourceId[num_ids];
				tfields = new JTextField[num_ids];
				ResourceId id;
				reorderGo = new JButton("Reorder");
				reorderGo.addActionListener(mbl);
				reorderGo.setActionCommand("Reorder UserDef");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);
				ReoderButtonPanel.add(reorderCancel);
				ReoderButtonPanel.add(reorderGo);

				JLabel label1 = new JLabel("Input positions for Resource IDs beginning with 0.", SwingConstants.CENTER);
				label1.setForeground(Color.black);
				ReorderPanelHeader.add(label1);
	
				reorderGroup = new ButtonGroup();
				// Neither option starts selected, and Reorder UserDef changes nothing until one is
				// chosen.
				hideRI = new JRadioButton("Don't show Resource IDs left blank.");
				randomRIs = new JRadioButton("Randomly assign positions to Resource IDs left Blank.");
				reorderGroup.add(randomRIs);
				reorderGroup.add(hideRI);
				hideRI.setBackground(Color.white);
				randomRIs.setBackground(Color.white);
				ReorderPanelHeader.add(randomRIs);
				ReorderPanelHeader.add(hideRI);
				ReorderPanelHeader.add(ReoderButtonPanel);
				ReoderButtonPanel.setBackground(Color.white);
				ReorderPanelHeader.setBackground(Color.white);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				ReorderPanel.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(2, 2, 2, 2);
				constraints.fill = GridBagConstraints.BOTH;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				int y = 0;
				for (Enumeration e = config.resource_id_num_to_all.elements();
					e.hasMoreElements();) {
					id = (ResourceId)e.nextElement();
					// Each id goes to the index of its default position, which has to lie within 0
					// to num_ids - 1 for this array.
					ids[id.default_posistion.intValue()] = id;
				}
				JLabel label2 = new JLabel("Resource Ids", SwingConstants.LEFT);
				label2.setForeground(Color.black);
				add(label2, layout, constraints, 0, y, 4, 1, ReorderPanel);
				JLabel label3 = new JLabel("Position", SwingConstants.RIGHT);
				label3.setForeground(Color.black);
				add(label3, layout, constraints, 4, y++, 2, 1, ReorderPanel);

				for (int i=0; i<num_ids; i++) {
					tfields[i] = new JTextField();
					id = ids[i];
					add(new JLabel(id.unit, SwingConstants.LEFT), layout, constraints, 0, y, 4, 1, ReorderPanel);
					add(tfields[i], layout, constraints, 4, y++, 4, 1, ReorderPanel);
				}
				JScrollPane ReorderPanelScroll = new JScrollPane(ReorderPanel);
				JViewport ReorderPanelViewport = new JViewport();
				ReorderPanelViewport.setView(ReorderPanelHeader);
				ReorderPanelScroll.setColumnHeader(ReorderPanelViewport);
				ReorderContentPane.add(ReorderPanelScroll, BorderLayout.CENTER);

				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-225,
					 ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-400);
				ReorderFrame.setSize(450, 800);

				showModal(ReorderFrame);
			} else {
				// With no order chosen, the existing dialog is only brought to the front.
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("Reorder Cancel") == 0) {
			// The common close path. Every Cancel button and the OK button of popUpMSG send this
			// command.
			worker2.stop();
			ReorderFrame = null;
			pw.reDraw();
		} else if (str.compareTo("Reorder UserDef") == 0) {
			if (hideRI.isSelected()) {
				// Positions are rebuilt from scratch: the map is emptied and every id is marked -1
				// before any field is read.
				config.resource_id_posistion_to_all.clear();
				for (Enumeration e = config.resource_id_num_to_all.elements();
				e.hasMoreElements();)
					((ResourceId)e.nextElement()).posistion = new Long(-1);
				for (int i = 0; i< config.resource_id_num_to_all.size(); i++) {
					ResourceId id = ids[i];
					// A blank field leaves the id at -1, so it gets no position. A number already
					// taken, or text that is not a number, also gives -1, so the lower row wins a
					// clash. For example, fields 0, 0 and blank place only the first id, at 0.
					if (tfields[i].getText().compareTo("") != 0) {
						try {
							id.posistion = Long.valueOf(tfields[i].getText());
							if (config.resource_id_posistion_to_all.containsKey(id.posistion)) {
								id.posistion = new Long(-1);
							} else {
								config.resource_id_posistion_to_all.put(id.posistion, id); }
						} catch ( NumberFormatException e) {
							id.posistion = new Long(-1);
						}
					}
				}
				worker2.stop();
				ReorderFrame = null;
				// Only ids with a position count, so the example above gives a length of 1.
				pw.fs.length = config.resource_id_posistion_to_all.size();
				pw.maxScrollLen(pw.fs.length);
				pw.reFillDM();
				pw.reDraw();
			} else if (randomRIs.isSelected()) {
				config.resource_id_posistion_to_all.clear();
				for (Enumeration e = config.resource_id_num_to_all.elements();
				e.hasMoreElements();)
					((ResourceId)e.nextElement()).posistion = new Long(-1);
				for (int i = 0; i< config.resource_id_num_to_all.size(); i++) {
					ResourceId id = ids[i];
					if (tfields[i].getText().compareTo("") != 0) {
						try {
							id.posistion = Long.valueOf(tfields[i].getText());
							if (config.resource_id_posistion_to_all.containsKey(id.posistion)) {
								id.posistion = new Long(-1);
							} else {
								config.resource_id_posistion_to_all.put(id.posistion, id); }
						} catch ( NumberFormatException e) {
							id.posistion = new Long(-1);
						}
					}
				}

				// ids left blank take the lowest free positions
				int slot = 0;
				for (Enumeration e = config.resource_id_num_to_all.elements();
				e.hasMoreElements();) {
					ResourceId id = (ResourceId)e.nextElement();
					if (id.posistion.longValue() == -1) {
						while (config.resource_id_posistion_to_all.containsKey(new Long(slot))) slot++;
						id.posistion = new Long(slot++);
						config.resource_id_posistion_to_all.put(id.posistion, id);
					}
				}
				worker2.stop();
				ReorderFrame = null;
				pw.fs.length = config.resource_id_posistion_to_all.size();
				pw.maxScrollLen(pw.fs.length);
				pw.reFillDM();
				pw.reDraw();
			} 
		} else if (str.compareTo("In") == 0) {
				spv.zoomIn(pw.my_pos);
		} else if (str.compareTo("Out") == 0) {
				spv.zoomOut(pw.my_pos);
		} else if (str.compareTo("Show/Hide Event Types") == 0) {
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Show/Hide Event Types",  true);
			 	ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			  	Container ReorderContentPane = ReorderFrame.getContentPane();
			  	JPanel ReorderPanel = new JPanel();
			  	JPanel ReorderPanelHeader = new JPanel();
			  	JPanel ReoderButtonPanel = new JPanel();
				int type_num = config.tag_type_num_to_all.size();
				ReoderButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
				ReorderPanelHeader.setLayout(new GridLayout(3,1,1,1));
		
				// types[i] and tcheckboxes[i] name the same tag type.
				types = new TagType[type_num];
				tcheckboxes = new JCheckBox[type_num];
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("set Show/Hide");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);
				// Show All starts unchecked. When it is checked at OK, it overrides the individual
				// boxes.
				showAll = new JCheckBox();
				ReoderButtonPanel.add(reorderCancel);
				ReoderButtonPanel.add(showOk);
	
				JLabel label1 = new JLabel("Choose which event types to show by checking the boxes.", SwingConstants.CENTER);
				label1.setForeground(Color.black);
				label1.setVerticalAlignment(SwingConstants.CENTER);
				ReorderPanelHeader.add(label1);
		
				ReorderPanelHeader.add(ReoderButtonPanel);
				ReoderButtonPanel.setBackground(Color.white);
				ReorderPanelHeader.setBackground(Color.white);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				ReorderPanel.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(2, 2, 2, 2);
				constraints.fill = GridBagConstraints.NONE;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				int y = 0;
				int x = 0;
				for (Enumeration e = config.tag_type_num_to_all.elements();
				e.hasMoreElements();) {
					TagType type = (TagType)e.nextElement();
					types[x++] = type;
				}
				JLabel label3 = new JLabel("Event Types", SwingConstants.LEFT);
				label3.setForeground(Color.black);
				constraints.anchor = GridBagConstraints.WEST;
				add(label3, layout, constraints, 0, y, 8, 1, ReorderPanel);
				JLabel label2 = new JLabel("Show", SwingConstants.RIGHT);
				label2.setForeground(Color.black);
				constraints.anchor = GridBagConstraints.EAST;
				add(label2, layout, constraints, 8, y++, 1, 1, ReorderPanel);

				x = 0;
				constraints.anchor = GridBagConstraints.WEST;
				add(new JLabel("Show All", SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
				constraints.anchor = GridBagConstraints.EAST;
				add(showAll, layout, constraints, 8, y++, 1, 1, ReorderPanel);
				x = 0;

				for (int i=0; i<type_num; i++) {
					tcheckboxes[i] = new JCheckBox();
					TagType type = types[i];
					constraints.anchor = GridBagConstraints.WEST;
					add(new JLabel(type.description + ", Type = " + type.id, SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
					constraints.anchor = GridBagConstraints.EAST;
					// Each box starts from the type's current show flag.
					if (type.show) tcheckboxes[i].setSelected(true);
					add(tcheckboxes[i], layout, constraints, 8, y++, 1, 1, ReorderPanel);
					x = 0;
				}

				JScrollPane ReorderPanelScroll = new JScrollPane(ReorderPanel);
				JViewport ReorderPanelViewport = new JViewport();
				ReorderPanelViewport.setView(ReorderPanelHeader);
				ReorderPanelScroll.setColumnHeader(ReorderPanelViewport);
				ReorderContentPane.add(ReorderPanelScroll, BorderLayout.CENTER);

				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-225,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-400);
				ReorderFrame.setSize(450, 800);
				showModal(ReorderFrame);
			} else {
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("set Show/Hide") == 0) {
			// Runs over tag_type_num_to_all.size() entries, the count that sized types and
			// tcheckboxes when the dialog was built.
			int num_types = config.tag_type_num_to_all.size();
			if (showAll.isSelected()) {
				for (int i=0; i<num_types; i++) {
					types[i].show = true;
				}
			} else {
				for (int i=0; i<num_types; i++) {
					if (tcheckboxes[i].isSelected()) types[i].show = true;
					else types[i].show = false;
				}
			}
			worker2.stop();
			ReorderFrame = null;
			pw.reFillDM();
			pw.reDraw();
		} else if (str.compareTo("Manage Side Bars") == 0) {
			// Side bars cannot be managed in the STATS view mode, so the method returns before
			// touching ReorderFrame.
			if (config.view_mode == PipeConfig.STATS) {
				JOptionPane.showMessageDialog(ScrollPipeViewer.ViewFrame, "Option not available in Ultra Zoomed Out Mode",
					"Mode Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Manage Side Bars",  true);
			 	ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			  	Container ReorderContentPane = ReorderFrame.getContentPane();
			  	JPanel ReorderPanel = new JPanel();
			  	JPanel ReorderPanelHeader = new JPanel();
			  	JPanel ReoderButtonPanel = new JPanel();
				int num_ttypes = config.getScrollColumnSize();
				ReoderButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
				ReorderPanelHeader.setLayout(new GridLayout(5,1,1,1));
		
				// Fresh arrays on every open, so this dialog never reads the search boxes.
				// tcheckboxes points at them until another dialog reassigns it.
				info_types = new InfoType[num_ttypes];
				tcheckboxes = new JCheckBox[num_ttypes];
				tfields = new JTextField[num_ttypes];
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("okManageSideBars");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);
				ReoderButtonPanel.add(reorderCancel);
				ReoderButtonPanel.add(showOk);
	
				JLabel label1 = new JLabel("Choose upto 10 side bars to show by", SwingConstants.CENTER);
				label1.setForeground(Color.black);
				label1.setVerticalAlignment(SwingConstants.CENTER);
				ReorderPanelHeader.add(label1);

				JLabel label2 = new JLabel("checking the corresponding boxes.", SwingConstants.CENTER);
				label2.setForeground(Color.black);
				label2.setVerticalAlignment(SwingConstants.CENTER);
				ReorderPanelHeader.add(label2);

				JLabel label3 = new JLabel("Order the bars from left to righ by entering ", SwingConstants.CENTER);
				label3.setForeground(Color.black);
				label3.setVerticalAlignment(SwingConstants.CENTER);
				ReorderPanelHeader.add(label3);

				JLabel label4 = new JLabel("the left most side bar as position 0 (optional).", SwingConstants.CENTER);
				label4.setForeground(Color.black);
				label4.setVerticalAlignment(SwingConstants.CENTER);
				ReorderPanelHeader.add(label4);
		
				ReorderPanelHeader.add(ReoderButtonPanel);
				ReoderButtonPanel.setBackground(Color.white);
				ReorderPanelHeader.setBackground(Color.white);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				ReorderPanel.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(2, 2, 2, 2);
				constraints.fill = GridBagConstraints.NONE;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				int y = 0;
				int x = 0;
				int type_num = 0;

				for (Enumeration e1 = config.info_type_num_to_all.elements();
					e1.hasMoreElements();) {
					InfoType info_type = (InfoType)e1.nextElement();
					if (info_type.scroll_column) {
						info_types[x++] = info_type;
						type_num++;
					}
				}
				JLabel label5 = new JLabel("Show", SwingConstants.LEFT);
				label5.setForeground(Color.black);
				constraints.anchor = GridBagConstraints.WEST;
				add(label5, layout, constraints, 0, y, 8, 1, ReorderPanel);
				JLabel label6 = new JLabel("Position", SwingConstants.RIGHT);
				label6.setForeground(Color.black);
				constraints.anchor = GridBagConstraints.EAST;
				add(label6, layout, constraints, 8, y++, 8, 1, ReorderPanel);

				x = 0;
				for (int i=0; i<type_num; i++) {
					InfoType type = info_types[i];
					// Each box starts from the type's show flag. Position fields start empty, and
					// the OK handler turns an empty field into position -1.
					tcheckboxes[i] = new JCheckBox(type.description, type.show);
					constraints.anchor = GridBagConstraints.WEST;
					add(tcheckboxes[i], layout, constraints, x, y, 8, 1, ReorderPanel);
					constraints.anchor = GridBagConstraints.EAST;
					tfields[i] = new JTextField(2);
					add(tfields[i], layout, constraints, 8, y++, 8, 1, ReorderPanel);
					x = 0;
				}

				JScrollPane ReorderPanelScroll = new JScrollPane(ReorderPanel);
				JViewport ReorderPanelViewport = new JViewport();
				ReorderPanelViewport.setView(ReorderPanelHeader);
				ReorderPanelScroll.setColumnHeader(ReorderPanelViewport);
				ReorderContentPane.add(ReorderPanelScroll, BorderLayout.CENTER);

				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-175,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-350);
				ReorderFrame.setSize(350, 700);
				showModal(ReorderFrame);
			} else {
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("okManageSideBars") == 0) {
			// count is the number of checked boxes, compared with the limit of ten below.
			int count = 0;
			int num_ttypes = config.getScrollColumnSize();
			for (int i=0; i<num_ttypes; i++) {
				if (tcheckboxes[i].isSelected()) count++;
			}
			// More than ten checked boxes reject the change before anything is written, and the
			// dialog stays open.
			if (count > 10) {
				popUpMSG("ERROR - Only 10 sidebars are allowed at one timer.", "ERROR");
				return;
			}
			for (int i=0; i<num_ttypes; i++) {
				if (tcheckboxes[i].isSelected()) {
					info_types[i].show = true;
					try {
						info_types[i].posistion =
						Integer.parseInt(tfields[i].getText());
						// Positions of 30 or more become -1, because chk below has 30 slots. Empty
						// or non-numeric text also gives -1, which means no position.
						if (info_types[i].posistion >= 30) info_types[i].posistion = -1;
					} catch (NumberFormatException e) {
						info_types[i].posistion = -1;
					}
				} else {
					info_types[i].show = false;
				}
			}

			// explicitly given positions must form one run starting at 0
			boolean chk[] = new boolean[30];
			// next_pos ends as the first free slot after the run that starts at 0. prev is 1 while
			// the scan is still inside that run.
			int next_pos = 0;
			int prev = 1;
			for (int i=0; i<30; i++) chk[i] = false;
			for (Enumeration e = config.info_type_num_to_all.elements(); e.hasMoreElements();) {
				InfoType type = (InfoType)e.nextElement();
				if (type.scroll_column && type.show && type.posistion != -1) {
					chk[type.posistion] = true;

				}
			}
			// Positions 0 and 1 give true, true, false and so on, so the run ends at 2 and
			// next_pos is 2. Positions 0 and 2 leave a gap at 1, and the true at 2 reaches the
			// error branch. A lone position 1 also fails, since slot 0 is already a gap.
			for (int i=0; i<30; i++) {
				if ((chk[i] == true) && prev == 1) {
					prev = 1;
				} else if ((chk[i] == false) && prev == 1) {
					prev = 0;
					next_pos = i;
				} else if (chk[i] == true && prev == 0) {
					// The loop above has already written show and posistion on the info types, so
					// they keep the new values after this error. The error dialog replaces the
					// side bar dialog and closes through its window frame, so it leaves the
					// ReorderFrame slot free.
					worker2.stop();
					ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Error",  true);
					ReorderFrame.getContentPane().add(new Label("Side bar positions must be contiguous.", Label.CENTER));
					ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-200,
					ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-60);
					ReorderFrame.setSize(400, 120);
					showModal(ReorderFrame);
					ReorderFrame = null;
					return;
				}
			}
			// Checked types without a position take the slots after the run, in enumeration order.
			// With positions 0 and 1 given, two more shown types get 2 and 3.
			for (Enumeration e = config.info_type_num_to_all.elements(); e.hasMoreElements();) {
				InfoType type = (InfoType)e.nextElement();
				if (type.scroll_column && type.show && type.posistion == -1) {
					type.posistion = next_pos++;
				}
			}
			// spv.reloadMainPipe receives the Enable Colors checkbox before the dialog is closed
			// and the lists are refilled.
			spv.reloadMainPipe(enableColors);	
			worker2.stop();
			ReorderFrame = null;
			pw.reFillDM();
			pw.reDraw();			
		} else if (str.compareTo("Find Next") == 0) {
			Find_next();
		} else if (str.compareTo("Search Cancel") == 0) {
			// Stops the search worker and restores the Track value saved in Find_next. It then
			// stops worker3 and clears SearchFrame, so a new search can start. loading is set to
			// true and then back to false around this teardown.
			if (SearchFrame != null) {
				haltSearch = true;
				worker.stop();
				ScrollPipeViewer.loading = true;
				pw.Track = saveTrack;
		    		if (SearchFrame != null) {
					worker3.stop();
					SearchFrame = null;
					ScrollPipeViewer.loading = false;
					pw.reDraw();
					haltSearch = true;
				}
			}
		} else if (str.compareTo("Help") == 0) {
			// Help has its own dialog field and is shown directly with show, not through
			// showModal, so it leaves ReorderFrame and worker2 alone. The early return skips the
			// trailing pw.reDraw.
			HelpFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Search Help", true);
			Container HelpContentPane = HelpFrame.getContentPane();
			helpArea = new JTextArea();
			helpArea.setLineWrap(true);
			helpArea.setWrapStyleWord(true);
			helpArea.setEditable(false);
			// The help text uses the viewer's shared font name at 14 points.
			helpArea.setFont(new Font(ScrollPipeViewer.fontAll.getName(), Font.PLAIN, 14));
			helpArea.setText("Search String Format:\n\n"+
				"Variable Length Wildcards:\nThis search function supports normal variable length"+
				" wildcards, '*'.  For example, 'F*D' would match 'F..D' or 'FD' or 'F..MIR..D'.\n\n"+
				"Fixed Length Wildcards:\nThis search function also supports fixed length"+
				" wildcards in the form of '#'.  For example 'F##D' would match 'F..D' but not 'F.D'.\n\n"+
				"Combination Wildcards:\nThe use of the '*' and the '#' together is also allowed.  "+
				"For example 'F##*D' would match an 'F' followed by at least 2 characters and then followed by a 'D',"+
				" so it would match 'F..D' and 'F....D' but not 'F.D'.");	
			HelpContentPane.add(helpArea);
			HelpFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-250,
				  ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-175);
			HelpFrame.setSize(500, 350);
			HelpFrame.show();
			return;
		} else if (str.compareTo("Hide/Show Events") == 0) {
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Show/Hide Events",  true);
			 	ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			  	Container ReorderContentPane = ReorderFrame.getContentPane();
			  	JPanel ReorderPanel = new JPanel();
			  	JPanel ReorderPanelHeader = new JPanel();
			  	JPanel ReoderButtonPanel = new JPanel();
				// eTypes and echeckboxes are sized by event_type_num_to_all but filled below from
				// event_type_name_to_all.
				int type_num = config.event_type_num_to_all.size();
				ReoderButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
				ReorderPanelHeader.setLayout(new GridLayout(3,1,1,1));
		
				eTypes = new EventType[type_num];
				echeckboxes = new JCheckBox[type_num];
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("set Show/Hide Events");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);
				showAll = new JCheckBox();
				// Show None is checked at OK only when Show All is not checked.
				showNone = new JCheckBox();
				ReoderButtonPanel.add(reorderCancel);
				ReoderButtonPanel.add(showOk);
	
				JLabel label1 = new JLabel("Choose which events to show by checking the boxes.", SwingConstants.CENTER);
				label1.setForeground(Color.black);
				label1.setVerticalAlignment(SwingConstants.CENTER);
				ReorderPanelHeader.add(label1);
		
				ReorderPanelHeader.add(ReoderButtonPanel);
				ReoderButtonPanel.setBackground(Color.white);
				ReorderPanelHeader.setBackground(Color.white);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				ReorderPanel.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(2, 2, 2, 2);
				constraints.fill = GridBagConstraints.NONE;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				int y = 0;
				int x = 0;
				// Rows are sorted by event name, because the TreeSet orders the keys of
				// event_type_name_to_all. eTypes[i] and echeckboxes[i] follow that order.
				for (Iterator e1 = new TreeSet(config.event_type_name_to_all.keySet()).iterator(); e1.hasNext();) {
					eTypes[x++] = (EventType)config.event_type_name_to_all.get(e1.next());
				}
				JLabel label3 = new JLabel("Events", SwingConstants.LEFT);
				label3.setForeground(Color.black);
				constraints.anchor = GridBagConstraints.WEST;
				add(label3, layout, constraints, 0, y, 8, 1, ReorderPanel);
				JLabel label2 = new JLabel("Show", SwingConstants.RIGHT);
				label2.setForeground(Color.black);
				constraints.anchor = GridBagConstraints.EAST;
				add(label2, layout, constraints, 8, y++, 1, 1, ReorderPanel);

				x = 0;
				constraints.anchor = GridBagConstraints.WEST;
				add(new JLabel("Show All", SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
				constraints.anchor = GridBagConstraints.EAST;
				add(showAll, layout, constraints, 8, y++, 1, 1, ReorderPanel);
				x = 0;
				constraints.anchor = GridBagConstraints.WEST;
				add(new JLabel("Show None", SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
				constraints.anchor = GridBagConstraints.EAST;
				add(showNone, layout, constraints, 8, y++, 1, 1, ReorderPanel);
				x = 0;

				for (int i=0; i<type_num; i++) {
					echeckboxes[i] = new JCheckBox();
					EventType type = eTypes[i];
					constraints.anchor = GridBagConstraints.WEST;
					add(new JLabel(type.symbol + " = " + type.description, SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
					constraints.anchor = GridBagConstraints.EAST;
					if (type.show) echeckboxes[i].setSelected(true);
					add(echeckboxes[i], layout, constraints, 8, y++, 1, 1, ReorderPanel);
					x = 0;
				}

				JScrollPane ReorderPanelScroll = new JScrollPane(ReorderPanel);
				JViewport ReorderPanelViewport = new JViewport();
				ReorderPanelViewport.setView(ReorderPanelHeader);
				ReorderPanelScroll.setColumnHeader(ReorderPanelViewport);
				ReorderContentPane.add(ReorderPanelScroll, BorderLayout.CENTER);

				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-325,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-300);
				ReorderFrame.setSize(650, 600);
				showModal(ReorderFrame);
			} else {
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("set Show/Hide Events") == 0) {
			// Show All wins over Show None, and either one overrides the individual boxes.
			if (showAll.isSelected()) {
				for (Enumeration e = config.event_type_num_to_all.elements();
				e.hasMoreElements();) ((EventType)e.nextElement()).show = true;
			} else if (showNone.isSelected()) {
				for (Enumeration e = config.event_type_num_to_all.elements();
				e.hasMoreElements();) ((EventType)e.nextElement()).show = false;
			} else {
				int num_types = config.event_type_num_to_all.size();
				for (int i=0; i<num_types; i++) {
					eTypes[i].show = echeckboxes[i].isSelected();
				}
			}
			worker2.stop();
			ReorderFrame = null;
			pw.reFillDM();
			pw.reDraw();			
		} else if (str.compareTo("Hide Unvisited Resources") == 0) {
			hideResources();	
		} else if (str.compareTo("Switch Display Type") == 0) {
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Switch Display Type",  true);
			 	ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			  	Container ReorderContentPane = ReorderFrame.getContentPane();
			  	JPanel ReorderPanel = new JPanel();
			  	JPanel ReorderPanelHeader = new JPanel();
			  	JPanel ReoderButtonPanel = new JPanel();
				int type_num = config.tag_type_num_to_all.size();
				ReoderButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
				ReorderPanelHeader.setLayout(new GridLayout(3,1,1,1));
		
				// tTypes and echeckboxes follow the tag table's enumeration order, which set
				// switchTT reads back by index.
				tTypes = new TagType[type_num];
				echeckboxes = new JCheckBox[type_num];
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("set switchTT");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);
				ReoderButtonPanel.add(reorderCancel);
				ReoderButtonPanel.add(showOk);
	
				JLabel label1 = new JLabel("Choose which types to show by checking the boxes.", SwingConstants.CENTER);
				label1.setForeground(Color.black);
				label1.setVerticalAlignment(SwingConstants.CENTER);
				ReorderPanelHeader.add(label1);
		
				ReorderPanelHeader.add(ReoderButtonPanel);
				ReoderButtonPanel.setBackground(Color.white);
				ReorderPanelHeader.setBackground(Color.white);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				ReorderPanel.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(2, 2, 2, 2);
				constraints.fill = GridBagConstraints.NONE;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				int y = 0;
				int x = 0;
				for (Enumeration e = config.tag_type_num_to_all.elements();
				e.hasMoreElements();)
					tTypes[x++] = (TagType)e.nextElement();
				JLabel label3 = new JLabel("Type", SwingConstants.LEFT);
				label3.setForeground(Color.black);
				constraints.anchor = GridBagConstraints.WEST;
				add(label3, layout, constraints, 0, y, 8, 1, ReorderPanel);
				JLabel label2 = new JLabel("Show", SwingConstants.RIGHT);
				label2.setForeground(Color.black);
				constraints.anchor = GridBagConstraints.EAST;
				add(label2, layout, constraints, 8, y++, 1, 1, ReorderPanel);

				x = 0;
				for (int i=0; i<type_num; i++) {
					echeckboxes[i] = new JCheckBox();
					TagType type = tTypes[i];
					constraints.anchor = GridBagConstraints.WEST;
					add(new JLabel(type.description, SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
					constraints.anchor = GridBagConstraints.EAST;
					if (type.show) echeckboxes[i].setSelected(true);
					else echeckboxes[i].setSelected(false);
					add(echeckboxes[i], layout, constraints, 8, y++, 1, 1, ReorderPanel);
					x = 0;
				}

				JScrollPane ReorderPanelScroll = new JScrollPane(ReorderPanel);
				JViewport ReorderPanelViewport = new JViewport();
				ReorderPanelViewport.setView(ReorderPanelHeader);
				ReorderPanelScroll.setColumnHeader(ReorderPanelViewport);
				ReorderContentPane.add(ReorderPanelScroll, BorderLayout.CENTER);

				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-325,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-300);
				ReorderFrame.setSize(600, 500);
				showModal(ReorderFrame);
			}
		} else if (str.compareTo("set switchTT") == 0) {
			if (config.mode == PipeConfig.SCROLL) {
				// mainTT is rebuilt from scratch. The first checked type's unit starts it and each
				// later one is appended with " + ", so units A and B give "A + B". It stays null
				// if nothing is checked.
				config.mainTT = null;
				pw.FileI.resetViewTT();
				int num_types = config.tag_type_num_to_all.size();
				for (int k=0; k<num_types; k++) {
					if (echeckboxes[k].isSelected()) {
						TagType type = tTypes[k]; 
						type.show = true; 
						pw.FileI.setViewTT(type.id);
						if (config.mainTT == null) {
							config.mainTT = new TagType();
							config.mainTT.unit = type.unit;
						} else {
							config.mainTT.unit = config.mainTT.unit + " + " + type.unit;
						}
					} else {
						tTypes[k].show = false;
					}
				}
				// The title keeps everything from its first "Pipe" onward and puts the file name
				// and the joined unit in front. For example, "x - Pipe y" with unit B becomes
				// "name - B - Pipe y"; with mainTT null, only the file name is put in front.
				String title = pf.getTitle();
				pf.setTitle(pw.opened_file.getName() + " - " +
						 (config.mainTT == null ? "" : config.mainTT.unit + " - ") +title.substring(title.indexOf("Pipe")));
	
				// The normal and STATS view modes use separate structures. Normal takes
				// allfs.scroll and refills through FillDMList, while STATS takes
				// allfs.scroll_stats and statsCanvas. getLenghtWidth is called again after the
				// visible types change.
				if (config.view_mode == PipeConfig.NORMAL) {
					pw.allfs = pw.FileI.getLenghtWidth(config.id_offset);
					pw.fs = pw.allfs.scroll;
					pw.reset_window();
					pw.headPtr = pw.FileI.LoadLinkedList(
							pw.fs.lookup[0][pw.currentLine],
							pw.fs.lookup[1][pw.currentLine],
							pw.currentTime, false);
					pw.FileI.FillDMList(pw.headPtr, pw.currentTime, pw.currentLine, 1);
					pw.showBars();
				} else if (config.view_mode == PipeConfig.STATS){
					pw.allfs = pw.FileI.getLenghtWidth(config.id_offset);
					pw.fs = pw.allfs.scroll_stats;
					pw.reset_window();
					pw.statsCanvas.headPtr = pw.FileI.LoadLinkedList(
							pw.fs.lookup[0][pw.currentLine],
							pw.fs.lookup[1][pw.currentLine],
							pw.currentTime, false);
					pw.showBars();
					pw.statsCanvas.reDraw();
				}
				worker2.stop();
				ReorderFrame = null;
				pw.reDraw();
			} else if (config.mode == PipeConfig.STATE) {
				config.mainTT = null;
				pw.FileI.resetViewTT();
				int num_types = config.tag_type_num_to_all.size();
				for (int k=0; k<num_types; k++) {
					if (echeckboxes[k].isSelected()) {
						TagType type = tTypes[k]; 
						type.show = true; 
						pw.FileI.setViewTT(type.id);
						if (config.mainTT == null) {
							config.mainTT = new TagType();
							config.mainTT.unit = type.unit;
						} else {
							config.mainTT.unit = config.mainTT.unit + " + " + type.unit;
						}
					}
				}
				String title = pf.getTitle();
				pf.setTitle(pw.opened_file.getName() + " - " +
						 (config.mainTT == null ? "" : config.mainTT.unit + " - ") +title.substring(title.indexOf("Pipe")));
				pw.reset_window();
				// A fresh Head starts the list. It holds no machine itself; only its next chain
				// carries the visible state machines.
				pw.headPtr = new Head();
		
				// build the list of visible state machines sorted by position
				for (Enumeration e = config.state_machine_name_to_all.elements(); e.hasMoreElements();) {
					StateMachine temp = (StateMachine) e.nextElement();
					if (temp.TT.show && temp.show) {
						if (pw.headPtr.next == null) {
							pw.headPtr.next = new Head();
							pw.headPtr.next.state_name = temp.name;
							pw.headPtr.next.Tag_Type = temp.posistion;
						} else if (temp.posistion <= pw.headPtr.next.Tag_Type) {
							Head tempo = pw.headPtr.next;
							pw.headPtr.next = new Head();
							pw.headPtr.next.state_name = temp.name;
							pw.headPtr.next.Tag_Type = temp.posistion;
							pw.headPtr.next.next = tempo;
						} else {
							Head currentPtr = pw.headPtr.next;
							while (currentPtr.next != null && currentPtr.next.Tag_Type < temp.posistion) {
								currentPtr = currentPtr.next;
								if (currentPtr.next == null) {
									break;
								}
							}
							Head tempo = currentPtr.next;
							currentPtr.next = new Head();
							currentPtr.next.state_name = temp.name;
							currentPtr.next.Tag_Type = temp.posistion;
							currentPtr.next.next = tempo;
						}
					}
				}
		
				// The sorted list is passed to LoadLinkedListState, and the returned list replaces
				// headPtr before FillDMList.
				pw.headPtr = pw.FileI.LoadLinkedListState(
						pw.fs.lookup[0][pw.currentLine],
						pw.fs.lookup[1][pw.currentLine],
						pw.currentTime, pw.headPtr);
				pw.FileI.FillDMList(pw.headPtr, pw.currentTime, pw.currentLine, 1);
				pw.showBars();
				worker2.stop();
				ReorderFrame = null;
				pw.reDraw();
			}	
			// Runs after either mode branch, and also when neither applies.
			spv.clearSave(config);
		} else if (str.compareTo("Switch Display Settings") == 0) {
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Switch Display Settings",  true);
			 	ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			  	Container ReorderContentPane = ReorderFrame.getContentPane();
			  	JPanel ReorderPanel = new JPanel();
			  	JPanel ReorderPanelHeader = new JPanel();
			  	JPanel ReoderButtonPanel = new JPanel();
				ReoderButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
				ReorderPanelHeader.setLayout(new GridLayout(3,1,1,1));
		
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("switchTTset");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);
				ReoderButtonPanel.add(reorderCancel);
				ReoderButtonPanel.add(showOk);
	
				JLabel label1 = new JLabel("Change dispaly settings.", SwingConstants.CENTER);
				label1.setForeground(Color.black);
				label1.setVerticalAlignment(SwingConstants.CENTER);
				ReorderPanelHeader.add(label1);
		
				ReorderPanelHeader.add(ReoderButtonPanel);
				ReoderButtonPanel.setBackground(Color.white);
				ReorderPanelHeader.setBackground(Color.white);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				ReorderPanel.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(2, 2, 2, 2);
				constraints.fill = GridBagConstraints.NONE;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				int y = 0;
				int x = 0;
				JLabel label3 = new JLabel("Setting", SwingConstants.LEFT);
				label3.setForeground(Color.black);
				constraints.anchor = GridBagConstraints.WEST;
				add(label3, layout, constraints, 0, y, 8, 1, ReorderPanel);
				JLabel label2 = new JLabel("Enable", SwingConstants.RIGHT);
				label2.setForeground(Color.black);
				constraints.anchor = GridBagConstraints.EAST;
				add(label2, layout, constraints, 8, y++, 1, 1, ReorderPanel);

				x = 0;
				// The five checkboxes are created once and kept, so they also hold the last choice
				// made. Each is then checked if its config flag is set.
				if (moveAssociate == null) {
					moveAssociate = new JCheckBox();
					moveNVevents = new JCheckBox();
					moveNVtoChild = new JCheckBox();
					moveNVtoParent = new JCheckBox();
					moveAnnotates = new JCheckBox();
					timeShift = new JCheckBox();
				}

				constraints.anchor = GridBagConstraints.WEST;
				add(new JLabel("Locate visible associated records under parent", SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
				constraints.anchor = GridBagConstraints.EAST;
				if (config.moveAssociate) moveAssociate.setSelected(true);
				add(moveAssociate, layout, constraints, 8, y++, 1, 1, ReorderPanel);

				x = 0;
				constraints.anchor = GridBagConstraints.WEST;
				add(new JLabel("Show info items from non-visible records on accociated visible records", SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
				constraints.anchor = GridBagConstraints.EAST;
				if (config.moveAnnotates) moveAnnotates.setSelected(true);
				add(moveAnnotates, layout, constraints, 8, y++, 1, 1, ReorderPanel);
				x = 0;

				x = 0;
				constraints.anchor = GridBagConstraints.WEST;
				add(new JLabel("Collapse events of non-visible parents records onto children's visible record", SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
				constraints.anchor = GridBagConstraints.EAST;
				if (config.moveNVtoChild) moveNVtoChild.setSelected(true);
				add(moveNVtoChild, layout, constraints, 8, y++, 1, 1, ReorderPanel);
				x = 0;
				x = 0;

				x = 0;
				constraints.anchor = GridBagConstraints.WEST;
				add(new JLabel("Collapse events of non-visible child records onto parent's visible record", SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
				constraints.anchor = GridBagConstraints.EAST;
				if (config.moveNVtoParent) moveNVtoParent.setSelected(true);
				add(moveNVtoParent, layout, constraints, 8, y++, 1, 1, ReorderPanel);
				x = 0;

				x = 0;
				constraints.anchor = GridBagConstraints.WEST;
				add(new JLabel("Allow Events to time shift", SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
				constraints.anchor = GridBagConstraints.EAST;
				if (config.timeShift) timeShift.setSelected(true);
				add(timeShift, layout, constraints, 8, y++, 1, 1, ReorderPanel);
				x = 0;

				JScrollPane ReorderPanelScroll = new JScrollPane(ReorderPanel);
				JViewport ReorderPanelViewport = new JViewport();
				ReorderPanelViewport.setView(ReorderPanelHeader);
				ReorderPanelScroll.setColumnHeader(ReorderPanelViewport);
				ReorderContentPane.add(ReorderPanelScroll, BorderLayout.CENTER);

				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-325,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-300);
				ReorderFrame.setSize(600, 400);
				showModal(ReorderFrame);
			}
		} else if (str.compareTo("switchTTset") == 0) {
			// All five flags are copied in every mode. The view is rebuilt and the dialog closed
			// inside the scroll-mode branch, and spv.clearSave runs after it in any mode.
			config.moveAssociate = moveAssociate.isSelected();
			config.moveNVtoChild = moveNVtoChild.isSelected();
			config.moveNVtoParent = moveNVtoParent.isSelected();
			config.moveAnnotates = moveAnnotates.isSelected();
			config.timeShift = timeShift.isSelected();
			if (config.mode == PipeConfig.SCROLL) {
				String title = pf.getTitle();
				pf.setTitle(pw.opened_file.getName() + " - " +
						 (config.mainTT == null ? "" : config.mainTT.unit + " - ") +title.substring(title.indexOf("Pipe")));
	
				// Unlike set switchTT, allfs is not recomputed here; only the list for the current
				// view mode is reloaded from it.
				if (config.view_mode == PipeConfig.NORMAL) {
					pw.fs = pw.allfs.scroll;
					pw.reset_window();
					pw.headPtr = pw.FileI.LoadLinkedList(
							pw.fs.lookup[0][pw.currentLine],
							pw.fs.lookup[1][pw.currentLine],
							pw.currentTime, false);
					pw.FileI.FillDMList(pw.headPtr, pw.currentTime, pw.currentLine, 1);
					pw.showBars();
				} else if (config.view_mode == PipeConfig.STATS){
					pw.fs = pw.allfs.scroll_stats;
					pw.reset_window();
					pw.statsCanvas.headPtr = pw.FileI.LoadLinkedList(
							pw.fs.lookup[0][pw.currentLine],
							pw.fs.lookup[1][pw.currentLine],
							pw.currentTime, false);
					pw.showBars();
					pw.statsCanvas.reDraw();
				}
				worker2.stop();
				ReorderFrame = null;
				pw.reDraw();
			}
			spv.clearSave(config);
		} else if (str.compareTo("Manage Colors") == 0) {
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Manage Colors",  true);
				ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				Container ReorderContentPane = ReorderFrame.getContentPane();

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				JPanel canvas = new JPanel();
				canvas.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(3, 3, 3, 3);
				constraints.fill = GridBagConstraints.BOTH;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				// Scroll mode offers four schemes and other modes only two. The OK handler reads
				// cpiBased and ttBased only after checking for scroll mode.
				if (config.mode == PipeConfig.SCROLL) {
					defaultColor = new JRadioButton("Default Colors");
					userDefined = new JRadioButton("User Defined Colors");
					cpiBased = new JRadioButton("Instruction Lifetime Based Colors");
					ttBased = new JRadioButton("Tag Type Based Colors");
					reorderGo = new JButton("Ok");
					reorderGo.addActionListener(mbl);
					reorderGo.setActionCommand("ok change colors");
					reorderCancel = new JButton("Cancel");
					reorderCancel.setActionCommand("Reorder Cancel");
			    		reorderCancel.addActionListener(mbl);

					reorderGroup = new ButtonGroup();
					reorderGroup.add(defaultColor);
					reorderGroup.add(userDefined);
					reorderGroup.add(cpiBased);
					reorderGroup.add(ttBased);
					int y = 0;
					add(defaultColor, layout, constraints, 0, y++, 8, 1, canvas);
					add(userDefined, layout, constraints, 0, y++, 8, 1, canvas);
					add(cpiBased, layout, constraints, 0, y++, 8, 1, canvas);
					add(ttBased, layout, constraints, 0, y++, 8, 1, canvas);
			    		constraints.fill = GridBagConstraints.NONE;
					add(reorderGo, layout, constraints, 1, y, 2, 1, canvas);
					add(reorderCancel, layout, constraints, 4, y++, 2, 1, canvas);

					ReorderContentPane.add(canvas);
					ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-125,
		 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-110);
			 		ReorderFrame.setSize(250, 220);
					showModal(ReorderFrame);
				} else {
					defaultColor = new JRadioButton("Default Colors");
					userDefined = new JRadioButton("User Defined Colors");
					reorderGo = new JButton("Ok");
					reorderGo.addActionListener(mbl);
					reorderGo.setActionCommand("ok change colors");
					reorderCancel = new JButton("Cancel");
					reorderCancel.setActionCommand("Reorder Cancel");
			    		reorderCancel.addActionListener(mbl);

					reorderGroup = new ButtonGroup();
					reorderGroup.add(defaultColor);
					reorderGroup.add(userDefined);
					int y = 0;
					add(defaultColor, layout, constraints, 0, y++, 8, 1, canvas);
					add(userDefined, layout, constraints, 0, y++, 8, 1, canvas);
			    		constraints.fill = GridBagConstraints.NONE;
					// With only two options, the buttons go in row 4, leaving rows 2 and 3 empty.
					// GridBagLayout gives empty rows no height.
					add(reorderGo, layout, constraints, 1, 4, 2, 1, canvas);
					add(reorderCancel, layout, constraints, 4, 4, 2, 1, canvas);

					ReorderContentPane.add(canvas);
					ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-125,
		 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-90);
			 		ReorderFrame.setSize(250, 180);
					showModal(ReorderFrame);
				}
			}
		} else if (str.compareTo("ok change colors") == 0) {
			// Default colors turn off both tag-type and lifetime coloring, then restore
			// defaultColor on event types in scroll mode or on tag types in resource mode.
			if (defaultColor.isSelected()) {
				config.ttColor = false;
				config.cpiColor = false;
				if (config.mode == PipeConfig.SCROLL) {
					for (Enumeration e = config.event_type_num_to_all.elements();
					e.hasMoreElements();) {
						EventType type = (EventType)e.nextElement();
						type.color = type.defaultColor;
					}
				} else if (config.mode == PipeConfig.RESOURCE) {
					for (Enumeration e = config.tag_type_num_to_all.elements();
					e.hasMoreElements();) {
						TagType type = (TagType)e.nextElement();
						type.color = type.defaultColor;
					}
				}
				worker2.stop();
				ReorderFrame = null;
				pw.reFillDM();
				pw.reDraw();
			} else if (userDefined.isSelected()) {
				// Closes the scheme dialog and opens the color table in the same slot.
				worker2.stop();
				ReorderFrame = null;
				pw.reDraw();
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "User Defined Color Setup",  true);
			 	ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			  	Container ReorderContentPane = ReorderFrame.getContentPane();
			  	JPanel ReorderPanel = new JPanel();
			  	JPanel ReoderButtonPanel = new JPanel();
				ReoderButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
				// Nine color names. set user def color and set tt color map the same names back to
				// Color constants.
				java.util.Vector colorOptions = new java.util.Vector(9);
				colorOptions.addElement("black");
				colorOptions.addElement("blue");
				colorOptions.addElement("cyan");
				colorOptions.addElement("red");
				colorOptions.addElement("green");
				colorOptions.addElement("magenta");
				colorOptions.addElement("white");
				colorOptions.addElement("yellow");
				colorOptions.addElement("orange");
		
				if (config.mode == PipeConfig.SCROLL || config.mode == PipeConfig.STATE) {
					int type_num = config.event_type_num_to_all.size();
					eTypes = new EventType[type_num];
					ejcombobox = new JComboBox[type_num];
					showOk = new JButton("OK");
					showOk.addActionListener(mbl);
					showOk.setActionCommand("set user def color");
					reorderCancel = new JButton("Cancel");
					reorderCancel.setActionCommand("Reorder Cancel");
			    		reorderCancel.addActionListener(mbl);
					ReoderButtonPanel.add(reorderCancel);
					ReoderButtonPanel.add(showOk);
					ReoderButtonPanel.setBackground(Color.white);
	
					GridBagLayout layout = new GridBagLayout();
					GridBagConstraints constraints = new GridBagConstraints();
					ReorderPanel.setLayout(layout);
					constraints.ipadx = 3;
					constraints.ipady = 3;
					constraints.insets = new Insets(2, 2, 2, 2);
					constraints.fill = GridBagConstraints.NONE;
					constraints.weightx = 100.0;
					constraints.weighty = 100.0;
					int y = 0;
					int x = 0;
					for (Enumeration e = config.event_type_num_to_all.elements();
						e.hasMoreElements();) {
						// Each combo box is built from the shared vector, so it starts on its
						// first entry, black, until a match below selects another.
						ejcombobox[x] = new JComboBox(colorOptions);
						eTypes[x++] = (EventType)e.nextElement();
					}
						JLabel label3 = new JLabel("Events", SwingConstants.LEFT);
					label3.setForeground(Color.black);
					constraints.anchor = GridBagConstraints.WEST;
					add(label3, layout, constraints, 0, y, 8, 1, ReorderPanel);
					JLabel label2 = new JLabel("Color", SwingConstants.RIGHT);
					label2.setForeground(Color.black);
					constraints.anchor = GridBagConstraints.EAST;
					add(label2, layout, constraints, 8, y++, 1, 1, ReorderPanel);

					x = 0;
					for (int i=0; i<type_num; i++) {
						EventType type = eTypes[i];
						constraints.anchor = GridBagConstraints.WEST;
						add(new JLabel(type.symbol + " = " + type.description, SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
						constraints.anchor = GridBagConstraints.EAST;
						// Colors are matched by identity with the Color constants, so a type whose
						// color is any other Color object stays at black in the box.
						if (type.color == Color.black) ejcombobox[i].setSelectedItem("black");
						else if (type.color == Color.blue) ejcombobox[i].setSelectedItem("blue");
						else if (type.color == Color.cyan) ejcombobox[i].setSelectedItem("cyan");
						else if (type.color == Color.red) ejcombobox[i].setSelectedItem("red");
						else if (type.color == Color.green) ejcombobox[i].setSelectedItem("green");
						else if (type.color == Color.magenta) ejcombobox[i].setSelectedItem("magenta");
						else if (type.color == Color.yellow) ejcombobox[i].setSelectedItem("yellow");
						else if (type.color == Color.white) ejcombobox[i].setSelectedItem("white");
						else if (type.color == Color.orange) ejcombobox[i].setSelectedItem("orange");
						add(ejcombobox[i], layout, constraints, 8, y++, 1, 1, ReorderPanel);
						x = 0;
					}

					JScrollPane ReorderPanelScroll = new JScrollPane(ReorderPanel);
					JViewport ReorderPanelViewport = new JViewport();
					// OK and Cancel sit in the column header, so they stay visible while the rows
					// scroll.
					ReorderPanelViewport.setView(ReoderButtonPanel);
					ReorderPanelScroll.setColumnHeader(ReorderPanelViewport);
					ReorderContentPane.add(ReorderPanelScroll, BorderLayout.CENTER);
				} else if (config.mode == PipeConfig.RESOURCE) {
					int y = 0;
					int x = 0;
					int type_num = config.tag_type_num_to_all.size();
					types = new TagType[type_num];
					ejcombobox = new JComboBox[type_num];
					showOk = new JButton("OK");
					showOk.addActionListener(mbl);
					showOk.setActionCommand("set user def color");
					reorderCancel = new JButton("Cancel");
					reorderCancel.setActionCommand("Reorder Cancel");
			    		reorderCancel.addActionListener(mbl);
					ReoderButtonPanel.add(reorderCancel);
					ReoderButtonPanel.add(showOk);
					ReoderButtonPanel.setBackground(Color.white);
	
					GridBagLayout layout = new GridBagLayout();
					GridBagConstraints constraints = new GridBagConstraints();
					ReorderPanel.setLayout(layout);
					constraints.ipadx = 3;
					constraints.ipady = 3;
					constraints.insets = new Insets(2, 2, 2, 2);
					constraints.fill = GridBagConstraints.NONE;
					constraints.weightx = 100.0;
					constraints.weighty = 100.0;
					for (Enumeration e = config.tag_type_num_to_all.elements();
						e.hasMoreElements();) {
						ejcombobox[x] = new JComboBox(colorOptions);
						types[x++] = (TagType)e.nextElement();
					}
						JLabel label3 = new JLabel("Tag Types", SwingConstants.LEFT);
					label3.setForeground(Color.black);
					constraints.anchor = GridBagConstraints.WEST;
					add(label3, layout, constraints, 0, y, 8, 1, ReorderPanel);
					JLabel label2 = new JLabel("Color", SwingConstants.RIGHT);
					label2.setForeground(Color.black);
					constraints.anchor = GridBagConstraints.EAST;
					add(label2, layout, constraints, 8, y++, 1, 1, ReorderPanel);

					x = 0;
					for (int i=0; i<type_num; i++) {
						TagType type = types[i];
						constraints.anchor = GridBagConstraints.WEST;
						add(new JLabel(type.description, SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
						constraints.anchor = GridBagConstraints.EAST;
						if (type.color == Color.black) ejcombobox[i].setSelectedItem("black");
						else if (type.color == Color.blue) ejcombobox[i].setSelectedItem("blue");
						else if (type.color == Color.cyan) ejcombobox[i].setSelectedItem("cyan");
						else if (type.color == Color.red) ejcombobox[i].setSelectedItem("red");
						else if (type.color == Color.green) ejcombobox[i].setSelectedItem("green");
						else if (type.color == Color.magenta) ejcombobox[i].setSelectedItem("magenta");
						else if (type.color == Color.yellow) ejcombobox[i].setSelectedItem("yellow");
						else if (type.color == Color.white) ejcombobox[i].setSelectedItem("white");
						else if (type.color == Color.orange) ejcombobox[i].setSelectedItem("orange");
						add(ejcombobox[i], layout, constraints, 8, y++, 1, 1, ReorderPanel);
						x = 0;
					}

					JScrollPane ReorderPanelScroll = new JScrollPane(ReorderPanel);
					JViewport ReorderPanelViewport = new JViewport();
					ReorderPanelViewport.setView(ReoderButtonPanel);
					ReorderPanelScroll.setColumnHeader(ReorderPanelViewport);
					ReorderContentPane.add(ReorderPanelScroll, BorderLayout.CENTER);
				}

				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-350,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-300);
				ReorderFrame.setSize(700, 600);
				showModal(ReorderFrame);
			} else if (config.mode == PipeConfig.SCROLL && cpiBased.isSelected()) {
				worker2.stop();
				ReorderFrame = null;
				pw.reDraw();
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Instruction Lifetime Based Color Setup",  true);
			 	ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			  	Container ReorderContentPane = ReorderFrame.getContentPane();
			  	JPanel ReorderPanel = new JPanel();
				JPanel fields = new JPanel();
			  	JPanel ReoderButtonPanel = new JPanel();
				ReorderPanel.setLayout(new BorderLayout());
				fields.setLayout(new FlowLayout(FlowLayout.CENTER));
				ReoderButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
					cpiMin = new JTextField(5);
					cpiMax = new JTextField(5);
				JLabel label1 = new JLabel("Minimum (Green)");
				label1.setForeground(Color.black);
				fields.add(label1);
				fields.add(cpiMin);
				JLabel label1a = new JLabel("to Maximum (Red)");
				label1a.setForeground(Color.black);
				fields.add(label1a);
				fields.add(cpiMax);
				JLabel label1b = new JLabel(".");
				label1b.setForeground(Color.black);
				fields.add(label1b);
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("set cpi color");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);
				ReoderButtonPanel.add(reorderCancel);
				ReoderButtonPanel.add(showOk);
				ReoderButtonPanel.setBackground(Color.white);

				JLabel label2 = new JLabel("Instruction Lifetime Range in which the color will vary (in cycles):");
				label2.setForeground(Color.black);
				ReorderPanel.add(label2, BorderLayout.NORTH);
				ReorderPanel.add(fields, BorderLayout.CENTER);
				ReorderPanel.add(ReoderButtonPanel, BorderLayout.SOUTH);
				ReorderContentPane.add(ReorderPanel, BorderLayout.CENTER);
		
				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-210,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-60);
				ReorderFrame.setSize(420, 120);
				showModal(ReorderFrame);
			} else if (config.mode == PipeConfig.SCROLL && ttBased.isSelected()) {
				worker2.stop();
				ReorderFrame = null;
				pw.reDraw();
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "User Defined Color Setup",  true);
			 	ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			  	Container ReorderContentPane = ReorderFrame.getContentPane();
			  	JPanel ReorderPanel = new JPanel();
			  	JPanel ReoderButtonPanel = new JPanel();
				ReoderButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
				java.util.Vector colorOptions = new java.util.Vector(9);
				colorOptions.addElement("black");
				colorOptions.addElement("blue");
				colorOptions.addElement("cyan");
				colorOptions.addElement("red");
				colorOptions.addElement("green");
				colorOptions.addElement("magenta");
				colorOptions.addElement("white");
				colorOptions.addElement("yellow");
				colorOptions.addElement("orange");
		
					int y = 0;
					int x = 0;
					int type_num = config.tag_type_num_to_all.size();
					types = new TagType[type_num];
					ejcombobox = new JComboBox[type_num];
					showOk = new JButton("OK");
					showOk.addActionListener(mbl);
					showOk.setActionCommand("set tt color");
					reorderCancel = new JButton("Cancel");
					reorderCancel.setActionCommand("Reorder Cancel");
			    		reorderCancel.addActionListener(mbl);
					ReoderButtonPanel.add(reorderCancel);
					ReoderButtonPanel.add(showOk);
					ReoderButtonPanel.setBackground(Color.white);
	
					GridBagLayout layout = new GridBagLayout();
					GridBagConstraints constraints = new GridBagConstraints();
					ReorderPanel.setLayout(layout);
					constraints.ipadx = 3;
					constraints.ipady = 3;
					constraints.insets = new Insets(2, 2, 2, 2);
					constraints.fill = GridBagConstraints.NONE;
					constraints.weightx = 100.0;
					constraints.weighty = 100.0;
					for (Enumeration e = config.tag_type_num_to_all.elements();
						e.hasMoreElements();) {
						ejcombobox[x] = new JComboBox(colorOptions);
						types[x++] = (TagType)e.nextElement();
					}
						JLabel label3 = new JLabel("Tag Type", SwingConstants.LEFT);
					label3.setForeground(Color.black);
					constraints.anchor = GridBagConstraints.WEST;
					add(label3, layout, constraints, 0, y, 8, 1, ReorderPanel);
					JLabel label2 = new JLabel("Color", SwingConstants.RIGHT);
					label2.setForeground(Color.black);
					constraints.anchor = GridBagConstraints.EAST;
					add(label2, layout, constraints, 8, y++, 1, 1, ReorderPanel);

					x = 0;
					for (int i=0; i<type_num; i++) {
						TagType type = types[i];
						constraints.anchor = GridBagConstraints.WEST;
						add(new JLabel(type.unit, SwingConstants.LEFT), layout, constraints, x, y, 8, 1, ReorderPanel);
						constraints.anchor = GridBagConstraints.EAST;
						if (type.color == Color.black) ejcombobox[i].setSelectedItem("black");
						else if (type.color == Color.blue) ejcombobox[i].setSelectedItem("blue");
						else if (type.color == Color.cyan) ejcombobox[i].setSelectedItem("cyan");
						else if (type.color == Color.red) ejcombobox[i].setSelectedItem("red");
						else if (type.color == Color.green) ejcombobox[i].setSelectedItem("green");
						else if (type.color == Color.magenta) ejcombobox[i].setSelectedItem("magenta");
						else if (type.color == Color.yellow) ejcombobox[i].setSelectedItem("yellow");
						else if (type.color == Color.white) ejcombobox[i].setSelectedItem("white");
						else if (type.color == Color.orange) ejcombobox[i].setSelectedItem("orange");
						add(ejcombobox[i], layout, constraints, 8, y++, 1, 1, ReorderPanel);
						x = 0;
					}

					JScrollPane ReorderPanelScroll = new JScrollPane(ReorderPanel);
					JViewport ReorderPanelViewport = new JViewport();
					ReorderPanelViewport.setView(ReoderButtonPanel);
					ReorderPanelScroll.setColumnHeader(ReorderPanelViewport);
					ReorderContentPane.add(ReorderPanelScroll, BorderLayout.CENTER);

				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-325,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-190);
				ReorderFrame.setSize(650, 380);
				showModal(ReorderFrame);
			}
		} else if (str.compareTo("set user def color") == 0) {
			// Picking colors by hand turns off tag-type and lifetime coloring. eTypes or types are
			// read by index in the order the table was built, and a name matching none of the nine
			// leaves that color unchanged.
			config.ttColor = false;
			config.cpiColor = false;
			if (config.mode == PipeConfig.SCROLL || config.mode == PipeConfig.STATE) {
				int num_types = config.event_type_num_to_all.size();
				for (int i=0; i<num_types; i++) {
					EventType type = eTypes[i];
					if (((String)ejcombobox[i].getSelectedItem()).compareTo("black") == 0) type.color = Color.black;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("blue") == 0) type.color = Color.blue;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("cyan") == 0) type.color = Color.cyan;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("red") == 0) type.color = Color.red;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("green") == 0) type.color = Color.green;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("magenta") == 0) type.color = Color.magenta;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("yellow") == 0) type.color = Color.yellow;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("white") == 0) type.color = Color.white;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("orange") == 0) type.color = Color.orange;
				}
				worker2.stop();
				ReorderFrame = null;
				pw.reFillDM();
				pw.reDraw();
			} else if (config.mode == PipeConfig.RESOURCE) {
				int num_types = config.tag_type_num_to_all.size();
				for (int i=0; i<num_types; i++) {
					TagType type = types[i];
					if (((String)ejcombobox[i].getSelectedItem()).compareTo("black") == 0) type.color = Color.black;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("blue") == 0) type.color = Color.blue;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("cyan") == 0) type.color = Color.cyan;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("red") == 0) type.color = Color.red;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("green") == 0) type.color = Color.green;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("magenta") == 0) type.color = Color.magenta;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("yellow") == 0) type.color = Color.yellow;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("white") == 0) type.color = Color.white;
					else if (((String)ejcombobox[i].getSelectedItem()).compareTo("orange") == 0) type.color = Color.orange;
				}
				worker2.stop();
				ReorderFrame = null;
				pw.reFillDM();
				pw.reDraw();
			}
		} else if (str.compareTo("set tt color") == 0) {
			// Turns tag-type coloring on; cpiColor is left as it was.
			config.ttColor = true;
			int num_types = config.tag_type_num_to_all.size();
			for (int i=0; i<num_types; i++) {
				TagType type = types[i];
				if (((String)ejcombobox[i].getSelectedItem()).compareTo("black") == 0) type.color = Color.black;
				else if (((String)ejcombobox[i].getSelectedItem()).compareTo("blue") == 0) type.color = Color.blue;
				else if (((String)ejcombobox[i].getSelectedItem()).compareTo("cyan") == 0) type.color = Color.cyan;
				else if (((String)ejcombobox[i].getSelectedItem()).compareTo("red") == 0) type.color = Color.red;
				else if (((String)ejcombobox[i].getSelectedItem()).compareTo("green") == 0) type.color = Color.green;
				else if (((String)ejcombobox[i].getSelectedItem()).compareTo("magenta") == 0) type.color = Color.magenta;
				else if (((String)ejcombobox[i].getSelectedItem()).compareTo("yellow") == 0) type.color = Color.yellow;
				else if (((String)ejcombobox[i].getSelectedItem()).compareTo("white") == 0) type.color = Color.white;
				else if (((String)ejcombobox[i].getSelectedItem()).compareTo("orange") == 0) type.color = Color.orange;
			}
			worker2.stop();
			ReorderFrame = null;
			pw.reFillDM();
			pw.reDraw();
		} else if (str.compareTo("set cpi color") == 0) {
			int min;
			int max;
			try {
				// Either field not being an integer shows a message and returns with the dialog
				// still open.
				min = Integer.parseInt(cpiMin.getText());
				max = Integer.parseInt(cpiMax.getText());
			} catch (NumberFormatException ne) {
				JOptionPane.showMessageDialog(ScrollPipeViewer.ViewFrame, "Please type a integer number in the field.", "", JOptionPane.INFORMATION_MESSAGE );
				return;
			}
			// diff is both the number of colors and the number of cycles in the range, so max
			// must be greater than min; otherwise the dialog stays open as above.
			if (max <= min) {
				JOptionPane.showMessageDialog(ScrollPipeViewer.ViewFrame, "Please type a maximum larger than the minimum.", "", JOptionPane.INFORMATION_MESSAGE );
				return;
			}
			// For example, min 10 and max 14 give diff 4 and multi 0.25. Entry 0 is pure green,
			// entries 1 and 2 are (0.25, 0.5, 0) and (0.5, 0.25, 0), and entry 3 is pure red.
			int diff = max - min;
			config.cpiColor = true;
			config.cpiColors = new Color[diff];
			// cpiMax holds the number of entries, not the top cycle; the top cycle goes in cpiHigh
			// and the bottom one in cpiLow.
			config.cpiMax = diff;
			config.cpiHigh = max;
			config.cpiLow = min;
			// colors fade from green at the minimum to red at the maximum
			float multi = (float)(1.0/diff);
			for (int count = 0; count < config.cpiMax; count++) {
				// The two ends are set outright. With diff 1 the single entry is green, because
				// the count == 0 test comes first.
				if (count == 0) {
					config.cpiColors[count] = new Color(0.0F, 1.0F, 0.0F);
				} else if (count == config.cpiMax-1) {
					config.cpiColors[count] = new Color(1.0F, 0.0F, 0.0F);
				} else {
					config.cpiColors[count] = new Color(multi * count, multi * (diff-1-count), 0f);
				}
			}
			worker2.stop();
			ReorderFrame = null;
			pw.reFillDM();
			pw.reDraw();
		} else if (str.compareTo("ok print window") == 0) {
			// Both buttons are disabled before the checks. Each error goes through popUpMSG, which
			// closes this dialog and puts the message in its slot.
			showOk.setEnabled(false);
			reorderCancel.setEnabled(false);
			if (fileName.getText().compareTo("Type file name here") == 0) {
				popUpMSG("ERROR - Please type a file name.", "ERROR");
				return;
			}
			File file = new File(fileName.getText());
			// An existing file is deleted first only if Overwrite is checked and the file is
			// writable; otherwise the error is shown and nothing is printed.
			if (file.exists() && (!overWriteFile.isSelected() || !file.canWrite())) {
				popUpMSG("ERROR - can't overwrite file " + file.getAbsolutePath(), "ERROR");
				return;
			} else {
				if (file.exists()) file.delete();
			}
			// A return of 1 closes the dialog and reports the absolute path of the file.
			if (pw.printWindow(file, printSideBars.isSelected(), showMultiChars.isSelected()) == 1) {
				worker2.stop();
				ReorderFrame = null;
				popUpMSG("Done printing window to file: " + file.getAbsolutePath(), "Done Printing");
			}
		} else if (str.compareTo("ok convert") == 0) {
			// Writes the loaded pipe as an ASCII scrollpipe, as the command line's -out_file does
			// with the same choices.
			ConvertInfo info = new ConvertInfo();
			// The text is trimmed before parsing, so " 80 " is accepted. Any non-number among the
			// three fields stops with one shared message.
			try {
				info.cycle_wid = Integer.parseInt(cycle_wid.getText().trim());
				info.cycle_offset = Integer.parseInt(cycle_offset.getText().trim());
				info.cycle_repeat = Integer.parseInt(cycle_repeat.getText().trim());
			} catch (NumberFormatException e) {
				popUpMSG("ERROR - Cycle Width, Cycle Offset and Cycle Repeat must be whole numbers.", "ERROR");
				return;
			}
			// A width of 85 fails the multiple-of-10 test, 10 fails the lower bound and 160 the
			// upper; 20, 80 and 150 pass.
			if (info.cycle_wid % 10 != 0 || info.cycle_wid < 20 || info.cycle_wid > 150) {
				popUpMSG("ERROR - Cycle Width must be a multiple of 10 from 20 to 150.", "ERROR");
				return;
			}
			// An offset of 5 is rejected, while 0 and 10 or more are accepted. Cycle Repeat has no
			// range check.
			if (info.cycle_offset != 0 && info.cycle_offset < 10) {
				popUpMSG("ERROR - Cycle Offset must be 0 or at least 10.", "ERROR");
				return;
			}
			if (config.mode == PipeConfig.STATE) {
				popUpMSG("ERROR - State Mode does not support ASCII conversion.", "ERROR");
				return;
			}
			if (CfileName.getText().compareTo("Type file name here") == 0) {
				popUpMSG("ERROR - Please type a file name.", "ERROR");
				return;
			}
			info.filename = new File(CfileName.getText());
			// Unlike printing, the existing file is not deleted here; the overwrite choice is
			// passed on in info.
			if (info.filename.exists() && (!CoverWriteFile.isSelected() || !info.filename.canWrite())) {
				popUpMSG("ERROR - can't overwrite file " + info.filename.getAbsolutePath(), "ERROR");
				return;
			}
			info.overwrite = CoverWriteFile.isSelected();
			info.print_key = printKey.isSelected();
			info.skinny = skinny.isSelected();
			// Last is the value used when neither First nor All is selected.
			info.multi_events = firstMulti.isSelected() ? "first" : allMulti.isSelected() ? "all" : "last";
			if (config.mode == PipeConfig.RESOURCE) {
				info.show_all = show_all.isSelected();
				info.hide_empty = hide_empty.isSelected();
			}
			// hide_empty hides the unvisited resources in this pipe's config; the view keeps its
			// own order, put back below.
			Hashtable positions = (Hashtable) config.resource_id_posistion_to_all.clone();
			// A second PipeWindow is given this same config and spv. It loads pw's opened file and
			// writes the conversion from its own headPtr.
			PipeWindow converter = new PipeWindow();
			converter.config = config;
			converter.setPipeConvert(spv, config.useValue);
			converter.FileI.config = config;
			converter.loadConvertFile(pw.opened_file);
			converter.convertFile(converter.headPtr, info);
			// Hashtable.clone copies only the table, so the ResourceId objects are shared. Each
			// one's posistion is written back from its saved key before the saved table replaces
			// the config's map.
			for (Enumeration e = positions.keys(); e.hasMoreElements();) {
				Long position = (Long) e.nextElement();
				((ResourceId) positions.get(position)).posistion = position;
			}
			config.resource_id_posistion_to_all = positions;
			worker2.stop();
			ReorderFrame = null;
			popUpMSG("Done converting to file: " + info.filename.getAbsolutePath(), "Done Converting");
		} else if (str.compareTo("Enable Colors") == 0) {
			// The flag goes to config and to the canvas the current view mode draws with.
			if (config.view_mode == PipeConfig.STATS) {
				pw.statsCanvas.colorOn = enableColors.isSelected();
				config.colorOn = enableColors.isSelected();
			} else {
				pw.canvas.colorOn = enableColors.isSelected();
				config.colorOn = enableColors.isSelected();
			}
			pw.reDraw();
		} else if (str.compareTo("Enable Sliders") == 0) {
			pw.setLine(enableSlider.isSelected());
			pw.reDraw();
		} else if (str.compareTo("Clear Sliders") == 0) {
			pw.clearLine();
			pw.reDraw();
		} else if (str.compareTo("Red") == 0) {
			// Slider indices 0, 1 and 2 match Red, Blue and Green. The slider time field then
			// shows pw.getLineTime() for the new choice.
			pw.current_slider = 0;
			spv.sliderTime.setText(String.valueOf(pw.getLineTime()));
			pw.reDraw();
		} else if (str.compareTo("Blue") == 0) {
			pw.current_slider = 1;
			spv.sliderTime.setText(String.valueOf(pw.getLineTime()));
			pw.reDraw();
		} else if (str.compareTo("Green") == 0) {
			pw.current_slider = 2;
			spv.sliderTime.setText(String.valueOf(pw.getLineTime()));
			pw.reDraw();
		} else if (str.compareTo("Show Cycles") == 0) {
			if (config.view_mode == PipeConfig.STATS) {
				JOptionPane.showMessageDialog(ScrollPipeViewer.ViewFrame, "Option not available in Ultra Zoomed Out Mode",
					"Mode Error", JOptionPane.ERROR_MESSAGE);
				// The checkbox item has already toggled itself when this runs, so in STATS it is
				// toggled back to undo the click.
				if (showCycles.isSelected()) showCycles.setSelected(false);
				else showCycles.setSelected(true);
				return;
			}
			if (showCycles.isSelected()) {
				pw.showTop();
			} else {
				pw.removeTop();
			}
		} else if (str.compareTo("Show Dots") == 0) {
			if (config.view_mode == PipeConfig.STATS) {
				JOptionPane.showMessageDialog(ScrollPipeViewer.ViewFrame, "Option not available in Ultra Zoomed Out Mode",
					"Mode Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The new checked state goes to pw.FileI.showDots, followed by a refill and a redraw.
			pw.FileI.showDots = showDots.isSelected();
			pw.reFillDM();
			pw.reDraw();
		} else if (str.compareTo("Symbol Tracking") == 0) {
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Symbol Tracking", true);
				ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				Container ReorderContentPane = ReorderFrame.getContentPane();
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("ok track");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				JPanel canvas = new JPanel();
				JPanel customPanel = new JPanel();
				canvas.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(3, 3, 3, 3);
				constraints.fill = GridBagConstraints.BOTH;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				if (trackInfo == null) {
					trackInfo = new JTextArea();
					trackInfo.setEditable(false);
					trackInfo.setLineWrap(true);
					trackInfo.setWrapStyleWord(true);
					trackInfo.setText("Check the Track box to automatically adjust the cycle controls to that the symbol"+
						" is displayed with an offset in cycles from the left.  You can also double click on a symbol" +
						" in the main pipe window to set these values automatically");
				}
				add(trackInfo, layout, constraints, 0, 0, 5, 1, canvas);
				constraints.fill = GridBagConstraints.HORIZONTAL;
				customPanel.setLayout(new GridLayout(1,5));
				// tracking, trackon and offset come from ToolbarSetup's scroll branch and keep
				// their values between openings.
				customPanel.add(tracking);
				customPanel.add(trackon);
				customPanel.add(new JLabel("with offset of"));
				customPanel.add(offset);
				customPanel.add(new JLabel("cycles form the left."));
				add(customPanel, layout, constraints, 0, 2, 5, 1, canvas);
			    	constraints.fill = GridBagConstraints.NONE;
				add(showOk, layout, constraints, 1, 3, 2, 1, canvas);
				add(reorderCancel, layout, constraints, 3, 3, 2, 1, canvas);
				ReorderContentPane.add(canvas);
				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-250,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-80);
			 	ReorderFrame.setSize(500, 160);
				showModal(ReorderFrame);
			} else {
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("ok track") == 0) {
			if (tracking.isSelected()) {
				pw.Track = true;
				// Only the first character typed is used, and an empty field keeps the previous
				// TrackOn. Offset falls back to 0 when the field is empty or not a number.
				if (trackon.getText().compareTo("") != 0) {
					pw.TrackOn = trackon.getText().charAt(0);
				}
				pw.Offset = 0;
				if (offset.getText().compareTo("") != 0) {
					try {
						pw.Offset = (Integer.valueOf(offset.getText())).intValue();
					} catch (Exception e) {
						pw.Offset = 0;
					}
				}
				pw.changed = true;
				pw.scrollChanged();
			} else {
				pw.Track = false;
			}
			worker2.stop();
			ReorderFrame = null;
		} else if (str.compareTo("Highlight Characters") == 0) {
			if (config.view_mode == PipeConfig.STATS) {
				JOptionPane.showMessageDialog(ScrollPipeViewer.ViewFrame, "Option not available in Ultra Zoomed Out Mode",
					"Mode Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Highlight Characters", true);
				ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				Container ReorderContentPane = ReorderFrame.getContentPane();
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("ok highlight");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				JPanel canvas = new JPanel();
				JPanel customPanel = new JPanel();
				canvas.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(3, 3, 3, 3);
				constraints.fill = GridBagConstraints.BOTH;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				if (highInfo == null) {
					highInfo = new JTextArea();
					highInfo.setEditable(false);
					highInfo.setLineWrap(true);
					highInfo.setWrapStyleWord(true);
					highInfo.setText("Use to Highlight a transactions characters (or group of characters) in"+
							" the main pipe view.");
				}
				add(highInfo, layout, constraints, 0, 0, 5, 1, canvas);
				constraints.fill = GridBagConstraints.HORIZONTAL;
				customPanel.setLayout(new GridLayout(4,2));
				customPanel.add(enableHighlight);
				customPanel.add(new JLabel(" "));
				customPanel.add(new JLabel(" Character :"));
				customPanel.add(highlightChars);
				customPanel.add(new JLabel(" Tag_Type (optional) :"));
				customPanel.add(highType);
				customPanel.add(new JLabel(" Tag_Value (optional) :"));
				customPanel.add(highId);
				add(customPanel, layout, constraints, 0, 2, 5, 1, canvas);
			    	constraints.fill = GridBagConstraints.NONE;
				add(showOk, layout, constraints, 1, 3, 2, 1, canvas);
				add(reorderCancel, layout, constraints, 3, 3, 2, 1, canvas);
				ReorderContentPane.add(canvas);
				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-200,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-105);
			 	ReorderFrame.setSize(400, 210);
				showModal(ReorderFrame);
			} else {
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("ok highlight") == 0) {
			if (enableHighlight.isSelected()) {
				pw.canvas.highlight = true;
				// -1 stands for a type or value that was not given, and also for one that failed
				// to parse.
				int type = -1;
				long v = -1;
				if (highType.getText().compareTo("") != 0) {
					try {
						type = (Integer.valueOf(highType.getText())).intValue();
					} catch (Exception e) {
						type = -1;
					}
				}
				if (highId.getText().compareTo("") != 0) {
					try {
						v = (Long.valueOf(highId.getText())).longValue();
					} catch (Exception e) {
						v = -1;
					}
				}
				// A full type and value pair selects by tag and ignores the character field.
				// Otherwise the character list is used, and an empty list resets the highlight.
				if (v != -1 && type != -1) {
					pw.FileI.resetHighlight();
					pw.FileI.addToHighlight(type, v);
				} else {
					String s = highlightChars.getText();
					int l = 0;
					if (s.compareTo("") != 0) {
						// commas separate the characters to highlight
						for (int i=0; i<s.length(); i++) {
							// Every character other than a comma is kept, spaces included: "a, B"
							// gives 'a', ' ' and 'B', with l = 3. The test after each store stops
							// at 30, the buffer's size.
							if (s.charAt(i) != ',') {
								highlightBuffer[l++] = s.charAt(i);
							}
							if (l >= 30) {
								break;	
							}
						}
						pw.FileI.setHighlight(highlightBuffer, l);
					} else {
						pw.FileI.resetHighlight();
					}
				}
			} else {
				pw.canvas.highlight = false;
			}
			// reFillDM runs whether highlighting was turned on or off, and the trailing pw.reDraw
			// after the chain follows it.
			pw.reFillDM();
			worker2.stop();
			ReorderFrame = null;
		} else if (str.compareTo("Show Characters on Top") == 0) {
			if (config.view_mode == PipeConfig.STATS) {
				JOptionPane.showMessageDialog(ScrollPipeViewer.ViewFrame, "Option not available in Ultra Zoomed Out Mode",
					"Mode Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Highlight Characters", true);
				ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				Container ReorderContentPane = ReorderFrame.getContentPane();
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("ok ontop");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				JPanel canvas = new JPanel();
				JPanel customPanel = new JPanel();
				canvas.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(3, 3, 3, 3);
				constraints.fill = GridBagConstraints.BOTH;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				if (topInfo == null) {
					topInfo = new JTextArea();
					topInfo.setEditable(false);
					topInfo.setLineWrap(true);
					topInfo.setWrapStyleWord(true);
					topInfo.setText("Use to bring characters to the top of resources");
				}
				add(topInfo, layout, constraints, 0, 0, 5, 1, canvas);
				constraints.fill = GridBagConstraints.HORIZONTAL;
				customPanel.setLayout(new GridLayout(4,2));
				customPanel.add(enableOnTop);
				customPanel.add(new JLabel(" "));
				customPanel.add(new JLabel(" Character :"));
				customPanel.add(onTopChar);
				customPanel.add(new JLabel(" Tag_Type (optional) :"));
				customPanel.add(onTopType);
				customPanel.add(new JLabel(" Tag_Value (optional) :"));
				customPanel.add(onTopId);
				add(customPanel, layout, constraints, 0, 2, 5, 1, canvas);
			    	constraints.fill = GridBagConstraints.NONE;
				add(showOk, layout, constraints, 1, 3, 2, 1, canvas);
				add(reorderCancel, layout, constraints, 3, 3, 2, 1, canvas);
				ReorderContentPane.add(canvas);
				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-200,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-95);
			 	ReorderFrame.setSize(400, 190);
				showModal(ReorderFrame);
			} else {
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("ok ontop") == 0) {
			if (enableOnTop.isSelected()) {
				int type = -1;
				long v = -1;
				if (onTopType.getText().compareTo("") != 0) {
					try {
						type = (Integer.valueOf(onTopType.getText())).intValue();
					} catch (Exception e) {
						type = -1;
					}
				}
				if (onTopId.getText().compareTo("") != 0) {
					try {
						v = (Long.valueOf(onTopId.getText())).longValue();
					} catch (Exception e) {
						v = -1;
					}
				}
				// A full type and value pair takes priority. Otherwise the first typed character
				// (a space when none is typed) is used, and the stored type and id are set to -1.
				if (v != -1 && type != -1) {
					pw.FileI.onTop = pw.FileI.setOnTop(type, v);
				} else {
					pw.FileI.onTop = onTopChar.getText().compareTo("") != 0 ? onTopChar.getText().charAt(0) : ' ';
					pw.FileI.onTopId = -1;
					pw.FileI.onTopType = -1;
				}
				pw.FileI.enableOnTop = true;
				pw.reFillDM();
			} else {
				// Turning the option off also resets onTop to a space.
				pw.FileI.enableOnTop = false;
				pw.FileI.onTop = ' ';
				pw.reFillDM();
			}
			worker2.stop();
			ReorderFrame = null;
		} else if (str.compareTo("Change Time Divider") == 0) {
			if (ReorderFrame == null) {
				ReorderFrame = new JDialog(ScrollPipeViewer.ViewFrame, "Time Divider", true);
				ReorderFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				Container ReorderContentPane = ReorderFrame.getContentPane();
				showOk = new JButton("OK");
				showOk.addActionListener(mbl);
				showOk.setActionCommand("ok div");
				reorderCancel = new JButton("Cancel");
				reorderCancel.setActionCommand("Reorder Cancel");
		    		reorderCancel.addActionListener(mbl);

				GridBagLayout layout = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				JPanel canvas = new JPanel();
				JPanel customPanel = new JPanel();
				canvas.setLayout(layout);
				constraints.ipadx = 3;
				constraints.ipady = 3;
				constraints.insets = new Insets(3, 3, 3, 3);
				constraints.fill = GridBagConstraints.BOTH;
				constraints.weightx = 100.0;
				constraints.weighty = 100.0;
				add(new JLabel("Enter number with which to divide the time by"), layout, constraints, 0, 0, 5, 1, canvas);
				constraints.fill = GridBagConstraints.HORIZONTAL;
				customPanel.setLayout(new GridLayout(1,5));
				// The field is refilled from config.time_divider each time the dialog opens.
				timeDiv.setText(String.valueOf(config.time_divider));
				customPanel.add(new JLabel("Integer Timer Divider: "));
				customPanel.add(timeDiv);
				add(customPanel, layout, constraints, 0, 2, 5, 1, canvas);
			    	constraints.fill = GridBagConstraints.NONE;
				add(showOk, layout, constraints, 1, 3, 2, 1, canvas);
				add(reorderCancel, layout, constraints, 3, 3, 2, 1, canvas);
				ReorderContentPane.add(canvas);
				ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x + width/2-250,
	 			ScrollPipeViewer.ViewFrame.getLocationOnScreen().y +length/2-80);
			 	ReorderFrame.setSize(500, 160);
				showModal(ReorderFrame);
			} else {
				ReorderFrame.toFront();
			}
		} else if (str.compareTo("ok div") == 0) {
			int div;
			try {
				// Text that does not parse gives a divider of 1.
				div = (Integer.valueOf(timeDiv.getText())).intValue();
			} catch (Exception e) {
				div = 1;
			}
			// The view state is saved, its times are converted from the old divider to the new
			// one, and it is restored once the lists have been rebuilt for the new divider.
			int oldTM = config.time_divider;
			config.time_divider = div;
			PipeCanvasSave newSave = new PipeCanvasSave();
			pw.saveState(newSave);
			newSave.alterStateTime(oldTM, div);
			if (config.mode == PipeConfig.SCROLL) {
				pw.allfs = pw.FileI.getLenghtWidth(config.id_offset);
				if (config.view_mode == PipeConfig.NORMAL) {
					pw.fs = pw.allfs.scroll;
					pw.reset_window();
					pw.headPtr = pw.FileI.LoadLinkedList(
							pw.fs.lookup[0][pw.currentLine],
							pw.fs.lookup[1][pw.currentLine],
							pw.currentTime, false);
					pw.FileI.FillDMList(pw.headPtr, pw.currentTime, pw.currentLine, 1);
					pw.showBars();
				} else if (config.view_mode == PipeConfig.STATS){
					pw.fs = pw.allfs.scroll_stats;
					pw.reset_window();
					pw.statsCanvas.headPtr = pw.FileI.LoadLinkedList(
							pw.fs.lookup[0][pw.currentLine],
							pw.fs.lookup[1][pw.currentLine],
							pw.currentTime, false);
					pw.showBars();
					pw.statsCanvas.reDraw();
				}
			} else if (config.mode == PipeConfig.RESOURCE) {
				// Resource mode looks up by currentTime in the normal view and by currentTime_ in
				// STATS, where scroll mode uses currentLine.
				if (config.view_mode == PipeConfig.NORMAL) {
					pw.allfs = pw.FileI.getLenghtWidth(config.id_offset);
					pw.fs = pw.allfs.resource;
					pw.reset_window();
					pw.headPtr = pw.FileI.LoadLinkedList(
							pw.fs.lookup[0][pw.currentTime],
							pw.fs.lookup[1][pw.currentTime],
							pw.currentTime, false);
					pw.FileI.FillDMList(pw.headPtr, pw.currentTime, pw.currentLine, 1);
					pw.showBars();
				} else {
					pw.allfs = pw.FileI.getLenghtWidth(config.id_offset);
					pw.fs = pw.allfs.resource_stats;
					pw.reset_window();
					pw.statsCanvas.headPtr = pw.FileI.LoadLinkedList(
							pw.fs.lookup[0][pw.currentTime_],
							pw.fs.lookup[1][pw.currentTime_],
							pw.currentTime_, false);
					pw.showBars();
					pw.statsCanvas.reDraw();
				}
			}
			pw.restoreState(newSave);
			worker2.stop();
			ReorderFrame = null;
			pw.reDraw();
		}

	// Reached after every branch that does not return early, including the closing handlers that
	// have already called pw.reDraw.
	pw.reDraw();
	}
}


 /**
  * Shows msg in a modal dialog in the ReorderFrame slot. Any dialog already there is closed first,
  * so an error reported from a dialog's OK handler replaces that dialog, and the user opens it
  * again from the menu. The OK button sends Reorder Cancel, so closing the message takes the same
  * path as cancelling any other dialog.
  */
 public void popUpMSG(String msg,String title)
  {
   if(ReorderFrame!=null) 
    {
     worker2.stop();
     ReorderFrame=null;
     pw.reDraw();
    }
   ReorderFrame=new JDialog(ScrollPipeViewer.ViewFrame,title,true);
   ReorderFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
   Container contentPane=ReorderFrame.getContentPane();
   GridBagLayout layout = new GridBagLayout();
   GridBagConstraints constraints = new GridBagConstraints();
   JPanel details = new JPanel();
   details.setLayout(layout);
   constraints.ipadx=3;
   constraints.ipady=3;
   constraints.insets=new Insets(3,3,3,3);
   constraints.fill=GridBagConstraints.BOTH;
   constraints.weightx=100.0;
   constraints.weighty=100.0;
   JTextArea msgString=new JTextArea();
   msgString.setEditable(false);
   msgString.setLineWrap(true); // wrap text around to multiple lines
   msgString.setWrapStyleWord(true); // wrap text on word (and not character)
   msgString.setText(msg);
   reorderCancel=new JButton("OK");
   reorderCancel.setActionCommand("Reorder Cancel");
   reorderCancel.addActionListener(mbl);
   
   add(msgString,layout,constraints,0,0,8,4,details);
   constraints.fill=GridBagConstraints.NONE;
   // The OK button goes in row 8, below the four rows that the message area spans.
   add(reorderCancel,layout,constraints,4,8,8,1,details);
  
   contentPane.add(details);
   ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x+width/2-200,ScrollPipeViewer.ViewFrame.getLocationOnScreen().y+length/2-110);
   ReorderFrame.setSize(400,220);
   showModal(ReorderFrame);
   pw.reDraw();
   }
 /**
  * Starts a search unless one is running, in which case SearchFrame is brought forward. Scroll
  * mode checks the pattern, saves tracking and turns it off, opens the Searching dialog with a
  * Cancel button and starts PipeSearchWorker. Resource mode starts PipeControlsSearchWorker
  * without a dialog.
  */
 public void Find_next()
  {
   if(SearchFrame==null)
    {
     if(searchField.getText().compareTo("")!=0&&(searchUp.isSelected()||searchDown.isSelected()))
      {
       if(config.mode==PipeConfig.SCROLL)
        {
         int i;
         String pattern=searchField.getText();
         // The pattern must begin and end with text.
         if(pattern.charAt(pattern.length()-1)=='#'||pattern.charAt(pattern.length()-1)=='*') return; 
         if(pattern.charAt(0)=='#'||pattern.charAt(0)=='*') return; 
         // count the pieces of text between the '#' and '*' markers
         int termCount=0;
         boolean betweenTerms=true;
         // betweenTerms is true at the start and after each marker, so each run of plain
         // characters counts once: "F##*D" has two pieces, F and D.
         for(i=0;i<pattern.length();i++)
          {
           if(betweenTerms &&pattern.charAt(i)!='#'&&pattern.charAt(i)!='*')
            {
             betweenTerms=false;
             termCount++;
            }
           else if(!betweenTerms &&(pattern.charAt(i)=='#'||pattern.charAt(i)=='*'))
            {
             betweenTerms=true;
            }
          }
         // At most five text pieces are allowed, the five terms the search worker holds.
         if(termCount>5) return;
         // Past the five-piece check the search runs; "A*B*C*D*E*F", with six pieces, has already
         // returned. Track is saved and set to false for the search, and Search Cancel puts it
         // back.
         saveTrack=pw.Track;
         haltSearch=false;
         pw.Track=false;
         JPanel plot=new JPanel();
         SearchFrame=new JDialog(ScrollPipeViewer.ViewFrame,"Searching ...",true);
         SearchFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
         cancelSearch=new Button("Cancel");
         cancelSearch.setActionCommand("Search Cancel");
         cancelSearch.addActionListener(mbl);
         plot.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),BorderFactory.createEmptyBorder(15,30,15,30))));
         plot.setLayout(new GridLayout(2,1,1,1));
         plot.add(new JLabel("Searching, please wait ..."),0);
         plot.add(cancelSearch);
         SearchFrame.getContentPane().add(plot);
         SearchFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x+width/2-200,ScrollPipeViewer.ViewFrame.getLocationOnScreen().y+length/2-75);
         SearchFrame.setSize(400,150);
         // loading is set before the dialog goes to showModal2 and before the worker starts.
         ScrollPipeViewer.loading=true;
         showModal2(SearchFrame);
         search();
        }
       else if (config.mode==PipeConfig.RESOURCE)
        {
         if(searchField.getText().compareTo("")==0) return;
         // Resource searches set Track to false without saving it and show no progress dialog.
         haltSearch=false;
         pw.Track=false;
         ScrollPipeViewer.loading=true;
         searchResource();
  
        }    
      }
    }
   else
    {
     SearchFrame.toFront();
    }
  }
 /**
  * Stores the dialog in holdThis and starts a new worker2 given this object. The old worker2
  * reference is overwritten, which is why closing handlers stop it before another dialog is shown.
  */
 public void showModal(JDialog dlg)
  {
   holdThis=dlg;
   worker2=new PipeControlsShowHoldWorker(this);
   worker2.start();
  }
 /**
  * The same pattern for progress dialogs, using holdThis2 and worker3, so a search dialog can be
  * up alongside the ReorderFrame one.
  */
 public void showModal2(JDialog dlg)
  {
   holdThis2=dlg;
   worker3=new PipeControlsShowHold2Worker(this);
   worker3.start();
  }
 public void searchResource()
  {
   // Replaces worker with a resource-name search worker built on this object and starts it.
   worker=new PipeControlsSearchWorker(this);
   worker.start();
  }
 // searches the pipes for the text in searchField, in the chosen direction, in the background
 public void search()
  {
   // Replaces worker, so Search Cancel stops only the latest search.
   worker=new PipeSearchWorker(this);
   worker.start();
  }

 /**
  * Returns startRC plus the start of the first piece, or -1 if there is no match. A gap of 0 lets
  * the next piece appear anywhere after the previous one, while a positive gap requires it at
  * exactly that distance.
  */
 public int searchThis(String searchTerms[],int termNum,int hashNums[],long startRC,long endRC,String text)
  {
   // term is the piece being matched, loc is where that piece was found, and matchStart is where
   // the current attempt's first piece began.
   int term=0;
   int loc=text.indexOf(searchTerms[term],0);  
  if(loc==-1) return -1;
  else
   {
    int matchStart=loc;
    while(loc!=-1) 
     {
      // Positive gap: the next piece must start exactly gap characters after this one ends. For
      // "F##D" in "xxFabDyy", F is at 2 and D is checked at 2 + 1 + 2 = 5, where it is, so the
      // result is startRC + 2.
      if(hashNums[term]>0)
       {
        // Reaching the last piece means every earlier piece has matched, so no further check is
        // needed.
        if(termNum-1==term) return (int)startRC+matchStart;
        else if (loc+searchTerms[term].length()+hashNums[term]+searchTerms[term+1].length()<=text.length()&&text.substring(loc+searchTerms[term].length()+hashNums[term],loc+searchTerms[term].length()+hashNums[term]+searchTerms[term+1].length()).compareTo(searchTerms[term+1])==0)
         {
           loc+=searchTerms[term].length()+hashNums[term];
           term++;
          }          
        else 
         {
          // On a mismatch, the whole attempt restarts at the next occurrence of the first piece
          // after matchStart.
          term=0;
          loc=text.indexOf(searchTerms[term],matchStart+1);
          matchStart=loc;
         }
       }
     else if(hashNums[term]<0)
      {
       // Negative gap: the next piece may appear anywhere at least |gap| characters after this one
       // ends.
       if(termNum-1==term) return (int)startRC+matchStart;
       else
        {
         term++;       
         loc=text.indexOf(searchTerms[term],loc+searchTerms[term-1].length()+Math.abs(hashNums[term-1]));
        }
      }
     else 
      {
       // Zero gap: the next piece may appear anywhere after this one ends. If indexOf finds
       // nothing, loc becomes -1 and the loop ends with -1.
       if(termNum-1==term) return (int) startRC+matchStart;
       else
        {
         term++;       
         loc=text.indexOf(searchTerms[term],loc+searchTerms[term-1].length());
        }
      }
   }
  } 
  return -1; 
 }
 /**
  * times needs one row per node in the list. Column 0 gets Time and column 1 gets DestoryTime.
  */
 public void figureTimes(long[][] times,Head head)
  {
   // Walks the list from head, one row per node, so a list longer than times throws
   // ArrayIndexOutOfBoundsException.
   int a=0;
   while (head!=null)
    {
      times[a][0]=head.Time;
     times[a++][1]=head.DestoryTime;
     head=head.next;
    }
  }
 /**
  * The reorder dialog is reopened with the tag's value and type filled in, but only if it exists.
  */
 public void importThis(long tagValue,int tagType)
  {
   // Cleared first, so only one pick is imported for each press of the import button.
   importNext=false;
  // The import button's branch stopped worker2 but left the reorder dialog in ReorderFrame.
  // Filling its two fields and calling showModal again brings that same dialog back.
  if(ReorderFrame!=null)
   {
    tag_valueReorder.setText(new Long(tagValue).toString());
    tag_typeReorder.setText(new Integer(tagType).toString());
    showModal(ReorderFrame);
   }
  }

 /**
  * Same work as the overload below, with the panel given first.
  */
 private void add(JPanel panel,Component comp,GridBagLayout lay,GridBagConstraints cons,int gx,int gy,int w,int h)
  {
   cons.gridx = gx;
   cons.gridy = gy;
   cons.gridwidth = w;
   cons.gridheight = h;
   if(comp==null|| cons==null) System.out.println("1");
   lay.setConstraints(comp,cons);
   panel.add(comp);
  }
  
 /**
  * Sets only the grid cell and span; fill, anchor, insets and weights carry over from whatever the
  * caller set last. GridBagLayout.setConstraints stores a copy, so the caller can change the
  * shared constraints object for the next component.
  */
 private void add(Component comp,GridBagLayout lay,GridBagConstraints cons,int gx,int gy,int w,int h,JPanel panel)
  {
   cons.gridx = gx;
   cons.gridy = gy;
   cons.gridwidth = w;
   cons.gridheight = h;
   // A null component or null constraints is printed to standard output before setConstraints is
   // called.
   if(comp==null|| cons==null) System.out.println(comp+"\n"+cons);
   lay.setConstraints(comp,cons);
   panel.add(comp);
  }
 
 /**
  * Shows the Hiding progress dialog through showModal2, then calls pw.hideResources within this
  * same call. Once that returns, it closes the dialog by stopping worker3 and clearing
  * SearchFrame, then refills and redraws.
  */
 public void hideResources()
  {
   JPanel plot=new JPanel();
           SearchFrame=new JDialog(ScrollPipeViewer. ViewFrame,"Hiding...",true);
         SearchFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
         plot.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),BorderFactory.createEmptyBorder(15,30,15,30))));
         plot.setLayout(new GridLayout(2,1,1,1));
         plot.add(new Label("Analyzing resource usage, please wait ..."));
         SearchFrame.getContentPane().add(plot);
         SearchFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x+width/2-175,ScrollPipeViewer.ViewFrame.getLocationOnScreen().y+length/2-50);
         SearchFrame.setSize(350,100);
         ScrollPipeViewer.loading=true;
         showModal2(SearchFrame);
   pw.hideResources();
   worker3.stop();
   SearchFrame=null;
         ScrollPipeViewer.loading=false;
   pw.reFillDM();
   pw.reDraw();
  }
 private void addMenu(JMenuItem item)
  {
   // Appends at menuCNT; the forty slots cover the at most 25 items ToolbarSetup registers.
   menuItems[menuCNT++]=item; 
  }
 /**
  * True only if item is one of the registered items themselves, compared with ==. The top menus
  * and the Zoom and Sliders submenus are never registered, so they give false.
  */
 public boolean checkMenu(Object item)
  {
   for(int i=0;i<menuCNT;i++)
    {
     if (item==menuItems[i]) return true;
   }
    return false;
  }

}
