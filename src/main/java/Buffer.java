public class Buffer{
  // Holds a char buffer

  Buffer(int size){
    // The length is fixed here and every entry starts as the zero char.
    buffer = new char[size];
  }
  public char buffer[];

}
