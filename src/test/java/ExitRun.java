import javax.swing.SwingUtilities;

/** Test helper run in a child JVM: starts the viewer, then chooses File > Exit. */
public class ExitRun {
    public static void main(String[] args) throws Exception {
        ScrollPipeViewer.main(args);
        SwingUtilities.invokeAndWait(() ->
                TestSupport.item(ScrollPipeViewer.ViewFrame.getJMenuBar(), "Exit").doClick());
        Thread.sleep(30000);
        System.exit(3);
    }
}
