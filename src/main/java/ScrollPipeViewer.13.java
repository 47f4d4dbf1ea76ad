/*
 * Parses a line-based configuration file into one slot of the config array. The file is organised
 * in sections. readInConfig reads the file through gzip when its name ends in .gz or .gzipped. It
 * pulls one line at a time into a shared Buffer through getNextLine, and handles each line
 * according to the most recent header line that begins with a dot. A .setup_end line calls
 * readInId, and the later sections accept only names already present in config[i]'s maps, so that
 * call must come before them. After the last line it checks the info_type column positions and
 * builds a combined tag type for scroll mode, then returns "true" or an error message.
 */
import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import javax.swing.JFrame;

/**
 * A Swing frame; the part shown here holds several independent pipe configurations and fills one
 * of them from a text file.
 */
public class ScrollPipeViewer extends JFrame {
    /**
     * readInConfig fills only the slot chosen by its index argument and never creates the
     * PipeConfig, so config[i] must already hold an object and i must be 0 to 3. Otherwise the
     * first line that touches config[i] throws.
     */
    public PipeConfig[] config = new PipeConfig[4];

    /**
     * Returns the string "true" when the file parses, or else a message for the first problem
     * found; parsing stops there and leaves every setting from earlier lines written into
     * config[i]. Only FileNotFoundException and IOException are caught, so a malformed number
     * escapes as NumberFormatException, and a bad RGB value escapes as a runtime exception from
     * String or Color.
     */
    private String readInConfig(File file, int i){
        // Both readers stay null until the name check below picks a branch; only br is read
        // afterwards.
        BufferedReader br = null;
        BufferedInputStream bis = null;

        String file_name = null;
        // The success value; nothing in the method changes it, so every normal return of it means
        // "true".
        String str_pos = "true";

        try{
            file_name = file.getName();
            // Compression is chosen only from the file name suffix, so a gzipped file with another
            // name is read as plain text, and a plain file named .gz fails in the gzip branch.
            if(file_name.endsWith(".gz") || file_name.endsWith(".gzipped")){
                try{
                    // GZIPInputStream reads the gzip header in its constructor, so a missing or
                    // non-gzip file fails here inside the inner try and not during the line loop.
                    bis = new BufferedInputStream(new GZIPInputStream(new FileInputStream(file)));
                    // Compressed input is decoded as ISO-8859-1, one byte to one char, while the
                    // plain branch's FileReader uses the platform default charset, so non-ASCII
                    // bytes can read differently in the two cases.
                    br = new BufferedReader(new InputStreamReader(bis, "ISO8859_1"));
                }catch(IOException e){
                    // A gzip open failure prints a message and calls shutdown, instead of
                    // returning an error string like the not-found case below.
                    System.out.println("IOException in seek()");
                    ScrollPipeViewer.shutdown();
                }
            }else{
                br = new BufferedReader(new FileReader(file));
            }
        }catch(FileNotFoundException e){
            // Only the plain branch reaches this handler: in the gzip branch, FileInputStream's
            // FileNotFoundException is an IOException and the inner handler catches it first.
            return "File " + file.getName() + " not found.";
        }

        // Name of the section the current data line belongs to; it changes only on recognised
        // header lines.
        String section;
        // One buffer is reused for every line. getNextLine refills it and returns a value that the
        // code below uses as the line's end bound, with -1 ending the loop at end of input.
        Buffer buffer = new Buffer(500);
        int section_start, section_len;
        // Holds getNextLine's return value, so every scan below treats it as the line length and
        // stops at it.
        int file_return = -1;

        // Starting as "none" makes any data line before the first header an error.
        section = new String("none");

        try{
            // Each pass handles exactly one line; an error return exits at once, and the checks
            // after the loop run only when every line was accepted.
            for(file_return = getNextLine(br, buffer); file_return != -1; file_return = getNextLine(br, buffer)){
                // Only a '.' in the very first column starts a header; an indented header is taken
                // as a data line of the current section.
                if(buffer.buffer[0] == '.'){
                    // this is a section start
                    section_start = section_len = 0;
                    int pos;
                    // Column 0 holds '.', so this whitespace skip never moves and section_start
                    // stays 0.
                    for(pos = 0; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                    // The token runs to the first blank or the line end, so any text after the
                    // header word is ignored: ".setup  extra" gives ".setup".
                    for(; (!Character.isWhitespace(buffer.buffer[pos])) && (pos != file_return) ; pos++) section_len++;
                    String token = new String(buffer.buffer,section_start,section_len);
                    // compareTo == 0 is an exact, case-sensitive match, so ".Setup" falls to the
                    // unknown-section error below.
                    if(token.compareTo(".setup") == 0){
                        section = token;
                    }else if(token.compareTo(".setup_end") == 0){
                        // setup is complete, the id file can be read now
                        String return_string;
                        // .setup_end leaves section unchanged, so later data lines are still read
                        // as .setup entries until another header appears. readInId runs once for
                        // each .setup_end line.
                        return_string = readInId(config[i].pipe, i);
                        // Any result other than exactly "true" is passed back to the caller
                        // unchanged and ends the parse at this line.
                        if(return_string.compareTo("true") != 0)
                            return return_string;
                    }else if(token.compareTo(".tag_type") == 0){
                        section = token;
                    }else if(token.compareTo(".event_type") == 0){
                        section = token;
                    }else if(token.compareTo(".info_type") == 0){
                        section = token;
                    }else if(token.compareTo(".resource_id") == 0){
                        section = token;
                    }else if(token.compareTo(".coloring") == 0){
                        section = token;
                    }else if(token.compareTo(".state_machine") == 0){
                        section = token;
                    }else{
                        // Any header outside the eight recognised names ends the parse; an earlier
                        // .setup_end has already run readInId by then.
                        return "Error in Config file, unknown .section.";
                    }
                }else if(buffer.buffer[0] == '#'){
                    // Then I have a comment, ignor this line
                }else if(section.compareTo("none") == 0){
                    // Comment lines need '#' in column 0; a data line that comes before any header
                    // is rejected here.
                    return "Error in Config file, missing .section.";
                }else if(section.compareTo(".setup") == 0){
                    // now I can do what ever for setup
                    section_start = section_len = 0;
                    int pos;
                    // Leading blanks before a setup key are skipped, so indented keys are allowed.
                    for(pos = 0 ; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                    // The key runs from its first non-blank up to '=', so blanks before '=' become
                    // part of it. "MODE=scroll" and "MODE= scroll" give the key "MODE", while
                    // "MODE = scroll" gives "MODE " and matches no branch.
                    for(; buffer.buffer[pos] != '='; pos++) section_len++;
                    // Step over '=' so the value scan starts right after it.
                    pos++;
                    String val = new String(buffer.buffer,section_start,section_len);

                    // A key that matches none of the branches below is skipped with no error,
                    // unlike an unknown value for most keys.
                    if(val.compareTo("MODE") == 0){
                        // Every value scan in this chain skips blanks after '=' and takes
                        // characters up to the next blank or the line end, so only the first word
                        // counts: "scroll extra" reads as "scroll".
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        // MODE only turns flags on and never clears them, so several MODE lines
                        // can enable scroll, resource and state_machine together. An unrecognised
                        // value changes nothing.
                        if(val.compareTo("scroll") == 0){
                            config[i].scroll = true;
                        }else if(val.compareTo("resource") == 0){
                            config[i].resource = true;
                        }else if(val.compareTo("state_machine") == 0){
                            config[i].state = true;
                        }
                    }else if(val.compareTo("MODE_START") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        if(val.compareTo("scroll") == 0){
                            // MODE_START maps scroll, resource and state_machine to 0, 1 and 2. An
                            // unknown name is ignored and mode keeps its earlier value, while
                            // RESOURCE_VIEW below rejects unknown names.
                            config[i].mode = 0;
                        }else if(val.compareTo("resource") == 0){
                            config[i].mode = 1;
                        }else if(val.compareTo("state_machine") == 0){
                            config[i].mode = 2;
                        }
                    }else if(val.compareTo("RESOURCE_VIEW") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        // "type" clears useValue and "value" sets it; any other word returns an
                        // error that quotes the value read.
                        if(val.compareTo("type") == 0){
                            config[i].useValue = false;
                        }else if(val.compareTo("value") == 0){
                            config[i].useValue = true;
                        }else{
                            return "Error in config file in .setup, RESOURCE_VIEW = " + val + " is not supported.";
                        }
                    }else if(val.compareTo("SHOW_COLORS") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        // Boolean settings accept only the lowercase words true and false;
                        // anything else, including "True", returns an error.
                        if(val.compareTo("true") == 0){
                            config[i].colorOn = true;
                        }else if(val.compareTo("false") == 0){
                            config[i].colorOn = false;
                        }else{
                            return "Error in config file in .setup, SHOW_COLORS = " + val + " is not supported.";
                        }
                    }else if(val.compareTo("TIME_SHIFT") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        if(val.compareTo("true") == 0){
                            config[i].timeShift = true;
                        }else if(val.compareTo("false") == 0){
                            config[i].timeShift = false;
                        }else{
                            return "Error in config file in .setup, timeShift = " + val + " is not supported.";
                        }
                    }else if(val.compareTo("MOVE_ASSOC") == 0){
                        // MOVE_ASSOC, MOVE_EVENTS, MOVE_CHILD, MOVE_PARENT and MOVE_ANNOTATE
                        // follow the same true/false pattern, each writing one boolean in
                        // config[i]. Per-tag-type flags with similar names are set in the
                        // .tag_type section.
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        if(val.compareTo("true") == 0){
                            config[i].moveAssociate = true;
                        }else if(val.compareTo("false") == 0){
                            config[i].moveAssociate = false;
                        }else{
                            return "Error in config file in .setup, MOVE_ASSOC = " + val + " is not supported.";
                        }
                    }else if(val.compareTo("MOVE_EVENTS") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        if(val.compareTo("true") == 0){
                            config[i].moveNVevents = true;
                        }else if(val.compareTo("false") == 0){
                            config[i].moveNVevents = false;
                        }else{
                            return "Error in config file in .setup, MOVE_EVENTS = " + val + " is not supported.";
                        }
                    }else if(val.compareTo("MOVE_CHILD") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        if(val.compareTo("true") == 0){
                            config[i].moveNVtoChild = true;
                        }else if(val.compareTo("false") == 0){
                            config[i].moveNVtoChild = false;
                        }else{
                            return "Error in config file in .setup, MOVE_CHILD = " + val + " is not supported.";
                        }
                    }else if(val.compareTo("MOVE_PARENT") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        if(val.compareTo("true") == 0){
                            config[i].moveNVtoParent = true;
                        }else if(val.compareTo("false") == 0){
                            config[i].moveNVtoParent = false;
                        }else{
                            return "Error in config file in .setup, MOVE_PARENT = " + val + " is not supported.";
                        }
                    }else if(val.compareTo("MOVE_ANNOTATE") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        if(val.compareTo("true") == 0){
                            config[i].moveAnnotates = true;
                        }else if(val.compareTo("false") == 0){
                            config[i].moveAnnotates = false;
                        }else{
                            return "Error in config file in .setup, MOVE_ANNOTATE = " + val + " is not supported.";
                        }
                    }else if(val.compareTo("TIME_DIVIDE") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        // Integer.valueOf accepts only an optional sign and decimal digits; a
                        // value such as "10ms" throws NumberFormatException, which leaves the
                        // method uncaught.
                        config[i].time_divider = (Integer.valueOf(val)).intValue();
                    }else if(val.compareTo("MIN_PIX_SIZE") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        // The value is stored as given, so zero or a negative number passes with
                        // no range check here.
                        config[i].min_size = (Integer.valueOf(val)).intValue();
                    }else if(val.compareTo("DEALLOC_MINUS_ONE") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        if(val.compareTo("true") == 0){
                            // Same true/false rule as the other boolean keys; an unknown word
                            // returns an error naming DEALLOC_MINUS_ONE.
                            config[i].minus_one = true;
                        }else if(val.compareTo("false") == 0){
                            config[i].minus_one = false;
                        }else{
                            return "Error in config file in .setup, DEALLOC_MINUS_ONE = " + val + " is not supported.";
                        }
                    }else if(val.compareTo("BACKGROUND") == 0){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; (pos != file_return) && (!Character.isWhitespace(buffer.buffer[pos])) ; pos++) section_len++;
                        val = new String(buffer.buffer,section_start,section_len);
                        // Nine lowercase names map to the matching java.awt.Color constants; any
                        // other text must use the RGB_ form or returns an error.
                        if(val.compareTo("black") == 0){
                            config[i].Background = Color.black;
                        }else if(val.compareTo("blue") == 0){
                            config[i].Background = Color.blue;
                        }else if(val.compareTo("cyan") == 0){
                            config[i].Background = Color.cyan;
                        }else if(val.compareTo("red") == 0){
                            config[i].Background = Color.red;
                        }else if(val.compareTo("green") == 0){
                            config[i].Background = Color.green;
                        }else if(val.compareTo("magenta") == 0){
                            config[i].Background = Color.magenta;
                        }else if(val.compareTo("white") == 0){
                            config[i].Background = Color.white;
                        }else if(val.compareTo("yellow") == 0){
                            config[i].Background = Color.yellow;
                        }else if(val.compareTo("orange") == 0){
                            config[i].Background = Color.orange;
                        }else if(val.startsWith("RGB_")){
                            // format is RGB_<red>_<green>_<blue>
                            int R = 0;
                            int G = 0;
                            int B = 0;
                            int idx;
                            // Trace for "RGB_10_20_30": the first '_' is at index 3, so R is
                            // substring(4,6) = "10", G is substring(7,9) = "20", and B is the rest
                            // from index 10, "30", giving new Color(10,20,30). Fewer than three
                            // underscores make charAt run past the end and throw.
                            for(idx = 0; val.charAt(idx) != '_'; idx++) continue;
                            idx++;
                            section_start = idx;
                            for(; val.charAt(idx) != '_'; idx++) continue;
                            R = Integer.valueOf(val.substring(section_start,idx)).intValue();
                            idx++;
                            section_start = idx;
                            for(; val.charAt(idx) != '_'; idx++) continue;
                            G = Integer.valueOf(val.substring(section_start,idx)).intValue();
                            idx++;
                            B = Integer.valueOf(val.substring(idx,val.length())).intValue();
                            // java.awt.Color throws IllegalArgumentException for a component
                            // outside 0 to 255, so "RGB_300_0_0" escapes the method.
                            config[i].Background = new Color(R,G,B);
                        }else{
                            return "Error in config file in .setup, BACKGROUND = " + val + " is not supported.";
                        }
                    }

                }else if(section.compareTo(".tag_type") == 0){
                    // now I can do what ever for tag_type
                    section_start = section_len = 0;
                    int pos;
                    for(pos = 0 ; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                    // The entry name is everything from its first non-blank up to ';' or the line
                    // end, with no trimming, so "foo ;" names "foo ".
                    for(; (buffer.buffer[pos] != ';') && pos < file_return ; pos++) section_len++;
                    String name = new String(buffer.buffer,section_start,section_len);
                    // Step past the ';'. When no ';' was found, pos becomes file_return + 1, which
                    // the test below uses to tell a bare name from a name with attributes.
                    pos++;

                    // The name must already be a key of tag_type_name_to_all. This method never
                    // adds to that map, so a .tag_type line can only describe an entry loaded
                    // earlier, which the message ties to the id file.
                    if(!config[i].tag_type_name_to_all.containsKey(name)) return "Error in config file, tag_type = " + name + ", not in id file";
                    // A bare name without ';' has nothing more to parse. A name ending in ';' with
                    // nothing after gives pos == file_return, so the while loop below is skipped
                    // as well.
                    if(pos > file_return)  continue;

                    // Each pass reads one key and its value. Trace for "foo;show,true;color,red;":
                    // the key "show" ends at the ',' at index 8, the value runs from 9 up to the
                    // ';' at 13, and pos resumes at 14 for "color".
                    while(pos < file_return){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        // The key stops at a blank, ',' or the line end, and the pos++ below skips
                        // exactly one separator character, so the value must start directly after
                        // it: "show, true" gives a value of " true", which matches nothing.
                        for(; pos < file_return && (!Character.isWhitespace(buffer.buffer[pos])) && (buffer.buffer[pos] != ',') ; pos++) section_len++;
                        pos++;
                        String info_name = new String(buffer.buffer,section_start,section_len);
                        if(info_name.compareTo("description") == 0){
                            // A quoted value must open with '"' directly after the separator. The
                            // text up to the next '"' is kept as written, so ';' and ',' may
                            // appear inside the quotes.
                            if(buffer.buffer[pos] != '\"') return "Error in arch file for " + name + " missing \".";
                            pos++;
                            section_start = pos;
                            section_len = 0;
                            while(buffer.buffer[pos] != '\"'){
                                // The line-end check runs only after a non-quote character has
                                // been seen, and it turns an unclosed quote into an error message.
                                if(pos >= file_return)
                                    return
                                        "Error in arch file, missing ending '\"'"
                                        + " for " + name + ".";
                                section_len++;
                                pos++;
                            }
                            // These two steps skip the closing quote and the one character after
                            // it, normally the ';' terminator, so "description,\"x\";show,true;"
                            // resumes at "show".
                            pos++;
                            pos++;
                            ((TagType)config[i].tag_type_name_to_all.get(name)).description = new String(buffer.buffer,section_start,section_len);
                        }else if(info_name.compareTo("show") == 0){
                            section_start = pos;
                            section_len = 0;
                            // Plain values run up to the next ';' or the line end, and the pos++
                            // after the loop skips that ';'. The value is not trimmed, so "true ;"
                            // fails the true/false test.
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            // An invalid show word returns an error for .tag_type, while
                            // .event_type and .state_machine ignore it.
                            if(info_name.compareTo("true") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).show = true;
                            else if(info_name.compareTo("false") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).show = false;
                            else
                                return "Error in config file, key word  = " + info_name +
                                    " for name = " + name + ", in .tag_type is not vaild";
                        }else if(info_name.compareTo("color") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            // A color name that is neither one of the nine named colors nor an
                            // RGB_ value leaves color unchanged. The assignment after the chain
                            // still copies color into defaultColor either way.
                            if(info_name.compareTo("black") == 0){
                                ((TagType)config[i].tag_type_name_to_all.get(name)).color = Color.black;
                            }else if(info_name.compareTo("blue") == 0){
                                ((TagType)config[i].tag_type_name_to_all.get(name)).color = Color.blue;
                            }else if(info_name.compareTo("cyan") == 0){
                                ((TagType)config[i].tag_type_name_to_all.get(name)).color = Color.cyan;
                            }else if(info_name.compareTo("red") == 0){
                                ((TagType)config[i].tag_type_name_to_all.get(name)).color = Color.red;
                            }else if(info_name.compareTo("green") == 0){
                                ((TagType)config[i].tag_type_name_to_all.get(name)).color = Color.green;
                            }else if(info_name.compareTo("magenta") == 0){
                                ((TagType)config[i].tag_type_name_to_all.get(name)).color = Color.magenta;
                            }else if(info_name.compareTo("white") == 0){
                                ((TagType)config[i].tag_type_name_to_all.get(name)).color = Color.white;
                            }else if(info_name.compareTo("yellow") == 0){
                                ((TagType)config[i].tag_type_name_to_all.get(name)).color = Color.yellow;
                            }else if(info_name.compareTo("orange") == 0){
                                ((TagType)config[i].tag_type_name_to_all.get(name)).color = Color.orange;
                            }else if(info_name.startsWith("RGB_")){
                                int R = 0;
                                int G = 0;
                                int B = 0;
                                int idx;
                                // Same RGB_<r>_<g>_<b> parse as BACKGROUND, with the same
                                // exceptions for missing underscores or components outside 0 to
                                // 255.
                                for(idx = 0; info_name.charAt(idx) != '_'; idx++) continue;
                                idx++;
                                section_start = idx;
                                for(; info_name.charAt(idx) != '_'; idx++) continue;
                                R = Integer.valueOf(info_name.substring(section_start,idx)).intValue();
                                idx++;
                                section_start = idx;
                                for(; info_name.charAt(idx) != '_'; idx++) continue;
                                G = Integer.valueOf(info_name.substring(section_start,idx)).intValue();
                                idx++;
                                B = Integer.valueOf(info_name.substring(idx,info_name.length())).intValue();
                                ((TagType)config[i].tag_type_name_to_all.get(name)).color = new Color(R,G,B);
                            }
                            ((TagType)config[i].tag_type_name_to_all.get(name)).defaultColor = ((TagType)config[i].tag_type_name_to_all.get(name)).color;

                        }else if(info_name.compareTo("symbol") == 0){
                            // Each symbol entry passes its raw value text to add_insts_array, once
                            // for each time the key appears on the line.
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            ((TagType)config[i].tag_type_name_to_all.get(name)).add_insts_array(info_name);
                        }else if(info_name.compareTo("init_display") == 0){
                            // init_display writes the same show field as the show key, so when
                            // both appear on a line the later one wins.
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            if(info_name.compareTo("true") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).show = true;
                            else if(info_name.compareTo("false") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).show = false;
                            else
                                return "Error in config file, key word  = " + info_name +
                                    " for name = " + name + ", in .tag_type is not vaild";
                        }else if(info_name.compareTo("move_assoc") == 0){
                            // move_assoc, side_inline, move_child and move_parent set booleans on
                            // this tag type and reject any word other than true or false.
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            if(info_name.compareTo("true") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).moveAssociate = true;
                            else if(info_name.compareTo("false") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).moveAssociate = false;
                            else
                                return "Error in config file, key word  = " + info_name +
                                    " for name = " + name + ", in .tag_type is not vaild";
                        }else if(info_name.compareTo("side_inline") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            if(info_name.compareTo("true") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).sideInline = true;
                            else if(info_name.compareTo("false") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).sideInline = false;
                            else
                                return "Error in config file, key word  = " + info_name +
                                    " for name = " + name + ", in .tag_type is not vaild";
                        }else if(info_name.compareTo("move_child") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            if(info_name.compareTo("true") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).moveNVtoChild = true;
                            else if(info_name.compareTo("false") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).moveNVtoChild = false;
                            else
                                return "Error in config file, key word  = " + info_name +
                                    " for name = " + name + ", in .tag_type is not vaild";
                        }else if(info_name.compareTo("move_parent") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            if(info_name.compareTo("true") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).moveNVtoParent = true;
                            else if(info_name.compareTo("false") == 0)
                                ((TagType)config[i].tag_type_name_to_all.get(name)).moveNVtoParent = false;
                            else
                                return "Error in config file, key word  = " + info_name +
                                    " for name = " + name + ", in .tag_type is not vaild";
                        }
                        // This test sits outside the chain above, and info_name may by now hold a
                        // branch's value text. A key that matches nothing raises no error, and the
                        // loop goes on reading from the next character.
                        if(info_name.compareTo("name") == 0){
                            // A name key takes a quoted string stored in the tag type's unit
                            // field, which the scroll-mode step after the loop joins into
                            // mainTT.unit.
                            if(buffer.buffer[pos] != '\"') return "Error in arch file for " + name + " missing \".";
                            pos++;
                            section_start = pos;
                            section_len = 0;
                            while(buffer.buffer[pos] != '\"'){
                                if(pos >= file_return)
                                    return
                                        "Error in arch file, missing ending '\"'"
                                        + " for " + name + ".";
                                section_len++;
                                pos++;
                            }
                            pos++;
                            // As with description, these steps skip the closing quote and the
                            // terminator after it.
                            pos++;
                            ((TagType)config[i].tag_type_name_to_all.get(name)).unit = new String(buffer.buffer,section_start,section_len);
                        }
                    }
                }else if(section.compareTo(".info_type") == 0){
                    // now I can do what ever for info_type
                    section_start = section_len = 0;
                    int pos;
                    for(pos = 0 ; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                    // Same name rule as .tag_type: text up to ';' or the line end, untrimmed.
                    for(; (buffer.buffer[pos] != ';') && pos < file_return ; pos++) section_len++;
                    String name = new String(buffer.buffer,section_start,section_len);
                    pos++;

                    // The info type must already be a key of info_type_name_to_all; this section
                    // never creates entries.
                    if(!config[i].info_type_name_to_all.containsKey(name)) return "Error in config file, info_type = " + name + ", not in id file";
                    if(pos > file_return)  continue;

                    // Same key-and-value layout as .tag_type: one separator character after each
                    // key, and values ending at ';'.
                    while(pos < file_return){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; pos < file_return && (!Character.isWhitespace(buffer.buffer[pos])) && (buffer.buffer[pos] != ',') ; pos++) section_len++;
                        pos++;
                        String info_name = new String(buffer.buffer,section_start,section_len);
                        if(info_name.compareTo("description") == 0){
                            if(buffer.buffer[pos] != '\"') return "Error in arch file for " + name + " missing \".";
                            pos++;
                            section_start = pos;
                            section_len = 0;
                            while(buffer.buffer[pos] != '\"'){
                                if(pos >= file_return)
                                    return
                                        "Error in arch file, missing ending '\"'"
                                        + " for " + name + ".";
                                section_len++;
                                pos++;
                            }
                            pos++;
                            pos++;
                            ((InfoType)config[i].info_type_name_to_all.get(name)).description = new String(buffer.buffer,section_start,section_len);
                        }else if(info_name.compareTo("scroll_column") == 0){
                            // scroll_column and show together decide whether an info type takes
                            // part in the position checks after the loop.
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            if(info_name.compareTo("true") == 0)
                                ((InfoType)config[i].info_type_name_to_all.get(name)).scroll_column = true;
                            else if(info_name.compareTo("false") == 0)
                                ((InfoType)config[i].info_type_name_to_all.get(name)).scroll_column = false;
                            else
                                return "Error in config file, key word  = " + info_name +
                                    " is not vaild for  " + name + ", in .info_type";
                        }else if(info_name.compareTo("ascii_justify") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            // "left" sets show_left and "right" clears it; any other word returns
                            // an error.
                            if(info_name.compareTo("left") == 0)
                                ((InfoType)config[i].info_type_name_to_all.get(name)).show_left = true;
                            else if(info_name.compareTo("right") == 0)
                                ((InfoType)config[i].info_type_name_to_all.get(name)).show_left= false;
                            else
                                return "Error in config file, key word  = " + info_name +
                                    " is not vaild for  " + name + ", in .info_type";
                        }else if(info_name.compareTo("show") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            if(info_name.compareTo("true") == 0)
                                ((InfoType)config[i].info_type_name_to_all.get(name)).show = true;
                            else if(info_name.compareTo("false") == 0)
                                ((InfoType)config[i].info_type_name_to_all.get(name)).show = false;
                            else
                                return "Error in config file, key word  = " + info_name +
                                    " is not vaild for  " + name + ", in .info_type";

                        }else if(info_name.compareTo("concatenate") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            // The concatenate key sets the concat field; only true and false are
                            // accepted.
                            if(info_name.compareTo("true") == 0)
                                ((InfoType)config[i].info_type_name_to_all.get(name)).concat = true;
                            else if(info_name.compareTo("false") == 0)
                                ((InfoType)config[i].info_type_name_to_all.get(name)).concat = false;
                            else
                                return "Error in config file, key word  = " + info_name +
                                    " is not vaild for  " + name + ", in .info_type";
                        }else if(info_name.compareTo("format") == 0){
                            // format is stored as the raw text up to ';', with no checking here.
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            ((InfoType)config[i].info_type_name_to_all.get(name)).format = info_name;
                        }else if(info_name.compareTo("position") == 0){
                            // position is parsed as an int with no range check here. The
                            // scroll-mode checks after the loop need values from 0 to 29 for shown
                            // scroll columns, or -1 for every one of them.
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            ((InfoType)config[i].info_type_name_to_all.get(name)).posistion = Integer.valueOf(new String(buffer.buffer,section_start,section_len)).intValue();
                        }else{
                            // An unknown key in .info_type ends the parse with an error, while
                            // .tag_type skips unknown keys.
                            return "Error in config file, key word  = " + info_name +
                                " for name = " + name + ", in .info_type is not vaild";
                        }
                    }

                }else if(section.compareTo(".event_type") == 0){
                    // now I can do what ever for event_type
                    section_start = section_len = 0;
                    int pos;
                    for(pos = 0 ; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                    // Same untrimmed name rule as the other sections.
                    for(; (buffer.buffer[pos] != ';') && pos < file_return ; pos++) section_len++;
                    String name = new String(buffer.buffer,section_start,section_len);
                    pos++;

                    // The event type must already be a key of event_type_name_to_all.
                    if(!config[i].event_type_name_to_all.containsKey(name)) return "Error in config file, event_type = " + name + ", not in id file";
                    if(pos > file_return)  continue;

                    while(pos < file_return){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; pos < file_return && (!Character.isWhitespace(buffer.buffer[pos])) && (buffer.buffer[pos] != ',') ; pos++) section_len++;
                        pos++;
                        String info_name = new String(buffer.buffer,section_start,section_len);
                        if(info_name.compareTo("description") == 0){
                            if(buffer.buffer[pos] != '\"') return "Error in arch file for " + name + " missing \".";
                            pos++;
                            section_start = pos;
                            section_len = 0;
                            while(buffer.buffer[pos] != '\"'){
                                if(pos >= file_return)
                                    return
                                        "Error in arch file, missing ending '\"'"
                                        + " for " + name + ".";
                                section_len++;
                                pos++;
                            }
                            pos++;
                            pos++;
                            ((EventType)config[i].event_type_name_to_all.get(name)).description = new String(buffer.buffer,section_start,section_len);
                        }else if(info_name.compareTo("time_shift") == 0){
                            // Integer.parseInt throws NumberFormatException for non-numeric text,
                            // and that exception leaves the method uncaught.
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            ((EventType)config[i].event_type_name_to_all.get(name)).time_shift = Integer.parseInt(new String(buffer.buffer,section_start,section_len));
                        }else if(info_name.compareTo("symbol") == 0){
                            ((EventType)config[i].event_type_name_to_all.get(name)).symbol = new Character(buffer.buffer[pos]);
                            // symbol takes the single character right after the separator, then
                            // these two steps skip it and the character after it, normally ';'. So
                            // "symbol,*;" stores '*' and resumes after the ';'.
                            pos++;
                            pos++;
                        }else if(info_name.compareTo("show") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            // An unknown show word is ignored here and leaves show as it was.
                            if(info_name.compareTo("true") == 0)
                                ((EventType)config[i].event_type_name_to_all.get(name)).show = true;
                            else if(info_name.compareTo("false") == 0)
                                ((EventType)config[i].event_type_name_to_all.get(name)).show = false;
                        }else if(info_name.compareTo("color") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            // Same color rules as .tag_type: an unrecognised name changes nothing,
                            // and defaultColor is then set to the current color.
                            if(info_name.compareTo("black") == 0){
                                ((EventType)config[i].event_type_name_to_all.get(name)).color = Color.black;
                            }else if(info_name.compareTo("blue") == 0){
                                ((EventType)config[i].event_type_name_to_all.get(name)).color = Color.blue;
                            }else if(info_name.compareTo("cyan") == 0){
                                ((EventType)config[i].event_type_name_to_all.get(name)).color = Color.cyan;
                            }else if(info_name.compareTo("red") == 0){
                                ((EventType)config[i].event_type_name_to_all.get(name)).color = Color.red;
                            }else if(info_name.compareTo("green") == 0){
                                ((EventType)config[i].event_type_name_to_all.get(name)).color = Color.green;
                            }else if(info_name.compareTo("magenta") == 0){
                                ((EventType)config[i].event_type_name_to_all.get(name)).color = Color.magenta;
                            }else if(info_name.compareTo("white") == 0){
                                ((EventType)config[i].event_type_name_to_all.get(name)).color = Color.white;
                            }else if(info_name.compareTo("yellow") == 0){
                                ((EventType)config[i].event_type_name_to_all.get(name)).color = Color.yellow;
                            }else if(info_name.compareTo("orange") == 0){
                                ((EventType)config[i].event_type_name_to_all.get(name)).color = Color.orange;
                            }else if(info_name.startsWith("RGB_")){
                                int R = 0;
                                int G = 0;
                                int B = 0;
                                int idx;
                                // Same RGB_ parse as above: "RGB_0_128_255" gives new
                                // Color(0,128,255).
                                for(idx = 0; info_name.charAt(idx) != '_'; idx++) continue;
                                idx++;
                                section_start = idx;
                                for(; info_name.charAt(idx) != '_'; idx++) continue;
                                R = Integer.valueOf(info_name.substring(section_start,idx)).intValue();
                                idx++;
                                section_start = idx;
                                for(; info_name.charAt(idx) != '_'; idx++) continue;
                                G = Integer.valueOf(info_name.substring(section_start,idx)).intValue();
                                idx++;
                                B = Integer.valueOf(info_name.substring(idx,info_name.length())).intValue();
                                ((EventType)config[i].event_type_name_to_all.get(name)).color = new Color(R,G,B);
                            }
                            ((EventType)config[i].event_type_name_to_all.get(name)).defaultColor = ((EventType)config[i].event_type_name_to_all.get(name)).color;
                        }
                        else if(info_name.compareTo("state_machine") == 0){
                            // Each state_machine key appends its name text to the event type's
                            // machines list, so one event type can name several machines. The
                            // names are not checked against the .state_machine section.
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            ((EventType)config[i].event_type_name_to_all.get(name)).machines.addElement(info_name);
                        }
                        else{
                            // As in .info_type, an unknown key returns an error naming the event
                            // type.
                            return "Error in config file, key word  = " + info_name +
                                " for name = " + name + ", in .event_type is not vaild";
                        }
                    }

                }else if(section.compareTo(".resource_id") == 0){
                    // now I can do what ever for resource_id
                    section_start = section_len = 0;
                    int pos;
                    for(pos = 0 ; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                    for(; (buffer.buffer[pos] != ';') && pos < file_return ; pos++) section_len++;
                    String name = new String(buffer.buffer,section_start,section_len);
                    pos++;

                    // The resource must already be a key of resource_id_name_to_all.
                    if(!config[i].resource_id_name_to_all.containsKey(name)) return "Error in config file, resource_id = " + name + ", not in id file";
                    if(pos > file_return)  continue;

                    while(pos < file_return){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; pos < file_return && (!Character.isWhitespace(buffer.buffer[pos])) && (buffer.buffer[pos] != ',') ; pos++) section_len++;
                        pos++;
                        String info_name = new String(buffer.buffer,section_start,section_len);
                        if(info_name.compareTo("description") == 0){
                            if(buffer.buffer[pos] != '\"') return "Error in arch file for " + name + " missing \".";
                            pos++;
                            section_start = pos;
                            section_len = 0;
                            while(buffer.buffer[pos] != '\"'){
                                if(pos >= file_return)
                                    return
                                        "Error in arch file, missing ending '\"'"
                                        + " for " + name + ".";
                                section_len++;
                                pos++;
                            }
                            pos++;
                            pos++;
                            ((ResourceId)config[i].resource_id_name_to_all.get(name)).description = new String(buffer.buffer,section_start,section_len);
                        }else if(info_name.compareTo("name") == 0){
                            // The quoted name value goes into the resource's unit field, as it
                            // does for tag types.
                            if(buffer.buffer[pos] != '\"') return "Error in arch file for " + name + " missing \".";
                            pos++;
                            section_start = pos;
                            section_len = 0;
                            while(buffer.buffer[pos] != '\"'){
                                if(pos >= file_return)
                                    return
                                        "Error in arch file, missing ending '\"'"
                                        + " for " + name + ".";
                                section_len++;
                                pos++;
                            }
                            pos++;
                            pos++;
                            ((ResourceId)config[i].resource_id_name_to_all.get(name)).unit = new String(buffer.buffer,section_start,section_len);
                        }else if(info_name.compareTo("position") == 0){
                            // position is parsed as a Long, so non-numeric text throws
                            // NumberFormatException out of the method.
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            ResourceId rid = (ResourceId)config[i].resource_id_name_to_all.get(name);
                            String position = new String(buffer.buffer,section_start,section_len);
                            rid.posistion = new Long(position);
                            // default_posistion keeps the configured value, and the same value
                            // becomes the key in resource_id_posistion_to_all. If one resource
                            // sets position twice on a line, the earlier key stays in that map,
                            // because nothing is removed here.
                            rid.default_posistion = rid.posistion;
                            config[i].resource_id_posistion_to_all.put(rid.posistion,rid);
                        }else{
                            // An unknown key ends the parse with an error naming the resource.
                            return "Error in config file, key word  = " + info_name +
                                " for name = " + name + ", in .resource_id is not vaild";
                        }
                    }

                }else if(section.compareTo(".coloring") == 0){
                    // now I can do what ever for coloring
                    section_start = section_len = 0;
                    int pos;
                    for(pos = 0 ; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                    for(; (buffer.buffer[pos] != ';') && pos < file_return ; pos++) section_len++;
                    String name = new String(buffer.buffer,section_start,section_len);
                    pos++;

                    // Coloring entries must already be keys of coloring_name_to_all, and
                    // description is the only key accepted.
                    if(!config[i].coloring_name_to_all.containsKey(name)) return "Error in config file, color = " + name + ", not in id file";
                    if(pos > file_return)  continue;

                    while(pos < file_return){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; pos < file_return && (!Character.isWhitespace(buffer.buffer[pos])) && (buffer.buffer[pos] != ',') ; pos++) section_len++;
                        pos++;
                        String info_name = new String(buffer.buffer,section_start,section_len);
                        if(info_name.compareTo("description") == 0){
                            if(buffer.buffer[pos] != '\"') return "Error in arch file for " + name + " missing \".";
                            pos++;
                            section_start = pos;
                            section_len = 0;
                            while(buffer.buffer[pos] != '\"'){
                                if(pos >= file_return)
                                    return
                                        "Error in arch file, missing ending '\"'"
                                        + " for " + name + ".";
                                section_len++;
                                pos++;
                            }
                            pos++;
                            pos++;
                            ((Coloring)config[i].coloring_name_to_all.get(name)).description = new String(buffer.buffer,section_start,section_len);
                        }else{
                            return "Error in config file, key word  = " + info_name +
                                " for name = " + name + ", in .coloring is not vaild";
                        }
                    }

                }else if(section.compareTo(".state_machine") == 0){
                    // now I can do what ever for state_machine
                    section_start = section_len = 0;
                    int pos;
                    for(pos = 0 ; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                    // Same untrimmed name rule as the other sections.
                    for(; (buffer.buffer[pos] != ';') && pos < file_return ; pos++) section_len++;
                    String name = new String(buffer.buffer,section_start,section_len);
                    pos++;

                    // State machines are created by this section rather than looked up, so each
                    // name may appear on only one line; a second line with the same name is an
                    // error.
                    if(config[i].state_machine_name_to_all.containsKey(name))
                        return "Error in config file, 2 entries for StateMachine = " + name + ".";

                    StateMachine sm = new StateMachine();
                    sm.name = name;

                    // The new machine is stored before its attributes are parsed, so if an error
                    // is returned later on this line, the entry stays in the map.
                    config[i].state_machine_name_to_all.put(name,sm);


                    // Unlike the other sections, a bare name without ';' is rejected here, even
                    // though the machine was already added above.
                    if(pos > file_return)
                        return "Error in config file, state_machine = " + name + ", not in id file";

                    while(pos < file_return){
                        section_start = pos;
                        section_len = 0;
                        for(; Character.isWhitespace(buffer.buffer[pos]) ; pos++) section_start++;
                        for(; pos < file_return && (!Character.isWhitespace(buffer.buffer[pos])) && (buffer.buffer[pos] != ',') ; pos++) section_len++;
                        pos++;
                        String info_name = new String(buffer.buffer,section_start,section_len);
                        // position is parsed with Integer.parseInt; non-numeric text throws
                        // NumberFormatException.
                        if(info_name.compareTo("position") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            ((StateMachine)config[i].state_machine_name_to_all.get(name)).posistion = Integer.parseInt(new String(buffer.buffer,section_start,section_len));
                        }else if(info_name.compareTo("show") == 0){
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            // An unknown show word is ignored, as in .event_type.
                            if(info_name.compareTo("true") == 0)
                                ((StateMachine)config[i].state_machine_name_to_all.get(name)).show = true;
                            else if(info_name.compareTo("false") == 0)
                                ((StateMachine)config[i].state_machine_name_to_all.get(name)).show = false;
                        }else if(info_name.compareTo("view_with") == 0){
                            // view_with looks its value up in tag_type_name_to_all. Nothing checks
                            // that the tag type exists, and the lookup result is stored in TT
                            // either way.
                            section_start = pos;
                            section_len = 0;
                            while((buffer.buffer[pos] != ';') && pos < file_return){
                                section_len++;
                                pos++;
                            }
                            pos++;
                            info_name = new String(buffer.buffer,section_start,section_len);
                            ((StateMachine)config[i].state_machine_name_to_all.get(name)).TT =
                                (TagType)config[i].tag_type_name_to_all.get(info_name);
                        }
                        else{
                            // Any other key ends the parse with an error naming the state machine.
                            return "Error in config file, key word  = " + info_name +
                                " for name = " + name + ", in .state_machine is not vaild";
                        }
                    }
                }
            }

            // These two flags record whether the first relevant info type had its position set or
            // left at -1; every later one must match it.
            int info_type_position_set = 0;
            int info_type_position_not_set = 0;

            // The position checks run only when a MODE line enabled scroll; other modes skip them.
            if(config[i].scroll){
                Enumeration mpitii = config[i].info_type_num_to_all.elements();
                while (mpitii.hasMoreElements()){
                    InfoType tmp = (InfoType)mpitii.nextElement();
                    // Only info types that are both scroll columns and shown take part; the others
                    // may have any position.
                    if(tmp.scroll_column && tmp.show){
                        // -1 means no position was set. Trace with positions 0 then -1: the first
                        // sets info_type_position_set, and the second finds it already 1 and
                        // returns the error.
                        if(!(tmp.posistion == -1)){
                            if(info_type_position_not_set == 0 && info_type_position_set == 0){
                                info_type_position_set = 1;
                            }else if(info_type_position_not_set == 1){
                                return "Error in config file, if one info_type's positions is set, all must be set";
                            }
                        }else{
                            if(info_type_position_not_set == 0 && info_type_position_set == 0){
                                info_type_position_not_set = 1;
                            }else if(info_type_position_set == 1){
                                return "Error in config file, if one info_type's positions is set, all must be set";
                            }
                        }

                    }
                }

                // One slot for each column position, so set positions must lie from 0 to 29. A
                // larger or negative value throws ArrayIndexOutOfBoundsException when it is marked
                // below.
                boolean []used_positions = new boolean[30];
                for(int position =0;position < 30;position++){
                    used_positions[position] = false;
                }

                // Runs when no relevant info type lacks a position. If there are none at all,
                // every slot stays false and the gap check passes.
                if(config[i].scroll && info_type_position_not_set == 0){
                    Enumeration tmp_info_types = config[i].info_type_num_to_all.elements();
                    while (tmp_info_types.hasMoreElements()){
                        InfoType tmp = (InfoType)tmp_info_types.nextElement();
                        // Two info types with the same position mark the same slot, so duplicate
                        // positions pass this check.
                        if(tmp.scroll_column && tmp.show)
                            used_positions[tmp.posistion] = true;
                    }

                    // positions must be used without gaps, starting at 0
                    boolean finding_first_plaece = true;
                    // The scan stays in its first phase while slots are used, switches at the
                    // first empty slot, and treats any used slot after that as an error. Positions
                    // {0,1,3} fail at 3 because the empty slot 2 switched the phase, and {1,2}
                    // fail at 1 because slot 0 is empty.
                    for(int position =0;position < 30;position++){
                        if(used_positions[position] == true && finding_first_plaece == true){
                            finding_first_plaece = true;
                        }else if(used_positions[position] == false && finding_first_plaece == true){
                            finding_first_plaece = false;
                        }else if(used_positions[position] == true && finding_first_plaece == false){
                            return  "Error in config file, info_type positions much start at 0 and increase by 1 to n";
                        }
                    }
                }

            }
            if(config[i].scroll){
                // mainTT is rebuilt on each call in scroll mode, so units from an earlier parse do
                // not carry over.
                config[i].mainTT = new TagType();
                // The order in which the units are joined follows the map's enumeration order.
                Enumeration tmp_tag_types = config[i].tag_type_name_to_all.elements();
                while (tmp_tag_types.hasMoreElements()){
                    TagType tmp = (TagType)tmp_tag_types.nextElement();
                    if(tmp.show){
                        // The first shown tag type copies its unit, and each later one adds " + "
                        // and its unit: "ns" then "ops" gives "ns + ops".
                        if(config[i].mainTT.unit == null) config[i].mainTT.unit = new String(tmp.unit);
                        else config[i].mainTT.unit = config[i].mainTT.unit +
                            " + " + tmp.unit;
                    }
                }
            }
        }catch(IOException e){// this is fine
        }

        // Reached after the last line, or after an IOException during reading that the empty
        // handler swallows. In that case the method still returns "true" with the settings read so
        // far.
        return str_pos;
    }
}
