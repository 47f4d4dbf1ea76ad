/*
 * Holds one on-screen view of a pipe trace and the logic that keeps its display matrix in step
 * with the scroll bars. In the NORMAL view this is a pipe canvas, a timeline canvas and up to ten
 * side-column canvases. In the STATS view it is a single stats canvas. The call order matters.
 * setPipe creates the key listener and FileInterface and blanks DMatrix. With config assigned,
 * setupPanels builds the main canvas and bars, PipeSetup builds the split-pane layout, and
 * LoadFile reads the trace into a linked list of Head rows and fills DMatrix. After that,
 * scrollChanged reloads a new half-block window of rows or time whenever a bar moves near the edge
 * of the loaded data, then translates every shown canvas. The mouse, print and convert methods map
 * pixels back to matrix cells through the same currentLine/currentTime block offsets.
 */
import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.event.MouseInputAdapter;

public class PipeWindow {

	/**
	 * Controls panel for this window, assigned by setPipeControls. The tracking checkbox, the
	 * trackon and offset text fields, popUpMSG, importNext/importThis and enableColors are all
	 * read or written through it, so it must be set before any mouse click or print call.
	 */
	public PipeControls pc;
	
	/**
	 * Source of mode, view_mode, Background and every type lookup table. Nearly every method reads
	 * it, and setupPanels already needs config.Background, so it must be assigned before that
	 * call.
	 */
	public PipeConfig config;

	/**
	 * Owning viewer. Mouse-move handling writes its mouseTime and diffTime labels, parses its
	 * sliderTime label, and removeTop/showTop ask it to reload the pipe.
	 */
	public ScrollPipeViewer spv;
	
	public JInternalFrame pf;

	/**
	 * Main horizontal bar, shared by the pipe canvas and the timeline canvas. Its value is in
	 * pixels, so dividing by canvas.StgWid gives the absolute time column.
	 */
	public JScrollBar horiz;
	/**
	 * One horizontal bar per side column. Each scrolls its side text independently within 0 to
	 * DisplayMatrix.SideWidth*StgWid pixels, and only the bars whose Show flag is set are ever
	 * created.
	 */
	private JScrollBar horiz1,horiz2,horiz3,horiz4,horiz5,horiz6,horiz7,horiz8,horiz9,horiz10;
	/**
	 * vert1 moves the pipe canvas and every side canvas together in the NORMAL view. vert1_s and
	 * horiz_s exist only for the STATS view and are created in PipeSetup.
	 */
	public JScrollBar vert1,vert1_s,horiz_s;
	public StatsCanvas statsCanvas;
	public PipeCanvas canvas;
	/**
	 * Side canvases, where canvasSideN draws DMatrix.Side[N-1]. Every later use is guarded by the
	 * matching ShowN flag, because unbuilt sides stay null.
	 */
	public SideCanvas1  canvasSide1;
	public SideCanvas1  canvasSide2;
	public SideCanvas1  canvasSide3;
	public SideCanvas1  canvasSide4;
	public SideCanvas1  canvasSide5;
	public SideCanvas1  canvasSide6;
	public SideCanvas1  canvasSide7;
	public SideCanvas1  canvasSide8;
	public SideCanvas1  canvasSide9;
	public SideCanvas1  canvasSide10;

	/**
	 * Timeline strip above the pipe. It shares horiz and only ever moves horizontally.
	 */
	public TopCanvas canvasTop;
	/**
	 * Boundary flags for the NORMAL view: they say whether currentLine or currentTime is at its
	 * first or last block, so scrollChanged does not reload past either end of the file.
	 */
	public boolean IsFirstVert = true;
	public boolean IsLastVert = false;

	public boolean IsFirstHoriz = true;
	public boolean IsLastHoriz = false;

	/**
	 * Boundary flags for the STATS view, used with currentLine_/currentTime_ in the same way as
	 * the unsuffixed flags.
	 */
	public boolean IsFirstVert_ = true;
	public boolean IsLastVert_ = false;

	public boolean IsFirstHoriz_ = true;
	public boolean IsLastHoriz_ = false;

	/**
	 * Scroll bar values as of the end of the last scrollChanged call. Comparing the live values
	 * against these decides which canvases need to be translated.
	 */
	public int horizSave_,vertSave_,horizSave, vertSave,horiz1Save, horiz2Save,horiz3Save, horiz4Save, horiz5Save, horiz6Save, horiz7Save, horiz8Save, horiz9Save, horiz10Save;

	/**
	 * A single GridBagLayout and a single constraints object are shared by pipe_top and every
	 * side_all panel. gbc is mutated before each add, which works because setConstraints stores
	 * its own copy.
	 */
	private GridBagConstraints gbc;
	private GridBagLayout gbl;
	/**
	 * Container for the STATS view: stats canvas in the centre, horiz_s to the north, vert1_s to
	 * the east.
	 */
	public JPanel PipeAll_s = new JPanel();
	private JPanel ToolAll = new JPanel();

	/**
	 * PipeAll splits pipe_top (left) from the side columns (right). SidePaneK holds side_allK on
	 * its left and the rest of the chain on its right, so N sides need N-1 panes.
	 */
	public JSplitPane PipeAll,SidePane1,SidePane2,SidePane3,SidePane4,SidePane5,SidePane6,SidePane7,SidePane8,SidePane9;
	
	/**
	 * topsideK holds the heading labels of side K, sideK holds its canvas and bar, and side_allK
	 * stacks both with the shared grid-bag layout.
	 */
	private JPanel pipe_top,top,pipe,side1,side2,side3,side4,side5,side6,side7,side8,side9,side10,topside1,topside2,topside3,topside4,topside5,topside6,topside7,topside8,topside9,
			topside10,side_all1,side_all2,side_all3,side_all4,side_all5,side_all6,side_all7,side_all8,side_all9,side_all10;

	/**
	 * Heading labels of each side column. A description is split at its first space, so sideLKa is
	 * null when the description has none.
	 */
	public JLabel sideL1,sideL1a,sideL2,sideL2a,sideL3,sideL3a,sideL4,sideL4a,sideL5,sideL5a,sideL6,sideL6a,sideL7,sideL7a,sideL8,sideL8a,sideL9,sideL9a,sideL10,sideL10a;
	public Dimension saveDim1,saveDim2,saveDim3,saveDim4,saveDim5,saveDim6,saveDim7,saveDim8,saveDim9,saveDim10;

	/**
	 * Scratch references reused by many methods for the last table lookup. They carry no state
	 * between calls.
	 */
	private TagType tempTT;
	private EventType tempET;
	private InfoType tempIT;
	private ResourceId tempRI;
	private Coloring tempC;
	private StateMachine tempSM;

	/**
	 * ShowK is true once PipeSetup has built side column K. clearPanels and setPipe reset all of
	 * them, and every loop over side canvases tests them first.
	 */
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
	/**
	 * Whether the timeline and side headings are placed at all. PipeSetup reads it, and
	 * removeTop/showTop flip it.
	 */
	public boolean showTop = true;

	/**
	 * Index into the canvas line arrays (linex_abs, liney_abs) that the no-argument isLineVis,
	 * getLineTime and getLineLine read.
	 */
	public int current_slider = 0;
	public int my_pos;
	/**
	 * Tracking state: TrackOn is the symbol being followed and Offset is the column it should sit
	 * at from the left edge. changed forces one tracking pass in scrollChanged even when the
	 * vertical bar has not moved.
	 */
	public boolean Track = false;
	public char TrackOn;
	public int Offset;
	public boolean changed = false;
	public boolean T_pressed = false;
	/**
	 * File access object, recreated by setPipe and setPipeConvert. Every load, refill and resource
	 * reordering goes through it.
	 */
	public FileInterface FileI;
	/**
	 * Sentinel head of the loaded row list. Row 0 of the current block is headPtr.next, and each
	 * mouse and tracking walk starts there.
	 */
	public Head headPtr;

	/**
	 * Size record for the current mode, taken from allfs. lookup[0][k] and lookup[1][k] are passed
	 * to LoadLinkedList for block k, and width, length and lastLine bound the scroll ranges and
	 * boundary flags.
	 */
	public Fsize fs;
	/**
	 * Size data for all three modes. It is computed once per window by getLenghtWidth, and
	 * LoadFile only picks the member that matches config.mode.
	 */
	public AllFsize allfs;
	public File opened_file;
	/**
	 * Held true while scrollChanged runs and cleared at its end.
	 */
	public boolean changingFont = false; 

	public Font mainFont;
	/**
	 * Tie and controlWho are set only by tieControls/untieControls. When controledBy is not -1,
	 * PipeSetup disables the main horizontal bar.
	 */
	public boolean Tie = false;
	public int controledBy = -1;
	public int controlWho = -1;
	/**
	 * Block indices of the NORMAL view. DMatrix rows start at currentLine*(DisplayMatrix.Length/2)
	 * and columns at currentTime*(DisplayMatrix.Width/2), so the matrix always holds two
	 * half-blocks in each direction.
	 */
	public int currentLine;
	public int currentTime;
	/**
	 * Block indices of the STATS view, counted in blocks of 20000 rows or time units.
	 */
	public int currentLine_;
	public int currentTime_;
	public int save_currentLine_ = -1;
	public int save_currentTime_ = -1;
	public Head save_headPtr = null;
	public DisplayMatrix DMatrix;

	/**
	 * Listeners handed in by setPipe. al goes on every scroll bar, mil on the pipe and stats
	 * canvases, mil2 on the timeline and side canvases, and kl on the canvases and bars.
	 */
	private AdjustmentListener al;
	private MouseInputAdapter mil, mil2;
	private PipeKeyListener kl;
	private boolean IsLoaded = false;

	/**
	 * Must run before setupPanels, which attaches the key listener, DMatrix and listener stored here
	 * to every component it builds.
	 */
	public void setPipe(DisplayMatrix DMatrix, AdjustmentListener al, MouseInputAdapter mil, MouseInputAdapter mil2, ScrollPipeViewer spv, boolean useValue, int my_pos) {
        this.spv = spv;
        // One key listener per window, created here and attached by setupPanels and PipeSetup.
        // Calling those before setPipe would attach null.
        this.kl = new PipeKeyListener(this);
        this.my_pos = my_pos;
		this.DMatrix = DMatrix;
		// The matrix is blanked before any file is loaded, so the canvases draw spaces rather than
		// leftover data.
		FillBlankDM(this.DMatrix);
		// fs starts empty, with zero width and length, until LoadFile replaces it with the member
		// of allfs for the current mode.
		fs = new Fsize(); // Define file lengths
		fs.width = 0;
		fs.length = 0;
		
		this.al = al;
		this.mil = mil;
		this.mil2 = mil2;
		// A fresh FileInterface bound to this window and viewer replaces any earlier one, so the
		// new object starts with useValue set below.
		FileI = new FileInterface(this.spv, this);

		FileI.useValue = useValue;
		// Side flags are cleared so nothing guarded by them touches side canvases before PipeSetup
		// has built them again.
		Show1 = Show2 = Show3 = Show4 = Show5 = Show6 = Show7 = Show8 = Show9 = Show10 = false;
	}
	
	/**
	 * Light setup for file conversion: no listeners, canvases or DMatrix are made, which matches
	 * loadConvertFile passing a null matrix to FileInterface.
	 */
	public void setPipeConvert(ScrollPipeViewer spv, boolean useValue) {

        this.spv = spv;
		FileI = new FileInterface(this.spv, this);

		FileI.useValue = useValue;
	}	

	public void setPipeControls(PipeControls pc) {
		this.pc = pc;
	}

//  Call us when we are ready for the scrollbars .........

	public void setupPanels(Font font) {

		// Kept so PipeSetup can give each side canvas the same font as the pipe.
		mainFont = font; 

		// The pipe canvas draws DMatrix directly, so it needs setPipe to have run and config to be
		// assigned.
		canvas = new PipeCanvas(DMatrix, config.Background);
		canvas.addKeyListener(kl);
		// The font metrics come from the pipe canvas, and canvasTop below reuses them so timeline
		// columns line up with pipe columns.
		canvas.setFont(font,canvas.getFontMetrics(font));

		vert1 = new JScrollBar(JScrollBar.VERTICAL);
		vert1.addKeyListener(kl);
		vert1.setBackground(config.Background);

		horiz = new JScrollBar(JScrollBar.HORIZONTAL);
		horiz.addKeyListener(kl);
		horiz.setBackground(config.Background);

		// Both main bars report to the shared listener al. scrollCheck lets that listener tell
		// whether an event came from this window's bars.
		vert1.addAdjustmentListener(al);
		horiz.addAdjustmentListener(al);
	
		canvasTop = new TopCanvas(DMatrix, config.Background);
		canvasTop.addKeyListener(kl);
		canvasTop.setFont(font,canvas.getFontMetrics(font));
		
		// Set once the main canvas and bars exist.
		IsLoaded = true;
	}

	public void clearPanels() {
		// Drops component references for the current view only, so the next PipeSetup builds
		// everything anew. The STATS branch clears its canvas and bars only when a stats canvas
		// exists.
		if (config.view_mode == PipeConfig.NORMAL) {
			top = null;
			pipe = null;
			side1 = null;
			side2 = null;
			side3 = null;
			side4 = null;
			side5 = null;
			side6 = null;
			side7 = null;
			side8 = null;
			side9 = null;
			side10 = null;
			topside1 = null;
			topside2 = null;
			topside3 = null;
			topside4 = null;
			topside5 = null;
			topside6 = null;
			topside7 = null;
			topside8 = null;
			topside9 = null;
			topside10 = null;
			// Clearing the flags together with the canvases keeps the guarded loops in
			// scrollChanged, reDraw and the rest from reaching the null side canvases.
			Show1 = false;
			Show2 = false;
			Show3 = false;
			Show4 = false;
			Show5 = false;
			Show6 = false;
			Show7 = false;
			Show8 = false;
			Show9 = false;
			Show10 = false;
			canvas = null;
			vert1 = null;
			horiz = null;
			horiz1 = null;
			horiz2 = null;
			horiz3 = null;
			horiz4 = null;
			horiz5 = null;
			horiz6 = null;
			horiz7 = null;
			horiz8 = null;
			horiz9 = null;
			horiz10 = null;
			canvasTop = null;
			canvasSide1 = null;
			canvasSide2 = null;
			canvasSide3 = null;
			canvasSide4 = null;
			canvasSide5 = null;
			canvasSide6 = null;
			canvasSide7 = null;
			canvasSide8 = null;
			canvasSide9 = null;
			canvasSide10 = null;
			
			SidePane1 = null;
			SidePane2 = null;
			SidePane3 = null;
			SidePane4 = null;
			SidePane5 = null;
			SidePane6 = null;
			SidePane7 = null;
			SidePane8 = null;
			SidePane9 = null;
		} else if (config.view_mode == PipeConfig.STATS) {
			if (statsCanvas != null) {
				statsCanvas = null;
				vert1_s = null;
				horiz_s = null;
			}
		}
	}


    public void PipeSetup() {
        // New containers are made on every call, so a rebuild never adds components to panels that
        // are already laid out.
        pipe_top=new JPanel();
        top=new JPanel();
        pipe=new JPanel();
       
        if(config.view_mode==PipeConfig.NORMAL)  {
            int num_sides=0;
            // The side list is emptied before being rebuilt from the info types, so sides hidden
            // since the last build drop out.
            config.resetSides();
            // In SCROLL mode the side columns are the info types marked both as scroll column and
            // shown.
            if(config.mode==PipeConfig.SCROLL) {
		Enumeration enumSideList = config.info_type_num_to_all.elements();
		while(enumSideList.hasMoreElements()) {
		    InfoType sl=(InfoType)enumSideList.nextElement();
		    if(sl.scroll_column) { //if it's meant to be a scroll column
			if(sl.show) { //if it's meant to be showed also
			    // A posistion of -1 means the side has no fixed slot and is appended with addSide.
			    // Otherwise setSide puts it at that slot. num_sides counts both kinds.
			    if(sl.posistion==-1)//if it has no posistion mark
				config.addSide(sl.id);	
			    else
				config.setSide(sl.id, sl.posistion);
			    num_sides++;
			}
		    }
		}
		// Slot i of config.side_ids becomes side canvas i+1. A count above ten builds only the
		// first ten, since no branch matches i of 10 or more.
		for(int i=0;i<num_sides;i++) {  
		    if(i==0) {
			// Index 0 ties this canvas to DMatrix.Side[0]. Each canvas gets kl, the pipe font and
			// mil2, and its own horizontal bar goes below it.
			canvasSide1=new SideCanvas1(DMatrix, 0, config.Background);
			canvasSide1.addKeyListener(kl);
			canvasSide1.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz1=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz1.addAdjustmentListener(al);
			horiz1.addKeyListener(kl);
			horiz1.setBackground(config.Background);

			side_all1=new JPanel();

			canvasSide1.addMouseListener(mil2);
			canvasSide1.addMouseMotionListener(mil2);
			topside1=new JPanel();
			topside1.setBackground(config.Background);
			side1=new JPanel();
			side1.setLayout(new java.awt.BorderLayout());
			side1.add("Center", canvasSide1);
			side1.add("South", horiz1);
			topside1.setLayout(new java.awt.FlowLayout());

			// side_ids[i] gives the info type shown in slot i, whose description becomes the
			// heading.
			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			// A description is split at its first space into two centred labels on a FlowLayout.
			// For example "Issue Width" gives "Issue" and "Width", while "PC" stays one label.
			int l=sl.description.indexOf(' ');
			sideL1a=null;
			if(l!=-1) {
			    sideL1=new JLabel(sl.description.substring(0,l),JLabel.CENTER);
			    sideL1a=new JLabel(sl.description.substring(l+1,sl.description.length()),JLabel.CENTER);
			}
			else {
			    sideL1=new JLabel(sl.description,JLabel.CENTER);
			}
			sideL1.setFont(ScrollPipeViewer.fontSmall);
			if(sideL1a!=null)
			    sideL1a.setFont(ScrollPipeViewer.fontSmall);
			topside1.add(sideL1);
			topside1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			side1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			if(sideL1a!=null)
			    topside1.add(sideL1a);
			Show1=true;	
		    }
		    if(i==1) {
			canvasSide2=new SideCanvas1(DMatrix, 1, config.Background);
			canvasSide2.addKeyListener(kl);
			canvasSide2.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz2=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz2.addAdjustmentListener(al);
			horiz2.addKeyListener(kl);
			horiz2.setBackground(config.Background);

			side_all2=new JPanel();
			canvasSide2.addMouseListener(mil2);
			canvasSide2.addMouseMotionListener(mil2);
 			side2=new JPanel();
			topside2=new JPanel();
			topside2.setBackground(config.Background);
			side2.setLayout(new java.awt.BorderLayout());
			side2.add("Center", canvasSide2);
			side2.add("South", horiz2);
			topside2.setLayout(new java.awt.FlowLayout());

			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			int l=sl.description.indexOf(' ');
			sideL2a=null;
			if(l!=-1) {
			    sideL2=new JLabel(sl.description.substring(0,l),JLabel.CENTER);
			    sideL2a=new JLabel(sl.description.substring(l+1,sl.description.length()),JLabel.CENTER);
			}
			else {
			    sideL2=new JLabel(sl.description,JLabel.CENTER);
			}
			sideL2.setFont(ScrollPipeViewer.fontSmall);
			if(sideL2a!=null)
			    sideL2a.setFont(ScrollPipeViewer.fontSmall);
			topside2.add(sideL2);
			topside2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			side2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			if(sideL2a!=null)
			    topside2.add(sideL2a);
			Show2=true;
		    }
		    if(i==2) {
			canvasSide3=new SideCanvas1(DMatrix, 2, config.Background);
			canvasSide3.addKeyListener(kl);
			canvasSide3.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz3=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz3.addAdjustmentListener(al);
			horiz3.addKeyListener(kl);
			horiz3.setBackground(config.Background);

			side_all3=new JPanel();
			canvasSide3.addMouseListener(mil2);
			canvasSide3.addMouseMotionListener(mil2);
			side3=new JPanel();
			topside3=new JPanel();
			topside3.setBackground(config.Background);
			side3.setLayout(new java.awt.BorderLayout());
			side3.add("Center", canvasSide3);
			side3.add("South", horiz3);
			topside3.setLayout(new java.awt.FlowLayout());

			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			int l=sl.description.indexOf(' ');
			sideL3a=null;
			if(l!=-1) {
			    sideL3=new JLabel(sl.description.substring(0,l),JLabel.CENTER);
			    sideL3a=new JLabel(sl.description.substring(l+1,sl.description.length()),JLabel.CENTER);
			}
			else {
			    sideL3=new JLabel(sl.description,JLabel.CENTER);
			}
			sideL3.setFont(ScrollPipeViewer.fontSmall);
			if(sideL3a!=null)
			    sideL3a.setFont(ScrollPipeViewer.fontSmall);
			topside3.add(sideL3);
			topside3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			side3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			if(sideL3a!=null)
			    topside3.add(sideL3a);
			Show3=true;
		    }
		    if(i==3) {
			canvasSide4=new SideCanvas1(DMatrix, 3, config.Background);
			canvasSide4.addMouseListener(mil2);
			canvasSide4.addMouseMotionListener(mil2);
			canvasSide4.addKeyListener(kl);
			canvasSide4.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz4=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz4.addAdjustmentListener(al);
			horiz4.addKeyListener(kl);
			horiz4.setBackground(config.Background);

			side_all1=new JPanel();
			side4=new JPanel();
			topside4=new JPanel();
			topside4.setBackground(config.Background);
			side4.setLayout(new java.awt.BorderLayout());
			side4.add("Center", canvasSide4);
			side4.add("South", horiz4);
			topside4.setLayout(new java.awt.FlowLayout());

			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			int l=sl.description.indexOf(' ');
			sideL4a=null;
			if(l!=-1) {
			    sideL4=new JLabel(sl.description.substring(0,l),JLabel.CENTER);
			    sideL4a=new JLabel(sl.description.substring(l+1,sl.description.length()),JLabel.CENTER);
			}
			else {
			    sideL4=new JLabel(sl.description,JLabel.CENTER);
			}
			sideL4.setFont(ScrollPipeViewer.fontSmall);
			if(sideL4a!=null)
			    sideL4a.setFont(ScrollPipeViewer.fontSmall);
			topside4.add(sideL4);
			topside4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			side4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			if(sideL4a!=null)
			    topside4.add(sideL4a);
			Show4=true;
		    }
		    if(i==4) {
			canvasSide5=new SideCanvas1(DMatrix, 4, config.Background);
			canvasSide5.addMouseListener(mil2);
			canvasSide5.addMouseMotionListener(mil2);
			canvasSide5.addKeyListener(kl);
			canvasSide5.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz5=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz5.addAdjustmentListener(al);
			horiz5.addKeyListener(kl);
			horiz5.setBackground(config.Background);

			side_all5=new JPanel();
			side5=new JPanel();
			topside5=new JPanel();
			topside5.setBackground(config.Background);
			side5.setLayout(new java.awt.BorderLayout());
			side5.add("Center", canvasSide5);
			side5.add("South", horiz5);
			topside5.setLayout(new java.awt.FlowLayout());

			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			int l=sl.description.indexOf(' ');
			sideL5a=null;
			if(l!=-1) {
			    sideL5=new JLabel(sl.description.substring(0,l),JLabel.CENTER);
			    sideL5a=new JLabel(sl.description.substring(l+1,sl.description.length()),JLabel.CENTER);
			}
			else {
			    sideL5=new JLabel(sl.description,JLabel.CENTER);
			}
			sideL5.setFont(ScrollPipeViewer.fontSmall);
			if(sideL5a!=null)
			    sideL5a.setFont(ScrollPipeViewer.fontSmall);
			topside5.add(sideL5);
			topside5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			side5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			if(sideL5a!=null)
			    topside5.add(sideL5a);
			Show5=true;
		    }
		    if(i==5) {
			canvasSide6=new SideCanvas1(DMatrix, 5, config.Background);
			canvasSide6.addMouseListener(mil2);
			canvasSide6.addMouseMotionListener(mil2);
			canvasSide6.addKeyListener(kl);
			canvasSide6.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz6=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz6.addAdjustmentListener(al);
			horiz6.addKeyListener(kl);
			horiz6.setBackground(config.Background);

			side_all6=new JPanel();
			side6=new JPanel();
			topside6=new JPanel();
			topside6.setBackground(config.Background);
			side6.setLayout(new java.awt.BorderLayout());
			side6.add("Center", canvasSide6);
			side6.add("South", horiz6);
			topside6.setLayout(new java.awt.FlowLayout());

			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			int l=sl.description.indexOf(' ');
			sideL6a=null;
			if(l!=-1) {
			    sideL6=new JLabel(sl.description.substring(0,l),JLabel.CENTER);
			    sideL6a=new JLabel(sl.description.substring(l+1,sl.description.length()),JLabel.CENTER);
			}
			else {
			    sideL6=new JLabel(sl.description,JLabel.CENTER);
			}
			sideL6.setFont(ScrollPipeViewer.fontSmall);
			if(sideL6a!=null)
			    sideL6a.setFont(ScrollPipeViewer.fontSmall);
			topside6.add(sideL6);
			topside6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			side6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			if(sideL6a!=null)
			    topside6.add(sideL6a);
			Show6=true;
		    }
		    if(i==6) {
			canvasSide7=new SideCanvas1(DMatrix, 6, config.Background);
			canvasSide7.addMouseListener(mil2);
			canvasSide7.addMouseMotionListener(mil2);
			canvasSide7.addKeyListener(kl);
			canvasSide7.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz7=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz7.addAdjustmentListener(al);
			horiz7.addKeyListener(kl);
			horiz7.setBackground(config.Background);
			side_all7=new JPanel();
			side7=new JPanel();
			topside7=new JPanel();
			topside7.setBackground(config.Background);
			side7.setLayout(new java.awt.BorderLayout());
			side7.add("Center", canvasSide7);
			side7.add("South", horiz7);
			topside7.setLayout(new java.awt.FlowLayout());

			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			int l=sl.description.indexOf(' ');
			sideL7a=null;
			if(l!=-1) {
			    sideL7=new JLabel(sl.description.substring(0,l),JLabel.CENTER);
			    sideL7a=new JLabel(sl.description.substring(l+1,sl.description.length()),JLabel.CENTER);
			}
			else {
			    sideL7=new JLabel(sl.description,JLabel.CENTER);
			}
			sideL7.setFont(ScrollPipeViewer.fontSmall);
			if(sideL7a!=null)
			    sideL7a.setFont(ScrollPipeViewer.fontSmall);
			topside7.add(sideL7);
			topside7.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			side7.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			if(sideL7a!=null)
			   topside7.add(sideL7a);
			Show7=true;
		    }	
		    if(i==7) {
			canvasSide8=new SideCanvas1(DMatrix, 7, config.Background);
			canvasSide8.addMouseListener(mil2);
			canvasSide8.addMouseMotionListener(mil2);
			canvasSide8.addKeyListener(kl);
			canvasSide8.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz8=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz8.addAdjustmentListener(al);
			horiz8.addKeyListener(kl);
			horiz8.setBackground(config.Background);

			side_all8=new JPanel();
			side8=new JPanel();
			topside8=new JPanel();
			topside8.setBackground(config.Background);
			side8.setLayout(new java.awt.BorderLayout());
			side8.add("Center", canvasSide8);
			side8.add("South", horiz8);
			topside8.setLayout(new java.awt.FlowLayout());

			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			int l=sl.description.indexOf(' ');
			sideL8a=null;
			if(l!=-1) {
			    sideL8=new JLabel(sl.description.substring(0,l),JLabel.CENTER);
			    sideL8a=new JLabel(sl.description.substring(l+1,sl.description.length()),JLabel.CENTER);
			}
			else {
			    sideL8=new JLabel(sl.description,JLabel.CENTER);
			}
			sideL8.setFont(ScrollPipeViewer.fontSmall);
			if(sideL8a!=null)
			    sideL8a.setFont(ScrollPipeViewer.fontSmall);
			topside8.add(sideL8);
			topside8.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			side8.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			if(sideL8a!=null)
			    topside8.add(sideL8a);
			Show8=true;
		    }
			
		    if(i==8) {
			canvasSide9=new SideCanvas1(DMatrix, 8, config.Background);
			canvasSide9.addMouseListener(mil2);
			canvasSide9.addMouseMotionListener(mil2);
			canvasSide9.addKeyListener(kl);
			canvasSide9.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz9=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz9.addAdjustmentListener(al);
			horiz9.addKeyListener(kl);
			horiz9.setBackground(config.Background);
			side_all9=new JPanel();
			side9=new JPanel();
			topside9=new JPanel();
			topside9.setBackground(config.Background);
			side9.setLayout(new java.awt.BorderLayout());
			side9.add("Center", canvasSide9);
			side9.add("South", horiz9);
			topside9.setLayout(new java.awt.FlowLayout());

			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			int l=sl.description.indexOf(' ');
			sideL9a=null;
			if(l!=-1) {
			    sideL9=new JLabel(sl.description.substring(0,l),JLabel.CENTER);
			    sideL9a=new JLabel(sl.description.substring(l+1,sl.description.length()),JLabel.CENTER);
			}
			else {
			    sideL9=new JLabel(sl.description,JLabel.CENTER);
			}
			sideL9.setFont(ScrollPipeViewer.fontSmall);
			if(sideL9a!=null)
			    sideL9a.setFont(ScrollPipeViewer.fontSmall);
			topside9.add(sideL9);
			topside9.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			side9.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			if(sideL9a!=null)
			    topside9.add(sideL9a);
			Show9=true;
		    }
										  
		    if(i==9) {
			canvasSide10=new SideCanvas1(DMatrix, 9, config.Background);
			canvasSide10.addMouseListener(mil2);
			canvasSide10.addMouseMotionListener(mil2);
			canvasSide10.addKeyListener(kl);
			canvasSide10.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz10=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz10.addAdjustmentListener(al);
			horiz10.addKeyListener(kl);
			horiz10.setBackground(config.Background);

			side_all10=new JPanel();
			side10=new JPanel();
			topside10=new JPanel();
			topside10.setBackground(config.Background);
			side10.setLayout(new java.awt.BorderLayout());
			side10.add("Center", canvasSide10);
			side10.add("South", horiz10);
			topside10.setLayout(new java.awt.FlowLayout());

			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			int l=sl.description.indexOf(' ');
			sideL10a=null;
			if(l!=-1) {
			    sideL10=new JLabel(sl.description.substring(0,l),JLabel.CENTER);
			    sideL10a=new JLabel(sl.description.substring(l+1,sl.description.length()),JLabel.CENTER);
			}
			else {
			    sideL10=new JLabel(sl.description,JLabel.CENTER);
			}
			sideL10.setFont(ScrollPipeViewer.fontSmall);
			if(sideL10a!=null)
			    sideL10a.setFont(ScrollPipeViewer.fontSmall);
			topside10.add(sideL10);
			topside10.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			side10.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			if(sideL10a!=null)
			    topside10.add(sideL10a);
			Show10=true;
		    }
		}
	    }
	    else if(config.mode==PipeConfig.RESOURCE) {
		// RESOURCE mode has exactly one side column. A synthetic info type with id 1 named
		// "Resource Name" is registered in both type maps so side slot 0 can be filled through the
		// usual addSide path.
		InfoType sl=new InfoType();
		sl.name=new String("Resource Name");
		sl.description=new String("Resource Name");
		sl.id=new Long(1);
		config.info_type_num_to_all.put(sl.id,sl);
		config.info_type_name_to_all.put(sl.name,sl);

		config.addSide(sl.id);		
		canvasSide1=new SideCanvas1(DMatrix, 0, config.Background);
		canvasSide1.addKeyListener(kl);
		canvasSide1.setFont(mainFont, canvas.getFontMetrics(mainFont));
		canvasSide1.addMouseListener(mil2);
		canvasSide1.addMouseMotionListener(mil2);
		horiz1=new JScrollBar(JScrollBar.HORIZONTAL);
		horiz1.addAdjustmentListener(al);
		horiz1.addKeyListener(kl);
		horiz1.setBackground(config.Background);

		side_all1=new JPanel();
		// The resource-name column is drawn in black, and its heading label sits at the south of a
		// BorderLayout instead of the FlowLayout used by SCROLL sides.
		canvasSide1.setColor(Color.black);
		topside1=new JPanel();
		side1=new JPanel();
		topside1.setBackground(config.Background);
		side1.setLayout(new java.awt.BorderLayout());
		side1.add("Center", canvasSide1);
		side1.add("South", horiz1);
		topside1.setLayout(new java.awt.BorderLayout(0,0));
		sideL1=new JLabel("-  Resource Name  -",JLabel.CENTER);
		topside1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		side1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		topside1.add("South", sideL1);
		Show1=true;
	    }
	    else if(config.mode==PipeConfig.STATE) {
		// STATE mode also has one side column, headed "State Machine". No info type is registered
		// for it.
		canvasSide1=new SideCanvas1(DMatrix, 0, config.Background);
		canvasSide1.addKeyListener(kl);
		canvasSide1.setFont(mainFont, canvas.getFontMetrics(mainFont));
		horiz1=new JScrollBar(JScrollBar.HORIZONTAL);
		horiz1.addAdjustmentListener(al);
		horiz1.addKeyListener(kl);
		horiz1.setBackground(config.Background);

		side_all1=new JPanel();
		canvasSide1.setColor(Color.black);
		topside1=new JPanel();
		side1=new JPanel();
		topside1.setBackground(config.Background);
		side1.setLayout(new java.awt.BorderLayout());
		side1.add("Center", canvasSide1);
		side1.add("South", horiz1);
		topside1.setLayout(new java.awt.BorderLayout(0,0));
		sideL1=new JLabel("-  State Machine  -",JLabel.CENTER);
		topside1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		side1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		topside1.add("South", sideL1);
		Show1=true;
	    }
	    else { 
		// Any other mode is unusable: the error is printed and the viewer is shut down.
		System.out.println("ERROR!, no mode set");	
		ScrollPipeViewer.shutdown();
	    }

	    // Fresh layout objects for this build. The same gbl becomes the layout of pipe_top and of
	    // every side_all panel created below.
	    gbl=new GridBagLayout();
	    gbc=new GridBagConstraints();
	   
	    pipe_top.setLayout(gbl);

	    pipe.setLayout(new BorderLayout());
	    pipe.setBorder(javax.swing.BorderFactory.createEtchedBorder());
	    // The pipe canvas fills the centre with vert1 on its east edge, and top puts horiz above
	    // the timeline canvas.
	    pipe.add("Center", canvas);
	    pipe.add("East", vert1);

	    top.setLayout(new BorderLayout());
	    top.setBorder(javax.swing.BorderFactory.createEtchedBorder());
	    top.add("Center", canvasTop);
	    top.add("North", horiz);
	    // When this window has a controller index, the user cannot drag the main horizontal bar.
	    if(controledBy!=-1)
		horiz.setEnabled(false);
	    // First pass: weighty is still 0 and fill is HORIZONTAL, so the timeline and side headings
	    // take only their own height. In add(...,0,0,0,-1), a width of 0 is REMAINDER and a height
	    // of -1 is RELATIVE, i.e. the last in the row and the one before last in the column.
	    gbc.weightx=100.0;
	    gbc.fill=gbc.HORIZONTAL;
	    gbc.anchor=gbc.NORTH;
	    if(showTop)
		add(pipe_top,top,gbl,gbc,0,0,0,-1);
	    // Each shown side gets a fresh side_all panel with the shared layout. Its heading strip is
	    // added only when showTop is set, so with showTop off the side column starts directly with
	    // its body.
	    if(Show1) {
		side_all1=new JPanel();
		side_all1.setLayout(gbl);
		if(showTop)
		    add(side_all1,topside1,gbl,gbc,0,0,0,-1);
	    }
	    if(Show2) {
		side_all2=new JPanel();
		side_all2.setLayout(gbl);
		if(showTop)
		add(side_all2,topside2,gbl,gbc,0,0,0,-1);
	    }
	    if(Show3) {
		side_all3=new JPanel();
		side_all3.setLayout(gbl);
		if(showTop)
		add(side_all3,topside3,gbl,gbc,0,0,0,-1);
	    }
	    if(Show4) {
		side_all4=new JPanel();
		side_all4.setLayout(gbl);
		if(showTop)
		add(side_all4,topside4,gbl,gbc,0,0,0,-1);
	    }
	    if(Show5) {
		side_all5=new JPanel();
		side_all5.setLayout(gbl);
		if(showTop)
		add(side_all5,topside5,gbl,gbc,0,0,0,-1);
	    }
	    if(Show6) {
		side_all6=new JPanel();
		side_all6.setLayout(gbl);
		if(showTop)
		add(side_all6,topside6,gbl,gbc,0,0,0,-1);
	    }
	    if(Show7) {
		side_all7=new JPanel();
		side_all7.setLayout(gbl);
		if(showTop)
		add(side_all7,topside7,gbl,gbc,0,0,0,-1);
	    }
	    if(Show8) {
		side_all8=new JPanel();
		side_all8.setLayout(gbl);
		if(showTop)
		add(side_all8,topside8,gbl,gbc,0,0,0,-1);
	    }
	    if(Show9) {
		side_all9=new JPanel();
		side_all9.setLayout(gbl);
		if(showTop)
		add(side_all9,topside9,gbl,gbc,0,0,0,-1);
	    }
	    if(Show10) {
		side_all10=new JPanel();
		side_all10.setLayout(gbl);
		if(showTop)
		add(side_all10,topside10,gbl,gbc,0,0,0,-1);
	    }
	    // Second pass: fill BOTH and weights of 100 let the pipe and side bodies take all the
	    // extra space. A gridy of -1 (RELATIVE) places each body below its heading, and a height
	    // of 0 (REMAINDER) makes it the last in its column.
	    gbc.fill=gbc.BOTH;
	    gbc.weightx=100.0;
	    gbc.weighty=100.0;
	    add(pipe_top,pipe,gbl,gbc,0,-1,0,0);
	    // A zero minimum size lets a split pane drag a side column fully closed.
	    Dimension dim=new Dimension(0,0);
	   
	    // Side columns are nested split panes, where pane K holds side K on the left and pane K+1,
	    // or the last side, on the right. With three sides this gives SidePane1(side_all1,
	    // SidePane2(side_all2, side_all3)).
	    if(Show1) {
		add(side_all1,side1,gbl,gbc,0,-1,0,0);
		side_all1.setMinimumSize(dim);
		if(Show2) {
		    // SidePane1 exists only when at least two sides are shown. With one side, PipeAll
		    // takes side_all1 directly.
		    SidePane1=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
		   
		    SidePane1.setResizeWeight(.5);
		    SidePane1.setOneTouchExpandable(true);
		    SidePane1.setLeftComponent(side_all1);
		}
	    }
	    if(Show2) {
		add(side_all2,side2,gbl,gbc,0,-1,0,0);
		side_all2.setMinimumSize(dim);
		if(Show3){
		    SidePane2=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
		    SidePane2.setBorder(null);
		    
		    SidePane2.setResizeWeight(.5);
		    SidePane2.setOneTouchExpandable(true);
		    SidePane1.setRightComponent(SidePane2);
		    SidePane2.setLeftComponent(side_all2);
		}
		else 
		    SidePane1.setRightComponent(side_all2);
	    }
	    if(Show3) {
		add(side_all3,side3,gbl,gbc,0,-1,0,0);
		side_all3.setMinimumSize(dim);
		if(Show4){
		    SidePane3=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
		    SidePane3.setBorder(null);
		    
		    SidePane3.setResizeWeight(.5);
		    SidePane3.setOneTouchExpandable(true);
		    SidePane2.setRightComponent(SidePane3);
		    SidePane3.setLeftComponent(side_all3);
		}
		else
		    SidePane2.setRightComponent(side_all3);
	    }
	    if(Show4) {
		add(side_all4,side4,gbl,gbc,0,-1,0,0);
		if(Show5){
		    SidePane4=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
		    SidePane4.setBorder(null);
		    
		    SidePane4.setResizeWeight(.5);
		    SidePane4.setOneTouchExpandable(true);
		    SidePane3.setRightComponent(SidePane4);
		    SidePane4.setLeftComponent(side_all4);
		}
		else
		    SidePane3.setRightComponent(side_all4);
	    }
	    if(Show5) {
		add(side_all5,side5,gbl,gbc,0,-1,0,0);
		if(Show6){
		    SidePane5=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
		    SidePane5.setBorder(null);
		    
		    SidePane5.setResizeWeight(.5);
		    SidePane5.setOneTouchExpandable(true);
		    SidePane4.setRightComponent(SidePane5);
		    SidePane5.setLeftComponent(side_all5);
		}
		else
		    SidePane4.setRightComponent(side_all5);
	    }
	    if(Show6) {
		add(side_all6,side6,gbl,gbc,0,-1,0,0);
		if(Show7){
		    SidePane6=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
		    SidePane6.setBorder(null);
		    
		    SidePane6.setResizeWeight(.5);
		    SidePane6.setOneTouchExpandable(true);
		    SidePane5.setRightComponent(SidePane6);
		    SidePane6.setLeftComponent(side_all6);
		}
		else
		    SidePane5.setRightComponent(side_all6);
	    }
	    if(Show7) {
		add(side_all7,side7,gbl,gbc,0,-1,0,0);
		if(Show8){
		    SidePane7=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
		    
		    SidePane7.setResizeWeight(.5);
		    SidePane7.setOneTouchExpandable(true);
		    SidePane6.setRightComponent(SidePane7);
		    SidePane7.setLeftComponent(side_all7);
		}
		else
		    SidePane6.setRightComponent(side_all7);
	    }
	    if(Show8) {
		add(side_all8,side8,gbl,gbc,0,-1,0,0);
		if(Show9){
		    SidePane8=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
		    SidePane8.setBorder(null);
		    
		    SidePane8.setResizeWeight(.5);
		    SidePane8.setOneTouchExpandable(true);
		    SidePane7.setRightComponent(SidePane8);
		    SidePane8.setLeftComponent(side_all8);
		}
		else
		    SidePane7.setRightComponent(side_all8);
	    }
	    if(Show9) {
		add(side_all9,side9,gbl,gbc,0,-1,0,0);
		if(Show10){
		    SidePane9=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
		    SidePane9.setBorder(null);
		    
		    SidePane9.setResizeWeight(.5);
		    SidePane9.setOneTouchExpandable(true);
		    SidePane8.setRightComponent(SidePane9);
		    SidePane9.setLeftComponent(side_all9);
		}
		else
		    SidePane8.setRightComponent(side_all9);
	    }
	    // The tenth side always ends the chain, so it becomes the right half of SidePane9 and gets
	    // no pane of its own.
	    if(Show10) {
		add(side_all10,side10,gbl,gbc,0,-1,0,0);
		SidePane9.setRightComponent(side_all10);
	    }
		
	    // The pipe canvas gets mil while the timeline and side canvases get mil2, so pipe clicks
	    // and moves are handled apart from clicks on the headings and sides.
	    canvas.addMouseListener(mil);
	    canvas.addMouseMotionListener(mil);
	    canvasTop.addMouseListener(mil2);
	    canvasTop.addMouseMotionListener(mil2);
			
	}
	else if(config.view_mode==PipeConfig.STATS) {
	    /* stats */
	    statsCanvas=new StatsCanvas(config.Background);
	    // The stats canvas reads config and colorOn and keeps a reference to this window.
	    statsCanvas.config=config;
	    statsCanvas.colorOn=config.colorOn;
	    statsCanvas.pw=this;
	    vert1_s=new JScrollBar(JScrollBar.VERTICAL);
	    vert1_s.addKeyListener(kl);
	    horiz_s=new JScrollBar(JScrollBar.HORIZONTAL);
	    horiz_s.addKeyListener(kl);
	    vert1_s.addAdjustmentListener(al);
	    horiz_s.addAdjustmentListener(al);
	    statsCanvas.addKeyListener(kl);
	    vert1_s.addKeyListener(kl);
	    horiz_s.addKeyListener(kl);
	    // The STATS view lives in PipeAll_s rather than in pipe_top, and its bars use the same
	    // listener al as the NORMAL bars.
	    PipeAll_s=new JPanel();
	    PipeAll_s.setLayout(new BorderLayout());
	    PipeAll_s.add("North",horiz_s);
	    PipeAll_s.add("East",vert1_s);
	    PipeAll_s.add("Center",statsCanvas);
	    statsCanvas.addMouseListener(mil);
	    statsCanvas.addMouseMotionListener(mil);
	}
	// PipeAll is built in both views. Its right half is SidePane1 when two or more sides exist,
	// otherwise side_all1.
	PipeAll=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
	PipeAll.setLeftComponent(pipe_top);
	if(Show2) 
	    PipeAll.setRightComponent(SidePane1);
	else
	    PipeAll.setRightComponent(side_all1);
	// With a resize weight of 0.8, the pipe half gets 80% of any extra width.
	PipeAll.setResizeWeight(.8);
	PipeAll.setOneTouchExpandable(true);
	PipeAll.validate();

    }


  public void fixPipeAll () {
    // Target height of the timeline and of every heading strip: bar height plus two font lines
    // plus 5 pixels. A 17-pixel bar with fh 12 gives 46. The bar's height is 0 until it has been
    // laid out.
    Dimension dimtop = new Dimension(0,(horiz.getHeight()+canvasTop.fh*2+5));

    // The same height goes to the pipe's top strip and to each shown side heading, so the pipe
    // rows and side rows start at the same y.
    top.setMinimumSize(dimtop);
    top.setPreferredSize(dimtop);
    top.setSize(top.getSize().width, dimtop.height);
    top.validate();

    // Only built sides are resized, since unbuilt topside panels are null. Each side_all is then
    // re-validated so the new height takes effect.
    if (Show1 == true) {
    	topside1.setMinimumSize(dimtop);
    	topside1.setPreferredSize(dimtop);
    	topside1.setSize(topside1.getSize().width, dimtop.height);
    	side_all1.validate();
    }

    if (Show2 == true) {
    	topside2.setMinimumSize(dimtop);
    	topside2.setPreferredSize(dimtop);
    	topside2.setSize(topside2.getSize().width, dimtop.height);
    	side_all2.validate();
    }

    if (Show3 == true) {
    	topside3.setMinimumSize(dimtop);
    	topside3.setPreferredSize(dimtop);
    	topside3.setSize(topside3.getSize().width, dimtop.height);
    	side_all3.validate();
    }

    if (Show4 == true) {
    	topside4.setMinimumSize(dimtop);
    	topside4.setPreferredSize(dimtop);
    	topside4.setSize(topside4.getSize().width, dimtop.height);
    	side_all4.validate();
    }

    if (Show5 == true) {
    	topside5.setMinimumSize(dimtop);
    	topside5.setPreferredSize(dimtop);
    	topside5.setSize(topside5.getSize().width, dimtop.height);
    	side_all5.validate();
    }

    if (Show6 == true) {
    	topside6.setMinimumSize(dimtop);
    	topside6.setPreferredSize(dimtop);
    	topside6.setSize(topside6.getSize().width, dimtop.height);
    	side_all6.validate();
    }

    if (Show7 == true) {
    	topside7.setMinimumSize(dimtop);
    	topside7.setPreferredSize(dimtop);
    	topside7.setSize(topside7.getSize().width, dimtop.height);
    	side_all7.validate();
    }
    if (Show8 == true) {
    	topside8.setMinimumSize(dimtop);
    	topside8.setPreferredSize(dimtop);
    	topside8.setSize(topside8.getSize().width, dimtop.height);
    	side_all8.validate();
    }
    if (Show9 == true) {
    	topside9.setMinimumSize(dimtop);
    	topside9.setPreferredSize(dimtop);
    	topside9.setSize(topside9.getSize().width, dimtop.height);
    	side_all9.validate();
    }
    if (Show10 == true) {
    	topside10.setMinimumSize(dimtop);
    	topside10.setPreferredSize(dimtop);
    	topside10.setSize(topside10.getSize().width, dimtop.height);
    	side_all10.validate();
    }
    // The pipe panels are re-validated last, after every strip has its new size.
    pipe.validate();

    pipe_top.validate();
  }

  public boolean mouseCheck(Component component) {
    // Returns true when the component is one of this window's canvases, so a listener shared by
    // several windows can find the window a mouse event belongs to.
    boolean retval = false;

    if ((component == canvas) || (component == canvasTop) || (component == canvasSide1)|| (component == canvasSide2)|| (component == canvasSide3)|| (component == canvasSide4)|| (component == canvasSide5)|| (component == canvasSide6)|| (component == canvasSide7)|| (component == canvasSide8)|| (component == canvasSide9)|| (component == canvasSide10)|| (component == statsCanvas)) {
      retval = true;
    }
    return retval;
  }

  public boolean scrollCheck(AdjustmentEvent ae) {
    // Returns true when the adjustment came from one of this window's scroll bars, NORMAL or
    // STATS.
    Adjustable adj;
    boolean retval = false;

    adj = ae.getAdjustable();
    if ((adj == vert1) || (adj == horiz) || (adj == horiz1)|| (adj == horiz2)|| (adj == horiz3) || (adj == horiz4)|| (adj == horiz5) || (adj == horiz6)|| (adj == horiz7) || (adj == horiz8) || (adj == horiz9) || (adj == horiz10) || (adj == horiz_s) || (adj == vert1_s) ) {
      retval = true;
    }
    return retval;
  }

  public void changeScroll(int xp,int yp)
  {
    // -1 leaves that axis unchanged, and values above a bar's maximum are clamped to the maximum.
    if (config.view_mode==PipeConfig.NORMAL){
      if(xp!=-1)
      {
        if(xp<=horiz.getMaximum()){
          horiz.setValue(xp);
        }
        else {
          horiz.setValue(horiz.getMaximum());
        }
      }
      if(yp!=-1)
      {
        // Vertical positions are rounded down to a whole line. For example, yp 53 with LineToPix
        // 10 gives 50. A clamped maximum is not rounded.
        if (yp<=vert1.getMaximum()) vert1.setValue(yp-yp%canvas.LineToPix);
        else vert1.setValue(vert1.getMaximum());
      }
    }
    else if(config.view_mode==PipeConfig.STATS)
    {
      if(xp!=-1)
      {
        if(xp<=horiz_s.getMaximum()){
          // In the STATS view, positions are rounded down to a multiple of statsCanvas.size only
          // when size is at least 1. Below 1 the raw pixel value is used.
          if(statsCanvas.size<1.0)
            horiz_s.setValue(xp);
          else
            horiz_s.setValue((int)(xp-xp%statsCanvas.size));
        }
        else {
          horiz_s.setValue(horiz_s.getMaximum());
        }
      }
      if(yp!=-1)
      {
        if (yp<=vert1_s.getMaximum()) {
          if(statsCanvas.size<1.0)
            vert1_s.setValue(yp);
          else
            vert1_s.setValue((int)(yp-yp%statsCanvas.size));
         }
        else vert1_s.setValue(vert1_s.getMaximum());
      }
    }
    // Runs the block reload and canvas translation directly after setting the values.
    scrollChanged();
  }


	public void scrollChanged()
	{

		// Held true until the end of this method.
		changingFont = true;
		// In SCROLL mode, rows are loaded in vertical blocks: moving vertically reloads the row
		// list from fs.lookup, while moving horizontally only refills the matrix from the list
		// already loaded.
		if( config.mode == PipeConfig.SCROLL )
		{
			if( config.view_mode==PipeConfig.NORMAL )
			{	
				int verticalVal = vert1.getValue();
				// Moves down a block once the bottom of the viewport passes the end of the loaded
				// rows. The matrix covers rows currentLine*(Length/2) to that plus Length-1, and
				// the threshold subtracts the viewport height. For example, with Length 100,
				// LineToPix 10, a 400-pixel viewport and currentLine 0, the threshold is 1000-400
				// = 600.
				if( verticalVal > (currentLine+2)*(DisplayMatrix.Length/2)*canvas.LineToPix - canvas.getSize().height && !IsLastVert )
				{	
					// The new block is the half-block holding the top visible row. Value 650 gives
					// row 65, and 65 - 65%50 = 50, then 50/50 = 1, so the matrix now covers rows
					// 50 to 149.
					currentLine=((verticalVal/canvas.LineToPix) - (verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2))/(DisplayMatrix.Length/2);
					// The list for the new block is loaded from its two lookup entries, and
					// FillDMList mode 1 rebuilds the matrix for the current line and time.
					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine],fs.lookup[1][currentLine],currentTime,false);
					FileI.FillDMList(headPtr,currentTime,currentLine,1);
					// Reaching fs.lastLine stops further downward reloads, and leaving block 0
					// allows upward ones.
					if( currentLine==fs.lastLine )
						IsLastVert=true;
					IsFirstVert=false;	
				}	
				else if( verticalVal < (currentLine)*(DisplayMatrix.Length/2)*canvas.LineToPix + canvas.getSize().height && !IsFirstVert )
				{	
					// The new block is the one before the half-block holding the top row, clamped
					// at 0. For example, with currentLine 2, value 1000 gives row 100, then 100/50
					// - 1 = 1, so the matrix covers rows 50 to 149.
					currentLine=((verticalVal/canvas.LineToPix) - (verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2))/(DisplayMatrix.Length/2) - 1;
					if (currentLine < 0) {currentLine = 0;}	
					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine],fs.lookup[1][currentLine],currentTime,false);
					FileI.FillDMList(headPtr,currentTime,currentLine,1);
					if( currentLine==0 )
						IsFirstVert=true;
					IsLastVert=false;
				}
				
				// A tracking pass runs when tracking is on and either the vertical bar moved or a
				// click set changed.
				if( (Track && vertSave != vert1.getValue()) || (changed && Track) )
				{
					changed=false;
					// yPos is the top visible row relative to the loaded block, for instance value
					// 650 with currentLine 1 gives (650-500)/10 = 15. The walk below steps from
					// row 0 down that many links.
					int yPos = (vert1.getValue() - currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix)/canvas.LineToPix;
					Head tempPtr = headPtr.next;
					int i=0;
					for(; i<yPos;++i )
					{
						tempPtr = tempPtr.next;
						if( tempPtr == null ) break;
					}
					if( tempPtr != null )
					{
						// Only milestones (type 1) whose event type is shown and whose symbol
						// equals TrackOn move the bar.
						Body tempBP = tempPtr.dataItem;
						while ( tempBP != null )
						{
							switch (tempBP.type)
							{
							case 1:
								tempET = (EventType)config.event_type_num_to_all.get(new Long(((Milestone)tempBP).Event_Type));
								if( tempET != null )
								{
									if( tempET.show )
									{
										if( tempET.symbol.charValue() == TrackOn )
										{	
											// Scrolls so the matched event sits Offset columns
											// from the left edge, clamped at 0. For example, Time
											// 120, Offset 5 and StgWid 8 give (120-5)*8 = 920.
											int newx = ((int)tempBP.Time)*canvas.StgWid - Offset*canvas.StgWid;
											if (newx < 0) {newx = 0;}
											// With track_on_first set, the loop stops at the first
											// match. Otherwise it keeps scanning, and the last
											// matching milestone in the row sets the bar.
											if( config.track_on_first ) 
												tempBP=null;
											horiz.setValue(newx);
										}
									}
								}
								break;
							default:
								break;
							}
							if( tempBP != null )
							tempBP = tempBP.next;
						}
					}
				}
				
				// The same half-block scheme runs on the time axis with Width/2 columns and StgWid
				// pixels per column. Only the matrix is refilled (mode 2), because the row list
				// already spans all times of the loaded rows.
				int horizontalVal = horiz.getValue();
				if( horizontalVal > (currentTime+2)*(DisplayMatrix.Width/2)*canvas.StgWid - canvas.getSize().width && !IsLastHoriz )
				{
					currentTime=((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2);	
					FileI.FillDMList(headPtr,currentTime,currentLine,2);
					// The last time block is fs.width/(Width/2). For example, a width of 1000 with
					// Width 200 makes block 10 the last.
					if( currentTime==(int)fs.width/(DisplayMatrix.Width/2) )
						IsLastHoriz=true;
					IsFirstHoriz=false;
				}	
				else if( horizontalVal < currentTime*(DisplayMatrix.Width/2)*canvas.StgWid + canvas.getSize().width && !IsFirstHoriz )
				{
					currentTime=((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2) - 1;
					if (currentTime < 0) {currentTime = 0;}
					FileI.FillDMList(headPtr,currentTime,currentLine,2);
					if( currentTime==0 )
						IsFirstHoriz=true;
					IsLastHoriz=false;
				}	
				// The pipe and timeline are translated by their offset within the loaded block,
				// for example horiz 1700 with currentTime 1, Width 200 and StgWid 8 gives 1700-800
				// = 900. The absolute value is passed as well.
				if( horiz.getValue() != horizSave )
				{
					canvasTop.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,0,horiz.getValue());
					canvas.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
				}
				// A side canvas moves horizontally by its own bar value, which needs no block
				// offset because a side is always fully loaded, and vertically by the same
				// in-block offset as the pipe.
				if( Show1 && horiz1.getValue() != horiz1Save )
					canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show2 && horiz2.getValue() != horiz2Save )
					canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show3 && horiz3.getValue() != horiz3Save )
					canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show4 && horiz4.getValue() != horiz4Save )
					canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show5 && horiz5.getValue() != horiz5Save )
					canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show6 && horiz6.getValue() != horiz6Save )
					canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show7 && horiz7.getValue() != horiz7Save )
					canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show8 && horiz8.getValue() != horiz8Save )
					canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show9 && horiz9.getValue() != horiz9Save )
					canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show10 && horiz10.getValue() != horiz10Save )
					canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				// A vertical move translates the pipe and every shown side, whether or not their
				// own horizontal bars changed.
				if( vert1.getValue() != vertSave )
				{	
					canvas.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
					if( Show1 )
						canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show2 )
						canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show3 )
						canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show4 )
						canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show5 )
						canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show6 )
						canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show7 )
						canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show8 )
						canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show9 )
						canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show10 )
						canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				}	
			}
			else if( config.view_mode==PipeConfig.STATS )
			{	
				// The STATS view uses fixed blocks of 20000 rows of statsCanvas.size pixels, with
				// no viewport term. For example, size 2 and currentLine_ 0 give a threshold of
				// 80000, and value 90000 gives 90000/2/20000 = 2 as the new block.
				int verticalVal = vert1_s.getValue();
				if( verticalVal > ( currentLine_+2 )*20000*statsCanvas.size && !IsLastVert_ )
				{	
					currentLine_ = (int)((verticalVal/statsCanvas.size)/20000);
					// In SCROLL mode the stats rows are reloaded into statsCanvas.headPtr, and the
					// pipe's headPtr is untouched.
					statsCanvas.headPtr = FileI.LoadLinkedList( fs.lookup[0][currentLine_],fs.lookup[1][currentLine_],currentTime_,false );
					if( currentLine_==fs.lastLine )
						IsLastVert_=true;
					IsFirstVert_=false;	
				}	
				else if( verticalVal  < ( currentLine_ )*20000*statsCanvas.size && !IsFirstVert_)
				{	
					currentLine_ = (int) ( (verticalVal /statsCanvas.size)/20000 -1.0);
					if (currentLine_ < 0) currentLine_ = 0;	
					statsCanvas.headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine_],fs.lookup[1][currentLine_],currentTime_,false);
					if( currentLine_ ==0 )
						IsFirstVert_=true;
					IsLastVert_=false;
				}
				// Tracking in the STATS view works as in the NORMAL view, with statsCanvas.size in
				// place of both StgWid and LineToPix.
				if(( Track && vertSave_!= vert1_s.getValue()) ||( changed && Track))
				{
					changed=false;
					int yPos = (int) ( (vert1_s.getValue() - currentLine_ *20000*statsCanvas.size)/statsCanvas.size);
					Head tempPtr =statsCanvas.headPtr  .next;
					int i=0;

					for(; i< yPos;++i )
					{
						tempPtr = tempPtr.next;
						if( tempPtr == null ) break;
					}
					if( tempPtr != null )
					{
						Body tempBP = tempPtr.dataItem;
						while ( tempBP != null )
						{
							switch (tempBP.type)
							{
							case 1:
								tempET = (EventType)config.event_type_num_to_all.get(new Long(((Milestone)tempBP).Event_Type));
								if( tempET != null )
								{
									if( tempET.show )
									{
										if( tempET.symbol.charValue() == TrackOn )
										{	
											int newx = (int)( (int)tempBP.Time*statsCanvas.size - Offset*statsCanvas.size );
											if (newx < 0) {newx = 0;}
											if( config.track_on_first ) 
												tempBP=null;
											horiz_s.setValue(newx);
										}
									}
								}
								break;
							default:
								break;
							}
							if( tempBP != null )
							tempBP = tempBP.next;
						}
					}
				}
				// Moving along time in the STATS view only updates currentTime_ and the flags. No
				// data is loaded in SCROLL mode.
				int horizontalVal = horiz_s.getValue();
				if( horizontalVal > (currentTime_+2)*20000*statsCanvas.size && !IsLastHoriz_ )
				{
					currentTime_ = (int)((horizontalVal/statsCanvas.size)/20000);	
					if( currentTime_ == (int)fs.width/20000 )
						IsLastHoriz_ =true;
					IsFirstHoriz_ =false;
				}
				else if( horizontalVal < currentTime_ *20000*statsCanvas.size && !IsFirstHoriz_ )
				{
					currentTime_ = (int)((horizontalVal/statsCanvas.size)/20000 - 1.0);
					if (currentTime_ < 0) currentTime_ = 0;
					if( currentTime_ ==0 )
						IsFirstHoriz_ =true;
					IsLastHoriz_ =false;
				}
				// The stats canvas gets in-block offsets, absolute values and both block indices
				// in one call, whichever bar moved.
				if(( horiz_s.getValue() != horizSave_) ||( vert1_s.getValue()!= vertSave_ ))
					statsCanvas.translate((int)(horiz_s.getValue()-currentTime_ *20000*statsCanvas.size),(int)(vert1_s.getValue()-currentLine_ *20000*statsCanvas.size),horiz_s.getValue(),vert1_s.getValue(),currentTime_,currentLine_ );
			}
		}
		else if( config.mode == PipeConfig.RESOURCE )
		{
			// In RESOURCE mode the loading is reversed: rows are resources, so a vertical move
			// only refills the matrix, and a horizontal move reloads the list for the time block.
			if( config.view_mode==PipeConfig.NORMAL )
			{	
				int verticalVal = vert1.getValue();
				if(( verticalVal >(currentLine +2 )*(DisplayMatrix.Length/2)*canvas.LineToPix - canvas.getSize().height && !IsLastVert ) )
				{
					currentLine =(( verticalVal/canvas.LineToPix) - ( verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2))/(DisplayMatrix.Length/2);
					FileI.FillDMList(headPtr,currentTime,currentLine,1);
					if( currentLine ==fs.lastLine )
						IsLastVert=true;
					IsFirstVert=false;	
				}	
				else if(( verticalVal  <currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix + canvas.getSize().height&& !IsFirstVert) )
				{	
					currentLine =(( verticalVal/canvas.LineToPix) - ((verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2)))/(DisplayMatrix.Length/2) - 1;
					if( currentLine<0) {currentLine = 0;}	

					FileI.FillDMList(headPtr,currentTime,currentLine,1);
					if( currentLine==0 )
						IsFirstVert=true;
					IsLastVert=false;
				}
				int horizontalVal = horiz.getValue();
				if( horizontalVal > (currentTime+2)*(DisplayMatrix.Width/2)*canvas.StgWid - canvas.getSize().width && !IsLastHoriz )
				{
					currentTime =((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2);	
					
					// The lookup table is indexed by time block here, the same indexing LoadFile
					// uses with block 0.
					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime,false);
					FileI.FillDMList(headPtr,currentTime,currentLine,2);
					if( currentTime==(int)fs.width/(DisplayMatrix.Width/2) )
						IsLastHoriz=true;
					IsFirstHoriz=false;
				}	
				else if(( horizontalVal <currentTime *(DisplayMatrix.Width/2)*canvas.StgWid + canvas.getSize().width && !IsFirstHoriz ) )
				{
					currentTime =((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2) - 1;
					if( currentTime<0) {currentTime = 0;}
					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime,false);
					FileI.FillDMList(headPtr,currentTime,currentLine,2);
					if( currentTime==0 )
						IsFirstHoriz=true;
					IsLastHoriz=false;
				}	
				if( horiz.getValue() != horizSave )
				{
					canvasTop.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,0,horiz.getValue());
					canvas.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
				}
				if( Show1 && horiz1.getValue() != horiz1Save )
					canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show2 && horiz2.getValue() != horiz2Save )
					canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show3 && horiz3.getValue() != horiz3Save )
					canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show4 && horiz4.getValue() != horiz4Save )
					canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show5 && horiz5.getValue() != horiz5Save )
					canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show6 && horiz6.getValue() != horiz6Save )
					canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show7 && horiz7.getValue() != horiz7Save )
					canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show8 && horiz8.getValue() != horiz8Save )
					canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show9 && horiz9.getValue() != horiz9Save )
					canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show10 && horiz10.getValue() != horiz10Save )
					canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( vert1.getValue() != vertSave )
				{	
					canvas.translate(horiz.getValue()-currentTime *(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
					if( Show1 )
						canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show2 )
						canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show3 )
						canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show4 )
						canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show5 )
						canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show6 )
						canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show7 )
						canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show8 )
						canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show9 )
						canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show10 )
						canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				}
			}
			else
			{	
				// In the RESOURCE STATS view, vertical moves only change block bookkeeping, while
				// horizontal moves reload the stats list for the new time block.
				int verticalVal = vert1_s.getValue();
				if(( verticalVal >(currentLine_ +2 )*20000*statsCanvas.size && !IsLastVert_))
				{	
					currentLine_ = (int) ((verticalVal/statsCanvas.size)/20000);
					if( currentLine_ ==fs.lastLine )
						IsLastVert_=true;
					IsFirstVert_=false;	
				}	
				else if(( verticalVal  <currentLine_ *20000*statsCanvas.size && !IsFirstVert_) )
				{	
					currentLine_ = (int) ((verticalVal/statsCanvas.size)/20000 -1.0);
					if( currentLine_<0) {currentLine_ = 0;}
					if( currentLine_ ==0 )
						IsFirstVert_=true;
					IsLastVert_=false;
				}
				int horizontalVal  = horiz_s.getValue();
				if(( horizontalVal  >(currentTime_ +2 )*20000*statsCanvas.size && !IsLastHoriz_))
				{
					currentTime_ = (int) ((horizontalVal /statsCanvas.size)/20000);
					statsCanvas.headPtr = FileI.LoadLinkedList(fs.lookup[0][currentTime_],fs.lookup[1][currentTime_],currentTime_,false);
					if( currentTime_ ==(int)fs.width/20000 )
						IsLastHoriz_ =true;
					IsFirstHoriz_ =false;
				}	
				else if( horizontalVal  <currentTime_ *20000*statsCanvas.size && !IsFirstHoriz_ )
				{
					currentTime_ = (int) ((horizontalVal /statsCanvas.size)/20000 -1.0);
					if( currentTime_ <0) {currentTime_ = 0;}	
					statsCanvas.headPtr = FileI.LoadLinkedList(fs.lookup[0][currentTime_],fs.lookup[1][currentTime_],currentTime_,false);
					if( currentTime_ ==0 )
						IsFirstHoriz_ =true;
					IsLastHoriz_ =false;
				}

				if(( horiz_s.getValue() != horizSave_) ||( vert1_s.getValue() != vertSave_))
				statsCanvas.translate((int)(horiz_s.getValue()-currentTime_ *20000*statsCanvas.size),(int)(vert1_s.getValue()-currentLine_ *20000*statsCanvas.size),horiz_s.getValue(),vert1_s.getValue(),currentTime_,currentLine_ );
			}
		}
		else if( config.mode == PipeConfig.STATE )
		{			
			// In STATE mode, rows are the state machines set up by LoadFile. A vertical move only
			// refills the matrix, while a time move reloads data into the same rows.
			int verticalVal = vert1.getValue();
			if(( verticalVal >(currentLine +2 )*(DisplayMatrix.Length/2)*canvas.LineToPix - canvas.getSize().height && !IsLastVert )){
				currentLine =(( verticalVal/canvas.LineToPix) - ( verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2))/(DisplayMatrix.Length/2);
				FileI.FillDMList(headPtr,currentTime,currentLine,1);
				if( currentLine ==fs.lastLine )
					IsLastVert=true;
				IsFirstVert=false;	
			}	
			else if(( verticalVal  <currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix + canvas.getSize().height&& !IsFirstVert ) ){	
				currentLine =((verticalVal/canvas.LineToPix) - ((verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2)))/(DisplayMatrix.Length/2) - 1;
				if( currentLine <0) currentLine = 0;	

				FileI.FillDMList(headPtr,currentTime,currentLine,1);
				if( currentLine ==0 )
					IsFirstVert=true;
				IsLastVert=false;
			}
			int horizontalVal = horiz.getValue();
			if( horizontalVal > (currentTime+2)*(DisplayMatrix.Width/2)*canvas.StgWid - canvas.getSize().width && !IsLastHoriz ){

				currentTime =((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2);	
				// Each row's data is dropped first, while the Head objects, their order and their
				// names are kept. LoadLinkedListState then fills the same heads for the new time
				// block.
				Head tempPtr =headPtr.next;
				while(tempPtr != null ){
					tempPtr.dataItem =null;
					tempPtr = tempPtr.next;
				}
				headPtr = FileI.LoadLinkedListState(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime,headPtr);
				FileI.FillDMList(headPtr,currentTime,currentLine,2);
				if( currentTime ==(int)fs.width/(DisplayMatrix.Width/2) )
					IsLastHoriz=true;
				IsFirstHoriz=false;
			}	
			else if(( horizontalVal <currentTime *(DisplayMatrix.Width/2)*canvas.StgWid + canvas.getSize().width && !IsFirstHoriz ) )
			{
				
				currentTime =((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2) - 1;
				if( currentTime <0) {currentTime = 0;}
				Head tempPtr  =headPtr.next;
				while(tempPtr != null )
				{
					tempPtr.dataItem  = null;
					tempPtr  = tempPtr.next;
				}
				headPtr  = FileI.LoadLinkedListState(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime,headPtr);
				FileI.FillDMList(headPtr,currentTime,currentLine,2);
				if( currentTime ==0 )
					IsFirstHoriz=true;
				IsLastHoriz=false;
			}	
			if( horiz.getValue() != horizSave )
			{
				canvasTop.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,0,horiz.getValue());
				canvas.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
			}
			if( Show1 && horiz1.getValue() != horiz1Save )
			canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show2 && horiz2.getValue() != horiz2Save )
			canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show3 && horiz3.getValue() != horiz3Save )
			canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show4 && horiz4.getValue() != horiz4Save )
			canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show5 && horiz5.getValue() != horiz5Save )
			canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show6 && horiz6.getValue() != horiz6Save )
			canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show7 && horiz7.getValue() != horiz7Save )
			canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show8 && horiz8.getValue() != horiz8Save )
			canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show9 && horiz9.getValue() != horiz9Save )
			canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show10 && horiz10.getValue() != horiz10Save )
			canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( vert1.getValue() != vertSave ){	
				canvas.translate(horiz.getValue()-currentTime *(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
				if( Show1 )
				canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show2 )
				canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show3 )
				canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show4 )
				canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show5 )
				canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show6 )
				canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show7 )
				canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show8 )
				canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show9 )
				canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show10 )
				canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			}
		}
		else
		{
			// An unknown mode is treated as fatal.
			System.out.println("ERROR!, no mode set");
			ScrollPipeViewer.shutdown(); 
		}
		
		// Saves the bar values after all reloads and translations, so the next call translates
		// only the canvases whose bars have moved since. A side bar's value is saved only when
		// that side exists.
		if( config.view_mode==PipeConfig.NORMAL )
		{
		horizSave = horiz.getValue();
		if( Show1 )
			horiz1Save = horiz1.getValue();
		if( Show2 )
			horiz2Save = horiz2.getValue();
		if( Show3 )
			horiz3Save = horiz3.getValue();
		if( Show4 )
			horiz4Save = horiz4.getValue();
		if( Show5 )
			horiz5Save = horiz5.getValue();
		if( Show6 )
			horiz6Save = horiz6.getValue();
		if( Show7 )
			horiz7Save = horiz7.getValue();
		if( Show8 )
			horiz8Save = horiz8.getValue();
		if( Show9 )
			horiz9Save = horiz9.getValue();
		if( Show10 )
			horiz10Save = horiz10.getValue();
		vertSave = vert1.getValue();
		}
		else if( config.view_mode==PipeConfig.STATS)
		{
			horizSave_ = horiz_s.getValue();
			vertSave_ = vert1_s.getValue();	
		}
		changingFont=false;
	}


    // JPanels that hold the Canvas and its scroll bars

    // adds a constrained component to a panel
    private void add( JPanel panel, Component component
            , GridBagLayout gbl, GridBagConstraints gbc
            , int x, int y, int w, int h ) {

        // Places the component at grid (x, y) with size (w, h). Here 0 means REMAINDER and -1
        // means RELATIVE. setConstraints stores a copy, so the shared gbc can be changed for the
        // next add.
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbl.setConstraints(component, gbc);
        panel.add(component);
    } // end of add(...) method

    // adds a constrained component to a panel
    private void add (Component component, GridBagLayout gbl,
		      GridBagConstraints gbc, int x, int y, int w, int h,
                      JPanel panel) {

       // Same as the overload above with the panel as the last argument.
       gbc.gridx = x;
       gbc.gridy = y;
       gbc.gridwidth = w;
       gbc.gridheight = h;
       gbl.setConstraints(component, gbc);
       panel.add(component);
    } // end of add (...) method

    //set the max length of the displayed file for scrolling.
    public void maxScrollLen(long intLenght){
        // The scroll maximum is the line count times pixels per line, and in the STATS view
        // vert1_s is also scaled by statsCanvas.size. The count is cast to int before multiplying.
        if (config.view_mode == PipeConfig.NORMAL) {
            vert1.setMaximum( (int)intLenght * canvas.LineToPix );
        }  else {
            vert1.setMaximum( (int)intLenght * canvas.LineToPix );
            vert1_s.setMaximum( (int)((int)intLenght * statsCanvas.size) );
        }
    }

    //set the max and min for the scroll bars
    public void showBars() {
        if (config.view_mode == PipeConfig.NORMAL) {
            //Scrolling bars for Pipe views
            int tmpValue = (int)(canvas.getSize().getHeight()/2);
            int tmpmax = (((int)fs.length * canvas.LineToPix)
	        - ((int)(tmpValue*1.5)));
            // readjust so tmpmax is an even multiple of lineHeight
            tmpmax = tmpmax - (tmpmax%canvas.LineToPix);
            // The maximum is rounded down to a whole line and floored at 0, so an empty file, with
            // a length of 0, gives a range of 0 to 0.
            if (tmpmax < 0){
                tmpmax = 0;
            }

            // setValues takes value, extent, minimum and maximum in that order. An extent of 0
            // makes the maximum itself a reachable value, and the current value is kept.
            vert1.setValues( vert1.getValue(), 0, 0, tmpmax); // minimum, maximum
            int tmpWidth = (int)(canvas.getSize().getWidth()/2);
            // subtract pipe width to prevent endless scrolling
            tmpmax = (((int)fs.width * canvas.StgWid)
	        - ((int)(tmpWidth*1.5)));
            // readjust so tmpmax is an even multiple of the char width
            tmpmax = tmpmax - (tmpmax%canvas.StgWid);
            if (tmpmax < 0){
                tmpmax = 0;
            }

            horiz.setValues( horiz.getValue(), 0, 0, tmpmax);
            // One arrow click moves two time columns or one line, and a page moves half the canvas
            // once the canvas has a size.
            horiz.setUnitIncrement(2*canvas.StgWid);
            vert1.setUnitIncrement(canvas.LineToPix);
            if (canvas.getSize().width > 0) {
                horiz.setBlockIncrement(
                    canvas.getSize().width/2 );
            }
            else {
                horiz.setBlockIncrement(
                    tmpWidth );
            }

            if (canvas.getSize().height > 0) {
                vert1.setBlockIncrement(
                    canvas.getSize().height/2 );
            }
            else {
                vert1.setBlockIncrement(
                    tmpValue );
            }

            // Side bars span their full text width, SideWidth columns, and start back at 0. An
            // arrow click moves one column and a page moves three.
            if (Show1){
                horiz1.setValues(0, 0, 0, DisplayMatrix.SideWidth * canvas.StgWid); // minimum, maximum
                //fix increments for side windows
                horiz1.setUnitIncrement(canvas.StgWid);
                horiz1.setBlockIncrement(3*canvas.StgWid);
            }
            if (Show2){
                horiz2.setValues(0, 0, 0, DisplayMatrix.SideWidth * canvas.StgWid);
                horiz2.setUnitIncrement(canvas.StgWid);
                horiz2.setBlockIncrement(3*canvas.StgWid);
            }
            if (Show3){
                horiz3.setValues(0, 0, 0, DisplayMatrix.SideWidth * canvas.StgWid);
                horiz3.setUnitIncrement(canvas.StgWid);
                horiz3.setBlockIncrement(3*canvas.StgWid);
            }
            if (Show4){
                horiz4.setValues(0, 0, 0, DisplayMatrix.SideWidth * canvas.StgWid);
                horiz4.setUnitIncrement(canvas.StgWid);
                horiz4.setBlockIncrement(3*canvas.StgWid);
            }
            if (Show5){
                horiz5.setValues(0, 0, 0, DisplayMatrix.SideWidth * canvas.StgWid);
                horiz5.setUnitIncrement(canvas.StgWid);
                horiz5.setBlockIncrement(3*canvas.StgWid);
            }
            if (Show6){
                horiz6.setValues(0, 0, 0, DisplayMatrix.SideWidth * canvas.StgWid);
                horiz6.setUnitIncrement(canvas.StgWid);
                horiz6.setBlockIncrement(3*canvas.StgWid);
            }
            if (Show7){
                horiz7.setValues(0, 0, 0, DisplayMatrix.SideWidth * canvas.StgWid);
                horiz7.setUnitIncrement(canvas.StgWid);
                horiz7.setBlockIncrement(3*canvas.StgWid);
            }
            if (Show8){
                horiz8.setValues(0, 0, 0, DisplayMatrix.SideWidth * canvas.StgWid);
                horiz8.setUnitIncrement(canvas.StgWid);
                horiz8.setBlockIncrement(3*canvas.StgWid);
            }
            if (Show9){
                horiz9.setValues(0, 0, 0, DisplayMatrix.SideWidth * canvas.StgWid);
                horiz9.setUnitIncrement(canvas.StgWid);
                horiz9.setBlockIncrement(3*canvas.StgWid);
            }
            if (Show10){
                horiz10.setValues(0, 0, 0, DisplayMatrix.SideWidth * canvas.StgWid);
                horiz10.setUnitIncrement(canvas.StgWid);
                horiz10.setBlockIncrement(3*canvas.StgWid);
            }
        }
        else if (config.view_mode == PipeConfig.STATS) {
            //Scrolling bars for Staistics Views
            int tmpValue = (int)(statsCanvas.getSize().getHeight()/2);

            // up-down (vertical) scrollbar
            if (statsCanvas.size >= 1) {
                // The STATS view uses the same three-quarter-viewport end rule, with
                // statsCanvas.size pixels per line. It rounds to a whole unit only when size is 1
                // or more, since below that one unit is less than a pixel.
                int tmpMax =
                    (int)(((int)fs.length * statsCanvas.size)
	                  - ((int)(tmpValue*1.5)));
                // readjust so tmpmax is an even multiple of lineHeight
                tmpMax = (int)(tmpMax - (tmpMax%statsCanvas.size));
                if (tmpMax < 0){
                    tmpMax = 0;
                }

                vert1_s.setValues( vert1_s.getValue(), 0, 0, tmpMax);
            } else {
                int tmpMax =
                    (int)(((int)fs.length * statsCanvas.size)
	                  - ((int)(tmpValue*1.5)));
                if (tmpMax < 0){
                    tmpMax = 0;
                }

                vert1_s.setValues( vert1_s.getValue(), 0, 0,
	        tmpMax);
            }

            // left-right (horizontal) scrollbar
            int tmpWidth = (int)(statsCanvas.getSize().getWidth()/2);
            if (statsCanvas.size >= 1) {
                int tmpMax =
                    (int)(((int)fs.width * statsCanvas.size)
	                  - ((int)(tmpWidth*1.5)));
                // readjust so tmpmax is an even multiple of the bar size
                tmpMax = (int)(tmpMax - (tmpMax%statsCanvas.size));
                if (tmpMax < 0){
                    tmpMax = 0;
                }

                horiz_s.setValues( horiz_s.getValue(), 0, 0,
	        tmpMax);
            } else {
                int tmpMax =
                    (int)(((int)fs.width * statsCanvas.size)
	                  - ((int)(tmpWidth*1.5)));
                if (tmpMax < 0){
                    tmpMax = 0;
                }

                horiz_s.setValues( horiz_s.getValue(), 0, 0,
	        tmpMax);
            }

            // Increments are scaled by size when a unit is at least a pixel. Below that they fall
            // back to fixed steps of 2 and 1 pixels.
            if (statsCanvas.size < 1) {
                horiz_s.setUnitIncrement(2);
            } else {
                horiz_s.setUnitIncrement((int)(2 * statsCanvas.size));
            }

            horiz_s.setBlockIncrement(tmpWidth);

            if (statsCanvas.size < 1) {
                vert1_s.setUnitIncrement(1);
            } else {
                vert1_s.setUnitIncrement((int)(1 * statsCanvas.size));
            }

            vert1_s.setBlockIncrement(tmpValue);
        }
    }

    // makes the panels, canvases and scroll bars of the current view visible
    public void showPanels() {
       // Only built sides are made visible. In the STATS view only the stats canvas and its two
       // bars are.
       if (config.view_mode == PipeConfig.NORMAL){
            if (Show1){
                side1.setVisible(true);
                topside1.setVisible(true);
            }
            if (Show2){
                side2.setVisible(true);
                topside2.setVisible(true);
            }
            if (Show3){
                side3.setVisible(true);
                topside3.setVisible(true);
            }
            if (Show4){
                side4.setVisible(true);
                topside4.setVisible(true);
            }
            if (Show5){
                side5.setVisible(true);
                topside5.setVisible(true);
            }
            if (Show6){
                side6.setVisible(true);
                topside6.setVisible(true);
            }
            if (Show7){
                side7.setVisible(true);
                topside7.setVisible(true);
            }
            if (Show8){
                side8.setVisible(true);
                topside8.setVisible(true);
            }
            if (Show9){
                side9.setVisible(true);
                topside9.setVisible(true);
            }
            if (Show10){
                side10.setVisible(true);
                topside10.setVisible(true);
            }
            canvas.setVisible(true);
            canvasTop.setVisible(true);
            vert1.setVisible(true);
            horiz.setVisible(true);
        } else {
            vert1_s.setVisible(true);
            horiz_s.setVisible(true);
            statsCanvas.setVisible(true);
        }
    } // end method showPanels()

    // clears the display matrix by filling it with blanks.
    private void FillBlankDM (DisplayMatrix DM){
        // Reset Top Window
        for (int i = 0; i < 2; i++) {
            // The timeline keeps two rows of Width characters each.
            for (int j = 0; j < DM.Width; j++){
                DM.Top[i][j] = ' ';
            }
        }
        // Reset Side0 Window
        for (int i = 0; i < DM.Length; i++) {
            for (int j = 0; j < DM.SideWidth; j++) {
                DM.Side[0][i][j] = ' ';
            }
        }
        // Reset Side1 Window
        for (int i = 0; i < DM.Length; i++) {
            for (int j = 0; j < DM.SideWidth; j++) {
                DM.Side[1][i][j] = ' ';
            }
        }
        // Reset Side2 Window
        for (int i = 0; i < DM.Length; i++) {
            for (int j = 0; j < DM.SideWidth; j++) {
                DM.Side[2][i][j] = ' ';
            }
        }
         // Reset Side3 Window
        for (int i = 0; i < DM.Length; i++) {
            for (int j = 0; j < DM.SideWidth; j++) {
                DM.Side[3][i][j] = ' ';
            }
        }
        // Reset Pipe Window
        for (int i = 0; i < DM.Length; i++){
          for (int j = 0; j < DM.Width; j++){
            DM.Pipe[i][j] = ' ';
          }
        }

    }

    // Loads the actual file for the current mode. Sets the viewed tag types
    // (multiplexing), builds the linked list and fills the display matrix.
    public void LoadFile(File xfile) {

        // The file is kept for later reference, and FileInterface is given the display matrix to
        // fill.
        opened_file = xfile;
        FileI.setupFile(DMatrix, xfile);
          if (config.mode == PipeConfig.SCROLL){

                //Multiplexing
                Enumeration multi = config.tag_type_name_to_all.elements();
                while( multi.hasMoreElements()) {
                    tempTT = (TagType)multi.nextElement();
                    if (tempTT.show){
                        FileI.setViewTT(tempTT.id);
                    }
                }
                // When exactly one tag type exists, tempTT still refers to it after the loop and
                // it is marked shown.
                if (config.tag_type_name_to_all.size() == 1){
                    tempTT.show = true;
                }
                //end of mulplexing
                if (allfs == null)
                    allfs = FileI.getLenghtWidth(config.id_offset);
                fs = allfs.scroll;
                // A fresh load always starts at block 0 on both axes. The first list comes from
                // block 0's lookup entries and is filled with mode 1.
                currentLine = 0;
                currentTime = 0;
                headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine]
                                          ,fs.lookup[1][currentLine]
                                          ,currentTime,false);
                FileI.FillDMList(headPtr, currentTime, currentLine, 1);

            }
            else if (config.mode == PipeConfig.RESOURCE){
                if (allfs == null)
                    allfs = FileI.getLenghtWidth(config.id_offset);
                fs = allfs.resource;
                currentLine = 0;
                currentTime = 0;
                headPtr = FileI.LoadLinkedList(
                   fs.lookup[0][0]
                  ,fs.lookup[1][0],currentTime,false);
                FileI.FillDMList(headPtr, currentTime, currentLine, 1);
            }
            else if (config.mode == PipeConfig.STATE){
                Head temphead;        // Points to the root of the linked list
                //  of scroll chars.
                if (allfs == null)
                    allfs = FileI.getLenghtWidth(config.id_offset);
                fs = allfs.state;
                currentLine = 0;
                currentTime = 0;
                // In STATE mode the row list is built here: one Head per state machine that is
                // shown and whose tag type is shown, kept sorted by posistion, which is stored in
                // Tag_Type.
                headPtr = new Head();

                //Multiplexing
                Enumeration multi = config.state_machine_name_to_all.elements();
                while( multi.hasMoreElements()) {
                    StateMachine sm = (StateMachine)multi.nextElement();
                    if ((sm.TT.show) && (sm.show)){
                        //Sort then add to headPtr
                        if (headPtr.next == null){
                            headPtr.next = new Head();
                            headPtr.next.state_name = sm.name;
                            headPtr.next.Tag_Type = sm.posistion;
                        } else if(sm.posistion <= headPtr.next.Tag_Type){
                            temphead = headPtr.next;
                            headPtr.next = new Head();
                            headPtr.next.state_name = sm.name;
                            headPtr.next.Tag_Type = sm.posistion;
                            headPtr.next.next = temphead;

                        } else {
                            temphead = headPtr.next;
                            // The walk stops at the first row whose successor has a position at
                            // least as large, so positions 3, 1, 2 inserted in that order yield 1,
                            // 2, 3.
                            while (temphead.next != null){
                                if (temphead.next.Tag_Type < sm.posistion){
                                    temphead = temphead.next;
                                } else {
                                    break;
                                }
                            }
                            Head temphead2 = temphead.next;
                            temphead.next = new Head();
                            temphead.next.state_name = sm.name;
                            temphead.next.Tag_Type = sm.posistion;
                            temphead.next.next = temphead2;
                        }
                    }
                }

                //end of mulplexing

                headPtr = FileI.LoadLinkedListState(
                   fs.lookup[0][0]
                  ,fs.lookup[1][0],currentTime,headPtr);
                FileI.FillDMList(headPtr, currentTime, currentLine, 1);
            }
    }

    // loads the file and builds the linked list without a display matrix.
    public void loadConvertFile(File xfile) {
        opened_file = xfile;
        // No display matrix is given, since conversion writes text and never draws.
        FileI.setupFile(null, xfile);
          if (config.mode == PipeConfig.SCROLL){

                //Multiplexing
                Enumeration multi = config.tag_type_name_to_all.elements();
                while( multi.hasMoreElements()) {
                    tempTT = (TagType)multi.nextElement();
                    if (tempTT.show){
                        FileI.setViewTT(tempTT.id);
                    }
                }
                if (config.tag_type_name_to_all.size() == 1){
                    tempTT.show = true;
                }

                // The side list is rebuilt the same way PipeSetup does, because convertFile reads
                // side_ids and total_sides and this path never runs PipeSetup.
                config.resetSides();
                multi = config.info_type_num_to_all.elements();
                while( multi.hasMoreElements()) {
                    tempIT = (InfoType)multi.nextElement();
                    if (tempIT.scroll_column && tempIT.show){
                         if (tempIT.posistion == -1){
                        config.addSide(tempIT.id);
                    }
                    else {
                        config.setSide(tempIT.id,tempIT.posistion);
                    }
                    }
                }

                // The final argument true with position 0 loads the whole trace in one list
                // starting at config.id_offset, rather than a single block.
                headPtr = FileI.LoadLinkedList(config.id_offset,0, 0, true);
            }
            else if (config.mode == PipeConfig.RESOURCE){
                headPtr = FileI.LoadLinkedList(config.id_offset,0, 0, true);
            }
    }

    // fills the display matrix with blanks, ie clears it,
    // and resets the fs length and width.
    public void CloseFile() {
        // fs may be shared with another window on the same pipe, so this window takes a blank one
        // of its own. With width and length at 0, showBars later clamps both ranges to 0.
        FillBlankDM(DMatrix);
        fs = new Fsize();
        fs.width = 0;
        fs.length =0;
    }

    // Applies tracking to canvas window clicks.
    public String MouseClickTrack(MouseEvent evt) {
        // Tracking is set from the pipe canvas only in the SCROLL NORMAL view. In any other view
        // this returns an empty message.
        if (config.mode == PipeConfig.SCROLL &&
                config.view_mode == PipeConfig.NORMAL) {
            canvas.requestFocus();
            // The pointer is mapped to a matrix cell: absolute pixels, then lines or columns,
            // minus the first row or column of the loaded block. For example, y 35, vert 500,
            // LineToPix 10, currentLine 1 and Length 100 give 53 - 50 = 3.
            int HLoc = evt.getX() + horiz.getValue();
            int VLoc = (evt.getY() + vert1.getValue()) / canvas.LineToPix
                    - (currentLine * (DisplayMatrix.Length/2));
            int WLoc = HLoc / canvas.StgWid
                    - (currentTime * (DisplayMatrix.Width/2));
            // Cells past the loaded matrix are ignored and return an empty message.
            if (VLoc >= DisplayMatrix.Length || WLoc >= DisplayMatrix.Width)
                return "";
            // Any character other than '.' becomes the tracked symbol. Offset is the clicked
            // column within the viewport, so scrollChanged will keep that symbol at the same
            // screen column.
            if (DMatrix.Pipe[VLoc][WLoc] != '.') {
                Track = true;
                pc.tracking.setSelected(true);
                TrackOn = DMatrix.Pipe[VLoc][WLoc];
                pc.trackon.setText(new String(DMatrix.Pipe[VLoc], WLoc,1));
                Offset = Integer.valueOf(evt.getX()/canvas.StgWid).intValue();
                pc.offset.setText(
                        new String(Integer.toString(Offset)));
                // changed forces the tracking pass at once, even though the vertical bar has not
                // moved.
                changed = true;
                scrollChanged();
                return "Tracking set to char: " +  DMatrix.Pipe[VLoc][WLoc] +
                        " with offset: " + Offset;
            }

            else {
                // Clicking a '.' turns tracking off and clears the checkbox.
                Track = false;
                pc.tracking.setSelected(false);
                return "Tracking disabled.";
            }
        }
        return "";
    }


    public String MouseClicked(MouseEvent e){
	String popup_s = new String("");
	PopUpList head_pup = null, pup = null;
	PopUpList last_pup = null;
	
	if(config.mode == PipeConfig.SCROLL){
	    if(config.view_mode == PipeConfig.NORMAL){
		canvas.requestFocus();
		// The click is mapped to a row and time within the loaded block, in the same way as
		// MouseClickTrack.
		int x = e.getX() + horiz.getValue();          
		int y = (e.getY() + vert1.getValue())/canvas.LineToPix - currentLine*(DisplayMatrix.Length/2);          
		int time = x/canvas.StgWid - currentTime*(DisplayMatrix.Width/2);          
		if(y >= DisplayMatrix.Length || time >= DisplayMatrix.Width){
		    return("");
		}
		
		// A cell holding several events has a pipeSymbol list. The canvas then shows the event
		// square for that cell instead of the annotation popup.
		if(DMatrix.PipeInfo[y][time] != null && DMatrix.PipeInfo[y][time].pipeSymbol != null){
		    canvas.showSquare(y,time);
		    return("Here are all the events that happened to this instruction at this time.");
		}
		    
		// The walk follows the row list down to the clicked row. A row past the end of the list
		// leaves instr_head null and gives an empty popup.
		Head instr_head = headPtr.next;
		    
		// Walk over to the specific instruction
		    
		for (int i=0; i<y; i++){
		    instr_head = instr_head.next;
		    if(instr_head == null){
			break;
		    }
		}
		    
		// Walk down the data items of this instruction
		    
		Body dataPtr;
		    
		int count = 0;
		int max_line = 0;
		    
		if(instr_head != null){
		    dataPtr = instr_head.dataItem;
			
		    while(dataPtr != null){
			    
			String out = new String();
			    
			switch(dataPtr.type){
				
			    // ANNOTATES
				
			case 3:
			    // Only annotations (type 3) build popup entries. Each value is formatted according
			    // to its info type's format name, and an unknown name gives a placeholder text.
			    tempIT = (InfoType)config.info_type_num_to_all.get(new Long(((Annotate)dataPtr).Info_Type));
				
			    if(tempIT.format.compareTo("dec_16") == 0){
				out = Integer.toString((int)((Annotate)dataPtr).Value);
			    }
			    else if(tempIT.format.compareTo("dec_32") == 0){
				out = Integer.toString((int)((Annotate)dataPtr).Value);
			    }
			    else if(tempIT.format.compareTo("dec_64") == 0){
				out = Long.toString(((Annotate)dataPtr).Value);
			    }
			    else if(tempIT.format.compareTo("hex_16") == 0){
				out = new String("0x" + Integer.toHexString((int)((Annotate)dataPtr).Value));
			    }
			    else if(tempIT.format.compareTo("hex_32") == 0){
				out = new String("0x" + Integer.toHexString((int)((Annotate)dataPtr).Value));
			    }
			    else if(tempIT.format.compareTo("hex_64") == 0){
				out = new String("0x" + Long.toHexString(((Annotate)dataPtr).Value));
			    }
			    else if(tempIT.format.compareTo("diss") == 0){
				if (FileI.ds == null) // lazy instantiation
				    FileI.ds = new DissIt();
				    
				out = DissIt.DissThis((int)((Annotate)dataPtr).Value);
			    }
			    else if(tempIT.format.compareTo("M1RegDecode") == 0){
				out = M1RegDecode.decode((int)((Annotate)dataPtr).Value);
			    }
			    else if(tempIT.format.compareTo("M1StreamDirDecode") == 0){
				out = M1StreamDirDecode.decode((int)((Annotate)dataPtr).Value);
			    }
			    else if(tempIT.format.compareTo("M1StreamTypeDecode") == 0){
				out = M1StreamTypeDecode.decode((int)((Annotate)dataPtr).Value);
			    }
			    else{
				out = new String("set the format");
			    }
				
			    // if concat is true, then we want all the different annotates of such type to be all concatenated in a single popup
				
			    if(tempIT.concat == true){
				// Values of a concat info type are appended to the entry with the same description
				// while that entry is under 90 characters. Once it reaches 90, a new entry with
				// the same name is added at the end.
				if (head_pup != null){
				    // try to find out if we are concatenating to one of the pups
					    
				    for(pup = head_pup; pup != null; pup = pup.next){
					if(pup.name.compareTo(tempIT.description) == 0 && pup.value.length() < 90){
					    // found one add it here
					    pup.value.append(" " + out);
					    break;
					}
					last_pup = pup;
				    }
					    
				    if(pup == null){    // didn't find so we need to add one
					last_pup.next = new PopUpList(tempIT.description,out);                                    
				    }
				}
				else{  // this is the first one
				    head_pup = new PopUpList(tempIT.description,out);
				}
			    }
			    else{
				// Values of a non-concat type always get their own entry at the end of the list,
				// so entries keep the order of the row's annotations.
				if(head_pup == null){                            
				    // this is the first one
				    head_pup = new PopUpList(tempIT.description,out);
				}
				else{ // not the head
				    pup = head_pup;
				    while(pup.next != null){
					pup = pup.next;
				    }
				    pup.next = new PopUpList(tempIT.description,out);
				}
			    }
			    break;
			}
                                    
			dataPtr = dataPtr.next;
		    }
		}
                // count is the number of entries and max_line the length of the longest generated
                // text. The canvas uses both to size the popup box.
                pup = head_pup;
                            
                while(pup != null){
                    count++;
                    pup.gen();                          // generates the ".all" component
                    if (max_line < pup.all.length())           // and gets the size of the "widest"
                        max_line = pup.all.length();    // pop up (used for dimensions of list
                    pup = pup.next;                       // pop up later on.)
		}
                // draw the huge popup box in the screen.
                canvas.showPopUp(y,time,head_pup, count, max_line);
                return("Here is the complete annotate information for this instruction.");
            }
            else{     // condensed view
                statsCanvas.requestFocus();
                int x = e.getX() + horiz_s.getValue();          
                // In the condensed view, y is the row within the loaded 20000-row block and time
                // is an absolute unit, both derived through statsCanvas.size.
                int y = (int)((e.getY() + vert1_s.getValue())/statsCanvas.size - currentLine_ * 20000);          
                int time = (int)(x/statsCanvas.size);          
                Head cv_head = statsCanvas.headPtr.next;
                
                for(int i=0; i<y; i++){
                    cv_head = cv_head.next;
                    if(cv_head == null) break;
                }
                
                Body dataPtr;
                
                if(cv_head != null){
                    
                    // Only when the click falls within the row's life, from Time to DestoryTime,
                    // is the first milestone at exactly that time described.
                    if( (time >= cv_head.Time) &&
                        (time <= cv_head.DestoryTime) ){
                        
                        dataPtr=cv_head.dataItem;     
                        while(dataPtr!=null){
                            if(dataPtr.Time == time){                 
                                switch(dataPtr.type){
                                case 1:
				    tempET = (EventType)config.event_type_num_to_all.get(new Long(((Milestone)dataPtr).Event_Type));
                                    return(tempET.symbol + " : " + tempET.description);
				}                            
			    }                            
			    dataPtr = dataPtr.next;
			}                        
		    }                      
		}
                return(popup_s);
	    }                
	}
        else if(config.mode == PipeConfig.RESOURCE && config.view_mode == PipeConfig.NORMAL){
	    canvas.requestFocus();
	    int x = e.getX() + horiz.getValue();          
	    int y = (e.getY() + vert1.getValue())/canvas.LineToPix - currentLine*(DisplayMatrix.Length/2);          
	    int time = x/canvas.StgWid - currentTime*(DisplayMatrix.Width/2);           

	    if(y >= DisplayMatrix.Length || time >= DisplayMatrix.Width){
	  	return("");
	    }

	    // In import mode, one click on a non-blank, non-'.' cell imports that cell's id and tag
	    // type and leaves import mode. The description below is still returned.
	    if(pc.importNext){
		if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' '){
		    pc.importNext = false;
		    pc.importThis(DMatrix.PipeInfo[y][time].id, DMatrix.PipeInfo[y][time].tag_type);
		}
	    } else if(DMatrix.PipeInfo[y][time] != null && DMatrix.PipeInfo[y][time].pipeSymbol != null){
	        canvas.showSquare(y,time);
	        return("Here are the other work events for this time and resource.");
	    }

	    // For an occupied cell the message gives the symbol, tag type, value, type description and
	    // the row's text from side 0, which is the resource name column.
	    if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' '){
		tempTT = (TagType)config.tag_type_num_to_all.get(new Long(DMatrix.PipeInfo[y][time].tag_type));
		return( DMatrix.Pipe[y][time] + " : Type = " + DMatrix.PipeInfo[y][time].tag_type + ", Value = " + DMatrix.PipeInfo[y][time].id + " (" + tempTT.description + ") - " + new String(DMatrix.Side[0][y]));
	    }
        }
        else if(config.mode == PipeConfig.STATE) {
            canvas.requestFocus();
            int x = e.getX() + horiz.getValue();          
            int y = (e.getY() + vert1.getValue())/canvas.LineToPix - currentLine*(DisplayMatrix.Length/2);          
            int time = x/canvas.StgWid - currentTime*(DisplayMatrix.Width/2);           
            if(y >= DisplayMatrix.Length || time >= DisplayMatrix.Width){
                return("");
            }

	    // STATE cells describe their event from the PipeInfo id, after the same multi-event square
	    // check as in SCROLL mode.
	    if(DMatrix.PipeInfo[y][time] != null && DMatrix.PipeInfo[y][time].pipeSymbol != null){
	        canvas.showSquare(y,time);
	        return("Here are all the events that happened to this instruction at this time.");
	    }
            if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' '){
                tempET = (EventType)config.event_type_num_to_all.get(new Long(DMatrix.PipeInfo[y][time].id));
                return(DMatrix.Pipe[y][time] + " : " + tempET.description);
            }
            return(popup_s);
        }
    
        return(popup_s);
    }

    public String ResourceSideMouseMoved(MouseEvent e) {
        int y;
        ResourceId resourceId;
     
        // The row is absolute, with no block offset subtracted, because resource positions count
        // from the top of the whole list. For example, y 25 with vert 300 and LineToPix 10 gives
        // position 32.
        y = e.getY() + (config.view_mode == PipeConfig.STATS ? vert1_s : vert1).getValue();
        if (config.view_mode == PipeConfig.STATS) {
	    y = (int)(y/statsCanvas.size);          
        } else {
	    y = y/canvas.LineToPix; 
        }

	resourceId = (ResourceId)config.resource_id_posistion_to_all.get(new Long(y));
	if(resourceId != null) {
	    return(resourceId.unit + " -> " + resourceId.description);
	}

        return("");
    }

    /////////////////////////////////////// Mouse Moved
    ///////////////////////////////////////////////////////////////////////////
    public String MouseMoved(MouseEvent e) 
    {
        String popup_s = new String("");
        // Each branch first updates the viewer's time labels, then describes whatever lies under
        // the pointer.
        if(config.mode == PipeConfig.SCROLL){
            if(config.view_mode == PipeConfig.NORMAL){  
                canvas.requestFocus();
                int x = e.getX() + horiz.getValue();          

                int y = (e.getY() + vert1.getValue())/canvas.LineToPix - currentLine*(DisplayMatrix.Length/2);          

                // offset by the part of the time axis currently displayed
                int time = x/canvas.StgWid - currentTime*(DisplayMatrix.Width/2);          

                // Continually update the times
                
                spv.mouseTime.setText(String.valueOf(x/canvas.StgWid));
                // diffTime is the distance from the slider's time, for example pointer column 150
                // against slider 120 gives 30. sliderTime must hold an integer, or parseInt
                // throws.
                spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText()) - (x/canvas.StgWid))));

                // While the event square is open and the pointer is inside it, updateY gives a
                // 1-based entry. Entry i is reached by i-1 steps from the saved symbol, so entry 3
                // takes two steps, and a negative value means the square's heading.
                if (canvas.square && canvas.updateSquare(e.getX(), e.getY()))
                {
                    int i = canvas.updateY(e.getX(), e.getY());
                    if (i < 0)
                        return "Here are all the events that happened to this instruction at this time.";
                    PipeSymbol ps = canvas.getsavePS();
                    for (int j = 1; j < i; j++)
                        ps = ps.next;
                    tempET = (EventType)config.event_type_num_to_all.get(new Long(ps.id));
                    return ps.symbol + " : " + tempET.description;
                }
                
                //// Process Cases
                
                if(y >= DisplayMatrix.Length || time >= DisplayMatrix.Width)
                {
                    return("");
                }
                
                // Any occupied cell (neither '.' nor blank) is described by its event type.
                // Otherwise the popup check decides whether the pointer is over the annotation
                // box.
                if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' '){
                    tempET = (EventType)config.event_type_num_to_all.get(new Long(DMatrix.PipeInfo[y][time].id));
                    popup_s = (DMatrix.Pipe[y][time] + " : " + tempET.description);
                }else{
                    if(canvas.popup && canvas.updatePop(e.getX(), e.getY()))
                    {
                        return("Here is the complete annotate information for this instruction.");
                    }
                }
            }
            else{                // condensed view
                statsCanvas.requestFocus();
                int x = e.getX() + horiz_s.getValue();          
                
                // Continually update the times
                
                spv.mouseTime.setText(String.valueOf((int)(x/statsCanvas.size)));
                spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText()) - ((int)(x/statsCanvas.size)))));

            } 
        }
	else if(config.mode == PipeConfig.RESOURCE){
	    // In the RESOURCE stats view only the time labels are updated, and the text comes from the
	    // resource under the pointer.
	    if(config.view_mode != PipeConfig.NORMAL){
                statsCanvas.requestFocus();
		
                int x = e.getX() + horiz_s.getValue();          
		
		
                // Continually update the times
		
                spv.mouseTime.setText(String.valueOf((int)(x/statsCanvas.size)));
                spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText()) - ((int)(x/statsCanvas.size)))));
		
		return ResourceSideMouseMoved(e);
            }
	    canvas.requestFocus();
	    int x = e.getX() + horiz.getValue();             
	    int y = (e.getY() + vert1.getValue())/canvas.LineToPix - currentLine*(DisplayMatrix.Length/2);          

	    int time = x/canvas.StgWid - currentTime*(DisplayMatrix.Width/2);           

	    // Continually update the times
		
	    spv.mouseTime.setText(String.valueOf(x/canvas.StgWid));
	    spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText()) - (x/canvas.StgWid))));

	    if (canvas.square && canvas.updateSquare(e.getX(), e.getY()))
		{
		    int i = canvas.updateY(e.getX(), e.getY());
		    if (i < 0)
			return "Here are the other work events for this time and resource.";
		    PipeSymbol ps = canvas.getsavePS();
		    for (int j = 1; j < i; j++)
			ps = ps.next;
		    // Resource squares describe an entry by tag type and value instead of by event type.
		    tempTT = (TagType)config.tag_type_num_to_all.get(new Long(ps.tag_type));
		    return ps.symbol + " : Type = " + ps.tag_type + ", Value = " + ps.id + " (" + tempTT.description + ")";
		}
		
	    //// Process Cases
		
	    if(y >= DisplayMatrix.Length || time >= DisplayMatrix.Width)
		{
		    return("");
		}
		
	    if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' ')
		{
		    tempTT = (TagType)config.tag_type_num_to_all.get(new Long(DMatrix.PipeInfo[y][time].tag_type));
		    popup_s = (DMatrix.Pipe[y][time] + " : Type = " + DMatrix.PipeInfo[y][time].tag_type + ", Value = " + DMatrix.PipeInfo[y][time].id + " (" + tempTT.description + ") - " + new String(DMatrix.Side[0][y]));
		}
	}
        else if(config.mode == PipeConfig.STATE){
            canvas.requestFocus();
            int x = e.getX() + horiz.getValue();
            int y = (e.getY() + vert1.getValue())/canvas.LineToPix - currentLine*(DisplayMatrix.Length/2);          
            int time = x/canvas.StgWid - currentTime*(DisplayMatrix.Width/2);           
            
            spv.mouseTime.setText(String.valueOf(x/canvas.StgWid));
            spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText()) - (x/canvas.StgWid))));
            
            if (canvas.square && canvas.updateSquare(e.getX(), e.getY()))
            {
                int i = canvas.updateY(e.getX(), e.getY());
                if (i < 0)
                    return "Here are all the events that happened to this instruction at this time.";
                PipeSymbol ps = canvas.getsavePS();
                for (int j = 1; j < i; j++)
                    ps = ps.next;
                tempET = (EventType)config.event_type_num_to_all.get(new Long(ps.id));
                return ps.symbol + " : " + tempET.description;
            }
            
            //// Process Cases
            
            if(y >= DisplayMatrix.Length || time >= DisplayMatrix.Width)
            {
                return("");
            }
            
            if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' ')
            {
                tempET = (EventType)config.event_type_num_to_all.get(new Long(DMatrix.PipeInfo[y][time].id));
                return(DMatrix.Pipe[y][time] + " : " + tempET.description);
            }
        }
        
        return(popup_s);
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////// Set Line
    ///////////////////////////////////////////////////////////////////////////
  public void setLine(boolean direction)
  {
      // Lines are drawn on the stats canvas in the STATS view, or on the timeline, the pipe and
      // every built side otherwise.
      if(config.view_mode != PipeConfig.NORMAL){
	  statsCanvas.Line(direction);
	  return;
      }
      
      canvasTop.Line(direction);
      canvas.Line(direction);
      if(Show1) canvasSide1.Line(direction);
      if(Show2) canvasSide2.Line(direction);
      if(Show3) canvasSide3.Line(direction);
      if(Show4) canvasSide4.Line(direction);
      if(Show5) canvasSide5.Line(direction);
      if(Show6) canvasSide6.Line(direction);
      if(Show7) canvasSide7.Line(direction);
      if(Show8) canvasSide8.Line(direction);
      if(Show9) canvasSide9.Line(direction);
      if(Show10) canvasSide10.Line(direction);
  }
  
    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////// Clear Line
    ///////////////////////////////////////////////////////////////////////////
  public void clearLine()
  {
      if(config.view_mode != PipeConfig.NORMAL){
	  statsCanvas.clearLine();
	  return;
      }
      
      canvasTop.clearLine();
      canvas.clearLine();
      if(Show1) canvasSide1.clearLine();
      if(Show2) canvasSide2.clearLine();
      if(Show3) canvasSide3.clearLine();
      if(Show4) canvasSide4.clearLine();
      if(Show5) canvasSide5.clearLine();
      if(Show6) canvasSide6.clearLine();
      if(Show7) canvasSide7.clearLine();
      if(Show8) canvasSide8.clearLine();
      if(Show9) canvasSide9.clearLine();
      if(Show10) canvasSide10.clearLine();
  }


	public void drawLine(int x1, int y1, int x2, int y2, int colour) {
		// Side canvases get only x1, y1, x2 and the colour, and the timeline gets the coordinates
		// without a colour.
		if ( config.view_mode == PipeConfig.NORMAL) { 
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
		if (config.view_mode == PipeConfig.NORMAL) {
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
		} else if (config.view_mode == PipeConfig.STATS) {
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
		if (config.view_mode == PipeConfig.NORMAL)  s.saveState(canvas);
		else if (config.view_mode == PipeConfig.STATS) s.saveState(statsCanvas);

		//save split panes sizes
		s.div = PipeAll.getDividerLocation();
		// Only panes that exist are saved, which depends on how many sides were built.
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
		if (config.view_mode == PipeConfig.NORMAL) {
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
		// Dividers are restored in the same order they were saved, and only for panes that exist
		// now.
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
		// Rebuilds the matrix from the loaded list at the current block without reloading from
		// file.
		FileI.FillDMList(headPtr, currentTime, currentLine, 1);
		reDraw();
	}

	/**
	 * changes the order of the resource ids: those the given tag allocates come first
	 * 
	 * @param tagType       the type of that tag
	 * @param tagValue      the value of that tag
	 * @param hideUnvisited if true, resource ids left unplaced are not given a position
	 */
	public void reOrderResourceIds(int tagType, long tagValue, boolean hideUnvisited) {

		// remove all old posistions, and existing old positions
		config.resource_id_posistion_to_all.clear();
		// Every resource is reset to -1 before FileInterface places the ones the tag uses. The j
		// it returns is used below as the next free position.
		ResourceId resourceIdTemp; 
		Enumeration temp_enumeration = config.resource_id_num_to_all.elements();

		while (temp_enumeration.hasMoreElements()) {
			resourceIdTemp = (ResourceId) temp_enumeration.nextElement();  // get an object
			resourceIdTemp.posistion = new Long(-1L);
		}
		int j = FileI.reOrderResourceIds(tagType, tagValue);

		temp_enumeration = config.resource_id_num_to_all.elements();

		while (temp_enumeration.hasMoreElements()) {
			resourceIdTemp = (ResourceId) temp_enumeration.nextElement();  // get an object
			// When hideUnvisited is false, unplaced ids get consecutive positions from j onward,
			// in enumeration order. When it is true they stay at -1.
			if (resourceIdTemp.posistion.intValue() == -1 && !hideUnvisited) resourceIdTemp.posistion = new Long(j++);
			// For example, with j 4 and two unplaced resources, they get positions 4 and 5. Only
			// resources with a position enter the position map, so with hideUnvisited set the
			// unplaced ones disappear from the display.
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
		// Each side column gets one width, sized to ten sides. The symbol grid holds up to 20
		// stacked symbols for 400 columns.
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
			// The printout covers exactly the visible part of the pipe: rows y to y2 inclusive and
			// columns x up to x2, all relative to the loaded block.
			canvas.computeVisibleRect(visible);
			int hValue = horiz.getValue();
			y = vert1.getValue() / canvas.LineToPix - currentLine * (DisplayMatrix.Length / 2);
			x = hValue / canvas.StgWid - currentTime * (DisplayMatrix.Width / 2);
			int right = new Double(visible.width).intValue() + horiz.getValue();
			y2 = (new Double(visible.height).intValue() + vert1.getValue()) / canvas.LineToPix
					- currentLine * (DisplayMatrix.Length / 2);
			x2 = right / canvas.StgWid - currentTime * (DisplayMatrix.Width / 2);
			num_sides = config.total_sides;

			//first, find the width of each side
			if (sides) {
				for (int s = 0; s < num_sides; s++) {
					tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[s]);
					// A side is as wide as its heading plus 2, or as the last non-blank column
					// among the printed rows if that is larger. For example, "PC" gives 4, and
					// text reaching column 7 gives 7.
					line_width[s] = tempIT.description.length() + 2;
					for (line = y; line <= y2; line++) {
						int count = 0;
						len = 0;
						// last used column of this side line
						for (k = 0; k < DisplayMatrix.SideWidth; k++) {
							count++;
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
				// The dash string is 76 characters, so each separator segment of line_width[s]+2
				// must fit within it.
				temp4 = new String("----------------------------------------------------------------------------");
				for (int s = 0; s < num_sides; s++) {
					out.write("|");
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

			// Each pipe row is followed by its side cells, written as "| ", the text and " ",
			// which is width+3 characters and lines up with the "|" plus width+2 separators.
			for (line = y; line <= y2; line++) {
				if (symbols) {
					sym = false;
					longest = 0;
					for (i = x; i < x2; i++) {
						out.write(DMatrix.Pipe[line][i]);

						// for symbols lists
						if (DMatrix.PipeInfo[line][i] != null) {
							// For cells with several events, the symbol chain is written into the
							// grid column by column. longest is the deepest stack in the row.
							sym = true; k = 0;
							symb = DMatrix.PipeInfo[line][i].pipeSymbol;
							while (symb != null) {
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
			// On a write error the user is told and 0 is returned.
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
		// Every resource goes back to its default position, and the position map is rebuilt from
		// those.
		config.resource_id_posistion_to_all.clear();
		ResourceId resourceIdTemp; 
		Enumeration temp_enumeration = config.resource_id_num_to_all.elements();

		while (temp_enumeration.hasMoreElements()) {
			resourceIdTemp = (ResourceId) temp_enumeration.nextElement();  // get an object
			resourceIdTemp.posistion = resourceIdTemp.default_posistion;
			config.resource_id_posistion_to_all.put(resourceIdTemp.posistion, resourceIdTemp);
		}

	}

	/**
	 * will remove the time line at the top of the pipe
	 */
	public void removeTop() {
		// PipeSetup reads showTop, so the strips only disappear after the viewer reloads the pipe.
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
		// Records which window this one is tied to.
		Tie = true;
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
			System.out.println(new String(DMatrix.Pipe[x]));
		}
	}

	/**
	 * resets a window: position flags and current line/time go back to the start,
	 * and the line is cleared
	 */
	public void reset_window() {

		// Puts both views back on block 0 and at the first boundary. No data is reloaded here.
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
		// The visibility test is left to whichever canvas the current view uses.
		if (config.view_mode == PipeConfig.NORMAL) return canvas.isLineVis(l);
		else return statsCanvas.isLineVis(l);
	}

	/**
	 * get if the current slider's line from the displayed window is vis
	 */
	public boolean isLineVis() {
		if (config.view_mode == PipeConfig.NORMAL) return canvas.isLineVis(current_slider);
		else return statsCanvas.isLineVis(current_slider);
	}

	/**
	 * gets the time unit value of a given line in the canvas.
	 * 
	 * @param l The line to check
	 * @return the time at this spot
	 */
	public int getLineTime(int l) {
		// Marker x positions are absolute pixels, so dividing by pixels per column gives the time.
		// For example, 960 / 8 gives 120.
		if (config.view_mode == PipeConfig.NORMAL) return canvas.linex_abs[l]/canvas.StgWid;
		else return (int)(statsCanvas.linex_abs[l]/statsCanvas.size);
	}

	/**
	 * gets the time unit value of the current slider on the canvas.
	 * 
	 * @return the time at this spot
	 */
	public int getLineTime() {
		if (config.view_mode == PipeConfig.NORMAL) return canvas.linex_abs[current_slider]/canvas.StgWid;
		else return (int)(statsCanvas.linex_abs[current_slider]/statsCanvas.size);
	}

	/**
	 * gets the line number of a given line
	 * 
	 * @param l The line to check
	 * @return the line at this spot
	 */
	public int getLineLine(int l) {
		// Marker y positions divided by pixels per line give the absolute line.
		if (config.view_mode == PipeConfig.NORMAL) return canvas.liney_abs[l]/canvas.LineToPix;
		else return (int)(statsCanvas.liney_abs[l]/statsCanvas.size);
	}

	/**
	 * gets the line number of the current slider
	 * @return the line at this spot
	 */
	public int getLineLine() {
		if (config.view_mode == PipeConfig.NORMAL) return canvas.liney_abs[current_slider]/canvas.LineToPix;
		else return (int)(statsCanvas.liney_abs[current_slider]/statsCanvas.size);
	}

	/**
	 * hides all resource that have no data in it
	 */
	public void hideResources() {
		// FileInterface removes resources that have no data. The scroll length then becomes the
		// number of resources still holding a position.
		FileI.hideUnvisited();
		System.gc();
		fs.length = config.resource_id_posistion_to_all.size();

		maxScrollLen(fs.length);

	}


  // Converts the scroll pipe data into an ASCII text file, in one of two modes:
  // one row per head with its events, or one row per resource.
  void convertFile(Head list_head, ConvertInfo info) {
    Head curr_head;                   // the first head still shown in the current window
    Head next_head;                   // the head whose row is being printed
    Head save_head;                   // the last head shown in the current window
    Body curr_body;                   // the body part being looked at
    Body curr_body2;                  // the dealloc matching the current pool alloc
    // Each pass of the output loop covers cycles from start_cyc up to end_cyc, one window of
    // cycle_wid cycles.
    int start_cyc = 0, end_cyc = 0;   // the range of cycles to be dipslayed
    int size;                         // number of event types or resources
    char[][] rows;                    // Contents of the scroll pipe lines corresponding to the event rows 
    char[] blank_line;                // a row of dots
    char[] blankUnit;                 // a blank unit column
    char[] space_line;                // A row with blanks so far as the eye can tell, but no dots.
    char[][][] resRows;
    boolean[][] resDirty;
    boolean[] resActive;
    char[][] sideText;                // the text displayed to left and right of the main colum
    char[] blankSide;                 // a blank line used to clear sideText rows.
    char[] insts;                     // the region's instance icons or the defaults
    // A one-element array holds the symbol count of the chosen instance set in the resource
    // branch.
    int[] insts_max = new int[1];
    int sidewidth[] = new int[10];    // the width for each side column
    int sidelen[] = new int[10];      // used to determine width for each side column
    String divider = new String("--------------------------------------------------------------------------------------------------------------------------------------------------------");
    boolean go = true;
    boolean hide = true;
    // Limits the stacked rows per cycle column: row 0 is the main row, and rows 1 to 99 hold extra
    // events in "all" mode.
    int max_cycles = 100;
    int c = 0;
    int r = 0;
    int dot = 46;                     // ASCII code for '.'
    int space = 32;                   // ACSII code for ' '
    int unit_len = 4;                 // the maxium length of a print unit string, at least that of the heading "Unit".
    int sidem = 0;                    // the max number of chars ina side column
    int cyc_offset = 0;               // the cycle offset rounded down to tens, added to the printed cycle numbers
    int cyc_offset_ones = 0;          // the ones_digit of the cycle offset
    int event_position = 0;           // the position the current event with fill in the ASCII text file
    int first_only = 0;               // changes how to treat multiple occurances of an event in a single cycle
    int last_only = 0;                // changes how to treat multiple occurances of an event in a single cycle
    int all = 0;
    int occurance = 0;
    int side_offset;                  // padding added to each side column, none when skinny
    // count is needed a number of times for a number of things
    int count2, count4, count, count3;
    
    // Skinny output drops the two padding characters around side and unit text.
    if (info.skinny == true) {
      side_offset = 0;
    }
    else {
      side_offset = 2;
    }

    // The offset is split into tens and ones. For example, 37 gives 30 and 7. The ones shift every
    // event's column, and the tens are added to the printed labels, so an event at time 5 lands in
    // column 12 under label 30, which reads as 42.
    if (info.cycle_offset > 0) {
      cyc_offset = info.cycle_offset - info.cycle_offset%10;
      cyc_offset_ones = info.cycle_offset%10;
    } 

    rows = new char[max_cycles][info.cycle_wid];
    blank_line = new char[info.cycle_wid];
    space_line = new char[info.cycle_wid];

    for (c=0;c < info.cycle_wid;c++) {
      blank_line[c] = (char) dot;
      space_line[c] = (char) space;
    }

    // Exactly one of these flags selects how events meeting in one cycle column are handled. Any
    // other value sets none, and then no milestone is placed in a row.
    if (info.multi_events.compareTo("first") == 0) first_only = 1;
    if (info.multi_events.compareTo("last") == 0)  last_only = 1;
    if (info.multi_events.compareTo("all") == 0)   all = 1;

    if (config.mode == PipeConfig.SCROLL) {
      int[] side_text_config = new int[10];
      int side_text_config_num = 0;
      StringBuffer[] tempSSSB = new StringBuffer[10];
      int empty_text = 0;
      // dirty[r] marks extra rows that hold symbols and so must be printed and then cleared.
      boolean[] dirty = new boolean[max_cycles];
      
      for (c=0;c<10;c++) tempSSSB[c] = new StringBuffer();
      for (c=0;c<max_cycles;c++) dirty[c] = true;

      int total_sides = config.total_sides;
      // Ten is the limit, because the side arrays above are sized for ten.
      if (total_sides > 10) {
	System.out.println("Error to many visible side bars");
	ScrollPipeViewer.shutdown();
      }

      int[] side_cols_L = new int[total_sides];  // store in which column each side of information is located
      int side_cols_L_num = 0;
      int[] side_cols_R = new int[total_sides];
      int side_cols_R_num = 0;
      // Sides are split into those printed left of the cycle columns and those printed right,
      // keeping their slot order.
      for(c=0;c<total_sides;c++) {
	tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[c]);
	if (tempIT.show_left == true) side_cols_L[side_cols_L_num++] = c;
	else side_cols_R[side_cols_R_num++] = c;
      }
      
      for (c=0;c<total_sides;c++) {
	sidelen[c] = 0;
	tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[c]);
	sidewidth[c] = (tempIT.description.length() + side_offset);
      }

      // Pre-pass over every head to measure side widths. Types whose tag prints side text inline
      // are left out, because their text goes after the row instead.
      curr_head = list_head.next;
      while (curr_head != null) {
	tempTT = (TagType) config.tag_type_num_to_all.get(new Long(curr_head.Tag_Type));
	curr_body = curr_head.dataItem;
                    
	while (curr_body != null) {
	  switch (curr_body.type) {
	  case 1: //milestone
	    break;
	  case 3: //annotate
	    tempIT = (InfoType) config.info_type_num_to_all.get(new Long(((Annotate) curr_body).Info_Type));
	    if (tempIT.scroll_column == true && tempIT.show == true && tempTT.sideInline == false) {
	      String desc = FileInterface.format(tempIT, ((Annotate) curr_body).Value);
	      // Concatenated values need one separating space each. Widths are measured per head, and
	      // the widest head sets the column width; sidem is the widest column, heading included.
	      if (tempIT.concat == true) sidelen[tempIT.posistion] += (desc.length() + 1);
	      else sidelen[tempIT.posistion] = desc.length();
	    }
	    break;
	  }                                            
	  curr_body = curr_body.next;
	}
	
	// Padding is added to each head's measured width. sidem ends as the widest column overall.
	for (c=0;c<total_sides;c++) {
	  sidelen[c] += side_offset;
	  if (sidelen[c] > sidewidth[c]) {
	    sidewidth[c] = sidelen[c];
	  }
	  if (sidewidth[c] > sidem) sidem = sidewidth[c];
	  sidelen[c] = 0;
	}
	curr_head = curr_head.next;
      }
      
      // assign memory for the text of the side columns
      sideText = new char[total_sides][sidem];
      blankSide = new char[sidem];
      for (c=0;c<sidem;c++) blankSide[c] = ' ';
      
      try {
	BufferedWriter writer = new BufferedWriter(new FileWriter(info.filename));
	printASCIIheader(info, writer);

	if (info.print_key == true) {
	  // set up a set holding the key lines, sorted alphabetically when printed
	  size = config.event_type_num_to_all.size();
	  HashSet set = new HashSet(size);
	  
	  writer.write("+-----------+"); writer.newLine();
	  writer.write("| Event Key |"); writer.newLine();
	  writer.write("+-----------+"); writer.newLine();
	  // print key
	  for (Enumeration e = config.event_type_num_to_all.elements(); e.hasMoreElements();) {
	    tempET = (EventType) (e.nextElement());
	    if (tempET.description == null) {
	      System.out.println(tempET.name);
	    }
	    set.add(new String("| " + tempET.symbol + " - " + tempET.description));
	  }
	  Iterator iter = new TreeSet(set).iterator();
	  while (iter.hasNext()) {
	    String str = (String) iter.next();
	    writer.write(str);
	    writer.newLine();
	  }
	  writer.write("+-----------+"); writer.newLine();
	  writer.newLine();
	}

	writer.write("+-----------------+"); writer.newLine();
	writer.write("| Scrollpipe Data |"); writer.newLine();
	writer.write("+-----------------+"); writer.newLine();
	writer.newLine();

	curr_head = list_head.next;

	// Opens the first border line. Each window ends with "+" below, which opens the next window's
	// border or the final one.
	writer.write("+");
	
	while (go == true) {
	  // find the next time that will be displayed
	  start_cyc = end_cyc;
	  end_cyc += info.cycle_wid;
	  
	  // skip the heads that end before the current window, if none is left, done
	  while (curr_head != null) {
	    if (curr_head.dataItem == null) {
	      curr_head = curr_head.next;
	      continue;
	    }
	    curr_body = curr_head.dataItem;
	    
	    if (hide == true && curr_head.DestoryTime != -1) {
	      if (curr_head.DestoryTime+cyc_offset_ones < start_cyc) {
		curr_head = curr_head.next;
		continue;
	      }
	    }
	    else {
	      while (curr_body.next != null) curr_body = curr_body.next;
	      if (curr_body.Time+cyc_offset_ones < start_cyc) {
		curr_head = curr_head.next;
		continue;
	      }
	    }
	    break;
	  }
	  if (curr_head == null) break;

	  // find where the rows of the current window end
	  save_head = curr_head;
	  count = 0;
	  while (save_head.next != null) {
	    curr_body = save_head.dataItem;
	    if (curr_body != null) {
	      while (curr_body != null && curr_body.type != 1) curr_body = curr_body.next;
	      
	      if (curr_body != null && curr_body.Time+cyc_offset_ones > end_cyc) {
		break;
	      }
	    }
	    if (info.cycle_repeat > 0) count++;
	    save_head = save_head.next;
	  }
                
	  // With cycle_repeat set, print the cycle labels again every 'count' rows,
	  // otherwise print them once at the start of the window.
	  if (info.cycle_repeat > 0) {
	    // Spreads the repeated labels evenly. For example, 25 rows with cycle_repeat 10 give
	    // 25/(2+1) = 8, plus 1 = 9, so labels print at rows 0, 9 and 18. With 7 rows it gives 8,
	    // so only row 0 is labelled.
	    if (count > info.cycle_repeat) count = count/((count/info.cycle_repeat)+1);
	    count++;
	  }
	  else count = 0;

	  count2 = 0;
	  next_head = curr_head;
	  while (next_head != null) {
	    //  Clear out the inline side text
	    if (empty_text > 0) {
	      for (c=0;c<side_text_config_num;c++) {
		if (tempSSSB[c].length() > 0) tempSSSB[c].delete(0,tempSSSB[c].length());
	      }
	      empty_text = 0;
	    }

	    // Labels print at every count-th row when repeating, or once per window at the first row.
	    if (info.cycle_repeat > 0 && count2%count == 0 || info.cycle_repeat == 0 && count2 == 0) {
	      for (c=0;c<side_cols_L_num;c++) {
		for (count3 = 0; count3 < sidewidth[side_cols_L[c]];count3++) {
		  writer.write(divider,count3,1);
		}
		writer.write("+");
	      }

	      // Each label block is 10 characters, the number padded with '-', like "30--------". The
	      // header matches the row width when cycle_wid is a multiple of 10.
	      for (c=start_cyc+cyc_offset; c<end_cyc+cyc_offset; c+=10) {
		String desc = Integer.toString(c);
		writer.write(desc);
		count3 = desc.length();
		while (count3< 10) {
		  writer.write("-");
		  count3++;
		}
	      }
	      writer.write("+");
	      for (c=0;c<side_cols_R_num;c++) {
		for (count3 = 0;count3 < sidewidth[side_cols_R[c]];count3++) {
		  writer.write(divider,count3,1);
		}
		writer.write("+");
	      }
	      writer.newLine();
	      writer.write("|");

	      // side labels
	      for (c=0;c<side_cols_L_num;c++) {
		tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[side_cols_L[c]]);
		String desc;
		if (side_offset > 1) desc = new String(" " + tempIT.description + "                                           ");
		else desc = new String(tempIT.description + "                                           ");
		writer.write(desc, 0, sidewidth[side_cols_L[c]]);
		writer.write("|");
	      }
	      for (c=start_cyc;c<end_cyc;c+=10) {
		writer.write("0123456789");
	      }
	      writer.write("|");
	      // side labels
	      for (c=0;c<side_cols_R_num;c++) {
		tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[side_cols_R[c]]);
		String desc;
		if (side_offset > 1) desc = new String(" " + tempIT.description + "                                           ");
		else desc = new String(tempIT.description + "                                           ");
		writer.write(desc, 0, sidewidth[side_cols_R[c]]);
		writer.write("|");
	      }
	      writer.newLine();
	      writer.write("+");
		    
	      for (c=0;c<side_cols_L_num;c++) {
		for (count3 = 0; count3 < sidewidth[side_cols_L[c]];count3++) {
		  writer.write(divider,count3,1);
		}
		writer.write("+");
	      }
	      for (c=0;c<info.cycle_wid;c++) writer.write(divider,c,1);
	      writer.write("+");
	      for (c=0;c<side_cols_R_num;c++) {
		for (count3 = 0;count3 < sidewidth[side_cols_R[c]];count3++) {
		  writer.write(divider,count3,1);
		}
		writer.write("+");
	      }
	      writer.newLine();
	      writer.write("|");
	    }
	    
	    // reset the first line, blank out all side displays
	    System.arraycopy(blank_line, 0, rows[0], 0, info.cycle_wid);
	    if (all == 1) {
	      for (c=1;c<max_cycles;c++) {
		if (dirty[c] == true) {
		  dirty[c] = false;
		  System.arraycopy(space_line, 0, rows[c], 0, info.cycle_wid);
		}
	      }
	    }
	    for (c=0;c<total_sides;c++) {
	      System.arraycopy(blankSide, 0, sideText[c], 0, sidem);
	    }

	    // occurance marks a row where "first" or "last" mode discarded an event in a busy column.
	    // That row then ends with '+' instead of '|'.
	    occurance = 0;
	    curr_body = next_head.dataItem;
	    while (curr_body != null) {
	      tempTT = (TagType) config.tag_type_num_to_all.get(new Long(next_head.Tag_Type));
	      
	      switch (curr_body.type) {
	      case 1: //milestone
		// Only milestones whose shifted time falls inside this window are placed.
		if (curr_body.Time+cyc_offset_ones < end_cyc && curr_body.Time+cyc_offset_ones >= start_cyc) {
		  tempET = (EventType) config.event_type_num_to_all.get(new Long(((Milestone) curr_body).Event_Type));
		  if (tempET == null) {
		    System.out.println("tempET is null for event_type = " + ((Milestone) curr_body).Event_Type);
		    break;
		  }
		  if (tempET.show == true) {
		    // event_position keeps track of which position on the row to display the event and
		    // r will track which row to check next if all events are kept.
		    event_position = ((int) curr_body.Time + cyc_offset_ones) - start_cyc;
                                            
		    if (first_only == 1) {
		      if (rows[0][event_position] == (char) dot) {
			rows[0][event_position] = tempET.symbol;
		      }
		      else {
			occurance = 1;
		      }
		    }
		    else if (last_only == 1) {
		      if (rows[0][event_position] != (char) dot) {
			occurance = 1;
		      }
		      rows[0][event_position] = tempET.symbol;
		    }
		    else if (all == 1) {
		      // In "all" mode an event in a taken column drops to the first blank row below. Past
		      // row 99 it is dropped with a warning.
		      if (rows[0][event_position] == (char) dot) {
			rows[0][event_position] = tempET.symbol;
		      }
		      else {
			r = 1;
			while (rows[r][event_position] != (char) space) {
			  if (++r >= max_cycles) break;
			}
			if (r >= max_cycles) System.out.println("Warning saw more than "
								+ max_cycles + " events "
								+ "in the same cycle, dropping last events" + "\n");
			else {
			  rows[r][event_position] = tempET.symbol;
			  dirty[r] = true;
			}
		      }
		    }
		  }
		}
		break;
	      case 3: //annotate
		tempIT = (InfoType) config.info_type_num_to_all.get(new Long(((Annotate) curr_body).Info_Type));
		if (tempIT.scroll_column == true) {
		  // For tag types with inline side text, values are gathered per info type in tempSSSB, up
		  // to ten types, and printed after the row as "<description: values>".
		  if (tempTT.sideInline == true) {
		    empty_text = 1;
		    int side_text_pos = -1;
		    for(c=0;c<side_text_config_num;c++) {
		      if (side_text_config[c] == ((Annotate) curr_body).Info_Type) {
			side_text_pos = c;
			break;
		      }
		    }
		    if (side_text_pos == -1) {
		      side_text_pos = side_text_config_num;
		      side_text_config[side_text_config_num++] = ((Annotate) curr_body).Info_Type;
		    }
		    
		    String desc = FileInterface.format(tempIT, ((Annotate) curr_body).Value);
		    // A non-concat type keeps only its latest value, while a concat type appends each
		    // value after a space.
		    if (tempIT.concat == false && tempSSSB[side_text_pos].length() > 0) 
		      tempSSSB[side_text_pos].delete(0,tempSSSB[side_text_pos].length());
		    tempSSSB[side_text_pos].append(" " + desc);
		  }
		  else if (tempIT.show == true) {
		    String desc = FileInterface.format(tempIT, ((Annotate) curr_body).Value);
		    if (tempIT.concat == true) {
		      count3 = -1;
		      // Finds the last non-blank character; the new value then starts two past it, leaving
		      // one space between. In an empty column it starts at 1 with padding, else at 0.
		      for (count4 = 0; count4 < sidem;count4++) {
			if (sideText[tempIT.posistion][count4] != ' ') 
			  count3 = count4;
		      }
		      if (count3 == -1) count3 = (side_offset > 1) ? 1 : 0;
		      else count3 += 2;
		      desc.getChars(0,desc.length(), sideText[tempIT.posistion], count3);
		    }
		    else {
		      // A non-concat value is written at column 1 when padded, else at column 0, over the
		      // text already in that column.
		      if (side_offset > 1) {
			desc.getChars(0,desc.length(), sideText[tempIT.posistion], 1);
		      }
		      else {
			desc.getChars(0,desc.length(), sideText[tempIT.posistion], 0);
		      }
		    }
		  }
		}
		break;
	      default:
	      }
	      curr_body = curr_body.next;                                
	    } // while (curr_body != null)

	    for (c=0;c<side_cols_L_num;c++) {
	      writer.write(sideText[side_cols_L[c]], 0, sidewidth[side_cols_L[c]]);
	      writer.write("|");
	    }
	    // The next head is found before the row is printed. null means this is the window's last
	    // row, so no "|" is written to open another line.
	    if (next_head == save_head) next_head = null;
	    else next_head = next_head.next;  
	    
	    count2++;

	    writer.write(rows[0],0,info.cycle_wid);
	    if (occurance == 1) writer.write("+");
	    else writer.write("|");
		    
	    // Inline side text takes the place of the right-hand side columns for this row.
	    if (empty_text > 0) {
	      for (c=0;c<side_text_config_num;c++) {
		if (tempSSSB[c].length() > 0) {
		  tempIT = (InfoType) config.info_type_num_to_all.get(new Long(side_text_config[c]));
		  writer.write(" <" + tempIT.description + ":" + tempSSSB[c] + ">");
		}
	      }
	    }
	    else {
	      for (c=0;c<side_cols_R_num;c++) {
		writer.write(sideText[side_cols_R[c]], 0, sidewidth[side_cols_R[c]]);
		writer.write("|");
	      }
	    }
	    writer.newLine();
	    if (next_head != null) writer.write("|");
	    
	    // Extra rows in "all" mode print with blank side cells. After the last row, the opening
	    // "|" skipped above is written here.
	    if (all == 1) {
	      for (r = 1;r < max_cycles;r++){
		if (dirty[r] == true) {
		  if (next_head == null) writer.write("|");
		  for (count4 = 0;count4 < side_cols_L_num;count4++) {
		    writer.write(blankSide,0,sidewidth[side_cols_L[count4]]);
		    writer.write("|");
		  }
		  writer.write(rows[r],0,info.cycle_wid);
		  writer.write("|");
		  if (empty_text == 0) {
		    for (count4 = 0;count4 < side_cols_R_num;count4++) {
		      writer.write(blankSide,0,sidewidth[side_cols_R[count4]]);
		      writer.write("|");
		    }
		  }
		  writer.newLine();
		  if (next_head != null) writer.write("|");
		}
	      }
	    }
	  }
	  writer.write("+");
	} // while (go)

	// Closing border under the last window, matching the side and cycle column widths.
	for (c=0;c<side_cols_L_num;c++) {
	  for (count3 = 0; count3 < sidewidth[side_cols_L[c]];count3++) {
	    writer.write(divider,count3,1);
	  }
	  writer.write("+");
	}

	for (c=0;c<info.cycle_wid;c++) writer.write(divider,c,1);
	writer.write("+");
	for (c=0;c<side_cols_R_num;c++) {
	  for (count3 = 0;count3 < sidewidth[side_cols_R[c]];count3++) {
	    writer.write(divider,count3,1);
	  }
	  writer.write("+");
	}
	writer.newLine();
	writer.newLine();
	writer.close();
      } catch (IOException e) {
              // A write error aborts the conversion and shuts the viewer down.
              System.out.println("Got IOException: " + e.getMessage());
	      System.out.println("Conversion aborted.");
	      ScrollPipeViewer.shutdown();
      }
    } // if (mode == PipeConfig.SCROLL)
                
    else if (config.mode == PipeConfig.RESOURCE) {
      // hide_empty first drops resources with no data, so size below counts only positioned
      // resources.
      if (info.hide_empty == true) {
	FileI.hideUnvisited();
	System.gc();
      }

      try {
	BufferedWriter writer = new BufferedWriter(new FileWriter(info.filename));
	printASCIIheader(info, writer);

	size = config.resource_id_posistion_to_all.size();

	// Indexed as resource position, stacked row, cycle column. Row 0 is the main row of each
	// resource.
	resRows = new char[size][max_cycles][info.cycle_wid];
	resDirty = new boolean[size][max_cycles];
	resActive = new boolean[size];
	// Every resource starts active and dirty, so the first reset fills all rows with dots and
	// blanks instead of the default '\0' characters.
	for (c=0;c<size;c++) {
	  resActive[c] = true;
	  for (r=1;r<max_cycles;r++) {
	    resDirty[c][r] = true;
	  }
	}

	// The unit column is as wide as the longest unit name, at least 4, the width of the heading
	// "Unit".
	for (Enumeration e = config.resource_id_num_to_all.elements(); e.hasMoreElements();) {
	  tempRI = (ResourceId) (e.nextElement());
	  if (tempRI.unit.length() > unit_len) {
	    unit_len = tempRI.unit.length();
	  }
	}
	// The unit column holds the padding before the unit too, as the side columns of mode 0 do.
	unit_len += side_offset;
	blankUnit = new char[unit_len];
	for (c=0;c<unit_len;c++)  blankUnit[c] = ' ';

	if (info.print_key == true) {
	  writer.write("+--------------+"); writer.newLine();
	  writer.write("| Resource Key |"); writer.newLine();
	  writer.write("+--------------+"); 
	  // unit_len+3-15 is negative for short unit columns, and BufferedWriter.write(String, int,
	  // int) writes nothing for a negative length.
	  writer.write(divider,0,unit_len+3-15);
	  writer.write("+-------------+");
	  writer.newLine();
	  writer.write("| Unit Name                                                      ",0,unit_len+4);
	  writer.write("|");
	  writer.write(" Description |");
	  writer.newLine();
	  writer.write("+---------------");
	  writer.write(divider,0,unit_len+3-15);
	  writer.write("+-------------+");
	  writer.newLine();
		    
	  // print key
	  for (c=0;c<size;c++) {
	    // Key lines are in position order, matching the order of the rows below.
	    tempRI = (ResourceId) (config.resource_id_posistion_to_all.get(new Long(c)));
	    writer.write("| " + tempRI.unit + "                                          ",0,unit_len+3);
	    writer.write(" | " + tempRI.description);
	    writer.newLine();
	  }
	  writer.write("+");
	  writer.write(divider,0,unit_len+3);
	  writer.write("+-------------+");
	  writer.newLine();
	  writer.newLine();
	}

	writer.write("+-----------------+"); writer.newLine();
	writer.write("| Scrollpipe Data |"); writer.newLine();
	writer.write("+-----------------+"); writer.newLine();
	writer.newLine();

	while (go == true) {
	  // reset the rows of the resources that were used in the last window
	  for (c=0;c<size;c++) {
	    if (resActive[c] == true) {
	      System.arraycopy(blank_line, 0, resRows[c][0], 0, info.cycle_wid);
	      resActive[c] = false;
	      resDirty[c][0] = false;
	      for (r=1;r<max_cycles;r++) {
		if (resDirty[c][r] == true) {
		  resDirty[c][r] = false;
		  System.arraycopy(space_line, 0, resRows[c][r], 0, info.cycle_wid);
		}
	      }
	    }
	  }

	  // find the next time that will be displayed
	  start_cyc = end_cyc;
	  end_cyc += info.cycle_wid;

	  // itterate through all object to add event marks to rows
	  next_head = list_head.next;                         
	  while (next_head != null) {
	    curr_head = next_head;
	    curr_body = curr_head.dataItem;
	    while (curr_body != null) {
	      switch (curr_body.type) {
	      case 4:
		// A pool allocation (type 4) starting before the window's end marks its resource's row.
		// Allocations of hidden tag types or of unplaced resources are skipped.
		if (curr_body.Time+cyc_offset_ones < end_cyc) {
		  tempTT = (TagType) config.tag_type_num_to_all.get(new Long(curr_head.Tag_Type));
		  if (tempTT.show == false) break;
		  tempRI = (ResourceId) config.resource_id_num_to_all.get(new Long(((Pool_Alloc) curr_body).Resource_Id));
		  if (tempRI == null) {
		    System.out.println("No entry for Resource Id = " + ((Pool_Alloc) curr_body).Resource_Id);
		    break;
		  }
		  if (tempRI.posistion.longValue() == -1) { 
		    break;
		  }
                  
		  // Count will keep track of which position on the row to display the event and
		  // r will track which row to check next if all events are kept.
		  count = ((((int) curr_body.Time + cyc_offset_ones) -start_cyc));
                                    
		  // track down how far the current free/alloc event will be displayed
		  curr_body2 = curr_body.next;
		  while (curr_body2 != null) {
		    if (curr_body2.type == 5)  {
		      if (((Pool_Dealloc) curr_body2).Resource_Id == ((Pool_Alloc) curr_body).Resource_Id) break;
		    }
		    curr_body2 = curr_body2.next;
		  }
		  if (curr_body2 == null) {
		    count2 = ((int) curr_head.DestoryTime + cyc_offset_ones);
		    if (curr_head.DestoryTime != -1) count2 = count2 - start_cyc;
		    else count2 = end_cyc - start_cyc;
		  }
		  else count2 = (((int) curr_body2.Time + cyc_offset_ones) - start_cyc);

		  if (config.minus_one == true) count2--;

		  c = tempRI.posistion.intValue();

		  // The symbol comes from the tag type's own set or the default set, chosen by tag value
		  // or tag type modulo the set size. For example, value 30 with 26 symbols picks index 4.
		  if (tempTT.useDefChars == false) {
		    insts = tempTT.insts;
		    insts_max[0] = tempTT.insts_max;
		  }
		  else {
		    insts = FileI.insts2;
		    insts_max[0] = FileI.insts_max2;
		  }
				    
		  for (count4 = count;count4 <= count2; count4++) {
		    // Only the part of the span inside the window is drawn.
		    if (count4  >= 0 && count4  < info.cycle_wid) {
		      // In "first" mode an existing mark is kept and the collision flagged. In "last" mode
		      // the new mark overwrites it, also flagged. In "all" mode it drops to the first
		      // blank stacked row.
		      if (first_only == 1) {
			resActive[c] = true;
			if (resRows[c][0][count4] == (char) dot) {
			  if (FileI.useValue == true) resRows[c][0][count4] = insts[((int)curr_head.Tag_Value  % insts_max[0])];
			  else resRows[c][0][count4] = insts[(curr_head.Tag_Type  % insts_max[0])];
			}
			else resDirty[c][0] = true;
		      }
		      else if (last_only == 1) {
			resActive[c] = true;
			if (resRows[c][0][count4] != (char) dot) {
			  resDirty[c][0] = true;
			}
			if (FileI.useValue == true) resRows[c][0][count4] = insts[((int)curr_head.Tag_Value  % insts_max[0])];
			else resRows[c][0][count4] = insts[(curr_head.Tag_Type  % insts_max[0])];
		      }
		      else if (all == 1) {
			resActive[c] = true;
			if (resRows[c][0][count4] == (char) dot) {
			  if (FileI.useValue == true) resRows[c][0][count4] = insts[((int)curr_head.Tag_Value  % insts_max[0])];
			  else resRows[c][0][count4] = insts[(curr_head.Tag_Type  % insts_max[0])];
			}
			else {
			  r = 1;
			  while (resRows[c][r][count4] !=  space) {
			    if (++r >= max_cycles) break;
			  }
			  if (r >= max_cycles) System.out.println("Warning saw more than "
								  + max_cycles + " events "
								  + "in the same cycle, dropping last events" + "\n");
			  else {
			    resDirty[c][r] = true;
			    if (FileI.useValue == true) resRows[c][r][count4] = insts[((int)curr_head.Tag_Value  % insts_max[0])];
			    else resRows[c][r][count4] = insts[(curr_head.Tag_Type  % insts_max[0])];
			  }
			}
		      }
		    }
		  }
		}
		break;
	      default:
	      }
	      curr_body = curr_body.next;
	    }
	    next_head = next_head.next;
	  }

	  // With cycle_repeat set, print the cycle labels again every 'count' rows
	  if (info.cycle_repeat > 0) {
	    // determine count, the number of rows to be printed
	    int c2;
	    // Row count for spacing the labels: each active resource plus its stacked rows, or every
	    // resource once when show_all is set. The spreading formula is the same as in the SCROLL
	    // branch.
	    if (info.show_all == false) {
	      count = 0;
	      for (c2 = 0;c2 < size;c2++) {
		if (resActive[c2] == true) {
		  count++;
		  r = 1;
		  while (r < max_cycles && resDirty[c2][r] == true) {
		    count++;
		    r++;
		  }
		}
	      }
	    }
	    else count = size;
	    if (count > info.cycle_repeat) count = count/((count/info.cycle_repeat)+1);
	    count++;
	  }
	  else count = 0;
	  int rows_printed = 0;   // number of rows printed in this window
	  int label_row = 1;      // rows_printed when the cycle labels were printed last

	  for (c=0;c<size;c++) {
	    // print the cycle labels at the start and every 'count' rows
	    if (info.cycle_repeat > 0 && rows_printed%count == 0 && rows_printed != label_row || info.cycle_repeat == 0 && rows_printed == 0 && rows_printed != label_row){
	      label_row = rows_printed;
	      writer.write("+");
	      for (count4 = start_cyc+cyc_offset;count4<end_cyc+cyc_offset;count4+=10) {
		String desc = Integer.toString(count4);
		writer.write(desc);
		// add enough marks '-' to try make up for the missing digits.
		count3 = desc.length();
		while (count3< 10) {
		  writer.write("-");
		  count3++;
		}
	      }
	      writer.write("+");
	      writer.write(divider,0,unit_len);
	      writer.write("+");
	      writer.newLine();

	      writer.write("|");
	      for (count4 = start_cyc;count4<end_cyc;count4+=10) {
		writer.write("0123456789");
	      }
	      writer.write("|");
	      String unitHeading;
	      if (side_offset > 1) unitHeading = new String(" Unit                                                                                                                                                                                                                                                                                                                                                 ");
	      else unitHeading = new String("Unit                                                                                                                                                                                                                                                                                                                                                                                             ");
	      writer.write(unitHeading,0,unit_len);
	      writer.write("|");
	      writer.newLine();

	      writer.write("+");
	      writer.write(divider,0,info.cycle_wid);
	      writer.write("+");
	      writer.write(divider,0,unit_len);
	      writer.write("+");
	      writer.newLine();
	    }
                
	    // print the next row or rows and its unit label.
	    if (info.show_all == true) {
	      // this is the 1st row;
	      if (all == 1) {
		writer.write("|");
		writer.write(resRows[c][0],0,info.cycle_wid);
		writer.write("|");
		tempRI = (ResourceId) config.resource_id_posistion_to_all.get(new Long(c));
		String desc;
		if (side_offset > 1) desc = new String(" "  + tempRI.unit + "                                          ");
		else desc = new String(tempRI.unit + "                                          ");
		writer.write(desc,0,unit_len);
		writer.write("|");
	      
		rows_printed++;
		r = 1;
		writer.newLine();
		// Stacked rows are printed until the first row that is not dirty, under a blank unit cell.
		while (resDirty[c][r] == true){
		  writer.write("|");
		  writer.write(resRows[c][r],0,info.cycle_wid);
		  writer.write("|");
		  writer.write(blankUnit,0,unit_len);
		  writer.write("|");
		  rows_printed++;
		  writer.newLine();
		  if (++r >= max_cycles) break;
		}
	      } // if (all == 1)
	      else {
		writer.write("|");
		writer.write(resRows[c][0],0,info.cycle_wid);
		// In "first" or "last" mode a '+' at the row's end marks a column where two allocations
		// met.
		if (resDirty[c][0] == true) writer.write("+");
		else writer.write("|");
		tempRI = (ResourceId) config.resource_id_posistion_to_all.get(new Long(c));
		String desc;
		if (side_offset > 1) desc = new String(" "  + tempRI.unit + "                                          ");
		else desc = new String(tempRI.unit + "                                          ");
		writer.write(desc,0,unit_len);
		writer.write("|");
		rows_printed++;
		writer.newLine();
	      }
	    }
	    else {
	      if (all == 1) {
		if (resActive[c] == true) {
		  writer.write("|");
		  writer.write(resRows[c][0],0,info.cycle_wid);
		  writer.write("|");
		  tempRI = (ResourceId) config.resource_id_posistion_to_all.get(new Long(c));
		  String desc;
		  if (side_offset > 1) desc = new String(" "  + tempRI.unit + "                                          ");
		  else desc = new String(tempRI.unit + "                                          ");
		  writer.write(desc,0,unit_len);
		  writer.write("|");                                        
		  rows_printed++;
		  writer.newLine();
		  r = 1;
		  while (resDirty[c][r] == true){
		    writer.write("|");
		    writer.write(resRows[c][r],0,info.cycle_wid);
		    writer.write("|");
		    writer.write(blankUnit,0,unit_len);
		    writer.write("|");
		    rows_printed++;
		    writer.newLine();
		    if (++r >= max_cycles) break;
		  }
		}
	      }
	      else {
		if (resActive[c] == true) {
		  writer.write("|");
		  writer.write(resRows[c][0],0,info.cycle_wid);
		  if (resDirty[c][0] == true) writer.write("+");
		  else writer.write("|");
		  tempRI = (ResourceId) config.resource_id_posistion_to_all.get(new Long(c));
		  String desc;
		  if (side_offset > 1) desc = new String(" "  + tempRI.unit + "                                          ");
		  else desc = new String(tempRI.unit + "                                          ");
		  writer.write(desc,0,unit_len);
		  writer.write("|");
		  rows_printed++;
		  writer.newLine();
		}
	      }
	    }
	  }
	  // The last window is the one whose end reaches the trace's maximum time.
	  if (end_cyc >= FileI.max_time) break;
	} // while (go)
	writer.write("+");
	writer.write(divider,0,info.cycle_wid);
	writer.write("+");
	writer.write(divider,0,unit_len);
	writer.write("+");
	writer.newLine();
	writer.newLine();
	writer.close();
      } catch (IOException e) {
              System.out.println("Got IOException: " + e.getMessage());
	      System.out.println("Conversion aborted.");
	      ScrollPipeViewer.shutdown();
      }
    }
  }


//************************************************************************************************
// print header for ASCII conversion
public void printASCIIheader(ConvertInfo ci, BufferedWriter bw){

  // The header starts with the current date and time and the input and output paths, then the
  // options in effect. show_all and hide_empty are listed only in RESOURCE mode.
  DateTime dt2 = new DateTime();
    
  try{
    bw.write("+---- Info ------------------------------------------------------------------------+");
    bw.newLine();
    bw.write("| ASCII file created by the Java Scrollpie Viewer V" + 1.45 + " " + dt2.getDateTime());
    bw.newLine();
    bw.write("| Input pipe  : " + config.pipe.getAbsolutePath());
    bw.newLine();
    bw.write("| Input config: " + config.config.getAbsolutePath());
    bw.newLine();
    bw.write("| Output file : " + ci.filename.getAbsolutePath());
    bw.newLine();
    bw.write("+---- Options --------------------+");
    bw.newLine();
    
    if (config.mode == PipeConfig.RESOURCE){
      bw.write("| show_all    : " + ci.show_all);
      bw.newLine();
      bw.write("| hide_empty  : " + ci.hide_empty);
      bw.newLine();
    }
  
    bw.write("| multi_events: " + ci.multi_events);
    bw.newLine();
    bw.write("| cycle_wid   : " + ci.cycle_wid + " cycles");
    bw.newLine();
    bw.write("| cycle_offset: " + ci.cycle_offset + " cycles");
    bw.newLine();
    bw.write("| cycle_repeat: " + ci.cycle_repeat + " lines");
    bw.newLine();
    bw.write("| print_key   : " + ci.print_key);
    bw.newLine();
    bw.write("| skinny      : " + ci.skinny);
    bw.newLine();
    bw.write("+----------------------------------------------------------------------------------+");
    bw.newLine();
    bw.newLine();
  }
  catch (IOException ioe4){
    // A write error here aborts the conversion like any other conversion error.
    System.out.println("Got IOException: " + ioe4.getMessage());
    System.out.println("Conversion aborted.");
    ScrollPipeViewer.shutdown();
  }
  }

    //****************************************************************************************************
    // print current divider locations next to the saved ones
    public void printDivs(PipeCanvasSave pcs){
            // Prints each existing pane's current divider next to the value saved in pcs.
            System.out.println("div  = " + PipeAll.getDividerLocation() + " pcs.div = " + pcs.div);
            if (SidePane1 != null)
                System.out.println("div1 = " + SidePane1.getDividerLocation() + " pcs.div1 = " + pcs.div1);
            if (SidePane2 != null)
                System.out.println("div2 = " + SidePane2.getDividerLocation() + " pcs.div2 = " + pcs.div2);
            if (SidePane3 != null)
                System.out.println("div3 = " + SidePane3.getDividerLocation() + " pcs.div3 = " + pcs.div3);
            if (SidePane4 != null)
                System.out.println("div4 = " + SidePane4.getDividerLocation() + " pcs.div4 = " + pcs.div4);
            if (SidePane5 != null)
                System.out.println("div5 = " + SidePane5.getDividerLocation() + " pcs.div5 = " + pcs.div5);
            if (SidePane6 != null)
                System.out.println("div6 = " + SidePane6.getDividerLocation() + " pcs.div6 = " + pcs.div6);
            if (SidePane7 != null)
                System.out.println("div7 = " + SidePane7.getDividerLocation() + " pcs.div7 = " + pcs.div7);
            if (SidePane8 != null)
                System.out.println("div8 = " + SidePane8.getDividerLocation() + " pcs.div8 = " + pcs.div8);
            if (SidePane9 != null)
                System.out.println("div9 = " + SidePane9.getDividerLocation() + " pcs.div9 = " + pcs.div9);
    }

}
