/** This contains the infomation about information types */
public class InfoType{
  // This class has an idea of what to show for a given InfoType in the display

  InfoType(){
    show = false;   //So does not get specal colors
    scroll_column = false;
    id = new Long(-1);
    posistion = -1;
    // Starts empty, with no format applied.
    format = new String("");
    concat = false; //Dont concatnate by defult
    // A value of -1 for sideWidth and posistion means it has not been set.
    sideWidth = -1;
    show_left = false;
  }

  public boolean show_left;
  public boolean show;        // Should this InfoType be shown?
  public boolean scroll_column;       // Is this a scrolling column
  public boolean concat;
  public Long id;         // InfoType's ID
  public String name;          // InfoType Name
  public String description;          // InfoType Description
  public int posistion;       // If > 0 then this indicates posistion
  public String format;         // Format for value to use
  public int sideWidth;        // Width of the side
  /**
   * Defaults to half, placing the left edge at the midpoint.
   */
  public double weight = .50; //this determiens what the left edge of it is
}
