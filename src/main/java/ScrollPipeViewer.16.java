import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class ScrollPipeViewer extends JFrame {
	/**
	 * When true, changeSize recenters on the current line whenever that line was visible before
	 * the resize.
	 */
	public static boolean alwaysCenter = true; 

	public PipeWindow[] pw = new PipeWindow[4];
	public PipeControls[] pc = new PipeControls[4];
	public PipeConfig [] config = new PipeConfig[4];
	public JInternalFrame[] pf = new JInternalFrame[4];
	
	private JDesktopPane desktop;

	private boolean reSize = true;

	public JTextArea Info;

	public static int width = 1200;

	public static int length = 950;

	private MyInternalFrameListener mifl;

	private MyComponentListener2 mcl2 = new MyComponentListener2();
	
	//to keep track of loading
	public static boolean loading = false;
	
	/**
	 * This fills config[pipe_num]'s num and name maps from an id file, which may be
	 * gzip-compressed. It returns "true" on success, otherwise an error message. config[pipe_num]
	 * must already exist.
	 */
	private String readInId(File id_file, int pipe_num) {
	
		String loaded = "true";
		BufferedInputStream fis = null;
		BufferedReader buff = null;
		
		//attempt to open the file.
		try {
			String mys = id_file.getName();
			if(mys.endsWith(".gz") || mys.endsWith(".gzipped"))
			{
				try{
					fis = new BufferedInputStream(new GZIPInputStream(new FileInputStream(id_file)));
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
			// Only a first byte of 0 starts parsing. Any other byte, or -1 from an empty file,
			// leaves count at -1, so no line is read and "true" comes back with nothing stored.
			switch(fis.read())
			{
				case 0:
					// After a leading 0 byte come four bytes read as one big-endian int. The
					// offset adds the four length bytes and the marker byte to trac.max.
					trac = new Count(bytesToInt((byte)fis.read(),(byte)fis.read(),(byte)fis.read(),(byte)fis.read()));
					config[pipe_num].id_offset = trac.max + 4 + 1;
					// ISO8859_1 maps each byte to exactly one char, so character positions in buf
					// match byte positions in the file.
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
					// Because buffer[0] is '.', the whitespace skip never moves, and the name runs
					// to the first whitespace or to count.
					while ((!Character.isWhitespace(buf.buffer[j])) && (j != count)) {
						++j;
						++len;
					}

					//get the section name
					String quick = new String(buf.buffer, (j - len), len);
					
					// Any dot-name other than these five aborts the load, even after earlier
					// sections have been stored.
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
						int len = 0;
						int ins;
						while (Character.isWhitespace(buf.buffer[j]))
							++j;
						while ((!Character.isWhitespace(buf.buffer[j]))) {
							++j;
							++len;
						}
						// A non-numeric id makes parseLong throw NumberFormatException, which the
						// IOException catch does not handle, so it leaves this method.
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
						// This keeps the name inside the count characters read. For example, count
						// 10, ins 8 and len 4 give len 2.
						if (len + ins > count) 
							len = count - ins;

						// A repeated id aborts the whole load with an error string, and entries
						// already stored stay in config. A repeated name with a new id just
						// replaces the name-map entry.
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
			return loaded;
		}
		catch (IOException inputError) {
			return loaded;
		}
	}

	/**
	 * which_hash 1 to 5 picks the value type to cast to. Any other value prints each key with an
	 * empty message.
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

	public class MyComponentListener implements ComponentListener {
		public void componentHidden(ComponentEvent e){
		}
		public void componentMoved(ComponentEvent e){
		}
		/**
		 * The new frame size is stored in the static width and length. Layout and the copy into
		 * each PipeControls are skipped while loading.
		 */
		public void componentResized(ComponentEvent e){
			Rectangle rec = ((JFrame)e.getSource()).getBounds();
			width = rec.width;
			length = rec.height;
			
			if(loading == false){
				layoutIframes(width,length);
			
				for (int i = 0; i < 4; ++i) {
					if (pc[i]!= null ) {
						pc[i].width = width;
						pc[i].length = length;
					}
				}
			}
		}
		public void componentShown(ComponentEvent e){
		}
	}


	/**
	 * Unlike reDrawAll, this redraws even while loading is set.
	 */
	public void reDraw(){
		for (int i = 0; i < 4; ++i) {
			if ((pw[i]!= null ) ) {
				pw[i].reDraw();
			}
		}
	}

	public class MyComponentListener2 implements ComponentListener {
		public void componentHidden(ComponentEvent e){
		}
		/**
		 * Moving any internal frame redraws every pipe, unless loading is set.
		 */
		public void componentMoved(ComponentEvent e){
			reDrawAll();
		}
		public void componentResized(ComponentEvent e){
			 if(loading == false){
				 
				// Only the pipe whose frame fired gets showBars; pw of a matching slot is taken to
				// be non-null.
				JInternalFrame j = (JInternalFrame)e.getSource();
				for (int i = 0; i < 4; ++i) {
					if (pf[i]==j) {
						pw[i].showBars();
						break;
					}
				}
			}
		}
		public void componentShown(ComponentEvent e){
		}
	}
	
	private void reDrawAll() {
	
		if(loading == false){
		
			for (int i = 0; i < 4; ++i) {
				if ((pw[i]!= null ) ) {
					pw[i].reDraw();
				}
			}
		}
	}


	public class MyMenuListener implements MenuListener {
		public void menuCanceled(MenuEvent e){
			reDrawAll();
		}
		public void menuSelected(MenuEvent e){
			reDrawAll();
		}
		public void menuDeselected(MenuEvent e){
			reDrawAll();
		}
	}
	
	
	
	//this just works for one pipe, not for them all, so it must take a pipe num.
	public void changeSize(double font_size, boolean shared_io, int pipe_num){
	
		
		PipeCanvasSave pcs = new PipeCanvasSave();
		
		pw[pipe_num].changingFont = true;
		// While loading is true, the component listeners skip layout, redraws and showBars, so
		// events fired as the frame is swapped out do not act on the half-built one.
		loading = true;
		
		//setup for extracting info about the changing pipe.
		Object io1 = null;
		int a1 = 0;
		int a2 = 0;
		int a3 = 0;
		int a4 = 0;
		Object io2 = null;
		
		//get the scroll position of the frame
		int horizontal = (int)(pw[pipe_num].horiz_s.getValue()/pw[pipe_num].statsCanvas.size);
		int vertical = (int)(pw[pipe_num].vert1_s.getValue()/pw[pipe_num].statsCanvas.size);
		
		//see if a bar is displayed
		boolean line_on_screen = pw[pipe_num].isLineVis();
		
		//save some information for restoring the frame to its previous state.
		Head subHead = pw[pipe_num].statsCanvas.headPtr;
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
		if (config[pipe_num].mainTT != null  && config[pipe_num].mode == 0){
			pf[pipe_num] = new JInternalFrame(pw[pipe_num].opened_file.getName()
							+" - " + config[pipe_num].mainTT.unit
							+" - "+"Pipe " + (pipe_num + 1),reSize,false,false,true);
		}
		else if(config[pipe_num].mode == 0){
			pf[pipe_num] = new JInternalFrame(pw[pipe_num].opened_file.getName()+
					" - "+"Pipe " + (pipe_num + 1),reSize,false,false,true);
		}
		else{
			pf[pipe_num] = new JInternalFrame(pw[pipe_num].opened_file.getName()+
					" - "+"Pipe " + (pipe_num + 1),reSize,false,false,true);
		}
		
		
		// The new frame has none of the old frame's listeners, menu bar or references, so each one
		// is attached again here.
		pf[pipe_num].addComponentListener(mcl2);
		pc[pipe_num].pf = pf[pipe_num];
		pw[pipe_num].pf = pf[pipe_num];
		pf[pipe_num].addInternalFrameListener(mifl);
		pw[pipe_num].clearPanels();
		pw[pipe_num].PipeSetup();
		pf[pipe_num].setJMenuBar(pc[pipe_num].pipeMenuBar);
		
		//set up the correct size of the pipe.
		pw[pipe_num].statsCanvas.size =font_size;
		
		//use the old head pointer
		pw[pipe_num].statsCanvas.headPtr = subHead;
		
		
		pf[pipe_num].getContentPane().add(pw[pipe_num].PipeAll_s); 
		// Layer 2 + pipe_num gives each pipe its own desktop layer, with higher-numbered pipes
		// drawn above lower ones.
		desktop.add(pf[pipe_num],new Integer(2 + pipe_num));
		pf[pipe_num].setSize(mysize);
		pf[pipe_num].setLocation(mypoint);

		pw[pipe_num].fixPipeAll();
		pw[pipe_num].changingFont = false;	
		
		
		//do some redraws...
		for (int i = 0; i < 4; ++i) {
			if ((pw[i]!= null ) ) 
				pw[i].showBars();
		}
		int newX = (int)(horizontal * pw[pipe_num].statsCanvas.size);
		int newY = (int)(vertical * pw[pipe_num].statsCanvas.size);
		pw[pipe_num].changeScroll(newX,newY);
		// Restoring state after changeScroll keeps the scroll from overwriting it. The recenter
		// below repeats the same pair for that reason.
		pw[pipe_num].restoreState(pcs);
		
		//if the bar was displayed before the adjustment, but not after, or you want to have it center alwasy.
		if((line_on_screen == true) && ((pw[pipe_num].isLineVis() == false) || (alwaysCenter == true))){
			
			int centerX = pw[pipe_num].statsCanvas.main.width/2;
			int centerY = pw[pipe_num].statsCanvas.main.height/2;
			
			int toFollowX = pw[pipe_num].statsCanvas.linex_abs[pw[pipe_num].current_slider] - centerX;
			int toFollowY = pw[pipe_num].statsCanvas.liney_abs[pw[pipe_num].current_slider] - centerY;
							
			// A line near the top or left would give a negative scroll, so it is pinned to 0.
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
	 * Bytes are combined big-endian, and masking with 0xff stops sign extension. For example, 0x00
	 * 0x00 0x01 0x02 gives 258.
	 */
	public int bytesToInt(byte b1, byte b2, byte b3, byte b4){
		return (int)(((b1& 0xff) << 24) | 
		((b2& 0xff) << 16) | 
		((b3& 0xff) << 8)  | 
		(b4& 0xff));
	}
	
	public void showInWindow(String s) {
		if (Info != null) {
   			Info.setText(s);
   			// paintImmediately paints right away, so the text shows even while the calling thread
   			// stays busy.
   			Info.paintImmediately(Info.getVisibleRect());
   		}
	}
}
