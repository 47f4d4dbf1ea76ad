import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.AdjustmentListener;
import java.io.File;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.event.MouseInputAdapter;

/**
 * One pipe view window: its canvases, scroll bars, split panes and labels, the ten optional side
 * views, and the cursor and file state shared with the viewer.
 */
public class PipeWindow {

	public PipeControls pc;
	
	public PipeConfig config;

	public ScrollPipeViewer spv;
	
	public JInternalFrame pf;

	public JScrollBar horiz;
	private JScrollBar horiz1,horiz2,horiz3,horiz4,horiz5,horiz6,horiz7,horiz8,horiz9,horiz10;
	public JScrollBar vert1,vert1_s,horiz_s;
	public StatsCanvas statsCanvas;
	public PipeCanvas canvas;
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

	public TopCanvas canvasTop;
	public boolean IsFirstVert = true;
	public boolean IsLastVert = false;

	public boolean IsFirstHoriz = true;
	public boolean IsLastHoriz = false;

	public boolean IsFirstVert_ = true;
	public boolean IsLastVert_ = false;

	public boolean IsFirstHoriz_ = true;
	public boolean IsLastHoriz_ = false;

	public int horizSave_,vertSave_,horizSave, vertSave,horiz1Save, horiz2Save,horiz3Save, horiz4Save, horiz5Save, horiz6Save, horiz7Save, horiz8Save, horiz9Save, horiz10Save;

	private GridBagConstraints gbc;
	private GridBagLayout gbl;
	public JPanel PipeAll_s = new JPanel();
	private JPanel ToolAll = new JPanel();

	public JSplitPane PipeAll,SidePane1,SidePane2,SidePane3,SidePane4,SidePane5,SidePane6,SidePane7,SidePane8,SidePane9;
	
	private JPanel pipe_top,top,pipe,side1,side2,side3,side4,side5,side6,side7,side8,side9,side10,topside1,topside2,topside3,topside4,topside5,topside6,topside7,topside8,topside9,
			topside10,side_all1,side_all2,side_all3,side_all4,side_all5,side_all6,side_all7,side_all8,side_all9,side_all10;

	public JLabel sideL1,sideL1a,sideL2,sideL2a,sideL3,sideL3a,sideL4,sideL4a,sideL5,sideL5a,sideL6,sideL6a,sideL7,sideL7a,sideL8,sideL8a,sideL9,sideL9a,sideL10,sideL10a;
	public Dimension saveDim1,saveDim2,saveDim3,saveDim4,saveDim5,saveDim6,saveDim7,saveDim8,saveDim9,saveDim10;

	private TagType tempTT;
	private EventType tempET;
	private InfoType tempIT;
	private ResourceId tempRI;
	private Coloring tempC;
	private StateMachine tempSM;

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
	public boolean showTop = true;

	public int current_slider = 0;
	public int my_pos;
	public boolean Track = false;
	public char TrackOn;
	public int Offset;
	public boolean changed = false;
	public boolean T_pressed = false;
	public FileInterface FileI;
	public Head headPtr;

	public Fsize fs;
	public AllFsize allfs;
	public File opened_file;
	public boolean changingFont = false; 

	public Font mainFont;
	public boolean Tie = false;
	public int controledBy = -1;
	public int controlWho = -1;
	public int currentLine;
	public int currentTime;
	public int currentLine_;
	public int currentTime_;
	public int save_currentLine_ = -1;
	public int save_currentTime_ = -1;
	public Head save_headPtr = null;
	public DisplayMatrix DMatrix;

	private AdjustmentListener al;
	private MouseInputAdapter mil, mil2;
	private KLT kl;
	private boolean IsLoaded = false;

	/**
	 * Must run before setupPanels, which attaches the KLT key handler, DMatrix and listener stored
	 * here to every component it builds.
	 */
	public void setPipe(DisplayMatrix DMatrix, AdjustmentListener al, MouseInputAdapter mil, MouseInputAdapter mil2, ScrollPipeViewer spv, boolean useValue, int my_pos) {
        this.spv = spv;
        this.kl = new KLT(this);
        this.my_pos = my_pos;
		this.DMatrix = DMatrix;
		// Blanks the matrix before any canvas is built on it.
		FillBlankDM(this.DMatrix);
		fs = new Fsize(); // Define file lengths
		fs.width = 0;
		fs.length = 0;
		
		this.al = al;
		this.mil = mil;
		this.mil2 = mil2;
		// Created after spv is assigned so the file interface gets the new viewer, not an earlier
		// one.
		FileI = new FileInterface(this.spv, this);

		FileI.useValue = useValue;
		// Resetting the pipe always starts with all ten side views hidden.
		Show1 = Show2 = Show3 = Show4 = Show5 = Show6 = Show7 = Show8 = Show9 = Show10 = false;
	}
	
	/**
	 * Replaces only the viewer and file interface; DMatrix, listeners and key handling keep their
	 * current values.
	 */
	public void setPipeConvert(ScrollPipeViewer spv, boolean b) {

        this.spv = spv;
		FileI = new FileInterface(this.spv, this);

		FileI.useValue = b;
	}	

	public void setPipeControls(PipeControls pc) {
		this.pc = pc;
	}

//  Call us when we are ready for the scrollbars .........

	public void setupPanels(Font font) {

		mainFont = font; 

		canvas = new PipeCanvas(DMatrix, config.Background);
		canvas.addKeyListener(kl);
		canvas.setFont(font,canvas.getFontMetrics(font));

		vert1 = new JScrollBar(JScrollBar.VERTICAL);
		vert1.addKeyListener(kl);
		vert1.setBackground(config.Background);

		horiz = new JScrollBar(JScrollBar.HORIZONTAL);
		horiz.addKeyListener(kl);
		horiz.setBackground(config.Background);

		// Both scroll bars share one AdjustmentListener, so it has to tell them apart by the event
		// source.
		vert1.addAdjustmentListener(al);
		horiz.addAdjustmentListener(al);
	
		canvasTop = new TopCanvas(DMatrix, config.Background);
		canvasTop.addKeyListener(kl);
		// Uses the main canvas's font metrics, so canvas must be built before canvasTop.
		canvasTop.setFont(font,canvas.getFontMetrics(font));
		
		// Set only after every component exists.
		IsLoaded = true;
	}

	/**
	 * Drops references by view mode: mode 0 releases the pipe view parts, mode 1 the stats parts,
	 * and any other mode changes nothing.
	 */
	public void clearPanels() {
		if (config.view_mode == 0) {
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
		} else if (config.view_mode == 1) {
			// Stats scroll bars are cleared only together with an existing stats canvas.
			if (statsCanvas != null) {
				statsCanvas = null;
				vert1_s = null;
				horiz_s = null;
			}
		}
	}
	
}
