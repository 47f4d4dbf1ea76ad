/*
 * Parses the command line into up to four pipe/config file pairs plus display and conversion
 * options, then either opens the viewer window or writes an ASCII scrollpipe to a file. The
 * argument loop fills local variables and a ConvertInfo object. Afterwards each pipe slot is
 * checked for existence and, when no config was named, a config path is derived from the pipe
 * name. A slot that fails either step is cleared rather than ending the run. With no -out_file the
 * frame is sized, shown and given each surviving pair to load; with -out_file only the first pair
 * is converted, using the options gathered in ConvertInfo.
 */
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;
import javax.swing.JFrame;

/**
 * Extends JFrame, so the instance that main creates is itself the viewer window; main reaches its
 * own instance methods through the static ViewFrame reference.
 */
public class ScrollPipeViewer extends JFrame {

  /**
   * Holds the one instance main creates in either mode. It is typed as JFrame, so calls to
   * set_layout, loadFile and convertFile cast it back to ScrollPipeViewer.
   */
  public static JFrame ViewFrame = null;

  public static int width = 1200;
  public static int length = 950;

  /**
   * Work runs in three phases whose order matters. All arguments are parsed first, so a later flag
   * overwrites an earlier one (a second -pipe replaces the first value). Then every slot's pipe is
   * checked for existence. Only then are missing configs derived, so a missing pipe never triggers
   * a config lookup.
   */
  public static void main (String [] arg) {
    // -1 marks a size not given on the command line. If either value stays -1, both are replaced
    // from the screen bounds below, so -wid given without -len has no effect.
    int gui_width = -1;
    int gui_length = -1;
    // Pixels taken off the screen size when the window size is computed; -max sets both to 0.
    // print_help declares its own copies of these numbers for the help text, so a change here must
    // be repeated there.
    int width_margin = 75;
    int height_margin = 60;
    // One pipe/config pair per viewer slot, slots 1 to 4 being pipe, pipe2, pipe3 and pipe4 with
    // their configs; null means the slot is empty.
    String config3 = null;
    String pipe3 = null;
    String config2 = null;
    String pipe2 = null;
    String config = null;
    String pipe = null;
    String config4 = null;
    String pipe4 = null;
    // A non-null name switches the run from the GUI to ASCII conversion mode.
    String out_file = null;
    boolean hider = false;
    boolean ignore_errors = false;

    // Collects the ASCII conversion options. It is handed on only to convertFile, so flags such as
    // -show_all or -skinny have no effect when the GUI opens.
    ConvertInfo info = new ConvertInfo();
    // Each option that takes a value pre-increments i inside its own check, so the value is
    // consumed there and the loop's own i++ moves past it; for example -wid 800 -len 600 uses four
    // entries in two passes. Matching uses compareTo == 0, which is exact, case-sensitive
    // equality.
    for (int i=0; i<arg.length; i++) {
      if (arg[i].compareTo("-wid") == 0) {
        // set the width of the window
        if (++i >= arg.length){
          // Reached when the flag is the final argument, so there is no value to read; the same
          // three-step guard recurs for every valued option below.
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        // Integer.valueOf throws NumberFormatException for non-numeric text, and nothing here
        // catches it; no range check is made on the width.
        gui_width= Integer.valueOf(arg[i]).intValue();
      }
      else if (arg[i].compareTo("-len") == 0) {
        // set the length of the window
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        // As with -wid, this replaces the screen-based default only if -wid is given too.
        gui_length= Integer.valueOf(arg[i]).intValue();
      }
      else if (arg[i].compareTo("-cycle_repeat") == 0) {
        // causes cycle info to be repeated
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        // Stored without any range check; the help text describes values above 0 as enabling
        // repetition.
        info.cycle_repeat = Integer.valueOf(arg[i]).intValue();
      }
      else if (arg[i].compareTo("-cycle_wid") == 0) {
        // width of ASCII file in cycles
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        info.cycle_wid = Integer.valueOf(arg[i]).intValue();
        // Three checks run in turn: the width must be a multiple of 10, at least 20 and at most
        // 150. For example 85 fails the first, 10 passes it but fails the second, and 160 fails
        // the third; 20, 80 and 150 are all accepted.
        if( info.cycle_wid%10 != 0 ) {
          System.out.println("\nError arg args[i] must be a multiple of 10.");
          print_help();
          System.exit(0);
        }
        if( info.cycle_wid < 20 ) {
          System.out.println("\nError arg args[i] must be at least 20.");
          print_help();
          System.exit(0);
        }
        if( info.cycle_wid>150 ) {
          System.out.println("\nError arg args[i] cannot be greater then 150.");
          print_help();
          System.exit(0);
        }
      }
      else if (arg[i].compareTo("-cycle_offset") == 0) {
        // The cycle offset, used to show true cycle times vs. all events being
        // relative to the begin time of the pipe
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        info.cycle_offset = Integer.valueOf(arg[i]).intValue();
        // Values below 10 are rejected, so 0 through 9 and all negatives end at this error; 10 is
        // the smallest accepted offset.
        if( info.cycle_offset<10 ) {
          System.out.println("\nError arg args[i] must be >= 10.");
          print_help();
          System.exit(0);
        }
      }
      else if (arg[i].compareTo("-print_key") == 0) {
        //  controls whether a key is written with the file or not
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        // Only the exact strings true and false are accepted; True or 1 fall through to the error
        // branch.
        if( arg[i].compareTo("true") ==  0 ) {
          info.print_key = true;
        } else if( arg[i].compareTo("false") ==    0 ) {
          info.print_key = false;
        } else {
          System.out.println("\nError for arg -print_key, 'args[i]' is not valid.");
          print_help();
          System.exit(0);
        }
      }
      else if (arg[i].compareTo("-multi_events") == 0) {
        // Controls how  multiple events in the same cycle are handled, values
        //  are last, first or all, default is last.
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        // The three accepted words are stored as the string itself, so info.multi_events ends up
        // holding exactly last, first or all; any other word, including a different case, is
        // rejected.
        if( arg[i].compareTo("last") == 0 ) {
          info.multi_events = arg[i];
        } else if( arg[i].compareTo("first") == 0 ) {
          info.multi_events=arg[i];
        } else if( arg[i].compareTo("all") == 0 ) {
          info.multi_events=arg[i];
        } else {
          System.out.println("\nError for arg -multi_events, 'args[i]' is not valid.");
          print_help();
          System.exit(0);
        }
      }
      else if (arg[i].compareTo("-out_file") == 0) {
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        // Only the name is recorded here; whether the file exists or can be written is checked
        // once parsing ends, in the conversion branch.
        out_file = arg[i];
      }
      else if (arg[i].compareTo("-pipe") == 0) {
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        // An explicit -pipe replaces whatever slot 1 holds, including a bare .pipe name placed
        // there earlier; the same holds for the numbered forms below.
        pipe = arg[i];
      }
      else if (arg[i].compareTo("-config") == 0) {
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        // main never checks a config given explicitly for existence; it checks only derived config
        // names.
        config = arg[i];
      }
      else if (arg[i].compareTo("-pipe2") == 0) {
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        pipe2 = arg[i];
      }
      else if (arg[i].compareTo("-config2") == 0) {
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        config2 = arg[i];
      }
      else if (arg[i].compareTo("-pipe3") == 0) {
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        pipe3 = arg[i];
      }
      else if (arg[i].compareTo("-config3") == 0) {
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        config3 = arg[i];
      }
      else if (arg[i].compareTo("-pipe4") == 0) {
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        pipe4 = arg[i];
      }
      else if (arg[i].compareTo("-config4") == 0) {
        if (++i >= arg.length){
          System.out.println("\nError arg args[i] needs a vaule.");
          print_help();
          System.exit(0);
        }
        config4 = arg[i];
      }
      else if (arg[i].compareTo("-hider") == 0)        {
        // Passed only to the viewer constructor, so it has no effect in conversion mode.
        hider = true;
      }
      else if (arg[i].compareTo("-ignoreErrors") == 0) {
        // Announced at once, during parsing, before any file is checked.
        ignore_errors = true;
        System.out.println("Will ignore common errors.");
      }
      else if (arg[i].compareTo("-show_all") == 0)          {
        // Resource-mode options for the ASCII output; like -skinny and the cycle options, they
        // travel only in info.
        info.show_all = true;
      }
      else if (arg[i].compareTo("-hide_empty") == 0)        {
        info.hide_empty = true;
      }
      else if (arg[i].compareTo("-max") == 0)        {
        // Zero margins make the computed size equal the full screen bounds. This has no effect
        // when both -wid and -len are given, since that skips the computation.
        width_margin = 0;
        height_margin = 0;
      }
      else if (arg[i].compareTo("-overwrite") == 0)      {
        // Without this, an existing output file stops the conversion instead of being replaced.
        info.overwrite = true;
      }
      else if (arg[i].compareTo("-skinny") == 0) {
        info.skinny =  true;
      }
      else if (arg[i].compareTo("-help") == 0) {
        // Prints the usage text as soon as -help is reached in the scan, before the remaining
        // arguments are examined.
        print_help();
        shutdown();
      }
     else if (arg[i].endsWith(".pipe")) {
       // A bare pipe name fills the first empty slot in order, so one.pipe two.pipe land in slots
       // 1 and 2. Once all four slots are full, a further name is passed over without a message.
       if (pipe==null) {
         pipe = arg[i];
       }
       else if (pipe2==null) {
         pipe2 = arg[i];
       }
       else if (pipe3==null) {
         pipe3 = arg[i];
       }
       else if (pipe4==null) {
         pipe4 = arg[i];
       }
     }
     else if (arg[i].endsWith(".pipe.gz")) {
       // The same slot filling for compressed pipe files; a .pipe.gz name fails the .pipe test
       // above because it ends in .gz.
       if (pipe==null) {
         pipe = arg[i];
       }
       else if (pipe2==null) {
         pipe2 = arg[i];
       }
       else if (pipe3==null) {
         pipe3 = arg[i];
       }
       else if (pipe4==null) {
         pipe4 = arg[i];
       }
     }
     else {
      // Any unrecognised token lands here, including a stray value after a flag that takes none.
      System.out.println("\nInvalid arg: " + arg[i] + ".");
      print_help();
      shutdown();
    }
  }
  // A missing pipe clears its config too, even one given explicitly. The config derivation below
  // then never runs for that slot, and the slot is not loaded.
  if (pipe!=null) {
    if (!new File(pipe).exists()) {
      System.out.println("\nWarning: file '"+pipe+"' does not exists, auto load aborted.");
      config = null;
      pipe = null;
    }
  }
  // Same check for slot 2. Clearing one slot leaves the others untouched, so slot numbers do not
  // shift.
  if (pipe2!=null) {
    if (!new File(pipe2).exists()) {
      System.out.println(
          "\nWarning: file '"+pipe2+"' does not exists, auto load aborted.");
          config2 = null;
           pipe2 = null;
         }
       }
       if (pipe3 !=null) {
         if (!new File(pipe3).exists()) {
           System.out.println(
               "\nWarning: file '"+pipe3+"' does not exists, auto load aborted.");
               config3 = null;
                pipe3 = null;
              }
            }
            if (pipe4 !=null) {
              if (!new File(pipe4).exists()) {
                System.out.println(
                    "\nWarning: file '"+pipe4+"' does not exists, auto load aborted.");
                    config4 = null;
                     pipe4 = null;
                   }
                 }
                 // Runs only when the pipe survived the existence check and no config was named.
                 // The name is cut at its last .pipe, and .config is tried before .config.gz:
                 // run.pipe and run.pipe.gz both give run.config first, then run.config.gz. If
                 // neither exists, the pipe is cleared, so the slot stays empty.
                 if (pipe!=null && config==null) {
                   String conf = new String(pipe);
                   // lastIndexOf finds the final .pipe, so a path such as old.pipe/run.pipe yields
                   // old.pipe/run.config.
                   conf = conf.substring(0,conf.lastIndexOf(".pipe"))+".config";
                   if (new File(conf).exists()) {
                     config = conf;
                   }
                   else {
                     conf = new String(pipe);
                     conf = conf.substring(0,conf.lastIndexOf(".pipe"))+".config.gz";
                     if (new File(conf).exists()) {
                       config = conf;
                     }
                     else {
                       // The message names the .config.gz path, the last one tried.
                       System.out.println(
                           "\nWarning: could not find file '"+conf+"', auto load aborted.");
                           pipe = null;
                         }
                       }
                     }
                     // Slots 2 to 4 repeat the same derivation, each independently of the others.
                     if (pipe2!=null && config2==null) {
                       String conf = new String(pipe2);
                       conf = conf.substring(0,conf.lastIndexOf(".pipe"))+".config";
                       if (new File(conf).exists()) {
                         config2 = conf;
                       }
                       else {
                         conf = new String(pipe2);
                         conf = conf.substring(0,conf.lastIndexOf(".pipe"))+".config.gz";
                         if (new File(conf).exists()) {
                           config2 = conf;
                         }
                         else {
                           System.out.println(
                               "\nWarning: could not find file '"+conf+"', auto load aborted.");
                               pipe2 = null;
                             }
                           }
                         }
                         if (pipe3!=null && config3==null) {
                           String conf = new String(pipe3);
                           conf = conf.substring(0,conf.lastIndexOf(".pipe"))+".config";
                           if (new File(conf).exists()) {
                             config3 = conf;
                           }
                           else {
                             conf = new String(pipe3);
                             conf = conf.substring(0,conf.lastIndexOf(".pipe"))+".config.gz";
                             if (new File(conf).exists()) {
                               config3 = conf;
                             }
                             else {
                               System.out.println(
                                   "\nWarning: could not find file '"+conf+"', auto load aborted.");
                                   pipe3 = null;
                                 }
                               }
                             }
                             if (pipe4!=null && config4==null) {
                               String conf = new String(pipe4);
                               conf = conf.substring(0,conf.lastIndexOf(".pipe"))+".config";
                               if (new File(conf).exists()) {
                                 config4 = conf;
                               }
                               else {
                                 conf = new String(pipe4);
                                 conf = conf.substring(0,conf.lastIndexOf(".pipe"))+".config.gz";
                                 if (new File(conf).exists()) {
                                   config4 = conf;
                                 }
                                 else {
                                   System.out.println(
                                       "\nWarning: could not find file '"+conf+"', auto load aborted.");
                                       pipe4 = null;
                                     }
                                   }
                                 }
                                 // Chooses the mode: with no output file the viewer opens;
                                 // otherwise the first pair is converted and no window is shown.
                                 if( out_file==null ) {
                                   // If no output filename was specified then bring up and GUI.

                                   if ((gui_width==-1)|(gui_length==-1)) {
                                     // Reached when either size is missing. Both dimensions are
                                     // then taken from the default screen's bounds minus the
                                     // margins: a 1920x1080 screen gives 1845x1020, or the full
                                     // 1920x1080 with -max.
                                     GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
                                     GraphicsDevice gd = env.getDefaultScreenDevice();
                                     GraphicsConfiguration gc = gd.getDefaultConfiguration();
                                     Rectangle screenRect = gc.getBounds();
                                     // inset the viewer a little bit from the screen in size
                                     gui_width  = screenRect.width -width_margin;
                                     gui_length = screenRect.height -height_margin;
                                   }

                                   System.out.println("\nLoading Viewer V1.45 at "+
                                       gui_width+" x "+gui_length+" ...");
                                       System.out.println("For usage use -help ...");
                                       // The frame receives slot 1's names and the two flags; the
                                       // other slots reach it only through loadFile below.
                                       ViewFrame = new ScrollPipeViewer(gui_width,gui_length,pipe,config,hider,ignore_errors);
                                   // Placed at the top-left corner, so the margins subtracted
                                   // above leave free space on the right and at the bottom.
                                   ViewFrame.setLocation(0,0);
                                   ViewFrame.setVisible(true);
                                   // Announced before any loading starts; only slots that kept
                                   // both a pipe and a config are named.
                                   if (pipe!=null && config!=null) {
                                     System.out.println("Will auto load "+pipe);
                                   }
                                   if (pipe2!=null && config2!=null) {
                                     System.out.println("Will auto load "+pipe2);
                                   }
                                   if (pipe3!=null && config3!=null) {
                                     System.out.println("Will auto load "+pipe3);
                                   }
                                   if (pipe4!=null && config4!=null) {
                                     System.out.println("Will auto load "+pipe4);
                                   }
                                   // Tests slots 1 to 3 directly, so if slot 2 was cleared, slots
                                   // 1, 3 and 4 load without the layout switch. The layout is set
                                   // before the loadFile calls, so it precedes every load.
                                   if (pipe!=null && pipe2!=null && pipe3!=null) {
                                     System.out.println("Auto loading more than 2 files so will start in 'Cascade Windows Mode'");
                                     ((ScrollPipeViewer)ViewFrame).set_layout( new String("Cascade Windows"));
                                   }
                                   // The last argument is the zero-based slot index, 0 for the
                                   // first pair through 3 for the fourth; each pair loads only if
                                   // both its names survived the checks.
                                   if (pipe!=null && config!=null) {
                                     ((ScrollPipeViewer)ViewFrame).loadFile(pipe,config,0);
                                   }
                                   if (pipe2!=null && config2!=null) {
                                     ((ScrollPipeViewer)ViewFrame).loadFile(pipe2,config2,1);
                                   }
                                   if (pipe3!=null && config3!=null) {
                                     ((ScrollPipeViewer)ViewFrame).loadFile(pipe3,config3,2);
                                   }
                                   if (pipe4!=null && config4!=null) {
                                     ((ScrollPipeViewer)ViewFrame).loadFile(pipe4,config4,3);
                                   }
                                 } else {
                                   // create an ASCII file and write it out without bringing
                                   // up a GUI.
                                   info.filename = new File(out_file);
                                   // Refuses an existing output unless -overwrite was given and
                                   // the file is writable; a read-only file is refused even with
                                   // -overwrite.
                                   if (info.filename.exists() &&
                                   (info.overwrite == false || !info.filename.canWrite())) {
                                     System.out.println("ERROR - can't overwrite file "+info.filename.getAbsolutePath());
                                     System.out.println("        use -overwrite to force the file to be replaced.\n");
                                     shutdown();
                                   }
                                   // Any existing output is removed before conversion begins, once
                                   // the overwrite check has passed.
                                   if (info.filename.exists()) {
                                     info.filename.delete();
                                   }
                                   // Conversion uses only slot 1; pipe2 to pipe4 and their configs
                                   // are ignored in this mode. Either name may be null here
                                   // because it was never given or because the checks above
                                   // cleared it.
                                   if( pipe == null ) {
                                     System.out.println("\nError: pipe file was not specified, use.");
                                     print_help();
                                     shutdown();
                                   }
                                   if( config == null ) {
                                     System.out.println("Error: config file was not specified, use -config.");
                                     print_help();
                                     shutdown();
                                   }
                                   System.out.println("\nUsing Viewer V1.45 to convert pipe to and ASCII scrollpipe.");
                                   // Built with only the error flag and no window size. setVisible
                                   // is not called in this mode, and all conversion settings
                                   // travel in info.
                                   ViewFrame = new ScrollPipeViewer(ignore_errors);
                                   ((ScrollPipeViewer)ViewFrame).convertFile(pipe,config,info);
                                 }
                               }

                               /**
                                * Prints the usage text. The margin locals feed only the GUI size
                                * lines, so they must match main's values for the printed defaults
                                * to be correct.
                                */
                               public static void print_help () {
                                 int width_margin = 75;
                                 int height_margin = 60;
                                 System.out.println("");
                                 System.out.println("ScrollPipeViewer Version 1.45");
                                 System.out.println("");
                                 System.out.println("This program can operate either as a scrollpipe viewer with a GUI or as a conversion");
                                 System.out.println("program to create ASCII scrollpipes.  Below are the command line args for both modes");
                                 System.out.println("as well as the args they share:");
                                 System.out.println("");
                                 System.out.println("-------------------- Common Options ---------------------|");
                                 System.out.println(" -pipe         value - Specifies the 1st .pipe file to load, if no -config is" );
                                 System.out.println("                       given then the config filename is assumed  to be the same" );
                                 System.out.println("                       as the the .pipe file but with a .config suffix.");
                                 System.out.println(" -config       value - Specifies the 1st .config file to load.");
                                 System.out.println(" -pipe2        value - 2nd pipe file"    );
                                 System.out.println(" -config2      value - 2nd config file"  );
                                 System.out.println(" -pipe3        value - 3rd pipe file"    );
                                 System.out.println(" -config3      value - 3rd config file"  );
                                 System.out.println(" -pipe4        value - 4th pipe file"    );
                                 System.out.println(" -config4      value - 4th config file"  );
                                 System.out.println(" -config4      value - 4th config file"  );
                                 System.out.println("        *NOTE        - One can also load pipe files by giving a list of .pipe files");
                                 System.out.println("                       (ie. scrollpipe one.pipe two.pipe three.pipe four.pipe");
                                 System.out.println(" -ignoreErrors       - Will ignore some common erors and try to dispaly anyway");
                                 System.out.println("");
                                 System.out.println("-------------------- GUI Options ------------------------|");
                                 // Built from the local margins above, giving system max - 75 for
                                 // width and system max - 60 for length.
                                 System.out.println(" -wid          value - The width of the program in pixels (default = system max - "+width_margin+")."   );
                                 System.out.println(" -len          value - The length of the program in pixels (default = system max - "+height_margin+").");
                                 System.out.println(" -max                - Loads the viewer maximized.");
                                 System.out.println(" -hider              - Will automatically 'hide unvisited resources' after loading");
                                 System.out.println("                       a file when in resource mode"  );
                                 System.out.println("");
                                 System.out.println("-------------------- ASCII Conversion Options -----------|");
                                 System.out.println("");
                                 System.out.println("|---- Common Options ----|");

                                 System.out.println(" -out_file     value - Specifies the output filename to be written, suppresses the GUI.");
                                 System.out.println(" -overwrite          - Will overwrite output if it exists instead of exiting.");
                                 System.out.println(" -cycle_wid    value - Specifies the width in cycles of the output file, default 80 and");
                                 System.out.println("                       must be a multiple of 10\n"                                     );
                                 System.out.println(" -cycle_offset value - Controls the cycle offset at which the file starts from, use this to"  );
                                 System.out.println("                       show true cycle time instead of the time relative to the start of the");
                                 System.out.println("                       begin of the pipe, default 0 must be >= 10."            );
                                 System.out.println(" -cycle_repeat value - If > 0 will cause the cycle info to be repeated in at interval not"  );
                                 System.out.println("                       exceeding this value, default 0.\n"                      );
                                 System.out.println(" -print_key    value - Value can be true/false, when true a key will be written, default true.");
                                 System.out.println(" -skinny             - Will remove extra spacing in side bar columns to reduce file width at"  );
                                 System.out.println("                       the expense of readability.\n" );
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
                                 System.out.println("Author: Sample Author, Example Lab");
                                 System.out.println("");
                               }
                             }
