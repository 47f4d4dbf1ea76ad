import java.awt.event.MouseEvent;
import javax.swing.JScrollBar;

/**
 * Turns mouse positions over the pipeline canvases into status-line text and popups. config.mode
 * picks which data is described: 0 is instruction events and annotates, 1 is tags per resource,
 * and 2 is events. view_mode 0 uses the DisplayMatrix grid, and any other value uses the condensed
 * statsCanvas view.
 */
public class PipeWindow {
    public PipeControls pc;
    public PipeConfig config;
    public ScrollPipeViewer spv;

    public JScrollBar horiz,vert1,vert1_s,horiz_s;
    public StatsCanvas statsCanvas;
    public PipeCanvas canvas;
    public SideCanvas1 canvasSide1,canvasSide2,canvasSide3,canvasSide4,canvasSide5,canvasSide6,canvasSide7,canvasSide8,canvasSide9,canvasSide10;
    public TopCanvas canvasTop;

    /**
     * Scratch lookups shared by the handlers; each holds only the result of the most recent map
     * lookup.
     */
    private TagType tempTT;
    private EventType tempET;
    private InfoType tempIT;

    private boolean Show1 = false, Show2 = false, Show3 = false, Show4 = false,Show5 = false;
    private boolean Show6 = false, Show7 = false, Show8 = false, Show9 = false,Show10 = false;

    public FileInterface FileI;

    public Head headPtr;

    public int currentLine;
    public int currentTime;

    public int currentLine_;

    public DisplayMatrix DMatrix;

    public String MouseClicked(MouseEvent e){
	String popup_s = new String("");
	PopUpList head_pup = null, pup = null;
	PopUpList last_pup = null;
	
	if(config.mode == 0){
	    if(config.view_mode == 0){
		canvas.requestFocus();
		int x = e.getX() + horiz.getValue();          
		// Converts a pixel row to a DisplayMatrix row and subtracts the rows paged past, in
		// half-matrix steps. For example, with LineToPix 10 and a click at scrolled pixel 250, the
		// row is 25 minus currentLine*(Length/2).
		int y = (e.getY() + vert1.getValue())/canvas.LineToPix - currentLine*(DisplayMatrix.Length/2);          
		// Same conversion for columns, with StgWid pixels per time step and paging by half of
		// Width.
		int time = x/canvas.StgWid - currentTime*(DisplayMatrix.Width/2);          
		
		// An expanded square at this cell takes precedence over the annotate popup.
		if(DMatrix.PipeInfo[y][time] != null && DMatrix.PipeInfo[y][time].pipeSymbol != null){
		    canvas.showSquare(y,time);
		    return("Here are all the events that happened to this instruction at this time.");
		}
		    
		// headPtr is a sentinel, so its next is row 0. If the list ends before row y, instr_head
		// stays null and an empty popup (count 0) is still shown.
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
			    
			// Only annotates (type 3) add popup entries; other body types are skipped.
			switch(dataPtr.type){
				
			    // ANNOTATES
				
			case 3:
			    // The map is keyed by Long, so the int type must be boxed as a Long to match.
			    tempIT = (InfoType)config.info_type_num_to_all.get(new Long((long)((Annotate)dataPtr).Info_Type));
				
			    if(tempIT.format.compareTo("dec_16") == 0){
				// The cast keeps the low 32 bits of Value, so dec_16 and dec_32 print the same
				// way.
				out = Integer.toString((int)((Annotate)dataPtr).Value);
			    }
			    else if(tempIT.format.compareTo("dec_32") == 0){
				out = Integer.toString((int)((Annotate)dataPtr).Value);
			    }
			    else if(tempIT.format.compareTo("dec_64") == 0){
				out = Long.toString(((Annotate)dataPtr).Value);
			    }
			    else if(tempIT.format.compareTo("hex_16") == 0){
				out = new String("Ox" + Integer.toHexString((int)((Annotate)dataPtr).Value));
			    }
			    else if(tempIT.format.compareTo("hex_32") == 0){
				out = new String("Ox" + Integer.toHexString((int)((Annotate)dataPtr).Value));
			    }
			    else if(tempIT.format.compareTo("hex_64") == 0){
				out = new String("Ox" + Long.toHexString(((Annotate)dataPtr).Value));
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
				// Non-concatenated annotates are always appended at the tail, keeping trace order.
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
                // Counts the entries and finds the widest line so showPopUp can size the box.
                pup = head_pup;
                            
                while(pup != null){
                    count++;
                    // gen must run before all is read.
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
                // The condensed view pages in blocks of 20000 rows. statsCanvas.size is pixels per
                // row and per time step.
                int y = (int)((e.getY() + vert1_s.getValue())/statsCanvas.size - currentLine_ * 20000);          
                int time = (int)(x/statsCanvas.size);          
                Head cv_head = statsCanvas.headPtr.next;
                
                for(int i=0; i<y; i++){
                    cv_head = cv_head.next;
                    if(cv_head == null) break;
                }
                
                Body dataPtr;
                
                if(cv_head != null){
                    
                    // Only events inside the instruction's lifetime, inclusive at both ends, are
                    // searched.
                    if( (time >= cv_head.Time) &&
                        (time <= cv_head.DestoryTime) ){
                        
                        dataPtr=cv_head.dataItem;     
                        while(dataPtr!=null){
                            // Returns the first milestone (type 1) at exactly this time; other
                            // body types are ignored.
                            if(dataPtr.Time == time){                 
                                switch(dataPtr.type){
                                case 1:
				    tempET = (EventType)config.event_type_num_to_all.get(new Long((long)((Milestone)dataPtr).Event_Type));
                                    return(tempET.symbol + " : " + tempET.description);
				}                            
			    }                            
			    dataPtr = dataPtr.next;
			}                        
		    }                      
		}
                // Empty string when nothing matched.
                return(popup_s);
	    }                
	}
        else if(config.mode == 1 && config.view_mode == 0){
	    canvas.requestFocus();
	    int x = e.getX() + horiz.getValue();          
	    int y = (e.getY() + vert1.getValue())/canvas.LineToPix - currentLine*(DisplayMatrix.Length/2);          
	    int time = x/canvas.StgWid - currentTime*(DisplayMatrix.Width/2);           

	    // Rows or columns at 1000 or beyond return an empty string before DMatrix is indexed.
	    if(y >= 1000 || time >= 1000){
	  	return("");
	    }

	    // importNext is one-shot: the first click on a non-blank cell clears it and imports that
	    // cell's id and tag type. The code then falls through to describe the same cell. The
	    // square branch is skipped while importing.
	    if(pc.importNext){
		// '.' and ' ' mark cells with nothing drawn.
		if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' '){
		    pc.importNext = false;
		    pc.importThis(DMatrix.PipeInfo[y][time].id, DMatrix.PipeInfo[y][time].tag_type);
		}
	    } else if(DMatrix.PipeInfo[y][time] != null && DMatrix.PipeInfo[y][time].pipeSymbol != null){
	        canvas.showSquare(y,time);
	        return("Here are the other work events for this time and resource.");
	    }

	    if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' '){
		tempTT = (TagType)config.tag_type_num_to_all.get(new Long((long)(DMatrix.PipeInfo[y][time].tag_type)));
		return( DMatrix.Pipe[y][time] + " : Type = " + DMatrix.PipeInfo[y][time].tag_type + ", Value = " + DMatrix.PipeInfo[y][time].id + " (" + tempTT.description + ") - " + new String(DMatrix.Side[0][y]));
	    }
        }
        else if(config.mode == 2) {
            int x = e.getX() + horiz.getValue();          
            int y = (e.getY() + vert1.getValue())/canvas.LineToPix - currentLine*(DisplayMatrix.Length/2);          
            int time = x/canvas.StgWid - currentTime*(DisplayMatrix.Width/2);           

	    if(DMatrix.PipeInfo[y][time] != null && DMatrix.PipeInfo[y][time].pipeSymbol != null){
	        canvas.showSquare(y,time);
	        return("Here are all the events that happened to this instruction at this time.");
	    }
            if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' '){
                // In mode 2 the cell's id is the event type key.
                tempET = (EventType)config.event_type_num_to_all.get(new Long((long)(DMatrix.PipeInfo[y][time].id)));
                return(DMatrix.Pipe[y][time] + " : " + tempET.description);
            }
            return(popup_s);
        }
    
        return(popup_s);
    }

    /**
     * Maps the pointer to a resource row with no page offset subtracted. Returns an empty string
     * when no resource is registered at that position.
     */
    public String ResourceSideMouseMoved(MouseEvent e) {
        String popup_s = new String("");
        int y;
        ResourceId resourceId;
     
        y = e.getY() + vert1.getValue();
        if (config.view_mode == 1) {
	    y = (int)(y/statsCanvas.size);          
        } else {
	    y = y/canvas.LineToPix; 
        }

	// The map is keyed by Long position, so the row is boxed as a Long.
	resourceId = (ResourceId)config.resource_id_posistion_to_all.get(new Long((long)y));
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
        if(config.mode == 0){
            if(config.view_mode == 0){  
                canvas.requestFocus();
                int x = e.getX() + horiz.getValue();          

                int y = (e.getY() + vert1.getValue())/canvas.LineToPix - currentLine*(DisplayMatrix.Length/2);          

                // offset by the part of the time axis currently displayed
                int time = x/canvas.StgWid - currentTime*(DisplayMatrix.Width/2);          

                // Continually update the times
                
                spv.mouseTime.setText(String.valueOf(x/canvas.StgWid));
                // Absolute distance from the slider time. parseInt throws NumberFormatException if
                // sliderTime does not hold an integer.
                spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText()) - (x/canvas.StgWid))));

                // While a square is open and the pointer is inside it, describe the symbol under
                // the pointer. i counts from 1 along the saved PipeSymbol chain, so the loop
                // advances i-1 times. A negative i gives the general square text.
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
                
                if(y >= 1000 || time >= 1000)
                {
                    return("");
                }
                
                // Non-blank cells take precedence. The annotate popup text is returned only over a
                // blank cell while the popup is shown.
                if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' '){
                    tempET = (EventType)config.event_type_num_to_all.get(new Long((long)(DMatrix.PipeInfo[y][time].id)));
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
                int y = e.getY() + vert1_s.getValue();
                
                // Continually update the times
                
                spv.mouseTime.setText(String.valueOf((int)(x/statsCanvas.size)));
                spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText()) - ((int)(x/statsCanvas.size)))));

            } 
        }
	else if(config.mode == 1){
	    // In the condensed resource view, update the times, then describe the resource row instead
	    // of a cell.
	    if(config.view_mode != 0){
                statsCanvas.requestFocus();
		
                int x = e.getX() + horiz_s.getValue();          
		
                int y = e.getY() + vert1_s.getValue();
		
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
		    tempTT = (TagType)config.tag_type_num_to_all.get(new Long((long)(ps.tag_type)));
		    return ps.symbol + " : Type = " + ps.tag_type + ", Value = " + ps.id + " (" + tempTT.description + ")";
		}
		
	    //// Process Cases
		
	    if(y >= 1000 || time >= 1000)
		{
		    return("");
		}
		
	    if(DMatrix.Pipe[y][time] != '.' && DMatrix.Pipe[y][time] != ' ')
		{
		    tempTT = (TagType)config.tag_type_num_to_all.get(new Long((long)(DMatrix.PipeInfo[y][time].tag_type)));
		    popup_s = (DMatrix.Pipe[y][time] + " : Type = " + DMatrix.PipeInfo[y][time].tag_type + ", Value = " + DMatrix.PipeInfo[y][time].id + " (" + tempTT.description + ") - " + new String(DMatrix.Side[0][y]));
		}
	}
        else if(config.mode == 2){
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
            
            if(y >= 1000 || time >= 1000)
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
      // Condensed views have only statsCanvas. Otherwise the top and main canvases always move,
      // and each side canvas moves only when its Show flag is set.
      if(config.view_mode != 0){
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
      // Same split as setLine: side canvases are cleared only when their Show flag is set.
      if(config.view_mode != 0){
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

}
