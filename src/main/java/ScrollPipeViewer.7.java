/*
 * Hosts up to four pipe views, each in an internal frame on a desktop pane next to a control
 * frame, and arranges them on screen. The activation listener restacks frames by layer so that the
 * activated frame sits on the highest layer. Both layout methods tile or cascade the non-iconified
 * frames according to the stored layout name, and the second places them in order of layer. Each
 * layout reads the shared static width and length before overwriting them with its arguments,
 * positions the control frame at the top or bottom, and then asks every pipe window to show its
 * bars.
 */
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.AdjustmentEvent;
import java.lang.reflect.Array;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class ScrollPipeViewer extends JFrame {

    /**
     * Four fixed slots; the lookups and layouts skip null entries.
     */
    public PipeWindow pw[] = new PipeWindow[4];
    public PipeControls pc[] = new PipeControls[4];
    public JInternalFrame pf[] = new JInternalFrame[4];
    private JDesktopPane desktop;
    public JInternalFrame ControlFrame;
    public boolean showInfoBarCTRL = true;
    public boolean showInfoBarTOP = true;
    private String lastWinLay;
    /**
     * Shared by all instances; each layout computes sizes from the values stored here, then
     * replaces them with the arguments it was given.
     */
    public static int width = 1200;
    public static int length = 950;

   /**
    * Matches by reference identity, so only the exact frame object counts; returns -1 for any
    * other source, such as the control frame.
    */
   private int whichFrame(Object g){
     int theFrame = -1;
     for (int c = 0 ; c<4; c++){
       if ((pf !=null)&& (pf[c] == g) )
	theFrame = c;
     }
     return theFrame;
  }

  /**
   * Asks each pipe window in slot order whether the event came from its scrollbar and returns the
   * first slot that claims it, or -1.
   */
  private int whichScrollChanged(AdjustmentEvent ae){
   for (int c = 0 ; c<4; c++){
     if (  (pw[c] != null) && (pw[c].scrollCheck(ae)))
	return c;
   }
   return -1;
  }

  /**
   * Writes position and span into the caller's shared constraints object, so those values remain
   * set on it after the call.
   */
  private void add(JPanel f, Component c, GridBagLayout g,GridBagConstraints gbc, int gridx, int gridy, int gridwidth, int gridheight) {
  gbc.gridx = gridx;
  gbc.gridy = gridy;
  gbc.gridwidth = gridwidth;
  gbc.gridheight = gridheight;
  g.setConstraints(c, gbc); 
  f.add(c); 
 }

  /**
   * Same as the other overload, with the panel passed last.
   */
  private void add(Component c, GridBagLayout g,GridBagConstraints gbc, int gridx, int gridy, int gridwidth, int gridheight, JPanel f) {
  gbc.gridx = gridx;
  gbc.gridy = gridy;
  gbc.gridwidth = gridwidth;
  gbc.gridheight = gridheight;
  g.setConstraints(c, gbc); 
  f.add(c); 
 }


    static class MyInternalFrameListener extends InternalFrameAdapter {
      private final ScrollPipeViewer viewer;

      MyInternalFrameListener(ScrollPipeViewer viewer) {
        this.viewer = viewer;
      }

      public void internalFrameIconified(InternalFrameEvent e) {

      }

      public void internalFrameDeiconified(InternalFrameEvent event) {
      }

      /**
       * Example: five frames, and pf[2] on layer 3 is activated; it moves to layer 5, and every
       * other frame not already on layer 1 drops one layer, keeping the newest activation on top.
       */
      public void internalFrameActivated(InternalFrameEvent e) {
        int currentFrame = viewer.whichFrame(e.getSource());
        int numFrames =   Array.getLength(viewer.desktop.getAllFrames());
        if (currentFrame != -1){
          if (viewer.pf[currentFrame].getLayer() != numFrames ){
            JInternalFrame Windows[] = viewer.desktop.getAllFrames();
            viewer.pf[currentFrame].setLayer(new Integer(numFrames));
            for (int c = 0; c <numFrames; c++){
               if ((Windows[c]!= viewer.pf[currentFrame]) && (Windows[c].getLayer() != 1) )
                 Windows[c].setLayer(new Integer(Windows[c].getLayer() - 1));
            }
          }
        } else {
            // Any source that is not one of the four pipe frames is handled as the control frame.
            if (viewer.ControlFrame.getLayer() != numFrames ){
              JInternalFrame Windows[] = viewer.desktop.getAllFrames();
              viewer.ControlFrame.setLayer(new Integer(numFrames));
              for (int c = 0; c <numFrames; c++){
                 if ((viewer.ControlFrame != Windows[c]) && (Windows[c].getLayer() != 1) )
                   Windows[c].setLayer(new Integer(Windows[c].getLayer() - 1));
              }
            }
        }
      }


    }

  public void Search() {
  }


private void layoutIframes(int width ,  int length){
  int CONTROL_OFFSET = 0;
  if (showInfoBarCTRL )
    CONTROL_OFFSET = 60;
  int numFrames = 0;
  int currentTilePosition = 0;
  for (int c = 0 ;c < 4;c++){
     if( (pf[c] !=null) && (!pf[c].isIcon()) )
        numFrames++;
  }
  // Right edge comes from the stored width, read before the new width is saved.
  int xpos = ScrollPipeViewer.width - 15;

  // lastWinLay must be set before this runs; if it matches none of the three names, no frame moves
  // and only the bars are refreshed.
  if (lastWinLay.compareTo("Tile Horizontally") == 0){
    int height;
    // Example: stored length 950, info bar shown, three visible frames gives (950-60-53)/3 = 279
    // pixels per row.
    if (numFrames != 0)
      height = (ScrollPipeViewer.length - CONTROL_OFFSET - 53)/numFrames;
    else
      height = ScrollPipeViewer.length - CONTROL_OFFSET - 53;
    ScrollPipeViewer.width = width;
    ScrollPipeViewer.length = length;

    if (showInfoBarCTRL ){
      if (showInfoBarTOP)
        ControlFrame.setBounds(0,0,xpos,CONTROL_OFFSET);
      else
        ControlFrame.setBounds(0,ScrollPipeViewer.length - CONTROL_OFFSET - 53,xpos,CONTROL_OFFSET);
      ControlFrame.show();
    } else {
      ControlFrame.hide();
    }

    // Visible frames take rows in slot order; with the bar on top and 279-pixel rows they start at
    // y = 60, 339, 618.
    for (int c = 0 ;c < 4;c++){
     if( (pf[c] !=null) && (!pf[c].isIcon()) ){
            if (showInfoBarTOP)
              pf[c].setBounds(0,CONTROL_OFFSET+(currentTilePosition)*height,ScrollPipeViewer.width - 15, height);
            else
              pf[c].setBounds(0,(currentTilePosition)*height,ScrollPipeViewer.width - 15, height);
           currentTilePosition++;
     }
    }
  } else if (lastWinLay.compareTo("Tile Vertically") == 0){
    int xwidth;
    // Example: stored width 1200 gives xpos 1185; three visible frames get 395 pixels each.
    if (numFrames != 0)
      xwidth = xpos/numFrames;
    else
      xwidth = xpos;
    ScrollPipeViewer.width = width;
    ScrollPipeViewer.length = length;
    int height = ScrollPipeViewer.length - CONTROL_OFFSET - 53;

    if (showInfoBarCTRL ){
      if (showInfoBarTOP)
        ControlFrame.setBounds(0,0,xpos,CONTROL_OFFSET);
      else
        ControlFrame.setBounds(0,ScrollPipeViewer.length - CONTROL_OFFSET - 53,xpos,CONTROL_OFFSET);
      ControlFrame.show();
    } else {
      ControlFrame.hide();
    }

    for (int c = 0 ;c < 4;c++){
      if( (pf[c] !=null) && (!pf[c].isIcon()) ){
        pf[c].setBounds((currentTilePosition)*xwidth,CONTROL_OFFSET,xwidth, height);
        currentTilePosition++;
      }
    }
  } else if (lastWinLay.compareTo("Cascade Windows") == 0){
    int xoffset = 20;
    // Example: three frames give width 1185-60 = 1125 and height 950-60-53-60 = 777, with top-left
    // corners at (10,70), (30,90), (50,110).
    int xwidth = xpos - numFrames * xoffset;
    int height = ScrollPipeViewer.length - CONTROL_OFFSET -53 - numFrames * xoffset;
    ScrollPipeViewer.width = width;
    ScrollPipeViewer.length = length;

    if (showInfoBarCTRL ){
      if (showInfoBarTOP)
        ControlFrame.setBounds(0,0,xpos,CONTROL_OFFSET);
      else
        ControlFrame.setBounds(0,ScrollPipeViewer.length - CONTROL_OFFSET - 53,xpos,CONTROL_OFFSET);
      ControlFrame.show();
    } else {
      ControlFrame.hide();
    }


    for (int c = 0 ;c < 4;c++){
      if( (pf[c] !=null) && (!pf[c].isIcon()) ){
        pf[c].setBounds(xoffset/2+currentTilePosition*xoffset,CONTROL_OFFSET+xoffset/2+currentTilePosition*xoffset,
        xwidth, height);
        currentTilePosition++;
      }
    }
  }
  // Runs for every non-null pipe window, including iconified ones, whatever layout was applied.
  for (int c = 0; c < 4; c++){
     if( (pw[c] != null)  ){
       pw[c].showBars();
     }
  }
}




private void layoutIframes2(int width ,  int length){
  int CONTROL_OFFSET = 0;
  // Indexed by layer number, so every visible frame must sit on a layer from 0 to 5 or the fill
  // below throws; -1 marks an empty layer.
  int layout[] = new int[6];

  if (showInfoBarCTRL )
    CONTROL_OFFSET = 60;
  int numFrames = 0;
  int currentTilePosition = 0;
  for (int c = 0 ;c < 4;c++){
     if( (pf[c] !=null) && (!pf[c].isIcon()) )
        numFrames++;
  }
  int xpos = ScrollPipeViewer.width - 15;
  for (int c = 0 ;c < 6;c++){
     layout[c] = -1;
  }
  // map each visible frame's layer to its index so the topmost layer is placed first
  for (int c = 0 ;c < 4;c++){
    if( (pf[c] !=null) && (!pf[c].isIcon()) ){
          // If two visible frames share a layer, the higher slot overwrites the lower one, and
          // only that frame is placed.
          layout[pf[c].getLayer()] = c;
    }
  }
  if (lastWinLay.compareTo("Tile Horizontally") == 0){
    int height;
    if (numFrames != 0)
      height = (ScrollPipeViewer.length - CONTROL_OFFSET - 53)/numFrames;
    else
      height = ScrollPipeViewer.length - CONTROL_OFFSET - 53;
    ScrollPipeViewer.width = width;
    ScrollPipeViewer.length = length;


    if (showInfoBarCTRL ){
      if (showInfoBarTOP)
        ControlFrame.setBounds(0,0,xpos,CONTROL_OFFSET);
      else
        ControlFrame.setBounds(0,ScrollPipeViewer.length - CONTROL_OFFSET - 53,xpos,CONTROL_OFFSET);
      ControlFrame.show();
    } else {
      ControlFrame.hide();
    }

    // Walking layers downward places the frame on the highest layer first, so the most recently
    // activated frame takes the top row.
    for (int c = 5 ;c >=0 ;c--){
     if((layout[c] != -1)&& (pf[layout[c]] !=null) && (!pf[layout[c]].isIcon()) ){
            if (showInfoBarTOP)
              pf[layout[c]].setBounds(0,CONTROL_OFFSET
+(currentTilePosition)*height,ScrollPipeViewer.width - 15, height);
            else
              pf[layout[c]].setBounds(0,(currentTilePosition)*height,ScrollPipeViewer.width - 15, height);
           currentTilePosition++;
     }
    }
  } else if (lastWinLay.compareTo("Tile Vertically") == 0){
    int xwidth;
    if (numFrames != 0)
      xwidth = xpos/numFrames;
    else
      xwidth = xpos;
    ScrollPipeViewer.width = width;
    ScrollPipeViewer.length = length;
    int height = ScrollPipeViewer.length - CONTROL_OFFSET - 53;

    if (showInfoBarCTRL ){
      if (showInfoBarTOP)
        ControlFrame.setBounds(0,0,xpos,CONTROL_OFFSET);
      else
        ControlFrame.setBounds(0,ScrollPipeViewer.length - CONTROL_OFFSET - 53,xpos,CONTROL_OFFSET);
      ControlFrame.show();
    } else {
      ControlFrame.hide();
    }

    // Highest layer first means the top frame takes the leftmost column.
    for (int c = 5 ;c >=0 ;c--){
      if((layout[c] != -1) && (pf[layout[c]] !=null) && (!pf[layout[c]].isIcon()) ){
        pf[layout[c]].setBounds((currentTilePosition)*xwidth,CONTROL_OFFSET,xwidth, height);
        currentTilePosition++;
      }
    }
  } else if (lastWinLay.compareTo("Cascade Windows") == 0){
    int xoffset = 20;
    int xwidth = xpos - numFrames * xoffset;
    int height = ScrollPipeViewer.length - CONTROL_OFFSET -53 - numFrames * xoffset;
    ScrollPipeViewer.width = width;
    ScrollPipeViewer.length = length;

    if (showInfoBarCTRL ){
      if (showInfoBarTOP)
        ControlFrame.setBounds(0,0,xpos,CONTROL_OFFSET);
      else
        ControlFrame.setBounds(0,ScrollPipeViewer.length - CONTROL_OFFSET - 53,xpos,CONTROL_OFFSET);
      ControlFrame.show();
    } else {
      ControlFrame.hide();
    }


    // Highest layer first means the top frame gets the first cascade offset at (10,
    // CONTROL_OFFSET+10).
    for (int c = 5 ;c >=0 ;c--){
      if ((layout[c] != -1)&& (pf[layout[c]] !=null) && (!pf[layout[c]].isIcon()) ){
        pf[layout[c]].setBounds(xoffset/2+currentTilePosition*xoffset,CONTROL_OFFSET+xoffset/2+currentTilePosition*xoffset,
        xwidth, height);
        currentTilePosition++;
      }
    }
  }
  for (int c = 0; c < 4; c++){
     if( (pw[c] != null)  ){
       pw[c].showBars();
     }
  }
}

  /**
   * Ends the whole JVM with status 0 at once, with no per-frame cleanup.
   */
  public static void shutdown() {
    System.exit(0);
  }

/**
 * No range or null check; the index must name a filled controls slot from 0 to 3.
 */
public void reLayoutControls(int whichFrame){
     pc[whichFrame].ToolbarSetup();
}
}
