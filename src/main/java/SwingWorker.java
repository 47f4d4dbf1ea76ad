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
        finish();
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
