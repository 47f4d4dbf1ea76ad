import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

public class PipeWindow {
  public PipeConfig config;
  private TagType tempTT;
  private EventType tempET;
  private InfoType tempIT;
  private ResourceId tempRI;
  public FileInterface FileI;

  // Converts the scroll pipe data into an ASCII text file, in one of two modes:
  // one row per head with its events, or one row per resource.
  void convertFile(Head list_head, ConvertInfo info) {
    Head curr_head;                   // the first head still shown in the current window
    Head next_head;                   // the head whose row is being printed
    Head save_head;                   // the last head shown in the current window
    Body curr_body;                   // the body part being looked at
    Body curr_body2;                  // the dealloc matching the current pool alloc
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
    int[] insts_max = new int[1];
    int sidewidth[] = new int[10];    // the width for each side column
    int sidelen[] = new int[10];      // used to determine width for each side column
    String divider = new String("--------------------------------------------------------------------------------------------------------------------------------------------------------");
    boolean go = true;
    boolean hide = true;
    // max_cycles sizes the row buffers and caps how many events can stack in one cycle; further
    // ones are dropped with a warning.
    int max_cycles = 100;
    int c = 0;
    int r = 0;
    int dot = 46;                     // ASCII code for '.'
    int space = 32;                   // ACSII code for ' '
    int unit_len = 0;                 // the maxium length of a print unit string.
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
    
    if (info.skinny == true) {
      side_offset = 0;
    }
    else {
      side_offset = 2;
    }

    if (info.cycle_offset > 0) {
      // The offset is split so the ruler labels stay multiples of ten. A cycle_offset of 37 gives
      // cyc_offset 30, which is added to the printed labels, and cyc_offset_ones 7, which is added
      // to every event time. An event at time 0 then lands in column 7 under the label 30.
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

    if (info.multi_events.compareTo("first") == 0) first_only = 1;
    if (info.multi_events.compareTo("last") == 0)  last_only = 1;
    if (info.multi_events.compareTo("all") == 0)   all = 1;

    if (config.mode == 0) {
      int[] side_text_config = new int[10];
      int side_text_config_num = 0;
      StringBuffer[] tempSSSB = new StringBuffer[10];
      int empty_text = 0;
      boolean[] dirty = new boolean[max_cycles];
      
      for (c=0;c<10;c++) tempSSSB[c] = new StringBuffer();
      for (c=0;c<max_cycles;c++) dirty[c] = true;

      int total_sides = config.total_sides;
      // The side arrays hold only 10 entries.
      if (total_sides > 10) {
	System.out.println("Error to many visible side bars");
	ScrollPipeViewer.shutdown();
      }

      int[] side_cols_L = new int[total_sides];  // store in which column each side of information is located
      int side_cols_L_num = 0;
      int[] side_cols_R = new int[total_sides];
      int side_cols_R_num = 0;
      for(c=0;c<total_sides;c++) {
	tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[c]);
	if (tempIT.show_left == true) side_cols_L[side_cols_L_num++] = c;
	else side_cols_R[side_cols_R_num++] = c;
      }
      
      for (c=0;c<total_sides;c++) {
	sidelen[c] = 0;
	tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[c]);
	// Each column starts at least as wide as its heading.
	sidewidth[c] = (tempIT.description.length() + side_offset);
      }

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
	    // Annotations of inline tag types are not sized here, since they print after the row
	    // rather than in a column.
	    if (tempIT.scroll_column == true && tempIT.show == true && tempTT.sideInline == false) {
	      String desc;
	      // Character.digit yields 0-9 only when the value is the code of an ASCII digit,
	      // otherwise -1.
	      if (tempIT.format.compareTo("dec_16") == 0) desc = String.valueOf(Character.digit((char) (((Annotate) curr_body).Value), 10));
	      else if (tempIT.format.compareTo("dec_32") == 0) desc = Integer.toString((int) (((Annotate) curr_body).Value));
	      else if (tempIT.format.compareTo("dec_64") == 0) desc = Long.toString(((Annotate) curr_body).Value);
	      else if (tempIT.format.compareTo("hex_16") == 0) desc = Integer.toHexString((int) (((Annotate) curr_body).Value));
	      else if (tempIT.format.compareTo("hex_32") == 0) desc = Integer.toHexString((int) (((Annotate) curr_body).Value));
	      else if (tempIT.format.compareTo("hex_64") == 0) desc = Long.toHexString(((Annotate) curr_body).Value);
	      else if (tempIT.format.compareTo("diss") == 0) desc = DissIt.DissThis((int) (((Annotate) curr_body).Value));
	      else if (tempIT.format.compareTo("M1RegDecode") == 0) desc = M1RegDecode.decode((int) (((Annotate) curr_body).Value));
	      else if (tempIT.format.compareTo("M1StreamDirDecode") == 0) desc = M1StreamDirDecode.decode((int) (((Annotate) curr_body).Value));
	      else if (tempIT.format.compareTo("M1StreamTypeDecode") == 0) desc = M1StreamTypeDecode.decode((int) (((Annotate) curr_body).Value));
	      else desc = new String("set the format");
	      // Concatenated values need one separating space each. Widths are measured per head, and
	      // the widest head sets both the column width and sidem.
	      if (tempIT.concat == true) sidelen[tempIT.posistion] += (desc.length() + 1);
	      else sidelen[tempIT.posistion] = desc.length();
	    }
	    break;
	  }                                            
	  curr_body = curr_body.next;
	}
	
	for (c=0;c<total_sides;c++) {
	  sidelen[c] += side_offset;
	  if (sidelen[c] > sidewidth[c]) {
	    sidewidth[c] = sidelen[c];
	  }
	  if (sidelen[c] > sidem) sidem = sidelen[c];
	  sidelen[c] = 0;
	}
	curr_head = curr_head.next;
      }
      
      // assign memory for the text of the side columns
      sideText = new char[total_sides][sidem];
      // Every sideText row is sidem wide, the widest column, so this one blank line clears any
      // column.
      blankSide = new char[sidem];
      for (c=0;c<sidem;c++) blankSide[c] = ' ';
      
      try {
	// FileWriter replaces any existing file of that name.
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
	  // The TreeSet sorts the key lines alphabetically, and identical lines from different event
	  // types collapse into one.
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

	// Opens the first border line. Each later border also gets its leading '+' at the end of the
	// preceding line.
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
	    
	    // With hide set, a head is dropped once its destroy time lies before the window. A head
	    // whose destroy time is -1 is judged by the time of its last body item instead.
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
	  // Mode 0 ends when no remaining head reaches the current window; mode 1 stops at
	  // FileI.max_time instead.
	  if (curr_head == null) break;

	  // find where the rows of the current window end
	  save_head = curr_head;
	  count = 0;
	  // A head's place in time is taken from its first milestone. The scan stops at the first head
	  // whose first milestone falls after the window, so heads are taken to be ordered by that
	  // time. The last head in the list is always included, and count counts the heads before
	  // save_head.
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
	    // Spreads the label rows evenly so that no group is longer than cycle_repeat. With 25 rows
	    // before save_head and cycle_repeat 10, count is 25/(2+1) = 8, then 9 after the increment,
	    // so labels come at rows 0, 9 and 18. At or below cycle_repeat they come only at the first
	    // row. The increment also keeps count above zero for the modulo below.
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

	    // && binds before ||. When cycle_repeat is 0 the left operand is false, so count2%count is
	    // never evaluated with count 0.
	    if (info.cycle_repeat > 0 && count2%count == 0 || info.cycle_repeat == 0 && count2 == 0) {
	      for (c=0;c<side_cols_L_num;c++) {
		for (count3 = 0; count3 < sidewidth[side_cols_L[c]];count3++) {
		  // The divider is written one character at a time, as many as the column is wide.
		  writer.write(divider,count3,1);
		}
		writer.write("+");
	      }

	      // Each step writes 10 characters, label plus dashes, matching one "0123456789" group.
	      // The ruler lines up only while cycle_wid is a multiple of 10 and no label exceeds 10
	      // digits.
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
		// The heading is padded with spaces and then cut to the column width, with one leading
		// space unless skinny.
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

	    occurance = 0;
	    curr_body = next_head.dataItem;
	    while (curr_body != null) {
	      tempTT = (TagType) config.tag_type_num_to_all.get(new Long(next_head.Tag_Type));
	      
	      switch (curr_body.type) {
	      case 1: //milestone
		if (curr_body.Time+cyc_offset_ones < end_cyc && curr_body.Time+cyc_offset_ones >= start_cyc) {
		  tempET = (EventType) config.event_type_num_to_all.get(new Long(((Milestone) curr_body).Event_Type));
		  if (tempET == null) {
		    System.out.println("tempET is null for event_type = " + ((Milestone) curr_body).Event_Type);
		  }
		  if (tempET.show == true) {
		    // event_position keeps track of which position on the row to display the event and
		    // r will track which row to check next if all events are kept.
		    event_position = ((int) curr_body.Time + cyc_offset_ones) - start_cyc;
                                            
		    if (first_only == 1) {
		      // The first symbol in a cell is kept. A later one is dropped and the row ends in '+'
		      // instead of '|'.
		      if (rows[0][event_position] == (char) dot) {
			rows[0][event_position] = tempET.symbol;
		      }
		      else {
			occurance = 1;
		      }
		    }
		    else if (last_only == 1) {
		      if (rows[0][event_position] == (char) dot) {
			occurance = 1;
		      }
		      // The latest symbol always overwrites the cell.
		      rows[0][event_position] = tempET.symbol;
		    }
		    else if (all == 1) {
		      if (rows[0][event_position] == (char) dot) {
			rows[0][event_position] = tempET.symbol;
		      }
		      else {
			r = 1;
			// Rows 1 and up are filled with spaces, not dots, so a space marks a free cell. The
			// event goes into the first free row at the same position, and that row is flagged for
			// printing.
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
		  // Inline text goes into a buffer per info type. It prints after the row as "
		  // <description: text>" and takes the place of the right-hand columns for that row.
		  if (tempTT.sideInline == true) {
		    empty_text = 1;
		    // side_text_config gives each inline info type a buffer slot in order of first sight.
		    // tempSSSB has room for 10 types.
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
		    
		    String desc;
		    if (tempIT.format.compareTo("dec_16") == 0) desc = String.valueOf(Character.digit((char) (((Annotate) curr_body).Value), 10));
		    else if (tempIT.format.compareTo("dec_32") == 0) desc = Integer.toString((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("dec_64") == 0) desc = Long.toString(((Annotate) curr_body).Value);
		    else if (tempIT.format.compareTo("hex_16") == 0) desc = Integer.toHexString((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("hex_32") == 0) desc = Integer.toHexString((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("hex_64") == 0) desc = Long.toHexString(((Annotate) curr_body).Value);
		    else if (tempIT.format.compareTo("diss") == 0) desc = DissIt.DissThis((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("M1RegDecode") == 0) desc = M1RegDecode.decode((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("M1StreamDirDecode") == 0) desc = M1StreamDirDecode.decode((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("M1StreamTypeDecode") == 0) desc = M1StreamTypeDecode.decode((int) (((Annotate) curr_body).Value));
		    else desc = new String("set the format");
		    // Without concat each value replaces the last one; with concat values pile up, each
		    // after a space.
		    if (tempIT.concat == false && tempSSSB[side_text_pos].length() > 0) 
		      tempSSSB[side_text_pos].delete(0,tempSSSB[side_text_pos].length());
		    tempSSSB[side_text_pos].append(" " + desc);
		  }
		  else if (tempIT.show == true) {
		    String desc;
		    if (tempIT.format.compareTo("dec_16") == 0) desc = String.valueOf(Character.digit((char) (((Annotate) curr_body).Value), 10));
		    else if (tempIT.format.compareTo("dec_32") == 0) desc = Integer.toString((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("dec_64") == 0) desc = Long.toString(((Annotate) curr_body).Value);
		    else if (tempIT.format.compareTo("hex_16") == 0) desc = Integer.toHexString((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("hex_32") == 0) desc = Integer.toHexString((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("hex_64") == 0) desc = Long.toHexString(((Annotate) curr_body).Value);
		    else if (tempIT.format.compareTo("diss") == 0) desc = DissIt.DissThis((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("M1RegDecode") == 0) desc = M1RegDecode.decode((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("M1StreamDirDecode") == 0) desc = M1StreamDirDecode.decode((int) (((Annotate) curr_body).Value));
		    else if (tempIT.format.compareTo("M1StreamTypeDecode") == 0) desc = M1StreamTypeDecode.decode((int) (((Annotate) curr_body).Value));
		    else desc = new String("set the format");
		    if (tempIT.concat == true) {
		      count3 = 0;
		      // Finds the last non-blank character; the new value then starts two past it, leaving
		      // one space between. In an empty column with padding it starts at 1.
		      for (count4 = 0; count4 < sidem;count4++) {
			if (sideText[tempIT.posistion][count4] != ' ') 
			  count3 = count4;
		      }
		      if (count3 == 0 && side_offset > 1) count3 = 1;
		      if (count3 > 1) count3 += 2;
		      desc.getChars(0,desc.length(), sideText[tempIT.posistion], count3);
		    }
		    else {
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
	      curr_body = (Body) curr_body.next;                                
	    } // while (curr_body != null)

	    for (c=0;c<side_cols_L_num;c++) {
	      writer.write(sideText[side_cols_L[c]], 0, sidewidth[side_cols_L[c]]);
	      writer.write("|");
	    }
	    // save_head is the last row of this window.
	    if (next_head == save_head) next_head = null;
	    else next_head = (Head) next_head.next;  
	    
	    count2++;

	    writer.write(rows[0],0,info.cycle_wid);
	    if (occurance == 1) writer.write("+");
	    else writer.write("|");
		    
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
	    // Each line's first character is written at the end of the line before. After a window's
	    // last row no '|' is written, so the '+' below opens the next border.
	    if (next_head != null) writer.write("|");
	    
	    if (all == 1) {
	      for (r = 1;r < max_cycles;r++){
		if (dirty[r] == true) {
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
              System.out.println("Got IOException: " + e.getMessage());
	      System.out.println("Conversion aborted.");
	      ScrollPipeViewer.shutdown();
      }
    } // if (mode == 0)
                
    else if (config.mode == 1) {
      if (info.hide_empty == true) {
	FileI.hideUnvisited();
	System.gc();
      }

      try {
	BufferedWriter writer = new BufferedWriter(new FileWriter(info.filename));
	printASCIIheader(info, writer);

	size = config.resource_id_posistion_to_all.size();

	resRows = new char[size][max_cycles][info.cycle_wid];
	resDirty = new boolean[size][max_cycles];
	resActive = new boolean[size];
	for (c=0;c<size;c++) {
	  resActive[c] = true;
	  // Marking every resource active and every extra row dirty makes the first window's reset
	  // fill row 0 with dots and the other rows with spaces.
	  for (r=1;r<max_cycles;r++) {
	    resDirty[c][r] = true;
	  }
	}

	for (Enumeration e = config.resource_id_num_to_all.elements(); e.hasMoreElements();) {
	  tempRI = (ResourceId) (e.nextElement());
	  if (tempRI.unit.length() > unit_len) {
	    unit_len = tempRI.unit.length();
	  }
	}
	blankUnit = new char[unit_len];
	for (c=0;c<unit_len;c++)  blankUnit[c] = ' ';

	if (info.print_key == true) {
	  writer.write("+--------------+"); writer.newLine();
	  writer.write("| Resource Key |"); writer.newLine();
	  writer.write("+--------------+"); 
	  // The heading box already drew 15 characters; the divider fills the rest up to unit_len+3.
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
	    tempRI = (ResourceId) (config.resource_id_posistion_to_all.get(new Long((long) c)));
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
	    // Only resources that received a mark in the previous window are cleared. Untouched ones
	    // still hold a row of dots and rows of spaces.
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
		// Only the start is tested against the window end. An alloc that began in an earlier
		// window still marks the cells it covers here, clipped to 0..cycle_wid-1 below.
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
		  // The span ends at the next dealloc in this head with the same Resource_Id, else at the
		  // head's destroy time, else at the window end. Example with no offset: an alloc at 95
		  // and a dealloc at 112 in the window 100-150 give count -5 and count2 12, so cells 0..12
		  // are marked (0..11 with minus_one).
		  while (curr_body2 != null) {
		    if (curr_body2.type == 5)  {
		      if (((Pool_Dealloc) curr_body2).Resource_Id == ((Pool_Alloc) curr_body).Resource_Id) break;
		    }
		    curr_body2 = curr_body2.next;
		  }
		  if (curr_body2 == null) {
		    count2 = ((int) curr_head.DestoryTime + cyc_offset_ones);
		    if (count2 != -1) count2 = count2 - start_cyc;
		    else count2 = end_cyc - start_cyc;
		  }
		  else count2 = (((int) curr_body2.Time + cyc_offset_ones) - start_cyc);

		  // With minus_one the cycle of the dealloc itself is left unmarked.
		  if (config.minus_one == true) count2--;

		  c = tempRI.posistion.intValue();

		  if (tempTT.useDefChars == false) {
		    insts = tempTT.insts;
		    insts_max[0] = tempTT.insts_max;
		  }
		  else {
		    insts = FileI.insts2;
		    insts_max[0] = FileI.insts_max2;
		  }
				    
		  for (count4 = count;count4 <= count2; count4++) {
		    if (count4  >= 0 && count4  < info.cycle_wid) {
		      if (first_only == 1) {
			resActive[c] = true;
			// In first and last modes resDirty[c][0] is a collision flag, printed as '+' at the
			// row end; it does not mean a row to reprint.
			if (resRows[c][0][count4] == (char) dot) {
			  // The symbol comes from Tag_Value or Tag_Type modulo insts_max, so keys that differ
			  // by a multiple of insts_max share a symbol. insts_max must be above zero and the
			  // key non-negative for the index to stay in the array.
			  if (FileI.useValue == true) resRows[c][0][count4] = insts[((int)curr_head.Tag_Value  % insts_max[0])];
			  else resRows[c][0][count4] = insts[(curr_head.Tag_Type  % insts_max[0])];
			}
			else resDirty[c][0] = true;
		      }
		      else if (last_only == 1) {
			resActive[c] = true;
			if (resRows[c][0][count4] == (char) dot) {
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
	    // Counts the rows this window will print: each active resource plus its used extra rows.
	    // With show_all every resource counts once.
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
	    // Same even spreading of label rows as in mode 0: 25 rows with cycle_repeat 10 gives
	    // labels every 9 rows.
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
	      String test;
	      if (side_offset > 1) test = new String(" Unit                                                                                                                                                                                                                                                                                                                                                 ");
	      else test = new String("Unit                                                                                                                                                                                                                                                                                                                                                                                             ");
	      writer.write(test,0,unit_len);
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
		// A '+' instead of '|' shows that a cell in this row was claimed more than once.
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
	  // Mode 1 windows continue until they reach FileI.max_time, even when a window holds no
	  // marks.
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
}
