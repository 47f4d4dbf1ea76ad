/**
 * SwingWorker that shows the controls' second hold dialog and hides it
 * again when finished.
 */
class PipeControlsShowHold2Worker extends SwingWorker {

  private final PipeControls controls;

  PipeControlsShowHold2Worker(PipeControls controls) {
    this.controls = controls;
  }

  /**
   * construct shows holdThis2; finished hides it once construct returns.
   */
  public Object construct() {
    show(controls.holdThis2);
    return null;
  }

  public void finished() {
    controls.holdThis2.hide();
  }
}
