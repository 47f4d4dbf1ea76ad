import java.io.BufferedWriter;
import java.io.IOException;
import javax.swing.JSplitPane;

//****************************************************************************************************
public class PipeWindow{

public PipeConfig config;

public JSplitPane PipeAll, SidePane1, SidePane2, SidePane3, SidePane4, SidePane5, SidePane6, SidePane7, SidePane8, SidePane9;

//************************************************************************************************
// print header for ASCII conversion
public void printASCIIheader(ConvertInfo ci, BufferedWriter bw){

  // The timestamp is taken once, when the header is printed.
  DateTime dt2 = new DateTime();
    
  try{
    bw.write("+---- Info ------------------------------------------------------------------------+");
    bw.newLine();
    bw.write("| ASCII file created by the Java Scrollpie Viewer V" + 1.45 + " " + dt2.getDateTime());
    bw.newLine();
    // config.pipe, config.config and ci.filename must be non-null, since their absolute paths are
    // read directly.
    bw.write("| Input pipe  : " + config.pipe.getAbsolutePath());
    bw.newLine();
    bw.write("| Input config: " + config.config.getAbsolutePath());
    bw.newLine();
    bw.write("| Output file : " + ci.filename.getAbsolutePath());
    bw.newLine();
    bw.write("+---- Options --------------------+");
    bw.newLine();
    
    // The show_all and hide_empty lines appear only when config.mode is 1; other modes leave them
    // out of the options box.
    if (config.mode == 1){
      bw.write("| show_all    : " + ci.show_all);
      bw.newLine();
      bw.write("| hide_empty  : " + ci.hide_empty);
      bw.newLine();
    }
  
    bw.write("| multi_events: " + ci.multi_events);
    bw.newLine();
    bw.write("| cycle_wid   : " + ci.cycle_wid + " cycles");
    bw.newLine();
    bw.write("| cycle_offset: " + ci.cycle_offset + " cycles");
    bw.newLine();
    bw.write("| cycle_repeat: " + ci.cycle_repeat + " lines");
    bw.newLine();
    bw.write("| print_key   : " + ci.print_key);
    bw.newLine();
    bw.write("| skinny      : " + ci.skinny);
    bw.newLine();
    bw.write("+----------------------------------------------------------------------------------+");
    bw.newLine();
    // The extra blank line separates the header box from whatever is written after it.
    bw.newLine();
  }
  catch (IOException ioe4){
    System.out.println("Got IOException: " + ioe4.getMessage());
    System.out.println("Conversion aborted.");
    // A write failure prints the message and shuts the viewer down instead of returning, so the
    // caller never sees the exception and the file may hold only part of the header.
    ScrollPipeViewer.shutdown();
  }
  }

    //****************************************************************************************************
    // print current divider locations next to the saved ones
    public void printDivs(PipeCanvasSave pcs){
            // PipeAll is read without a null check, so it must be set before this is called; any
            // side pane that is null is skipped.
            System.out.println("div  = " + PipeAll.getDividerLocation() + " pcs.div = " + pcs.div);
            if (SidePane1 != null)
                System.out.println("div1 = " + SidePane1.getDividerLocation() + " pcs.div1 = " + pcs.div1);
            if (SidePane2 != null)
                System.out.println("div2 = " + SidePane2.getDividerLocation() + " pcs.div2 = " + pcs.div2);
            if (SidePane3 != null)
                System.out.println("div3 = " + SidePane3.getDividerLocation() + " pcs.div3 = " + pcs.div3);
            if (SidePane4 != null)
                System.out.println("div4 = " + SidePane4.getDividerLocation() + " pcs.div4 = " + pcs.div4);
            if (SidePane5 != null)
                System.out.println("div5 = " + SidePane5.getDividerLocation() + " pcs.div5 = " + pcs.div5);
            if (SidePane6 != null)
                System.out.println("div6 = " + SidePane6.getDividerLocation() + " pcs.div6 = " + pcs.div6);
            if (SidePane7 != null)
                System.out.println("div7 = " + SidePane7.getDividerLocation() + " pcs.div7 = " + pcs.div7);
            if (SidePane8 != null)
                System.out.println("div8 = " + SidePane8.getDividerLocation() + " pcs.div8 = " + pcs.div8);
            if (SidePane9 != null)
                System.out.println("div9 = " + SidePane9.getDividerLocation() + " pcs.div9 = " + pcs.div9);
    }

}
