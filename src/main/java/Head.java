/** This is the main head class */
public class Head {
  /**
   * This form leaves Tag_Type at 0 and Viewable false; both constructors start Vaild true and
   * DestoryTime and color at -1.
   */
  Head(){
    Tag_Value = -1;
    Time = -1;
    DestoryTime = -1;
    color = -1;
    Vaild = true;
  }


  Head(int tag_type, long tag_value, long time, boolean Viewable) {
    Tag_Type = tag_type;
    Tag_Value = tag_value;
    Time = time;
    DestoryTime = -1;
    color = -1;
    this.Viewable = Viewable;
    Vaild = true;  // Defult that it is vaild
  }



  public void print(){
    System.out.println("--HEAD--");
    System.out.println("Tag Type = " + Tag_Type);
    System.out.println("Tag Value = " + Tag_Value);
    System.out.println("Time = " + Time);
    System.out.println("DestoryTime = " + DestoryTime);
    System.out.println("Color = " + color);
    System.out.println("  Childern");
    // Only the type and value of linked heads are printed, so printing never recurses through the
    // child and parent links.
    for(LinkedLink cur_child = child; cur_child != null; cur_child = cur_child.next ) {
      System.out.println("   Type = " + cur_child.data.Tag_Type );
      System.out.println("   Value = " + cur_child.data.Tag_Value );
    }
    System.out.println("  Parents");
    for(LinkedLink cur_parent = parent; cur_parent != null; cur_parent = cur_parent.next ) {
      System.out.println("   Type = " + cur_parent.data.Tag_Type );
      System.out.println("   Value = " + cur_parent.data.Tag_Value );
    }

    // The data item's print also walks its own next chain before the next head prints.
    if(dataItem!= null) { dataItem.print(); }
    // Ask the next link out to print
    if(next != null ) { next.print(); }
  }



  // Head Linked List
  Head next;  // Next in the linked list

  Body dataItem;                     // Data
  int Tag_Type;                      // What type of tag is this?
  long Tag_Value;                    // Value of the Tag
  long Time;                         // Time interval
  long DestoryTime;                  // When was it destroyed
  LinkedLink child;                  // Linked list
  LinkedLink parent;                 // Linked list
  short color;                       // Color
  boolean Viewable;                  // Is this state viewable?
  boolean Vaild;                     // Is the length path complete
  String state_name;                 // Only for Action summary work
}
