/** This class contains the body information needed */
public class Body{ 
  
  Body(){
  
  }
  /**
   * Does nothing here; subclasses print themselves and then the rest of the chain through next.
   */
  public void print(){ }
  long Time = -1;
  /**
   * Subclasses set this tag: 3 for Annotate and 9 for AnnotateString.
   */
  byte type;
  Body next;  
}
