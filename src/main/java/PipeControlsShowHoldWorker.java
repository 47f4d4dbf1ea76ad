/**
 * SwingWorker that shows the controls' hold dialog and hides it again
 * when finished.
 */
class PipeControlsShowHoldWorker extends SwingWorker {

  private final PipeControls controls;

  PipeControlsShowHoldWorker(PipeControls controls) {
    this.controls = controls;
  }

  /**
   * construct shows holdThis; finished hides it once construct returns.
   */
  public Object construct() {
    show(controls.holdThis);
    return null;
  }

  public void finished() {
    controls.holdThis.hide();
  }
}
