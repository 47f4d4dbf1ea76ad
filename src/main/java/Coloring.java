/** This contains the infomation about colors */
public class Coloring{
  // This class has an idea of what a color look like

  Coloring(){
  }

  /**
   * Holds -1 until a real id is assigned.
   */
  public Long id = new Long(-1);
  public String name;          // Color Name
  public String description;    // Color Description

}
