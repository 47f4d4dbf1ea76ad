/** This is the main annnotate class */
public class Annotate extends Body{
  // This class inherits from the Body class

  Annotate(){
    // Every field starts at -1 until the other constructor supplies real values.
    Time = -1;
    Info_Type = -1;
    Value = -1;
    // Type 3 marks a numeric annotate; AnnotateString uses 9.
    type = 3;
  }


  Annotate(int info_type, long value, long time){
    Time = time;
    Info_Type = info_type;
    Value = value;
    type = 3;
  }

  public void print(){
    System.out.println("--ANNOTATE--");
    System.out.println("Info Type = " + Info_Type );
    System.out.println("Value = " + Value );
    System.out.println("Time = " + Time);
    // Ask the next link out to print
    if(next != null ) { next.print(); }
  }


  int Info_Type;
  long Value;
}
