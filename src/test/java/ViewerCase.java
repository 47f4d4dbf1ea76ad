import java.io.File;

import javax.swing.JMenuItem;

import org.junit.After;

/** What the tests of an open viewer share: the traces' folder, the viewer and its first pipe's menus. */
abstract class ViewerCase {
    static File dir;
    ScrollPipeViewer spv;

    /** Closes the viewer and every window left open, a message shown late among them. */
    @After
    public void close() throws Exception {
        for (int i = 0; i < 2; i++) {
            Thread.sleep(200);
            TestSupport.edt(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows())
                    w.dispose();
            });
        }
    }

    static String f(String name) {
        return new File(dir, name).getPath();
    }

    JMenuItem menu(String text) {
        return TestSupport.item(spv.pf[0].getJMenuBar(), text);
    }
}
