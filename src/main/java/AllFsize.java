public class AllFsize{
  // This class contains all of the line infomation for the pipes

  AllFsize(){

  }
  public Fsize scroll;         // Datafile, no stats
  public Fsize scroll_stats;    // Datafile, with possible stats appended
  public Fsize state;          // state file
  public Fsize resource;         // Resource file, no stats
  public Fsize resource_stats;    // Resource file, with possible stats appended

  /**
   * Returns the count before the increment, so the first call gives 0 and the second gives 1.
   */
  public int addTT(){         // increase by 1, 
    last++;
    return last-1;
  }

  public int last = 0;
  public final static int SIZE = 80;

}
