/*
 * Background search for the next resource line, above or below the current one, whose unit
 * contains the search text, ignoring case. On a hit it scrolls the pipe view to centre that line,
 * turns on the marker line in the main and side canvases and draws it. Otherwise it shows a
 * not-found dialog. finished redraws unless the search was halted.
 */
import javax.swing.JOptionPane;

class PipeControlsSearchWorker extends SwingWorker {

  private final PipeControls controls;

  PipeControlsSearchWorker(PipeControls controls) {
    this.controls = controls;
  }

  public Object construct() {
    String find = controls.searchField.getText().toLowerCase();
    int vis_line;
    if (controls.pw.isLineVis()) {
      vis_line = controls.pw.getLineLine();
    } else {
      // With no marker line, the top visible line is the vertical scroll divided by the pixel
      // height of a line.
      vis_line = controls.pw.vert1.getValue()/
        controls.pw.canvas.LineToPix;
    }
    if (controls.searchDown.isSelected()) ++vis_line;
    else --vis_line;
    ResourceId rid =  
      (ResourceId)controls.config.resource_id_posistion_to_all.get(new Long(vis_line));
    String unit = rid == null ? "" : rid.unit.toLowerCase(); 
    // Stops at the first position with no ResourceId, so a gap in positions ends the search. An
    // empty search text matches the first neighbouring line.
    while(rid != null && unit.indexOf(find)==-1) {
      if (controls.searchDown.isSelected()) ++vis_line;
      else --vis_line;
      rid = 
        (ResourceId)controls.config.resource_id_posistion_to_all.get(new Long(vis_line));
      if (rid == null)
        break;
      unit = rid.unit.toLowerCase();
    }
    if (rid!=null && unit.indexOf(find) != -1) {
      controls.pw.changeScroll(-1, vis_line * 
                                    controls.pw.canvas.LineToPix-
                                    controls.pw.canvas.main.height/2);
      controls.pw.canvas.drawLine = true;
      if (controls.pw.canvasSide1 != null)
        controls.pw.canvasSide1.drawLine = true;
      if (controls.pw.canvasSide2 != null)
        controls.pw.canvasSide2.drawLine = true;
      if (controls.pw.canvasSide3 != null)
        controls.pw.canvasSide3.drawLine = true;
      if (controls.pw.canvasSide4 != null)
        controls.pw.canvasSide4.drawLine = true;
      if (controls.pw.canvasSide5 != null)
        controls.pw.canvasSide5.drawLine = true;
      if (controls.pw.canvasSide6 != null)
        controls.pw.canvasSide6.drawLine = true;
      if (controls.pw.canvasSide7 != null)
        controls.pw.canvasSide7.drawLine = true;
      if (controls.pw.canvasSide8 != null)
        controls.pw.canvasSide8.drawLine = true;
      if (controls.pw.canvasSide9 != null)
        controls.pw.canvasSide9.drawLine = true;
      if (controls.pw.canvasSide10 != null)
        controls.pw.canvasSide10.drawLine = true;
      controls.enableSlider.setEnabled(true);
      // The y passed is the middle of the row, first minus the vertical scroll, then without it.
      controls.pw.drawLine
        (controls.pw.current_slider, 
         controls.pw.canvas.main.width/2,
         vis_line * controls.pw.canvas.LineToPix-
         controls.pw.vert1.getValue()+
         controls.pw.canvas.LineToPix/2,
         controls.pw.horiz.getValue()+controls.pw.canvas.main.width/2, 
         vis_line * controls.pw.canvas.LineToPix+
         controls.pw.canvas.LineToPix/2);
    } else { // Can't find
      JOptionPane.showMessageDialog
        (ScrollPipeViewer.ViewFrame, 
         "Search string, "+find+", not found",
         "", JOptionPane.INFORMATION_MESSAGE);
    }
    return null;
  }

  public void finished() {
    if (!controls.haltSearch) {
      controls.pw.reDraw();
      ScrollPipeViewer.loading = false;
    }
  }
}
