import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class PipeWindow {

  public    PipeConfig config;
  public    JScrollBar horiz;
  private   JScrollBar horiz1,horiz2,horiz3,horiz4,horiz5,horiz6,horiz7,horiz8,horiz9,horiz10;
  public	  JScrollBar vert1;  // vertical scroll bar for data display
  public    JScrollBar vert1_s;  // vertical scroll bar for stats display
  public    JScrollBar horiz_s;  // horizontal scroll bar for stats display

  public    StatsCanvas statsCanvas;    // canvas that draws the statistical bar
  public	  PipeCanvas canvas;           // scrolling pipe pane
  public    SideCanvas1 canvasSide1;     // scrolling pipe pane
  public    SideCanvas1 canvasSide2;     // scrolling pipe pane
  public    SideCanvas1 canvasSide3;     // scrolling pipe pane
  public    SideCanvas1 canvasSide4;     // scrolling pipe pane
  public    SideCanvas1 canvasSide5;     // scrolling pipe pane
  public    SideCanvas1 canvasSide6;     // scrolling pipe pane
  public    SideCanvas1 canvasSide7;     // scrolling pipe pane
  public    SideCanvas1 canvasSide8;     // scrolling pipe pane
  public    SideCanvas1 canvasSide9;     // scrolling pipe pane
  public    SideCanvas1 canvasSide10;     // scrolling pipe pane
  public    TopCanvas canvasTop;

  private JPanel pipe_top;
  private JPanel top, pipe;
  private JPanel topside1,topside2,topside3,topside4,topside5,topside6,topside7,topside8,topside9,topside10;
  private JPanel side_all1,side_all2,side_all3,side_all4,side_all5,side_all6,side_all7,side_all8,side_all9,side_all10;

  private boolean Show1=false;
  private boolean Show2=false;
  private boolean Show3=false;
  private boolean Show4=false;
  private boolean Show5=false;
  private boolean Show6=false;
  private boolean Show7=false;
  private boolean Show8=false;
  private boolean Show9=false;
  private boolean Show10=false;


  public void fixPipeAll () {
    // Only the height matters here: the horizontal bar plus two rows of canvasTop.fh plus a
    // 5-pixel margin. The width of 0 sets no width floor.
    Dimension dimtop = new Dimension(0,(horiz.getHeight()+canvasTop.fh*2+5));

    top.setMinimumSize(dimtop);
    top.setPreferredSize(dimtop);
    // Resizes now, so the height holds before the next layout pass.
    top.setSize(top.getSize().width, dimtop.height);
    top.validate();

    // Hidden side panels are skipped. Shown ones get the same header height so their rows line up
    // with the main pipe.
    if (Show1 == true) {
    	topside1.setMinimumSize(dimtop);
    	topside1.setPreferredSize(dimtop);
    	topside1.setSize(topside1.getSize().width, dimtop.height);
    	side_all1.validate();
    }

    if (Show2 == true) {
    	topside2.setMinimumSize(dimtop);
    	topside2.setPreferredSize(dimtop);
    	topside2.setSize(topside2.getSize().width, dimtop.height);
    	side_all2.validate();
    }

    if (Show3 == true) {
    	topside3.setMinimumSize(dimtop);
    	topside3.setPreferredSize(dimtop);
    	topside3.setSize(topside3.getSize().width, dimtop.height);
    	side_all3.validate();
    }

    if (Show4 == true) {
    	topside4.setMinimumSize(dimtop);
    	topside4.setPreferredSize(dimtop);
    	topside4.setSize(topside4.getSize().width, dimtop.height);
    	side_all4.validate();
    }

    if (Show5 == true) {
    	topside5.setMinimumSize(dimtop);
    	topside5.setPreferredSize(dimtop);
    	topside5.setSize(topside5.getSize().width, dimtop.height);
    	side_all5.validate();
    }

    if (Show6 == true) {
    	topside6.setMinimumSize(dimtop);
    	topside6.setPreferredSize(dimtop);
    	topside6.setSize(topside6.getSize().width, dimtop.height);
    	side_all6.validate();
    }

    if (Show7 == true) {
    	topside7.setMinimumSize(dimtop);
    	topside7.setPreferredSize(dimtop);
    	topside7.setSize(topside7.getSize().width, dimtop.height);
    	side_all7.validate();
    }
    if (Show8 == true) {
    	topside8.setMinimumSize(dimtop);
    	topside8.setPreferredSize(dimtop);
    	topside8.setSize(topside8.getSize().width, dimtop.height);
    	side_all8.validate();
    }
    if (Show9 == true) {
    	topside9.setMinimumSize(dimtop);
    	topside9.setPreferredSize(dimtop);
    	topside9.setSize(topside9.getSize().width, dimtop.height);
    	side_all9.validate();
    }
    if (Show10 == true) {
    	topside10.setMinimumSize(dimtop);
    	topside10.setPreferredSize(dimtop);
    	topside10.setSize(topside10.getSize().width, dimtop.height);
    	side_all10.validate();
    }
    // Inner panels are validated first, then the containers that hold them.
    pipe.validate();

    pipe_top.validate();
  }

  public boolean mouseCheck(Component component) {
    boolean retval = false;

    // Compares by identity, so only these exact canvas instances count.
    if ((component == canvas) || (component == canvasTop) || (component == canvasSide1)|| (component == canvasSide2)|| (component == canvasSide3)|| (component == canvasSide4)|| (component == canvasSide5)|| (component == canvasSide6)|| (component == canvasSide7)|| (component == canvasSide8)|| (component == canvasSide9)|| (component == canvasSide10)|| (component == statsCanvas)) {
      retval = true;
    }
    return retval;
  }

  public boolean scrollCheck(AdjustmentEvent ae) {
    Adjustable adj;
    boolean retval = false;

    adj = ae.getAdjustable();
    // Compares by identity against every bar this window owns, including the private side bars.
    if ((adj == vert1) || (adj == horiz) || (adj == horiz1)|| (adj == horiz2)|| (adj == horiz3) || (adj == horiz4)|| (adj == horiz5) || (adj == horiz6)|| (adj == horiz7) || (adj == horiz8) || (adj == horiz9) || (adj == horiz10) || (adj == horiz_s) || (adj == vert1_s) ) {
      retval = true;
    }
    return retval;
  }

  public void changeScroll(int xp,int yp)
  {
    // Mode 0 scrolls the data view and mode 1 the stats view. Any other mode moves no bar, but
    // scrollChanged still runs.
    if (config.view_mode==0){
      // An argument of -1 leaves that axis where it is; values above the bar's maximum are clamped
      // to it.
      if(xp!=-1)
      {
        if(xp<=horiz.getMaximum()){
          horiz.setValue(xp);
        }
        else {
          horiz.setValue(horiz.getMaximum());
        }
      }
      if(yp!=-1)
      {
        // Snaps down to a whole line so the top row is not cut off, e.g. LineToPix 12 and yp 30
        // give 24.
        if (yp<=vert1.getMaximum()) vert1.setValue(yp-yp%canvas.LineToPix);
        else vert1.setValue(vert1.getMaximum());
      }
    }
    else if(config.view_mode==1)
    {
      if(xp!=-1)
      {
        if(xp<=horiz_s.getMaximum()){
          // Below one pixel per cell there is nothing to snap to, so the raw position is kept.
          if(statsCanvas.size<1.0)
            horiz_s.setValue(xp);
          else
            horiz_s.setValue((int)(xp-xp%statsCanvas.size));
        }
        else {
          horiz_s.setValue(horiz_s.getMaximum());
        }
      }
      if(yp!=-1)
      {
        if (yp<=vert1_s.getMaximum()) {
          if(statsCanvas.size<1.0)
            vert1_s.setValue(yp);
          else
            vert1_s.setValue((int)(yp-yp%statsCanvas.size));
         }
        else vert1_s.setValue(vert1_s.getMaximum());
      }
    }
    // Runs even when both arguments are -1.
    scrollChanged();
  }

}
