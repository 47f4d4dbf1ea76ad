/*
 * Tests the pipe window menus that search, print to file, convert to ASCII and tie the cycle
 * controls of two windows. The class setup writes the long trace and a copy, long2, with its own
 * config, so that two windows can show the same data. Helpers fill each dialog on the event thread
 * and confirm it through `TestSupport.fire` with the dialog's action command. Where a modal
 * message is expected, the helper works with `invokeLater` so the test thread can fetch the dialog
 * and close it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The pipe menus that search, print, convert and tie (the traces of DisplayTest). */
public class PipeMenuTest extends ViewerCase {

    @BeforeClass
    public static void traces() throws Exception {
        dir = TestSupport.samples();
        TestSupport.longTrace(dir);
        // long2 copies both the pipe and its config, so the tie test opens two separate files with
        // the same trace.
        Files.copy(new File(dir, "long.pipe").toPath(), new File(dir, "long2.pipe").toPath());
        Files.copy(new File(dir, "long.config").toPath(), new File(dir, "long2.config").toPath());
    }

    private void findNext(String pattern) throws Exception {
        PipeControls pc = spv.pc[0];
        // The search dialog must already be open. The helper returns only once the search progress
        // frame is gone and loading has ended.
        TestSupport.edt(() -> pc.searchField.setText(pattern));
        TestSupport.fire(menu("Search"), "Find Next");
        TestSupport.waitFor(() -> pc.SearchFrame == null && !ScrollPipeViewer.loading);
    }

    /** Find Next for this string, which must end with the "not found" message. */
    private void notFound(String pattern) throws Exception {
        // A not-found search ends in a modal option pane that would block an `edt` call. The
        // search therefore runs through `invokeLater` and fire2, and the pane is fetched, checked
        // and disposed here.
        SwingUtilities.invokeLater(() -> {
            spv.pc[0].searchField.setText(pattern);
            TestSupport.fire2(menu("Search"), "Find Next");
        });
        JOptionPane none = TestSupport.dialogPart(JOptionPane.class);
        assertEquals("Search string, " + pattern + ", not found", none.getMessage());
        TestSupport.edt(() -> SwingUtilities.getWindowAncestor(none).dispose());
    }

    @Test
    public void searchMovesToTheNextMatchAndSaysWhenThereIsNone() throws Exception {
        spv = TestSupport.open(f("s.pipe"));
        PipeWindow pw = spv.pw[0];
        TestSupport.edt(menu("Search")::doClick);
        TestSupport.waitFor(() -> spv.pc[0].searchField != null && spv.pc[0].searchField.isShowing());
        TestSupport.edt(() -> spv.pc[0].searchUp.setSelected(true));
        // Searching upward from the first row finds nothing, even for "FD", which every row of
        // s.pipe starts with.
        notFound("FD");
        TestSupport.edt(() -> spv.pc[0].searchDown.setSelected(true));
        // Each downward Find Next moves on from the last match: first row 0 at cycle 1, then row 1
        // at cycle 2.
        findNext("D###R");
        assertEquals("0 1", pw.getLineLine(0) + " " + pw.getLineTime(0));
        findNext("D###R");
        assertEquals("1 2", pw.getLineLine(0) + " " + pw.getLineTime(0));
        TestSupport.edt(() -> spv.pc[0].searchUp.setSelected(true));
        // Searching upward from row 1 finds row 0 at cycle 0, and the slider time follows.
        findNext("F*R");
        assertEquals("0 0", pw.getLineLine(0) + " " + pw.getLineTime(0));
        assertEquals("0", spv.sliderTime.getText());

        TestSupport.edt(() -> spv.pc[0].searchDown.setSelected(true));
        notFound("QQ");
    }

    @Test
    public void resourceSearchSaysNotFoundPastTheLastRow() throws Exception {
        spv = TestSupport.open(f("r.pipe"));
        TestSupport.edt(menu("Search")::doClick);
        TestSupport.waitFor(() -> spv.pc[0].searchField != null && spv.pc[0].searchField.isShowing());
        // The fpu match is in row 2, the last row, so a second search below it must report not
        // found.
        findNext("fpu");
        assertEquals(2, spv.pw[0].getLineLine());
        notFound("fpu");
        TestSupport.waitFor(() -> !ScrollPipeViewer.loading);
    }

    @Test
    public void searchFindsSideColumnsAndCancelStopsIt() throws Exception {
        spv = TestSupport.open(f("long.pipe"));
        PipeControls pc = spv.pc[0];
        TestSupport.edt(menu("Search")::doClick);
        TestSupport.waitFor(() -> pc.searchField != null && pc.searchField.isShowing());
        // Reorder Cancel closes the search dialog, and the side bar dialog is opened and
        // cancelled, before the search dialog is opened again.
        TestSupport.fire(menu("Search"), "Reorder Cancel");
        TestSupport.edt(menu("Manage Side Bars")::doClick);
        TestSupport.fire(menu("Manage Side Bars"), "Reorder Cancel");
        TestSupport.edt(menu("Search")::doClick);
        TestSupport.waitFor(() -> pc.searchField.isShowing());
        assertFalse(pc.tcheckboxes[0].isSelected());
        // Only side column 0 is searched. 1010 is the pc of row 4 (0x1000 + 4·4 = 0x1010).
        TestSupport.edt(() -> {
            pc.searchMainPipe.setSelected(false);
            pc.tcheckboxes[0].setSelected(true);
        });
        findNext("1010");
        assertEquals(4, spv.pw[0].getLineLine(0));

        // 276c is the pc of row 1499, the last one ((0x276c − 0x1000) / 4 = 1499). The search runs
        // long enough for its progress frame to show, and Search Cancel must leave the view at row
        // 4.
        TestSupport.edt(() -> pc.searchField.setText("276c"));
        TestSupport.fire(menu("Search"), "Find Next");
        TestSupport.waitFor(() -> pc.SearchFrame.isShowing());
        TestSupport.fire(menu("Search"), "Search Cancel");
        Thread.sleep(2000);
        assertEquals(4, spv.pw[0].getLineLine(0));
        assertNull(pc.SearchFrame);

        // pc 1fa0 is row 1000's: from row 1100 down, in the window of rows 500 to 1499, no row has it
        PipeWindow pw = spv.pw[0];
        TestSupport.edt(() -> pw.vert1.setValue(980 * pw.canvas.LineToPix));
        TestSupport.edt(() -> pw.vert1.setValue(1100 * pw.canvas.LineToPix));
        // After the two scrolls the view's current line is 1.
        assertEquals(1, pw.currentLine);
        notFound("1fa0");
    }

    @Test
    public void printWindowWritesTheVisibleText() throws Exception {
        spv = TestSupport.open(f("s.pipe"));
        File out = new File(dir, "window.txt");
        // Prints with side bars and all events per cycle. The file starts with both paths and the
        // ruler, then shows the rows, a side bar cell, and the extra event rows under row 3.
        print(out, true, true, false);
        String text = TestSupport.read(out);
        assertTrue(text, text.startsWith("Window Printed from: " + new File(f("s.pipe")).getAbsolutePath()
                + "\n                 to: " + out.getAbsolutePath() + "\n\n0---------10"));
        assertTrue(text, text.contains("\nFD...R    "));
        assertTrue(text, text.contains("| 400               | addi    R1,R1,16  |\n"));
        assertTrue(text, text.contains("\n   F.....R   ") && text.contains("\n   F      ") && text.contains("|\n   D      "));
        long size = out.length();

        // Without overwrite, a second print leaves the existing file unchanged in size. With
        // overwrite and no side bars, the new file holds no "|".
        print(out, false, false, false);
        assertEquals(size, out.length());
        print(out, false, false, true);
        assertFalse(TestSupport.read(out).contains("|"));

        // In the ultra zoomed out view, printing shows a message instead of the dialog.
        TestSupport.edt(() -> spv.changeViewMode(3, true, 0));
        TestSupport.edt(menu("Print Window to File")::doClick);
        javax.swing.JTextArea msg = TestSupport.dialogPart(javax.swing.JTextArea.class);
        assertEquals("Print not supported in Ultra Zoomed Out mode.", msg.getText());
    }

    private void print(File out, boolean sides, boolean symbols, boolean overwrite) throws Exception {
        TestSupport.edt(menu("Print Window to File")::doClick);
        JTextField name = TestSupport.dialogPart(JTextField.class);
        TestSupport.edt(() -> {
            name.setText(out.getPath());
            TestSupport.find(name.getParent(), JCheckBox.class, "Print side bars").setSelected(sides);
            TestSupport.find(name.getParent(), JCheckBox.class, "Show all events in each cycle").setSelected(symbols);
            TestSupport.find(name.getParent(), JCheckBox.class, "Overwrite file if it exists").setSelected(overwrite);
        });
        // "ok print window" writes the file, and Reorder Cancel then closes the dialog.
        TestSupport.fire(menu("Print Window to File"), "ok print window");
        TestSupport.fire(menu("Print Window to File"), "Reorder Cancel");
    }

    @Test
    public void convertWritesWhatTheCommandLineWrites() throws Exception {
        spv = TestSupport.open(f("r.pipe"));
        File out = new File(dir, "converted.txt");
        TestSupport.edt(menu("Convert to ASCII File")::doClick);
        JTextField name = TestSupport.dialogPart(JTextField.class);
        TestSupport.edt(() -> {
            name.setText(out.getPath());
            ((JTextField) name.getParent().getComponent(4)).setText("20");
            TestSupport.find(name.getParent(), JCheckBox.class, "Print Key").setSelected(false);
            TestSupport.find(name.getParent(), JCheckBox.class, "Show all resources for each time block").setSelected(true);
            TestSupport.find(name.getParent(), JCheckBox.class, "Hide unvisited Resources before printing").setSelected(true);
            TestSupport.find(name.getParent(), javax.swing.JRadioButton.class, "All").setSelected(true);
        });
        TestSupport.fire(menu("Convert to ASCII File"), "ok convert");
        String text = TestSupport.read(out);
        assertTrue(text, text.contains("| cycle_wid   : 20 cycles\n") && text.contains("| multi_events: all\n"));
        // fpu0 is absent from the converted table because of the hide option.
        assertTrue(text, text.endsWith("+0---------10--------+------+\n|01234567890123456789| Unit |\n+--------------------+------+\n"
                + "|..mmmpppp...........| alu0 |\n|...nnnn.............| lsu0 |\n+--------------------+------+\n\n"));
        // Hiding applies only to the printout: the config still holds all 3 units, with fpu0 at
        // position 2.
        assertEquals(3, spv.config[0].resource_id_posistion_to_all.size());
        assertEquals(2, ((ResourceId) spv.config[0].resource_id_name_to_all.get("fpu0")).posistion.longValue());
    }

    @Test
    public void tiedPipeFollowsTheOtherUntilCleared() throws Exception {
        spv = TestSupport.open(f("long.pipe"), f("long2.pipe"));
        TestSupport.edt(menu("Tie Cycle Controls")::doClick);
        JComboBox pipes = TestSupport.dialogPart(JComboBox.class);
        assertEquals("Pipe 2", pipes.getSelectedItem());
        // Help opens a modal option pane, so it is clicked with `invokeLater`, read, and then
        // disposed.
        SwingUtilities.invokeLater(TestSupport.dialogPart(javax.swing.JButton.class, "Help")::doClick);
        JOptionPane help = TestSupport.dialogPart(JOptionPane.class);
        assertTrue(help.getMessage().toString().startsWith("Tying the cycle controls"));
        TestSupport.edt(() -> SwingUtilities.getWindowAncestor(help).dispose());
        TestSupport.fire(menu("Tie Cycle Controls"), "ok tie controls");
        // Once tied, pipe 1's horizontal bar is disabled and follows pipe 2. Moving pipe 2 to
        // cycle 100 moves pipe 1 there too.
        assertFalse(spv.pw[0].horiz.isEnabled());

        TestSupport.edt(() -> spv.pw[1].horiz.setValue(100 * spv.pw[1].canvas.StgWid));
        assertEquals(100, spv.pw[0].horiz.getValue() / spv.pw[0].canvas.StgWid);

        TestSupport.edt(menu("Clear Cycle Controls")::doClick);
        // Clearing the tie re-enables the bar. Pipe 1 then stays at 100 while pipe 2 moves to 200.
        assertTrue(spv.pw[0].horiz.isEnabled());
        TestSupport.edt(() -> spv.pw[1].horiz.setValue(200 * spv.pw[1].canvas.StgWid));
        assertEquals(100, spv.pw[0].horiz.getValue() / spv.pw[0].canvas.StgWid);
    }
}
