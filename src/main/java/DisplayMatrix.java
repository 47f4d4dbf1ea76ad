/**
 * Holds fixed-size character grids and per-cell pipe info for the display.
 */
public class DisplayMatrix{
  DisplayMatrix(){

  }

  /**
   * The static sizes below are set when the class loads, so they are in place before these arrays
   * are built.
   */
  public char[][] Pipe = new char[Length][Width];
  public PipeInfo PipeInfo[][] = new PipeInfo[Length][Width];
  public char Side[][][] = new char[30][Length][SideWidth];
  public char Top[][] = new char[2][Width];
  public static int Length = 1000;
  public static int Width = 1000;
  public static int SideWidth = 100; //max num column per side
}
