public class DisplayMatrix{
  DisplayMatrix(){

  }

  /**
   * Length and Width match the 1000 sizes here, and SideWidth the last size of Side; change them
   * together.
   */
  public char[][] Pipe = new char[1000][1000];
  public PipeInfo PipeInfo[][] = new PipeInfo[1000][1000];
  public char Side[][][] = new char[30][1000][100];
  public char Top[][] = new char[2][1000];
  public static int Length = 1000;
  public static int Width = 1000;
  public static int SideWidth = 100; //max num column per side
}
