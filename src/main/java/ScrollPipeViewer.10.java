import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;
import javax.swing.JFrame;

public class ScrollPipeViewer extends JFrame {

  /**
   * Holds the single frame created by main. Callers cast it back to ScrollPipeViewer to reach
   * set_layout, loadFile and convertFile.
   */
  public static JFrame ViewFrame = null;
  public static int width = 1200;
  public static int length= 950;

  /***********************************************************************
   * This program is for viewing on screen scrollpipes in the gui viewer, and
   * also for converting .pipe files into scrollpipes.  The usage is as
   * follows:
   *
   * ScrollPipeViewer [-wid value] [-len value] [-help] [-pipe filename]
   *                  [-config filename] [-pipe2 filename] [-config2 filename]
   *                  [-pipe3 filename] [-config3 filename] [-pipe4 filename]
   *                  [-config4 filename] [-out_file filename] 
   *                  [-cycle_wid value] [-cycle_offset value]
   *                  [-print_key boolean] [-multi_events event_option]
   *
   * NOTE: Any file with a '.pipe' or '.pipe.gz' extension given on the command
   *       line without a '-'/value combination will be loaded, if more then 4
   *       names are given then only the first four will be loaded.
   *                  
   ***********************************************************************/
  public static void main(String argv[]) {
	  
	// Init Some Defaults
	int main_wid=-1;
	int main_len=-1;
	// These margins are subtracted from the screen bounds when no size is given. print_help keeps
	// its own copies of these values for the help text, so change both together.
	int heightMargin = 60; // 60
	int widthMargin = 75; // 75

	// Init Some Defaults
	int start_cycle = -1;
	int end_cycle = -1;
	
    String file1 = null;
    String key1 = null;
    String file2 = null;
    String key2 = null;
    String file3 = null;
    String key3 = null;
    String file4 = null;
    String key4 = null;
    String out_file = null;
	boolean add_hider = false;
    boolean ignore_errors = false;
    ConvertInfo convert_info = new ConvertInfo();

    // check args
	for (int i=0; i<argv.length; i++ ) {
	   // Options match exactly and are case sensitive. They are tested before the .pipe suffix
	   // check, so an option is never taken as a file name. A repeated option keeps its last
	   // value.
	   if ( argv[i].compareTo("-wid")==0 ) {
	      // Each valued option consumes the next argument. If none is left, help is printed and
	      // the program exits with status 0. A non-numeric value makes Integer.valueOf throw
	      // NumberFormatException, which ends main.
	      i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	      main_wid=Integer.valueOf(argv[i]);
	   } else if ( argv[i].compareTo("-len")==0 ) {
	      i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	      main_len=Integer.valueOf(argv[i]);
	   } else if ( argv[i].compareTo("-cycle_repeat")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        convert_info.cycle_repeat=Integer.valueOf(argv[i]);
	     } else if ( argv[i].compareTo("-start_cycle")==0 ) {
		        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
		        start_cycle=Integer.valueOf(argv[i]);
		 } else if ( argv[i].compareTo("-end_cycle")==0 ) {
		        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
		        end_cycle=Integer.valueOf(argv[i]);
	    } else if ( argv[i].compareTo("-cycle_wid")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        convert_info.cycle_wid=Integer.valueOf(argv[i]);
	        // The value is stored first and checked afterwards, but every failure exits, so only
	        // multiples of 10 from 20 to 150 ever reach the conversion.
	        if (convert_info.cycle_wid%10!=0) { System.out.println("\nError arg args[i] must be a multiple of 10."); print_help(); System.exit(0);}
	        if (convert_info.cycle_wid<20) { System.out.println("\nError arg args[i] must be at least 20."); print_help(); System.exit(0);}
	        if (convert_info.cycle_wid>150) { System.out.println("\nError arg args[i] cannot be greater then 150."); print_help(); System.exit(0);}
	    } else if ( argv[i].compareTo("-cycle_offset")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        convert_info.cycle_offset=Integer.valueOf(argv[i]);
	        // This lower bound means any given -cycle_offset is at least 10.
	        if (convert_info.cycle_offset<10) { System.out.println("\nError arg args[i] must be >= 10."); print_help(); System.exit(0);}
	     } else if ( argv[i].compareTo("-print_key")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        if (argv[i].compareTo("true")==0) {
	           convert_info.print_key=true;
	        } else if (argv[i].compareTo("false")==0) {
	           convert_info.print_key=false;
	        } else {
	    	   System.out.println("\nError for arg -print_key, 'args[i]' is not valid.");print_help(); System.exit(0);
	        }
	     } else if ( argv[i].compareTo("-multi_events")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        if (argv[i].compareTo("last")==0) {
	           convert_info.multi_events=argv[i];
	        } else if (argv[i].compareTo("first")==0) {
	           convert_info.multi_events=argv[i];
	        } else if (argv[i].compareTo("all")==0) {
	           convert_info.multi_events=argv[i];
	        } else {
	    	   System.out.println("\nError for arg -multi_events, 'args[i]' is not valid.");print_help(); System.exit(0);
	        }
	     } else if ( argv[i].compareTo("-out_file")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        out_file=argv[i];
	     } else if ( argv[i].compareTo("-pipe")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        file1=argv[i];
	     } else if ( argv[i].compareTo("-config")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        key1=argv[i];	
	     } else if ( argv[i].compareTo("-pipe2")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        file2=argv[i];
	     } else if ( argv[i].compareTo("-config2")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        key2=argv[i];	
	     } else if ( argv[i].compareTo("-pipe3")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        file3=argv[i];
	     } else if ( argv[i].compareTo("-config3")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        key3=argv[i];	
	     } else if ( argv[i].compareTo("-pipe4")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        file4=argv[i];
	     } else if ( argv[i].compareTo("-config4")==0 ) {
	        i++;if (i>=argv.length) { System.out.println("\nError arg args[i] needs a vaule."); print_help(); System.exit(0);}
	        key4=argv[i];	
	     } else if ( argv[i].compareTo("-hider")==0 )  {
	        add_hider=true;
	     } else if ( argv[i].compareTo("-ignoreErrors")==0 )  {
	        ignore_errors = true;
	    	// This is printed while parsing, before any file is checked.
	    	System.out.println("Will ignore common errors.");
		  } else if ( argv[i].compareTo("-show_all")==0 ) {
			convert_info.show_all=true;
		} else if ( argv[i].compareTo("-hide_empty")==0 ) {
		    convert_info.hide_empty=true;
		} else if ( argv[i].compareTo("-max")==0 ) {
		    // Zero margins make the default size equal the screen bounds. This has no effect when
		    // both -wid and -len are given.
		    widthMargin = 0;
		    heightMargin = 0;
		} else if ( argv[i].compareTo("-overwrite")==0 ) {
		    convert_info.overwrite=true;
		} else if ( argv[i].compareTo("-skinny")==0 ) {
		    convert_info.skinny = true;
		} else if ( argv[i].compareTo("-help")==0 ) {
	        print_help();
	        // Help prints and then stops, even if other options follow.
	        shutdown();
	     } else {
	       // Next try to see if we were just given a .pipe file to load
	       if (argv[i].endsWith(".pipe")) {
		        if (file1 == null) {
		          // Got first one
		          file1 = argv[i];		        	
		        } else if (file2 == null) {
		          // Got second one
		          file2 = argv[i];	 
		        } else if (file3 == null) {
			          // Got third one
			          file3 = argv[i];		
		        } else if (file4 == null) {
			          // Got fourth one
			          file4 = argv[i];		
		        }
		        
		  } else if (argv[i].endsWith(".pipe.gz")) {
			    if (file1 == null) {
				      // Got first one
				      file1 = argv[i];		        	
				    } else if (file2 == null) {
				      // Got second one
				      file2 = argv[i];	 
				    } else if (file3 == null) {
					      // Got third one
					      file3 = argv[i];		
				    } else if (file4 == null) {
					      // Got fourth one
					      file4 = argv[i];		
				    }
			  
		  } else {
	    	   // Any argument that is neither a known option nor a .pipe/.pipe.gz name stops the
	    	   // program after printing help.
	    	   System.out.println("\nInvalid arg: "+argv[i]+"."); print_help(); shutdown();
	       }
	     }
    }
    
    if (file1 != null) {
    	// Verify it exists
        if (!(new File(file1).exists())) {
                System.out.println("\nWarning: file '"+ file1 +"' does not exists, auto load aborted.");
                key1 = null;
                file1 = null;
        }
    }

    if (file2 != null) {
    	// Verify it exists
        if (!(new File(file2).exists())) {
                System.out.println("\nWarning: file '"+ file2 +"' does not exists, auto load aborted.");
                key2 = null;
                file2 = null;
        }
    }

    if (file3 != null) {
    	// Verify it exists
        if (!(new File(file3).exists())) {
                System.out.println("\nWarning: file '"+ file3 +"' does not exists, auto load aborted.");
                key3 = null;
                file3 = null;
        }
    }

    if (file4 != null) {
    	// Verify it exists
        if (!(new File(file4).exists())) {
                System.out.println("\nWarning: file '"+ file4 +"' does not exists, auto load aborted.");
                key4 = null;
                file4 = null;
        }
    }

    if ((file1 != null) && (key1 == null)) {
        // Try to figure out config from pipe 
        String name = new String(file1);
        // Cutting at the last ".pipe" handles both suffixes. For example "run.pipe.gz" becomes
        // "run", then "run.config". This assumes the name contains ".pipe", which positional names
        // always do because they were matched by suffix.
        name = name.substring(0, name.lastIndexOf(".pipe"));
        name = name + ".config";

        if ((new File(name)).exists()) {
                key1 = name;
        } else {
                // Try config.gz
                name = new String(file1);
                name = name.substring(0, name.lastIndexOf(".pipe"));
                name = name + ".config.gz";

                if ((new File(name)).exists()) {
                        key1 = name;
                } else {
                    // The path in this warning is the .config.gz one, the last name tried.
                    // Clearing file1 means later steps treat this slot as never given.
                    System.out.println("\nWarning: could not find file '"+ name +"', auto load aborted.");
                    file1 = null;
                }
        }
    }  

    if ((file2 != null) && (key2 == null)) {
        // Try to figure out config from pipe 
        String name = new String(file2);
        name = name.substring(0, name.lastIndexOf(".pipe"));
        name = name + ".config";

        if ((new File(name)).exists()) {
                key2 = name;
        } else {
                // Try config.gz
                name = new String(file2);
                name = name.substring(0, name.lastIndexOf(".pipe"));
                name = name + ".config.gz";

                if ((new File(name)).exists()) {
                        key2 = name;
                } else {
            	    System.out.println("\nWarning: could not find file '"+ name +"', auto load aborted.");
                    file2 = null;
                }
        }
    }  

    if ((file3 != null) && (key3 == null)) {
        // Try to figure out config from pipe 
        String name = new String(file3);
        name = name.substring(0, name.lastIndexOf(".pipe"));
        name = name + ".config";

        if ((new File(name)).exists()) {
                key3 = name;
        } else {
                // Try config.gz
                name = new String(file3);
                name = name.substring(0, name.lastIndexOf(".pipe"));
                name = name + ".config.gz";

                if ((new File(name)).exists()) {
                        key3 = name;
                } else {
                    System.out.println("\nWarning: could not find file '"+ name +"', auto load aborted.");
                    file3 = null;
                }
        }
    }  

    if ((file4 != null) && (key4 == null)) {
        // Try to figure out config from pipe 
        String name = new String(file4);
        name = name.substring(0, name.lastIndexOf(".pipe"));
        name = name + ".config";

        if ((new File(name)).exists()) {
                key4 = name;
        } else {
                // Try config.gz
                name = new String(file4);
                name = name.substring(0, name.lastIndexOf(".pipe"));
                name = name + ".config.gz";

                if ((new File(name)).exists()) {
                        key4 = name;
                } else {
                	System.out.println("\nWarning: could not find file '"+ name +"', auto load aborted.");
                    file4 = null;
                }
        }
    }  
   
    // The presence of -out_file chooses the mode: without it a GUI viewer opens, with it the first
    // pipe is converted to a file and no viewer is created.
    if (out_file==null) {

        // Try To Get Screensize to create a default window size
	    if ((main_wid==-1)|(main_len==-1)) {
	       Rectangle rect = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
	       main_wid = rect.width-widthMargin;
	       main_len = rect.height-heightMargin;
	    }
	    
	    System.out.println("\nLoading Viewer V1.62 at " + main_wid + " x " + main_len + " ...");
	    System.out.println("For usage use -help ...");
	  
	    ViewFrame = new ScrollPipeViewer(main_wid, main_len, file1, key1, add_hider, ignore_errors);
	    ViewFrame.setLocation(0,0);
	    ViewFrame.setVisible(true);
		  
		if ((file1 != null) && (key1 != null))
			System.out.println("Will auto load "+file1);
		if ((file2 != null) && (key2 != null))
			System.out.println("Will auto load "+file2);
		if ((file3 != null) && (key3 != null))
			System.out.println("Will auto load "+file3);
		if ((file4 != null) && (key4 != null))
			System.out.println("Will auto load "+file4);
	
		// Cycle limits use -1 for unset. These lines only report the range; the same values are
		// passed to every loadFile call.
		if (start_cycle!=-1) {
		 if (end_cycle!=-1) {
			 System.out.println("Limit scroll info to cycle range "+start_cycle+" - "+end_cycle);
		 }
		}
		if (start_cycle!=-1) {
		  if (end_cycle==-1) {
			System.out.println("Limit scroll info to after cycle "+start_cycle);
		  }
		}
		if (start_cycle==-1) {
		  if (end_cycle!=-1) {
			System.out.println("Limit scroll info to before cycle "+end_cycle);
		  }
		}
		// This holds for three or more files. The layout is set before any file is loaded so each
		// load opens in cascade mode.
		if ((file1!=null)&&(file2!=null)&&(file3!=null)) {
			System.out.println("Auto loading more than 2 files so will start in 'Cascade Windows Mode'");
			ScrollPipeViewer view_frame = (ScrollPipeViewer)ViewFrame;
			view_frame.set_layout(new String("Cascade Windows"));
		}
	    // Check if we need to auto load files
	    if ((file1 != null) && (key1 != null)) {
	      ScrollPipeViewer view_frame = (ScrollPipeViewer)ViewFrame;
	      view_frame.loadFile(file1, key1, 0, start_cycle, end_cycle);
	    }
	    // Check if we need to auto load files
	    if ((file2 != null) && (key2 != null)) {
	      ScrollPipeViewer view_frame = (ScrollPipeViewer)ViewFrame;
	      view_frame.loadFile(file2, key2, 1, start_cycle, end_cycle);
	    }

	    // Check if we need to auto load files
	    if ((file3 != null) && (key3 != null)) {
	      ScrollPipeViewer view_frame = (ScrollPipeViewer)ViewFrame;
	      view_frame.loadFile(file3, key3, 2, start_cycle, end_cycle);
	    }

	    // Check if we need to auto load files
	    if ((file4 != null) && (key4 != null)) {
	      ScrollPipeViewer view_frame = (ScrollPipeViewer)ViewFrame;
	      view_frame.loadFile(file4, key4, 3, start_cycle, end_cycle);
	    }
	    
    } else {
        // We are converting so
	    convert_info.filename = new File(out_file);
	    // The output is refused if it exists and either -overwrite was not given or the file is
	    // not writable. This check must stay before the delete below so an existing file is never
	    // removed without -overwrite.
	    if ((convert_info.filename.exists() && (convert_info.overwrite==false))||((convert_info.filename.exists()==true)&&(convert_info.filename.canWrite()==false))) {
	    	System.out.println("ERROR - can't overwrite file "+convert_info.filename.getAbsolutePath());
	    	System.out.println("        use -overwrite to force the file to be replaced.\n");
	    	shutdown();
	    }
	    // The existing file is deleted before conversion starts. If convertFile then fails, the
	    // old output is already gone.
	    if (convert_info.filename.exists()==true) {
	    	convert_info.filename.delete();
	    }
	    
	    // Conversion uses only the first pipe and its config; file2 to file4 are ignored in this
	    // mode.
	    if (file1 == null) {
	    	System.out.println("\nError: pipe file was not specified, use."); print_help(); shutdown();
	    }
	    if (key1 == null) {
	    	System.out.println("Error: config file was not specified, use -config."); print_help(); shutdown();
	    }
	    System.out.println("Using Viewer V1.62 to convert pipe to and ASCII scrollpipe.");
	    // The conversion frame gets no size because it is not shown; only ignore_errors is passed.
	    ViewFrame = new ScrollPipeViewer(ignore_errors);
	    ScrollPipeViewer view_frame = (ScrollPipeViewer)ViewFrame;
	    view_frame.convertFile(file1, key1, convert_info, start_cycle, end_cycle);
    }
  }

  public static void print_help() {
	  // These must match the margins in main so the printed defaults are correct.
	  int heightMargin = 60; // 60
	  int widthMargin = 75; // 75
	  
	  // Print Command Line Help
      System.out.println("");
      System.out.println("ScrollPipeViewer Version 1.62");
      System.out.println("");
      System.out.println("This program can operate either as a scrollpipe viewer with a GUI or as a conversion");
      System.out.println("program to create ASCII scrollpipes.  Below are the command line args for both modes");
      System.out.println("as well as the args they share:");
      System.out.println("");
      System.out.println("-------------------- Common Options ---------------------|");
      System.out.println(" -pipe         value - Specifies the 1st .pipe file to load, if no -config is");
      System.out.println("                       given then the config filename is assumed  to be the same");
      System.out.println("                       as the the .pipe file but with a .config suffix.");
      System.out.println(" -config       value - Specifies the 1st .config file to load.");
      System.out.println(" -pipe2        value - 2nd pipe file");
      System.out.println(" -config2      value - 2nd config file");
      System.out.println(" -pipe3        value - 3rd pipe file");
      System.out.println(" -config3      value - 3rd config file");
      System.out.println(" -pipe4        value - 4th pipe file");
      System.out.println(" -config4      value - 4th config file");
      System.out.println(" -config4      value - 4th config file");
      System.out.println("        *NOTE        - One can also load pipe files by giving a list of .pipe files");
      System.out.println("                       (ie. scrollpipe one.pipe two.pipe three.pipe four.pipe");
      System.out.println(" -ignoreErrors       - Will ignore some common erors and try to dispaly anyway"); 
      System.out.println("");
      System.out.println("-------------------- GUI Options ------------------------|");
      System.out.println(" -start_cycle  value - Sets the cycle after which data will be dispalyed, default 0");
      System.out.println(" -start_end    value - Sets the last cycle to dispaly, default off");
      System.out.println(" -wid          value - The width of the program in pixels (default = system max - " + widthMargin + ").");
      System.out.println(" -len          value - The length of the program in pixels (default = system max - "+ heightMargin+ ").");
      System.out.println(" -max                - Loads the viewer maximized.");
      System.out.println(" -hider              - Will automatically 'hide unvisited resources' after loading");
      System.out.println("                       a file when in resource mode");
      System.out.println("");
      System.out.println("-------------------- ASCII Conversion Options -----------|");
      System.out.println("");
      System.out.println("|---- Common Options ----|");
      System.out.println(" -out_file     value - Specifies the output filename to be written, suppresses the GUI.");
      System.out.println(" -overwrite          - Will overwrite output if it exists instead of exiting."); 
      System.out.println(" -cycle_wid    value - Specifies the width in cycles of the output file, default 80 and");
      System.out.println("                       must be a multiple of 10\n");
      System.out.println(" -cycle_offset value - Controls the cycle offset at which the file starts from, use this to");
      System.out.println("                       show true cycle time instead of the time relative to the start of the");
      System.out.println("                       begin of the pipe, default 0 must be >= 10.");
      System.out.println(" -cycle_repeat value - If > 0 will cause the cycle info to be repeated in at interval not");
      System.out.println("                       exceeding this value, default 0.\n");
      System.out.println(" -print_key    value - Value can be true/false, when true a key will be written, default true.");
      System.out.println(" -skinny             - Will remove extra spacing in side bar columns to reduce file width at");
      System.out.println("                       the expense of readability.\n");
      System.out.println(" -multi_events value - Controls how multiple events in the same cycle are handled, options are:");
      System.out.println("                        last  - The last event in a cycle will be printed, default.");
      System.out.println("                        first - The first event in a cycle will be printed.");
      System.out.println("                        all   - All events in a cycle will be printed by using multiple lines.");
      System.out.println("                        *Note: when using first or last a '+' and not a '|' will be printed at the");
      System.out.println("                        end of each line where there were multiple events in the same cycle.");
      System.out.println("");
      System.out.println("|---- Resource Mode ----|");
      System.out.println(" -show_all           - Will show all resources for each block of time instead of the default");
      System.out.println("                       mode where only resources with activity in a given block of time are shown.");
      System.out.println(" -hide_empty         - Will hide resources who are never used in the whole file from being printed,");
      System.out.println("                       use when using the -show_all_resources flag to hide unvisited resources.");
      System.out.println("");
      System.out.println("Author: Jane Doe, Example Corp");
      System.out.println("");
  }

} // end class ScrollPipeViewer
