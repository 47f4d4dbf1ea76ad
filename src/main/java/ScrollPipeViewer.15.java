/*
 * Hosts up to four internal windows, and slot i ties a PipeWindow, its PipeControls, its
 * PipeConfig and its JInternalFrame together through the same index in four parallel arrays. Swing
 * listeners react to resizing the outer frame, to moving or resizing an internal frame, and to
 * menu events. They re-lay out the windows, pass the new size to the controls, refresh scroll bars
 * or redraw every window, and all of this is skipped while the static loading flag is set.
 * readInId parses an ID file, optionally gzip-compressed, into the lookup tables of
 * config[windowIndex], which printAllHashes can dump to standard output.
 */
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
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
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class ScrollPipeViewer extends JFrame {

    /**
     * Parallel arrays indexed by window slot 0 to 3; a slot may be null, and reDrawAll, reDraw and
     * the frame resize listener skip null entries.
     */
    public PipeWindow[]  pw  = new PipeWindow[4];
    public PipeControls[] pc = new PipeControls[4];
    public PipeConfig[] config = new PipeConfig[4];

    /**
     * pf[i] is the internal frame whose resize events are routed to pw[i], matched by object
     * identity.
     */
    public JInternalFrame[]    pf = new JInternalFrame[4];

    /**
     * Last known outer frame size, static and so shared by all instances; the frame resize
     * listener writes it on every resize, even while loading.
     */
    public static int width  = 1200;
    public static int length = 950;

    /**
     * While true, the listeners skip layout, control size updates, redraws and scroll bar
     * refreshes; static, so it applies to every instance.
     */
    public static boolean loading = false;
    public JTextArea Info;

    /**
     * Meant for the outer frame: the event source is cast to JFrame, so registering it on another
     * component type throws ClassCastException on resize.
     */
    public class MyComponentListener implements ComponentListener {
        public void componentHidden(ComponentEvent e) {}
        public void componentMoved(ComponentEvent e) {}
        public void componentResized(ComponentEvent e) {
            Rectangle r = ((JFrame)e.getSource()).getBounds();
            width = r.width;
            length = r.height;
            // The size is stored before this check so it is kept even when layout is suppressed
            // during loading; only afterwards are the internal frames laid out and each existing
            // control given the new size.
            if(!loading) {   
                layoutIframes(width, length);
                for(int i = 0; i < 4; i++ ) {
                    if(pc[i] != null ) {
                        pc[i].width = width;
                        pc[i].length = length;
                    }
                }
            }
        }
        public void componentShown(ComponentEvent e) {}
    }
    /**
     * Shared by the move and menu listeners; does nothing at all while loading, otherwise redraws
     * each non-null window.
     */
    private void reDrawAll() {
        if(!loading) {      
            for(int i = 0; i < 4; i++ ) {
                if(pw[i] != null) {
                    pw[i].reDraw();
                }
            }
        }
    }

    /**
     * Meant for internal frames: a move redraws all windows, while a resize refreshes the scroll
     * bars of only the window owning the resized frame.
     */
    public class MyComponentListener2 implements ComponentListener {
        public void componentHidden(ComponentEvent e) {}
        
        public void componentMoved(ComponentEvent e) {
            reDrawAll();
        }
        public void componentResized(ComponentEvent e) {
            if(!loading) {      
                JInternalFrame iframe = (JInternalFrame)e.getSource();
                for(int i = 0; i < 4; i++ ) {
                    // Identity comparison finds the slot owning this internal frame; the loop
                    // stops at the first match, and a frame not held in pf leads to no action.
                    if(pf[i] == iframe) {
                        pw[i].showBars();
                        break;
                    }
                }
            }
        }
        public void componentShown(ComponentEvent e) {}

    }

    /**
     * Opening, closing or cancelling a menu all redraw every window, subject to the loading check
     * inside reDrawAll.
     */
    public class MyMenuListener implements MenuListener {
    
        public void menuCanceled(MenuEvent e) {
            reDrawAll();
        }
    
        public void menuDeselected(MenuEvent e) {
            reDrawAll();
        }
    
        public void menuSelected(MenuEvent e) {
            reDrawAll();
        }
    }


    /**
     * Parses the ID file for slot windowIndex and fills the number-keyed and name-keyed tables of
     * config[windowIndex], which must already exist. Returns the string "true" on success or an
     * error message otherwise, so callers compare strings rather than test a boolean. Parsing
     * stops at the first error, leaving entries added so far in the tables.
     */
    private String readInId(File file, int windowIndex) {
        BufferedInputStream dis = null;
        BufferedReader reader = null;

        try {
            String fileName = file.getName();
            // Only a name ending in .gz or .gzipped is read through GZIPInputStream; any other
            // file is read raw.
            if(fileName.endsWith(".gz") || fileName.endsWith(".gzipped") ) {
                try {
                    dis = new BufferedInputStream(new GZIPInputStream(new FileInputStream(file) ));
                } catch(FileNotFoundException fnfe) {
                    // Rethrown so the outer handler turns a missing file into a returned message;
                    // any other IOException while opening, such as a bad gzip header, prints a
                    // line and calls shutdown instead.
                    throw fnfe;
                } catch(IOException ioe) {
                    System.out.println("IOException in seek()");
                    ScrollPipeViewer.shutdown();
                } 
            } else {
                dis = new BufferedInputStream(new FileInputStream(file) );
            } 
        } catch (FileNotFoundException e) {
            return "File " + file.getName() + " not found.";
        } 
        // Each line read by getNextLine lands in buf.buffer, and the returned tCount is the end
        // bound for that line's token scans, -1 at end of input.
        Buffer buf = new Buffer(500);
        String section  = new String("none");
        Count temp2 = null;
        try {
            int tCount = 0;
            // format byte; 0 is followed by a four-byte count
            switch(dis.read()) {
                case 0:
                    temp2 = new Count(bytesToInt((byte)dis.read(), (byte)dis.read(), 
                                                 (byte)dis.read(), (byte)dis.read()));
                    // Adds 5 to temp2.max for the four count bytes plus the format byte already
                    // consumed; for example a max of 1000 gives id_offset 1005.
                    config[windowIndex].id_offset = temp2.max + 4 + 1;
                    // ISO8859_1 maps each byte to exactly one char, so the text after the 5-byte
                    // header is decoded byte for byte.
                    reader = new BufferedReader(new InputStreamReader(dis, "ISO8859_1"));
                    tCount = getNextLine(reader, buf, temp2);
                    break;
                // Any other first byte, including -1 for an empty file, skips parsing entirely,
                // and the method still returns "true" with no entries added.
                default:
                    tCount = -1;
                    break;
            }
            while (tCount != -1) {
                // A line starting with '.' names the section that applies to all following data
                // lines until the next header; since the first character is '.', the whitespace
                // skip never moves and the token starts at index 0.
                if(buf.buffer[0]  == '.' ) {
                    int mark = 0;
                    int another = 0;
                    while((Character.isWhitespace(buf.buffer[another])) ) {
                        another++;
                        mark++;
                    }
                    // The header token stops at whitespace or at tCount, so a header with nothing
                    // after it ends at the line's end.
                    while((!Character.isWhitespace(buf.buffer[another])) && another != tCount) {
                        another++;
                    }
                    String tempString = new String(buf.buffer, mark, another - mark);
                    // Only these five section names are accepted; any other header aborts with an
                    // error message.
                    if(tempString.compareTo(".tag_type") == 0) {
                        section = tempString;
                    } else if(tempString.compareTo(".event_type") == 0) {
                        section = tempString;
                    } else if(tempString.compareTo(".info_type") == 0) {
                        section = tempString;
                    } else if(tempString.compareTo(".resource_id") == 0) {
                        section = tempString;
                    } else if(tempString.compareTo(".coloring") == 0) {
                        section = tempString;
                    } else {
                        return "Error in Id file, unknown .section.";
                    }
                } else if(buf.buffer[0] == '#') {
                    // comment line, ignored
                } else {
                    // Data lines before any header are rejected.
                    if(section.compareTo("none") == 0) {
                        return "Error in Id file, missing .section.";
                    } else if(section.compareTo(".tag_type") == 0) {
                        // Each data line is an id followed by a name. The id token ends at the
                        // first whitespace, which must lie within the buffer, and Long.parseLong
                        // throws NumberFormatException out of this method for a non-numeric id,
                        // since only IOException is caught. Example: "7 rx_pkt" with tCount 8
                        // gives id 7, mark 2, length 6 and name "rx_pkt".
                        int mark = 0;
                        int another = 0;
                        while((Character.isWhitespace(buf.buffer[another])) ) {
                            another++;
                            mark++;
                        }
                        while((!Character.isWhitespace(buf.buffer[another]))) {
                            another++;
                        }
                        String tempString = new String(buf.buffer, mark, another - mark);
                        long idNum = Long.parseLong(tempString);
                        // pop the whitespace
                        mark = another;
                        // mark restarts at the end of the id and advances with another across the
                        // separating whitespace, so both end up at the first name character.
                        while((Character.isWhitespace(buf.buffer[another])) ) {
                            another++;
                            mark++;
                        }
                        int length = 0;
                        // The name stops at whitespace or at tCount, so any text after a second
                        // whitespace run is ignored.
                        while((!Character.isWhitespace(buf.buffer[another])) && another < tCount) {
                            another++;
                            length++;
                        }
                        // The clamp keeps the name from running past tCount.
                        if(mark + length > tCount)
                            length = tCount - mark;
                        
                        // Only duplicate ids are rejected; a repeated name replaces the earlier
                        // entry in the name table while both ids stay in the number table.
                        if( (config[windowIndex].tag_type_num_to_all.containsKey(new Long(idNum))) == true ) {
                            return "Error in ID file, duplicate define for id " + idNum + " in tag_type";
                        }
       
                        TagType type = new TagType();
                        type.name = new String(buf.buffer, mark, length);
                        type.id = new Long(idNum);
                        // The same TagType object goes into both tables, so a lookup by id and a
                        // lookup by name return one shared entry.
                        config[windowIndex].tag_type_num_to_all.put(type.id, type);
                        config[windowIndex].tag_type_name_to_all.put(type.name, type);

                    } else if(section.compareTo(".event_type") == 0) {
                        // Same id-then-name parsing and duplicate-id check as the tag_type branch,
                        // storing EventType entries.
                        int mark = 0;
                        int another = 0;
                        while((Character.isWhitespace(buf.buffer[another])) ) {
                            another++;
                            mark++;
                        }
                        while((!Character.isWhitespace(buf.buffer[another]))) {
                            another++;
                        }
                        String tempString = new String(buf.buffer, mark, another - mark);
                        long idNum = Long.parseLong(tempString);
                        // pop the whitespace
                        mark = another;
                        while((Character.isWhitespace(buf.buffer[another])) ) {
                            another++;
                            mark++;
                        }
                        int length = 0;
                        while((!Character.isWhitespace(buf.buffer[another])) && another < tCount) {
                            another++;
                            length++;
                        }
                        if(mark + length > tCount)
                            length = tCount - mark;
                        
                        if( (config[windowIndex].event_type_num_to_all.containsKey(new Long(idNum))) == true ) {
                            return "Error in ID file, duplicate define for id " + idNum + " in tag type";
                        }

                        EventType type = new EventType();
                        type.name = new String(buf.buffer, mark, length);
                        type.id = new Long(idNum);
                        config[windowIndex].event_type_num_to_all.put(type.id, type);
                        config[windowIndex].event_type_name_to_all.put(type.name, type);
                    } else if(section.compareTo(".info_type") == 0) {
                        // Same id-then-name parsing as the tag_type branch, storing InfoType
                        // entries.
                        int mark = 0;
                        int another = 0;
                        while((Character.isWhitespace(buf.buffer[another])) ) {
                            another++;
                            mark++;
                        }
                        while((!Character.isWhitespace(buf.buffer[another]))) {
                            another++;
                        }
                        String tempString = new String(buf.buffer, mark, another - mark);
                        long idNum = Long.parseLong(tempString);
                        // pop the whitespace
                        mark = another;
                        while((Character.isWhitespace(buf.buffer[another])) ) {
                            another++;
                            mark++;
                        }
                        int length = 0;
                        while((!Character.isWhitespace(buf.buffer[another])) && another < tCount) {
                            another++;
                            length++;
                        }
                        if(mark + length > tCount)
                            length = tCount - mark;
                        
                        if( (config[windowIndex].info_type_num_to_all.containsKey(new Long(idNum))) == true ) {
                            return "Error in ID file, duplicate define for id " + idNum + " in info type";
                        }    

                        InfoType type = new InfoType();
                        type.name = new String(buf.buffer, mark, length);
                        type.id = new Long(idNum);

                        
                        config[windowIndex].info_type_num_to_all.put(type.id, type);
                        config[windowIndex].info_type_name_to_all.put(type.name, type);
                    } else if(section.compareTo(".resource_id") == 0) {
                        // Same id-then-name parsing as the tag_type branch, storing ResourceId
                        // entries.
                        int mark = 0;
                        int another = 0;
                        while((Character.isWhitespace(buf.buffer[another])) ) {
                            another++;
                            mark++;
                        }
                        while((!Character.isWhitespace(buf.buffer[another]))) {
                            another++;
                        }
                        String tempString = new String(buf.buffer, mark, another - mark);
                        long idNum = Long.parseLong(tempString);
                        // pop the whitespace
                        mark = another;
                        while((Character.isWhitespace(buf.buffer[another])) ) {
                            another++;
                            mark++;
                        }
                        int length = 0;
                        while((!Character.isWhitespace(buf.buffer[another])) && another < tCount) {
                            another++;
                            length++;
                        }
                        if(mark + length > tCount)
                            length = tCount - mark;
                        
                        if( (config[windowIndex].resource_id_num_to_all.containsKey(new Long(idNum))) == true ) {
                            return "Error in ID file, duplicate define for id " + idNum + " in resource id";
                        }
                        

                        ResourceId type = new ResourceId();
                        type.name = new String(buf.buffer, mark, length);
                        type.id = new Long(idNum);

                        
                        config[windowIndex].resource_id_num_to_all.put(type.id, type);
                        config[windowIndex].resource_id_name_to_all.put(type.name, type);
                    } else if(section.compareTo(".coloring") == 0) {
                        // Same id-then-name parsing as the tag_type branch, storing Coloring
                        // entries.
                        int mark = 0;
                        int another = 0;
                        while((Character.isWhitespace(buf.buffer[another])) ) {
                            another++;
                            mark++;
                        }
                        while((!Character.isWhitespace(buf.buffer[another]))) {
                            another++;
                        }
                        String tempString = new String(buf.buffer, mark, another - mark);
                        long idNum = Long.parseLong(tempString);
                        // pop the whitespace
                        mark = another;
                        while((Character.isWhitespace(buf.buffer[another])) ) {
                            another++;
                            mark++;
                        }
                        int length = 0;
                        while((!Character.isWhitespace(buf.buffer[another])) && another < tCount) {
                            another++;
                            length++;
                        }
                        if(mark + length > tCount)
                            length = tCount - mark;
                        
                        if( (config[windowIndex].coloring_num_to_all.containsKey(new Long(idNum))) == true ) {
                            return "Error in ID file, duplicate define for id " + idNum + " in coloring";
                        }

                        Coloring type = new Coloring();
                        type.name = new String(buf.buffer, mark, length);
                        type.id = new Long(idNum);

                        
                        config[windowIndex].coloring_num_to_all.put(type.id, type);
                        config[windowIndex].coloring_name_to_all.put(type.name, type);

                    }
                }
                // Advancing only here, after the line is handled, means a line that returns an
                // error is never followed by another read.
                tCount = getNextLine(reader, buf, temp2);
            }
        } catch(IOException e ) {};
        
        // Reached at end of input or after a read IOException has been swallowed, so "true" may
        // come with partly loaded tables.
        return "true";
    }

    /**
     * Prints each key of in with a description of its value, where type selects the cast: 1
     * TagType, 2 EventType, 3 InfoType, 4 ResourceId, 5 Coloring. A type outside 1 to 5 prints
     * each key with empty text, and a value of the wrong class for the given type throws
     * ClassCastException. Output follows the Hashtable's key enumeration order, not id order.
     */
    public void printHash(Hashtable in, int type) {
        String temp = new String("");
        Enumeration enumd = in.keys();
        while(enumd.hasMoreElements()) {
            Object key = enumd.nextElement();
            if(type == 1) {
                TagType td = (TagType)in.get(key);
                temp = new String("Name = " + td.name + ", Description = " +
                                  td.description + ", Id = " +
                                  td.id.longValue());
            } else if (type == 2) {
                EventType td = (EventType)in.get(key);
                temp = new String("Name = " + td.name + ", Description = " +
                                  td.description + ", Symbol = " + td.symbol.charValue() +
                                  ", Id = " + td.id.longValue());
            } else if (type == 3) {
                InfoType td = (InfoType)in.get(key);
                temp = new String("Name = " + td.name + ", Description = " +
                                  td.description + ", Id = " +
                                  td.id.longValue() + ", scroll_column = " +
                                  td.scroll_column + ", show = " + td.show + ", posistion =" +
                                  td.posistion + "");
            } else if (type == 4) {
                ResourceId td = (ResourceId)in.get(key);
                temp = new String("Name = " + td.name + ", Description = " +
                                  td.description + ", Unit = " + td.unit +
                                  ", Posistion = " + td.posistion.longValue() +
                                  ", Id = " + td.id.longValue() + "");
            } else if (type == 5) {
                Coloring td = (Coloring)in.get(key);
                temp = new String("Name = " + td.name + ", Description = " +
                                  td.description + ", Id = " +
                                  td.id.longValue() + "");
            }
            System.out.println(key + "\t" + temp);
        }
    }
    
    /**
     * Dumps the five number-keyed tables of slot windowIndex, passing each one the type code
     * printHash expects; the name-keyed tables are not printed.
     */
    private void printAllHashes(int windowIndex) {
        System.out.println("HASHES");
        System.out.println("\ntag_type_num_to_all " + windowIndex);
        System.out.println("------------------");
        printHash(config[windowIndex].tag_type_num_to_all, 1);
        System.out.println("\nevent_type_num_to_all " + windowIndex);
        System.out.println("------------------");
        printHash(config[windowIndex].event_type_num_to_all, 2);
        System.out.println("\ninfo_type_num_to_all " + windowIndex);
        System.out.println("------------------");
        printHash(config[windowIndex].info_type_num_to_all, 3);
        System.out.println("\nresource_id_num_to_all " + windowIndex);
        System.out.println("------------------");
        printHash(config[windowIndex].resource_id_num_to_all, 4);
        System.out.println("\ncoloring_num_to_all " + windowIndex);
        System.out.println("------------------");
        printHash(config[windowIndex].coloring_num_to_all, 5);
    }

    /**
     * Unlike reDrawAll, this redraws every present window whatever the loading flag says.
     */
    public void reDraw() {
        for(int i = 0; i < 4; i++ )  {
            if(pw[i] != null ) {
                pw[i].reDraw();
            }
        }
    }

    /**
     * Combines four bytes, most significant first, into an int.
     */
    public int bytesToInt(byte b0, byte b1, byte b2, byte b3) {
        // Masking each byte with 0xff stops sign extension: bytes 0x00, 0x00, 0x01 and (byte)0xF4
        // give 256 + 244 = 500, whereas the unmasked 0xF4 would be -12 and set all the high bits.
        return (b0 & 0xff) << 24 | (b1 & 0xff) << 16 | (b2 & 0xff) << 8 | b3 & 0xff;
    }

    public void showInWindow(String text) {
        // Does nothing when Info is null.
        if(Info != null) {
            Info.setText(text);
            // paintImmediately repaints the visible part at once rather than waiting for a queued
            // repaint, so the text shows even while the calling thread keeps working.
            Info.paintImmediately(Info.getVisibleRect());
        }
    }

}
