import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Enumeration;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class PipeWindow {

	public PipeControls pc;  // the brushing and linking controls that
                                       // contains the state control selection
                                       // and is hooked up to the hide feilds.
    public PipeConfig config; //configuration file this window should use
    public JScrollBar horiz;  // horizontal scroll bar for the pipe view
    private JScrollBar horiz1;  // scroll bars for the side windows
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
    // vertical scroll bar for Statistics view
    public JScrollBar vert1_s;
    // horizontal scroll bar for Statistics view
    public JScrollBar horiz_s;
    public StatsCanvas statsCanvas;  // the statistics view canvas (bar chart)
    public PipeCanvas canvas;        // The pipe view window and side windows
    public TopCanvas canvasTop;      // The top panel view
    // JPanels that hold the Canvas and its scroll bars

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
    //temperary storage for tag types and infotypes
    private TagType tempTT;
    private InfoType tempIT;
    //To display the top and side windows or not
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
    // To track a char over time and what that char is
    public boolean Track = false;
    public char TrackOn;
    /**
     * Offset is a column within the visible pipe area, set by MouseClickTrack.
     */
    public int Offset;
    // To indicate if changed has occured (to refiltering and multipule)
    public boolean changed = false;
    public FileInterface FileI; // interface for dealing with various setups to files
    public Head headPtr;        // Points to the root of the linked list of scroll chars.
    public Fsize fs;         // Used to keep track of the size of current loaded file.
    public AllFsize allfs;
    public File opened_file;
    /**
     * currentLine and currentTime count half-matrix steps: MouseClickTrack multiplies them by
     * Length/2 and Width/2.
     */
    public int currentLine;     // Current line that the pipe is on. (top scroll)
    public int currentTime;   //  Current char that the pipe is on. (left scroll)
    public DisplayMatrix DMatrix;   // Holds the characters and strings that makes up the pipe.

    // adds a constrained component to a panel
    private void add( JPanel panel, Component component
            , GridBagLayout gbl, GridBagConstraints gbc
            , int x, int y, int w, int h ) {

        // gbc is shared and changed in place. Only grid position and span are set here, so fill,
        // weights and insets carry over from whatever the caller left in it.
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

       // Same as the other add, with the panel as the last argument.
       gbc.gridx = x;
       gbc.gridy = y;
       gbc.gridwidth = w;
       gbc.gridheight = h;
       gbl.setConstraints(component, gbc);
       panel.add(component);
    } // end of add (...) method

    //set the max length of the displayed file for scrolling.
    public void maxScrollLen(long intLenght){
        // Both branches set vert1; the statistics branch also sizes vert1_s at statsCanvas.size
        // per line. The length is cast to int before the multiply.
        if (config.view_mode == 0) {
            vert1.setMaximum( (int)intLenght * canvas.LineToPix );
        }  else {
            vert1.setMaximum( (int)intLenght * canvas.LineToPix );
            vert1_s.setMaximum( (int)((int)intLenght * statsCanvas.size) );
        }
    }

    //set the max and min for the scroll bars
    public void showBars() {
        if (config.view_mode == 0) {
            //Scrolling bars for Pipe views
            int tmpValue = (int)(canvas.getSize().getHeight()/2);
            // Scroll range is the file height in pixels minus three quarters of the visible
            // height, so the last lines can stop above the bottom edge. Example: 100 lines at 12
            // px in a 410 px canvas gives 1200 - 307 = 893, trimmed to 888 below.
            int tmpmax = (((int)fs.length * canvas.LineToPix)
	        - ((int)(tmpValue*1.5)));
            // readjust so tmpmax is an even multiple of lineHeight
            tmpmax = tmpmax - (tmpmax%canvas.LineToPix);
            if (tmpmax < 0){
                tmpmax = 0;
            }

            // Arguments are value, extent, minimum and maximum. The current position is kept and
            // the extent is 0.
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
            // An arrow click moves two characters sideways but only one line down.
            horiz.setUnitIncrement(2*canvas.StgWid);
            vert1.setUnitIncrement(canvas.LineToPix);
            // The page step is half the visible size once the canvas has a width.
            if (canvas.getSize().width > 0) {
                horiz.setBlockIncrement(
                    (int)(canvas.getSize().width/2) );
            }
            else {
                horiz.setBlockIncrement(
                    (int)(tmpWidth) );
            }

            if (canvas.getSize().height > 0) {
                vert1.setBlockIncrement(
                    (int)(canvas.getSize().height/2) );
            }
            else {
                vert1.setBlockIncrement(
                    (int)(tmpValue) );
            }

            if (Show1){
                // Side bars always restart at 0 and cover SideWidth characters. An arrow click
                // steps one character and a page click steps three.
                horiz1.setValues(0, 0, 0, (int)(DisplayMatrix.SideWidth * canvas.StgWid)); // minimum, maximum
                //fix increments for side windows
                horiz1.setUnitIncrement((int)canvas.StgWid);
                horiz1.setBlockIncrement((int)(3 *(canvas.StgWid)));
            }
            if (Show2){
                horiz2.setValues(0, 0, 0, (int)(DisplayMatrix.SideWidth * canvas.StgWid));
                horiz2.setUnitIncrement((int)canvas.StgWid);
                horiz2.setBlockIncrement((int)(3*canvas.StgWid));
            }
            if (Show3){
                horiz3.setValues(0, 0, 0, (int)(DisplayMatrix.SideWidth * canvas.StgWid));
                horiz3.setUnitIncrement((int)canvas.StgWid);
                horiz3.setBlockIncrement((int)(3*canvas.StgWid));
            }
            if (Show4){
                horiz4.setValues(0, 0, 0, (int)(DisplayMatrix.SideWidth * canvas.StgWid));
                horiz4.setUnitIncrement((int)canvas.StgWid);
                horiz4.setBlockIncrement((int)(3*canvas.StgWid));
            }
            if (Show5){
                horiz5.setValues(0, 0, 0, (int)(DisplayMatrix.SideWidth * canvas.StgWid));
                horiz5.setUnitIncrement((int)canvas.StgWid);
                horiz5.setBlockIncrement((int)(3*canvas.StgWid));
            }
            if (Show6){
                horiz6.setValues(0, 0, 0, (int)(DisplayMatrix.SideWidth * canvas.StgWid));
                horiz6.setUnitIncrement((int)canvas.StgWid);
                horiz6.setBlockIncrement((int)(3*canvas.StgWid));
            }
            if (Show7){
                horiz7.setValues(0, 0, 0, (int)(DisplayMatrix.SideWidth * canvas.StgWid));
                horiz7.setUnitIncrement((int)canvas.StgWid);
                horiz7.setBlockIncrement((int)(3*canvas.StgWid));
            }
            if (Show8){
                horiz8.setValues(0, 0, 0, (int)(DisplayMatrix.SideWidth * canvas.StgWid));
                horiz8.setUnitIncrement((int)canvas.StgWid);
                horiz8.setBlockIncrement((int)(3*canvas.StgWid));
            }
            if (Show9){
                horiz9.setValues(0, 0, 0, (int)(DisplayMatrix.SideWidth * canvas.StgWid));
                horiz9.setUnitIncrement((int)canvas.StgWid);
                horiz9.setBlockIncrement((int)(3*canvas.StgWid));
            }
            if (Show10){
                horiz10.setValues(0, 0, 0, (int)(DisplayMatrix.SideWidth * canvas.StgWid));
                horiz10.setUnitIncrement((int)canvas.StgWid);
                horiz10.setBlockIncrement((int)(3*canvas.StgWid));
            }
        }
        else if (config.view_mode == 1) {
            //Scrolling bars for Staistics Views
            int tmpValue = (int)(statsCanvas.getSize().getHeight()/2);

            // up-down (vertical) scrollbar
            if (statsCanvas.size >= 1) {
                // Same range rule as the pipe view, with statsCanvas.size as pixels per line. The
                // remainder trim is done only when size is at least 1.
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
                // With size below 1 the maximum is used untrimmed.
                int tmpMax =
                    (int)(((int)fs.length * statsCanvas.size)
	                  - ((int)(tmpValue*1.5)));
                if (tmpMax < 0){
                    tmpMax = 0;
                }

                vert1_s.setValues( vert1_s.getValue(), 0, 0,
	        (int)(tmpMax));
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
	        (int)(tmpMax));
            } else {
                int tmpMax =
                    (int)(((int)fs.width * statsCanvas.size)
	                  - ((int)(tmpWidth*1.5)));
                if (tmpMax < 0){
                    tmpMax = 0;
                }

                horiz_s.setValues( horiz_s.getValue(), 0, 0,
	        (int)(tmpMax));
            }

            // Size below 1 falls back to fixed steps of 2 horizontally and 1 vertically.
            if (statsCanvas.size < 1) {
                horiz_s.setUnitIncrement(2);
            } else {
                horiz_s.setUnitIncrement((int)(2 * statsCanvas.size));
            }

            horiz_s.setBlockIncrement((int)(tmpWidth));

            if (statsCanvas.size < 1) {
                vert1_s.setUnitIncrement(1);
            } else {
                vert1_s.setUnitIncrement((int)(1 * statsCanvas.size));
            }

            vert1_s.setBlockIncrement((int)(tmpValue));
        }
    }

    // makes the panels, canvases and scroll bars of the current view visible
    public void showPanels() {
       // Only makes things visible. Panels whose Show flag is false keep whatever visibility they
       // already had, and the other view's components are not touched.
       if (config.view_mode == 0){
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
            // Top holds two rows. Only side tables 0 to 3 and the pipe are cleared here.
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

        int count = 0;
        opened_file = xfile;
        FileI.setupFile(DMatrix, xfile);
          if (config.mode == 0){

                //Multiplexing
                Enumeration multi = config.tag_type_name_to_all.elements();
                while( multi.hasMoreElements()) {
                    tempTT = (TagType)multi.nextElement();
                    if (tempTT.show){
                        FileI.setViewTT(tempTT.id);
                    }
                }
                // When only one tag type exists it is marked shown, since after the loop tempTT
                // holds that single element. This happens after the setViewTT calls above, so a
                // hidden one is not passed to setViewTT in this pass.
                if (config.tag_type_name_to_all.size() == 1){
                    count ++;
                    tempTT.show = true;
                }
                //end of mulplexing
                if (allfs == null)
                    allfs = FileI.getLenghtWidth(config.id_offset);
                // allfs is computed only while it is null, so later loads and the other modes
                // reuse the sizes from the first computation. fs then takes the part for this
                // mode.
                fs = allfs.scroll;
                // Every load starts at line 0, time 0.
                currentLine = 0;
                currentTime = 0;
                headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine]
                                          ,fs.lookup[1][currentLine]
                                          ,currentTime,false);
                FileI.FillDMList(headPtr, currentTime, currentLine, 1);



            }
            else if (config.mode == 1){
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
            else if (config.mode == 2){
                Head temphead;        // Points to the root of the linked list
                //  of scroll chars.
                if (allfs == null)
                    allfs = FileI.getLenghtWidth(config.id_offset);
                fs = allfs.state;
                currentLine = 0;
                currentTime = 0;
                // headPtr is an empty leading node. The shown state machines are linked after it,
                // sorted by posistion.
                headPtr = new Head();

                //Multiplexing
                Enumeration multi = config.state_machine_name_to_all.elements();
                while( multi.hasMoreElements()) {
                    StateMachine sm = (StateMachine)multi.nextElement();
                    // A machine is listed only when both its own flag and its tag type's flag are
                    // set.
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
                // headPtr is replaced by what LoadLinkedListState returns before the matrix is
                // filled.
                FileI.FillDMList(headPtr, currentTime, currentLine, 1);
            }
    }

    // loads the file and builds the linked list without a display matrix.
    public void loadConvertFile(File xfile) {
        opened_file = xfile;
        // No display matrix is passed in this path; only the linked list is built.
        FileI.setupFile(null, xfile);
          if (config.mode == 0){

                //Multiplexing
                Enumeration multi = config.tag_type_name_to_all.elements();
                while( multi.hasMoreElements()) {
                    tempTT = (TagType)multi.nextElement();
                    if (tempTT.show){
                        FileI.setViewTT(tempTT.id);
                    }
                }
                int count = 0;
                if (config.tag_type_name_to_all.size() == 1){
                    count ++;
                    tempTT.show = true;
                }

                // Side columns are rebuilt from scratch. Shown scroll-column info types with
                // posistion -1 are appended, and the rest go to their fixed position.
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
                        count++;
                    }
                }

                headPtr = FileI.LoadLinkedList(config.id_offset,(long)0, 0, true);
            }
            else if (config.mode == 1){
                // Mode 1 skips tag type and side setup. Other modes load nothing after setupFile.
                headPtr = FileI.LoadLinkedList(config.id_offset,(long)0, 0, true);
            }
    }

    // fills the display matrix with blanks, ie clears it,
    // and resets the fs length and width.
    public void CloseFile() {
        // Needs fs from an earlier load. With width and length at 0, showBars later clamps both
        // ranges to 0.
        FillBlankDM(DMatrix);
        fs.width = 0;
        fs.length =0;
    }

    // Applies tracking to canvas window clicks.
    public String MouseClickTrack(MouseEvent evt) {
        // Tracking by click applies only in mode 0 with the pipe view. Any other combination
        // returns an empty string and leaves tracking as it was.
        if (config.mode == 0 &&
                config.view_mode == 0) {
            canvas.requestFocus();
            int HLoc = evt.getX() + horiz.getValue();
            // Row inside DMatrix.Pipe rather than in the whole file, since the matrix starts
            // currentLine half-heights down. With LineToPix 12, y 30, scroll value 1200,
            // currentLine 1 and Length 200: 1230/12 = 102, minus 100, gives row 2.
            int VLoc = (evt.getY() + vert1.getValue()) / canvas.LineToPix
                    - (currentLine * (DisplayMatrix.Length/2));
            // Same shift for columns, in half-widths of the matrix per currentTime step.
            int WLoc = HLoc / canvas.StgWid
                    - (currentTime * (DisplayMatrix.Width/2));
            // A '.' cell turns tracking off instead of on.
            if (DMatrix.Pipe[VLoc][WLoc] != '.') {
                Track = true;
                pc.tracking.setSelected(true);
                TrackOn = DMatrix.Pipe[VLoc][WLoc];
                pc.trackon.setText(new String(DMatrix.Pipe[VLoc], WLoc,1));
                // Offset counts columns from the left edge of the visible area; the scroll value
                // is not added here, unlike HLoc.
                Offset = Integer.valueOf(evt.getX()/canvas.StgWid).intValue();
                pc.offset.setText(
                        new String(Integer.toString(Offset)));
                changed = true;
                scrollChanged();
                return "Tracking set to char: " +  DMatrix.Pipe[VLoc][WLoc] +
                        " with offset: " + Offset;
            }

            else {
                Track = false;
                pc.tracking.setSelected(false);
                return "Tracking disabled.";
            }
        }
        return "";
    }

} // end class PipeWindow
