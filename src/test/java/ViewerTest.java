/*
 * Tests the viewer opened with no traces loaded, using a fresh ScrollPipeViewer from
 * TestSupport.open before each test, with the inherited close disposing every window afterwards.
 * One test checks the title, the menu items and the control frame's labels, then moves the info
 * bar to the bottom. Another runs ExitRun through TestSupport.java and expects a result of 0. The
 * third drives the screen capture dialog through the capture helper, which must wait for each
 * window before filling or confirming it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.Test;

/** The empty viewer: its frame, menus, info bar and screen capture. */
public class ViewerTest extends ViewerCase {
    private JMenuBar bar;

    @Before
    public void open() throws Exception {
        spv = TestSupport.open();
        bar = spv.getJMenuBar();
    }

    @Test
    public void opensWithItsMenusAndInfoBar() throws Exception {
        assertEquals("ScrollPipeViewer V 1.62", spv.getTitle());
        for (String s : new String[] {"Open File 1", "Open File 4", "Close File 1", "Close File 4", "Screen Capture",
                "Exit", "Tile Horizontally", "Tile Vertically", "Cascade Windows", "Show Info Bar", "Info Bar at Top"})
            assertNotNull(s, TestSupport.item(bar, s));
        assertEquals("File", bar.getMenu(0).getText());
        assertEquals("Window", bar.getMenu(1).getText());
        for (String s : new String[] {"Mouse", "Slider", "Difference"})
            assertTrue(s, TestSupport.hasText(spv.ControlFrame.getContentPane(), s));
        // The control frame starts at y 0, the top position that the bottom check below contrasts
        // with.
        assertEquals(0, spv.ControlFrame.getY());

        JMenuItem bottom = TestSupport.item(bar, "Info Bar at Bottom");
        TestSupport.edt(bottom::doClick);
        assertFalse(spv.showInfoBarTOP);
        // After Info Bar at Bottom is chosen, the control frame's top must lie below half the
        // viewer's height.
        assertTrue(spv.ControlFrame.getY() > spv.getHeight() / 2);
    }

    @Test
    public void exitEndsTheProgram() throws Exception {
        Object[] r = TestSupport.java(new File("."), "ExitRun", "-wid", "800", "-len", "600");
        // r[1] is the assertion's message, so its text is shown when the result is not 0.
        assertEquals(r[1].toString(), 0, r[0]);
    }

    @Test
    public void screenCaptureWritesAJpegAndKeepsAnExistingOne() throws Exception {
        File dir = Files.createTempDirectory("capture").toFile();
        File jpg = new File(dir, "shot.jpg");
        JMenuItem capture = TestSupport.item(bar, "Screen Capture");

        capture(capture, dir, "low", false);
        BufferedImage img = ImageIO.read(jpg);
        assertEquals(spv.getWidth(), img.getWidth());
        assertEquals(spv.getHeight(), img.getHeight());
        byte[] low = Files.readAllBytes(jpg.toPath());

        capture(capture, dir, "high", false);
        // A second capture without overwrite leaves the low-quality file byte for byte as it was,
        // even with high quality chosen.
        assertTrue(Arrays.equals(low, Files.readAllBytes(jpg.toPath())));

        capture(capture, dir, "high", true);
        // With overwrite on, the high-quality image replaces the file and must be larger than the
        // low-quality one.
        assertTrue(Files.size(jpg.toPath()) > low.length);

        File missing = new File(dir, "missing");
        // A folder that does not exist makes the write fail, and the message names the absolute
        // path of the jpg inside it.
        assertEquals("ERROR - can't write file " + new File(missing, "shot.jpg").getAbsolutePath(),
                capture(capture, missing, "high", false));
    }

    /** Captures into dir/shot.jpg; returns the message shown after OK. */
    private String capture(JMenuItem capture, File dir, String quality, boolean overwrite) throws Exception {
        TestSupport.edt(capture::doClick);
        // The fields are set only once modeFrame is showing, so the dialog is open before it is
        // filled.
        TestSupport.waitFor(() -> spv.modeFrame != null && spv.modeFrame.isShowing());
        TestSupport.edt(() -> {
            // The name is given without an extension, and the test then reads shot.jpg from the
            // same folder.
            spv.fileName2.setText(new File(dir, "shot").getPath());
            (quality.equals("low") ? spv.low : spv.high).setSelected(true);
            spv.overWriteFile2.setSelected(overwrite);
        });
        TestSupport.fire(capture, "ok print jpg");
        // modeFrame is waited on again, this time for the message window shown after OK, whose
        // text area is read next.
        TestSupport.waitFor(() -> spv.modeFrame != null && spv.modeFrame.isShowing());
        String message = TestSupport.find(spv.modeFrame.getContentPane(), javax.swing.JTextArea.class, null).getText();
        // Cancel is fired only after the message text has been read.
        TestSupport.fire(capture, "Cancel");
        return message;
    }
}
