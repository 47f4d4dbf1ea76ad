import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Runs construct() on a thread of its own; finished() then runs on the event thread.
 * stop() ends the worker at once: its thread is interrupted and finished() runs right away.
 * finished() runs only once, whichever of stop() and the end of construct() comes first.
 */
abstract class SwingWorker {
    private Thread thread;
    private boolean done = false;

    public abstract Object construct();

    public void finished() {
    }

    public void start() {
        thread = new Thread(new Runnable() {
            public void run() {
                if (!isDone())
                    construct();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        finish();
                    }
                });
            }
        });
        thread.start();
    }

    public void stop() {
        if (thread != null)
            thread.interrupt();
        if (SwingUtilities.isEventDispatchThread()) {
            finish();
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        finish();
                    }
                });
            } catch (Exception e) {
                finish();
            }
        }
    }

    /**
     * Shows a modal dialog and waits until it is hidden. The dialog is shown on the event thread,
     * where finished() runs too, so a stop() that comes first keeps it from showing at all.
     */
    protected void show(final JDialog dialog) {
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (!isDone())
                        dialog.setVisible(true);
                }
            });
        } catch (Exception e) {
            // interrupted by stop(), which hides the dialog
        }
    }

    private synchronized boolean isDone() {
        return done;
    }

    private void finish() {
        synchronized (this) {
            if (done)
                return;
            done = true;
        }
        finished();
    }
}
