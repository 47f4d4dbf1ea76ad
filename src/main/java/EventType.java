import java.awt.Color;
import java.util.Vector;

/** This contains the infomation about the EventTypes */
public class EventType{
  // This class has an idea of what to show for events in the display

  EventType(){
    show = false;   //So does not get specal colors
    color = null;
    // The NUL character stands for an event with no symbol set.
    symbol = new Character('\0');
    // Holds -1 until a real id is assigned.
    id = new Long(-1);
    time_shift = 0;
  }

  public Long id;                //Events ID
  public String name;          // Event Name
  public String description;          // Event Description
  public Character symbol;    // Letter to show
  public Color color;
  public Color defaultColor;  //The red,green,blue values when not highlighted
  public boolean show;        // Should this Event be shown?
  /**
   * Starts empty with capacity 0 and grows on the first add.
   */
  public Vector machines = new Vector(0);//Names of the machines this event occure
  public int time_shift;		//time shift of this event
}
