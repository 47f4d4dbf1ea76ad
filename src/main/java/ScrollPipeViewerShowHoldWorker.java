/**
 * SwingWorker that shows the viewer's hold dialog and hides it again
 * when finished.
 */
class ScrollPipeViewerShowHoldWorker extends SwingWorker {

  private final ScrollPipeViewer viewer;

  ScrollPipeViewerShowHoldWorker(ScrollPipeViewer viewer) {
    this.viewer = viewer;
  }

  /**
   * construct shows holdThis; finished hides it once construct returns.
   */
  public Object construct() {
    show(viewer.holdThis);
    return null;
  }

  public void finished() {
    viewer.holdThis.hide();
  }
}
