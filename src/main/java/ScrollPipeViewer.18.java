import java.io.File;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ScrollPipeViewer extends JFrame {

    // The current number of opened_files.
    public int files_opened = 0;
    private long start_time = 0L;
    private long end_time = 0L;
    private float time;
    

    public void zoomIn(int index) {
        // Font size only grows while below 16, so 16 is the largest reachable.
        if (pw[index].config.view_mode == 0 && pw[index].canvas.pipeFont.getSize() < 16) {
            changeFont (pw[index].canvas.pipeFont.getSize() + 1, false, index);
            pw[index].canvas.requestFocus();

        }
        else if (pw[index].config.view_mode == 1) {
            // Above 1.0 the stats size steps by whole units, 1 to 2 to 3; at 3 or more zooming in
            // falls through to view mode 7.
            if (pw[index].statsCanvas.size >= 1.0 && pw[index].statsCanvas.size < 3.0) {
                changeSize (pw[index].statsCanvas.size + 1.0, false, index);
                pw[index].statsCanvas.requestFocus();
            }
            else if (pw[index].statsCanvas.size < 1.0 && pw[index].statsCanvas.size == 0.1) {
                changeSize (0.2, false, index);
                pw[index].statsCanvas.requestFocus();
            }
            else if (pw[index].statsCanvas.size < 1.0) {
                changeSize (pw[index].statsCanvas.size + 0.2, false, index);
                pw[index].statsCanvas.requestFocus();
            }
            else {
                changeViewMode (7, false, index);
                pw[index].canvas.requestFocus();
            }
        } 
    }

    public void zoomOut(int index) {
        // Fonts stop shrinking at 7; a further zoom out in view mode 0 asks to switch modes.
        if (pw[index].config.view_mode == 0 && pw[index].canvas.pipeFont.getSize() > 7) {  /* don't allow too small sized fonts (don't zoom out) */
            changeFont (pw[index].canvas.pipeFont.getSize() - 1, true, index);
            pw[index].canvas.requestFocus();
        }
        else if (pw[index].statsCanvas != null && pw[index].statsCanvas.size > 1.0 && pw[index].config.view_mode == 1) {
            changeSize (pw[index].statsCanvas.size - 1.0, true, index);
            pw[index].statsCanvas.requestFocus();
        }
        else if (pw[index].statsCanvas != null && pw[index].statsCanvas.size <= 1.0 && pw[index].statsCanvas.size > 0.4 && pw[index].config.view_mode == 1) {
            changeSize (pw[index].statsCanvas.size - 0.2, true, index);
            pw[index].statsCanvas.requestFocus();
        }
        else if (pw[index].statsCanvas != null && pw[index].statsCanvas.size <= 1.0 && pw[index].statsCanvas.size <= 0.4 && pw[index].statsCanvas.size != 0.1 &&
                pw[index].config.view_mode == 1) {
            // Any size at or below 0.4 drops to the 0.1 floor; at 0.1 itself nothing happens in
            // view mode 1.
            changeSize (0.1, true, index);
            pw[index].statsCanvas.requestFocus();
        }
        else if (pw[index].statsCanvas == null || pw[index].config.view_mode == 0) {
            if (JOptionPane.showConfirmDialog(ScrollPipeViewer.ViewFrame, "Switch to Ultra Zoomed Out Mode?","Switching to Ultra Zoomed Out Mode",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                changeViewMode (3, true, index);
                pw[index].statsCanvas.requestFocus();
            }
        }
    }
    
    /**
     * This method is used to convert the pipe file to ASCII using the given config file.
     */
    void convertFile (String pipe_name, String config_name, ConvertInfo info, int start_cycle, int end_cycle) {

        start_time = System.currentTimeMillis();

        // Conversion always works in slot 0 of config and pw.
        config[0] = new PipeConfig();
        config[0].view_mode = 0;
        config[0].start_cycle = start_cycle;
        config[0].end_cycle = end_cycle;

        // look for the files in the working directory first
        File config_file = new File (new File(System.getProperty("user.dir")), config_name);
        File pipe_file = new File (new File(System.getProperty("user.dir")), pipe_name);
        if (!pipe_file.exists()) {
            pipe_file = new File (pipe_name);
            if (!pipe_file.exists()) {
                System.out.println ("Error: pipe file \'" + pipe_name + "\' does not exists -> conversion aborted.");
                shutdown(); 
            }
        }
        if (!config_file.exists()) {
            config_file = new File (config_name);
            if (!config_file.exists()) {
                System.out.println ("Error: config file \'" + config_name + "\' does not exists -> conversion aborted.");
                shutdown();
            }
        }
        config[0].config = config_file;
        config[0].pipe = pipe_file;

        String config_status = readInConfig (config[0].config, 0);
        // readInConfig signals success with the string "true"; anything else is the error message
        // printed below.
        if (config_status.compareTo("true") == 0) {

            // Mode 30 means the config set no default mode.
            if (config[0].mode == 30) {
                System.out.println ("Error: no default mode set in config file \'" + config_name + "\' -> conversion aborted.");
                shutdown();
            }

            else {
                loadConvertFile (config[0].pipe);
                // Only modes 0 and 1 can be written as ASCII.
                if (config[0].mode == 0 || config[0].mode == 1) {
                    pw[0].convertFile (pw[0].headPtr, info);
                }
                else
                    System.out.println("Error default mode does not support ASCII conversion -> exiting.\n");

                end_time = System.currentTimeMillis();
                // Milliseconds to seconds, e.g. 2500 ms gives 2.5.
                time = ((end_time - start_time) / 1000.0F);
                System.out.println("File took " + time + " seconds to convert.");
 			}
        }
        else {
            System.out.println ("\nError occured while reading config files, message was:");
            System.out.println (config_status);
            System.out.println ("Conversion aborted.");
            shutdown();
        }
    }
    
    private void loadConvertFile (File file) {

        // Always slot 0, replacing any earlier window; config[0] must already be filled in.
        int index = 0;

        files_opened++;

        // set the loading flag
        loading = true;

        // each time we load a new file we create a new PipeWindow() and set appropriate data
        pw[index] = new PipeWindow();
        pw[index].opened_file = file;
        pw[index].config = config[index];
        pw[index].setPipeConvert(this, config[index].useValue);
        pw[index].FileI.config = config[index];
        pw[index].loadConvertFile(file);
    }

    public static JFrame ViewFrame;

    public PipeWindow []    pw = new PipeWindow[4];
	public PipeConfig []	config = new PipeConfig[4];

    public static boolean loading = false;

}
