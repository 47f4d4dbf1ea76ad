/** This contains string annotates */
public class AnnotateString extends Body{
  // This class, inherits from the Body class

  AnnotateString(){
    Time = -1;
    Info_Type = -1;
    Value = null;
    // Type 9 marks a string annotate; the numeric Annotate uses 3.
    type = 9;
  }

  AnnotateString(int info_type, String value, long time){
    Time = time;
    Info_Type = info_type;
    // Copies the text into a new String; a null value throws NullPointerException here, while the
    // no-argument constructor leaves Value null.
    Value = new String(value);
    type = 9;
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
  String Value = null;
}
