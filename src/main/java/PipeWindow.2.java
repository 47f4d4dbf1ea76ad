import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.AdjustmentListener;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.event.MouseInputAdapter;

/**
 * Holds the Swing components of one viewer window: the main pipe canvas with its top header and
 * vertical bar, up to ten side columns joined by split panes, and a separate stats panel.
 * PipeSetup builds them according to config.view_mode.
 */
public class PipeWindow {

    public PipeConfig config;

    public JScrollBar horiz;
    
    private JScrollBar horiz1;

    private JScrollBar horiz2;

    private JScrollBar horiz3;

    private JScrollBar horiz4;

    private JScrollBar horiz5;

    private JScrollBar horiz6;

    private JScrollBar horiz7;
    
    private JScrollBar horiz8;

    private JScrollBar horiz9;

    private JScrollBar horiz10;
   
    public JScrollBar vert1;

    public JScrollBar vert1_s;

    public JScrollBar horiz_s; //stats one
    
    public StatsCanvas statsCanvas;

    public PipeCanvas canvas;

    public SideCanvas1 canvasSide1;

    public SideCanvas1 canvasSide2;

    public SideCanvas1 canvasSide3;

    public SideCanvas1 canvasSide4;

    public SideCanvas1 canvasSide5;

    public SideCanvas1 canvasSide6;

    public SideCanvas1 canvasSide7;
    
    public SideCanvas1 canvasSide8;

    public SideCanvas1 canvasSide9;

    public SideCanvas1 canvasSide10;

    public TopCanvas canvasTop;


    private GridBagConstraints gbc;

    private GridBagLayout gbl;
    
    public JPanel PipeAll_s=new JPanel();

    public JSplitPane PipeAll;
    
    public JSplitPane SidePane1;
    
    public JSplitPane SidePane2;

    public JSplitPane SidePane3;
    
    public JSplitPane SidePane4;

    public JSplitPane SidePane5;
    
    public JSplitPane SidePane6;
    
    public JSplitPane SidePane7;
    
    public JSplitPane SidePane8;
    
    public JSplitPane SidePane9;

    private JPanel pipe_top;

    private JPanel top;
    
    private JPanel pipe;
    
    private JPanel side1;

    private JPanel side2;
 
    private JPanel side3;

    private JPanel side4;

    private JPanel side5;
    
    private JPanel side6;

    private JPanel side7;
    
    private JPanel side8;

    private JPanel side9;
    
    private JPanel side10;

    private JPanel topside1;
    
    private JPanel topside2;
 
    private JPanel topside3;

    private JPanel topside4;

    private JPanel topside5;
    
    private JPanel topside6;

    private JPanel topside7;
    
    private JPanel topside8;

    private JPanel topside9;
    
    private JPanel topside10;

    private JPanel side_all1;

    private JPanel side_all2;
 
    private JPanel side_all3;

    private JPanel side_all4;

    private JPanel side_all5;	

    private JPanel side_all6;

    private JPanel side_all7;

    private JPanel side_all8;

    private JPanel side_all9;

    private JPanel side_all10;

    public JLabel sideL1;

    public JLabel sideL1a;
    
    public JLabel sideL2;

    public JLabel sideL2a;

    public JLabel sideL3;

    public JLabel sideL3a;

    public JLabel sideL4;

    public JLabel sideL4a;

    public JLabel sideL5;

    public JLabel sideL5a;

    public JLabel sideL6;

    public JLabel sideL6a;

    public JLabel sideL7;

    public JLabel sideL7a;

    public JLabel sideL8;
    
    public JLabel sideL8a;

    public JLabel sideL9;

    public JLabel sideL9a;

    public JLabel sideL10;

    public JLabel sideL10a;

    private boolean Show1=false;

    private boolean Show2=false;

    private boolean Show3=false;

    private boolean Show4=false;

    private boolean Show5=false;

    private boolean Show6=false;
    
    private boolean Show7=false;

    private boolean Show8=false;

    private boolean Show9=false;

    private boolean Show10=false;

    public boolean showTop=true;

    public Font mainFont;

    public int controledBy=-1;
   
    public DisplayMatrix DMatrix;

    private AdjustmentListener al;

    private MouseInputAdapter mil;

    private MouseInputAdapter mil2;

    private KLT kl;

    /**
     * Before calling, config, canvas, canvasTop, horiz, vert1, DMatrix, mainFont and the listeners
     * kl, al, mil and mil2 must be set. In view_mode 0, canvas is read for font metrics before
     * anything is laid out. The Show flags are only ever set true here, never cleared.
     */
    public void PipeSetup() {
        pipe_top=new JPanel();
        top=new JPanel();
        pipe=new JPanel();
       
        if(config.view_mode==0)  {
            int num_sides=0;
            // The column loop reads config.side_ids by index from 0 to num_sides-1. Every column
            // counted below must therefore have been placed there by addSide or setSide.
            config.resetSides();
            if(config.mode==0) {
		Enumeration enumSideList = config.info_type_num_to_all.elements();
		while(enumSideList.hasMoreElements()) {
		    InfoType sl=(InfoType)enumSideList.nextElement();
		    if(sl.scroll_column) { //if it's meant to be a scroll column
			if(sl.show) { //if it's meant to be showed also
			    // A posistion of -1 marks no fixed slot, and such columns go through addSide. All
			    // other columns are placed at their posistion with setSide.
			    if(sl.posistion==-1)//if it has no posistion mark
				config.addSide(sl.id);	
			    else
				config.setSide(sl.id, sl.posistion);
			    // Both kinds of column are counted. Only loop indices 0 to 9 have a branch, so
			    // columns past the tenth are counted but get no panel.
			    num_sides++;
			}
		    }
		}
		// Each pass builds exactly one column. Column i uses canvasSide(i+1), horiz(i+1),
		// sideL(i+1) and the info type at side_ids[i]. The loop runs upward from 0, so the Show
		// flags end up set as a contiguous run starting at Show1.
		for(int i=0;i<num_sides;i++) {  
		    if(i==0) {
			// The index given to SideCanvas1 is the same as the loop position i.
			canvasSide1=new SideCanvas1(DMatrix, 0, config.Background);
			canvasSide1.addKeyListener(kl);
			// Metrics come from the main pipe canvas, so every side canvas measures mainFont
			// exactly as the pipe canvas does.
			canvasSide1.setFont(mainFont, canvas.getFontMetrics(mainFont));
			horiz1=new JScrollBar(JScrollBar.HORIZONTAL);
			horiz1.addAdjustmentListener(al);
			horiz1.addKeyListener(kl);
			horiz1.setBackground(config.Background);

			side_all1=new JPanel();

			// Side canvases share mil2 with canvasTop, while the main canvas gets mil (see the end
			// of view_mode 0).
			canvasSide1.addMouseListener(mil2);
			canvasSide1.addMouseMotionListener(mil2);
			topside1=new JPanel();
			topside1.setBackground(config.Background);
			side1=new JPanel();
			side1.setLayout(new java.awt.BorderLayout());
			side1.add("Center", canvasSide1);
			side1.add("South", horiz1);
			topside1.setLayout(new java.awt.FlowLayout());

			InfoType sl=(InfoType)config.info_type_num_to_all.get(config.side_ids[i]);
			// The description is split at its first space into two labels that FlowLayout places
			// side by side, wrapping when the column is narrow. For example "Fetch Stage Count"
			// gives "Fetch" and "Stage Count". With no space there is one label and the second
			// stays null. A trailing space gives an empty second label. description must not be
			// null.
			int l=sl.description.indexOf(' ');
			// Cleared first so that a second label left over from an earlier setup is not added to
			// this header.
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
	    else if(config.mode==1) {
		// Mode 1 has a single fixed column. A synthetic info type is registered in both lookup
		// maps so that id 1 resolves like any other side. It takes the place of any entry already
		// stored under id 1 or under its name.
		InfoType sl=new InfoType();
		sl.name=new String("Resource Name");
		sl.description=new String("Resource Name");
		// Keys in info_type_num_to_all are Long, so lookups must also use a Long, not an Integer.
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
		canvasSide1.setColor(Color.black);
		topside1=new JPanel();
		side1=new JPanel();
		topside1.setBackground(config.Background);
		side1.setLayout(new java.awt.BorderLayout());
		side1.add("Center", canvasSide1);
		side1.add("South", horiz1);
		// In modes 1 and 2 the header uses BorderLayout with the label at South, so the label sits
		// at the bottom of the header. Mode 0 headers use FlowLayout instead.
		topside1.setLayout(new java.awt.BorderLayout(0,0));
		sideL1=new JLabel("-  Resource Name  -",JLabel.CENTER);
		topside1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		side1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		topside1.add("South", sideL1);
		Show1=true;
	    }
	    else if(config.mode==2) {
		// Mode 2 registers no info type and calls neither addSide nor setSide. Unlike mode 1, it
		// attaches no mouse listeners to the side canvas.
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
		// Only modes 0, 1 and 2 build side columns.
		System.out.println("ERROR!, no mode set");	
		ScrollPipeViewer.shutdown();
	    }

	    // One GridBagLayout and one constraints object are shared by pipe_top and every side_all
	    // panel. All headers are added while fill is HORIZONTAL, and all bodies are added after it
	    // switches to BOTH. Moving an add across that switch changes how the component is sized.
	    gbl=new GridBagLayout();
	    gbc=new GridBagConstraints();
	   
	    pipe_top.setLayout(gbl);

	    pipe.setLayout(new BorderLayout());
	    pipe.setBorder(javax.swing.BorderFactory.createEtchedBorder());
	    pipe.add("Center", canvas);
	    pipe.add("East", vert1);

	    top.setLayout(new BorderLayout());
	    top.setBorder(javax.swing.BorderFactory.createEtchedBorder());
	    top.add("Center", canvasTop);
	    top.add("North", horiz);
	    // Any controledBy value other than -1 disables user scrolling of the top bar.
	    if(controledBy!=-1)
		horiz.setEnabled(false);
	    // weighty is still at its default of 0 here, so headers keep their preferred height and
	    // never take spare vertical space.
	    gbc.weightx=100.0;
	    gbc.fill=gbc.HORIZONTAL;
	    gbc.anchor=gbc.NORTH;
	    // With showTop false, neither the top header nor any column header is added, and each
	    // panel holds only its body.
	    if(showTop)
		add(pipe_top,top,gbl,gbc,0,0,0,-1);
	    if(Show1) {
		// A new side_all panel is made here, replacing the one created in the column branch, and
		// it is given the shared layout before anything is added to it.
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
	    // Bodies get full weight in both directions so they absorb all spare space below the
	    // headers.
	    gbc.fill=gbc.BOTH;
	    gbc.weightx=100.0;
	    gbc.weighty=100.0;
	    add(pipe_top,pipe,gbl,gbc,0,-1,0,0);
	    // A zero minimum size lets a split pane divider collapse a column completely. Only columns
	    // 1 to 3 are given it.
	    Dimension dim=new Dimension(0,0);
	   
	    // The split panes form a chain that leans right. SidePane(k) holds column k on its left
	    // and either SidePane(k+1) or column k+1 on its right. With three columns this gives
	    // SidePane1(col1, SidePane2(col2, col3)). With a single column there is no split pane at
	    // all.
	    if(Show1) {
		add(side_all1,side1,gbl,gbc,0,-1,0,0);
		side_all1.setMinimumSize(dim);
		if(Show2) {
		    // SidePane(k) is created only when column k+1 exists. It must exist before block k+1
		    // sets its right side, which is why these blocks run in ascending order.
		    SidePane1=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
		   
		    // A weight of .5 gives half of any extra width to the left column and half to the rest
		    // of the chain.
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
	    if(Show10) {
		add(side_all10,side10,gbl,gbc,0,-1,0,0);
		// Because the Show flags form a contiguous run, Show10 implies Show9, and SidePane9 was
		// created in the block above.
		SidePane9.setRightComponent(side_all10);
	    }
		
	    canvas.addMouseListener(mil);
	    canvas.addMouseMotionListener(mil);
	    canvasTop.addMouseListener(mil2);
	    canvasTop.addMouseMotionListener(mil2);
			
	}
	else if(config.view_mode==1) {
	    /* stats */
	    statsCanvas=new StatsCanvas(config.Background);
	    // The stats canvas gets the config, its color flag and a reference back to this window. It
	    // lives in PipeAll_s, not in PipeAll.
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
	    PipeAll_s=new JPanel();
	    PipeAll_s.setLayout(new BorderLayout());
	    PipeAll_s.add("North",horiz_s);
	    PipeAll_s.add("East",vert1_s);
	    PipeAll_s.add("Center",statsCanvas);
	    statsCanvas.addMouseListener(mil);
	    statsCanvas.addMouseMotionListener(mil);
	}
	// Whatever the view mode, PipeAll puts pipe_top on the left. The right side is the split-pane
	// chain when there are two or more columns, and otherwise side_all1 alone.
	PipeAll=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,true);
	PipeAll.setLeftComponent(pipe_top);
	if(Show2) 
	    PipeAll.setRightComponent(SidePane1);
	else
	    PipeAll.setRightComponent(side_all1);
	// The pipe receives 80% of any extra width and the side columns share the remaining 20%.
	PipeAll.setResizeWeight(.8);
	PipeAll.setOneTouchExpandable(true);
	PipeAll.validate();

    }
}
