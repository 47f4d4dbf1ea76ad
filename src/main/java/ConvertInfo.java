import java.io.File;

/** This class is just used to pass conversion info */
public class ConvertInfo{
  /**
   * Cycle width defaults to 80, with no offset and no repeat.
   */
  public int cycle_wid = 80;
  public int cycle_offset = 0;
  public int cycle_repeat = 0;
  public boolean hider = false;
  public boolean print_key = true;
  public boolean overwrite = false; // If true then overwrite all old files
  public boolean skinny = false;
  public boolean show_all = false;
  public boolean hide_empty = false;
  public File filename = null;
  /**
   * Defaults to the text "last".
   */
  public String multi_events = new String("last");

  ConvertInfo(){

  }
}
