/*
 * Tests the viewer on pipe traces: the display matrix, side columns and rulers it builds, and its
 * response to keys, mouse, menus and dialogs. The class setup writes the traces into the shared
 * sample directory `dir`, which every test then opens. Each test opens the viewer with
 * `TestSupport.open` and stores it in the `spv` field. It drives the viewer through `TestSupport`
 * helpers, `doClick` calls, or events dispatched on the event thread. It then checks the matrix,
 * the labels and the scroll bars. Menus that open modal dialogs are clicked with `invokeLater`,
 * and the dialog is then fetched with `TestSupport.dialogPart`.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The viewer showing pipes: the sample trace (see ConvertTest) and a long one of 1500
 * instructions over 1503 cycles, instruction i fetched at cycle i with pc 0x1000+4i.
 */
public class DisplayTest extends ViewerCase {

    @BeforeClass
    public static void traces() throws Exception {
        dir = TestSupport.samples();
        // m.pipe holds the same trace as s.pipe, but its config starts in state machine mode, so
        // stateMachineModeHasARowAMachine sees known data in another mode. The replace touches
        // only the MODE_START line.
        Files.copy(new File(dir, "s.pipe").toPath(), new File(dir, "m.pipe").toPath());
        Files.write(new File(dir, "m.config").toPath(), TestSupport.read(new File(dir, "s.config"))
                .replace("MODE_START=scroll", "MODE_START=state_machine").getBytes());
        // After this call `dir` holds long.listing, long.pipe and long.config, which the lines
        // below and later tests read.
        TestSupport.longTrace(dir);
        String lines = TestSupport.read(new File(dir, "long.listing"));
        // Keeps long.listing up to the first line starting with "5 ". The +1 keeps the newline in
        // front of that line. If the marker is found at index k, the text is cut to substring(0, k
        // + 1). grow.pipe is therefore a short prefix of the long trace, which
        // severalPipesOpenInTheirOwnWindows later swaps for the full trace and reloads.
        Files.write(new File(dir, "grow.listing").toPath(), lines.substring(0, lines.indexOf("\n5 ") + 1).getBytes());
        TestSupport.pipe(new File(dir, "grow.listing"), new File(dir, "grow.pipe"));
        // The short trace uses the long trace's config, so both load with the same settings.
        Files.copy(new File(dir, "long.config").toPath(), new File(dir, "grow.config").toPath());
    }

    /**
     * Reads a private int field of a canvas by reflection, used here for its pixel offsets dx and
     * dy. getDeclaredField looks only in the canvas's own class, not in its superclasses, and
     * throws NoSuchFieldException if the field is not declared there.
     */
    private static int offset(Object canvas, String field) throws Exception {
        java.lang.reflect.Field f = canvas.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.getInt(canvas);
    }

    @Test
    public void aPipeLoadsIntoTheFirstWindowAndScrollsInBlocks() throws Exception {
        spv = TestSupport.open(f("s.pipe"));
        PipeWindow pw = spv.pw[0];
        DisplayMatrix dm = pw.DMatrix;
        // The window title joins the file name, the tag type and the pipe number.
        assertEquals("s.pipe - instr - Pipe 1", spv.pf[0].getTitle());
        // Each row starts one cycle after the one above, and row 3 waits longer before its R, so
        // rows are instructions and columns are cycles.
        assertEquals("FD...R    ", TestSupport.row(dm.Pipe[0], 10));
        assertEquals(" FD...R   ", TestSupport.row(dm.Pipe[1], 10));
        assertEquals("  FD...R  ", TestSupport.row(dm.Pipe[2], 10));
        assertEquals("   F.....R", TestSupport.row(dm.Pipe[3], 10));
        // Side column 0 holds the pc of each row, and column 1 holds the instruction text.
        assertEquals("40c ", TestSupport.row(dm.Side[0][3], 4));
        assertEquals("addi    R1,R1,16 ", TestSupport.row(dm.Side[1][0], 17));
        // Top[0] is a ruler with a mark every 10 cycles, and Top[1] gives the last digit of each
        // cycle number.
        assertEquals("0---------10------", TestSupport.row(dm.Top[0], 18));
        assertEquals("0123456789012", TestSupport.row(dm.Top[1], 13));
        // The first viewer is disposed before `spv` is reassigned to the next one.
        TestSupport.edt(() -> spv.dispose());

        spv = TestSupport.open(f("long.pipe"));
        PipeWindow lp = spv.pw[0];
        // The key sequence moves far into the long trace in both directions. The assertions below
        // need only that the first visible row and cycle both pass 1000.
        TestSupport.key(lp.canvas, KeyEvent.VK_END, 0);
        TestSupport.key(lp.canvas, KeyEvent.VK_END, InputEvent.SHIFT_DOWN_MASK);
        TestSupport.key(lp.canvas, KeyEvent.VK_UP, 0);
        TestSupport.key(lp.canvas, KeyEvent.VK_PAGE_UP, 0);
        TestSupport.key(lp.canvas, KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK);
        // The first visible row is the vertical scroll value divided by the row height in pixels.
        // The first visible cycle is the horizontal value divided by the stage width.
        int top = lp.vert1.getValue() / lp.canvas.LineToPix, left = lp.horiz.getValue() / lp.canvas.StgWid;
        assertTrue(top > 1000 && left > 1000);
        assertEquals(2, lp.currentLine);
        assertEquals(2, lp.currentTime);
        // The matrix holds a block that starts at row and cycle 1000, so trace row `top` sits at
        // matrix row top - 1000. For example, top = 1200 gives matrix row 200, with pc 0x1000 +
        // 4·1200 = 0x22c0, shown as "22c0".
        assertEquals(Integer.toHexString(0x1000 + 4 * top), new String(lp.DMatrix.Side[0][top - 1000]).trim());
        // Instruction i is fetched at cycle i, and the matrix columns also start at 1000. Row top
        // - 1000 therefore begins its FD.R at column top - 1000, so the row is read 4 cells past
        // that column and everything before the column is cut off.
        assertEquals("FD.R", TestSupport.row(lp.DMatrix.Pipe[top - 1000], top - 1000 + 4).substring(top - 1000));
        // dx is the scroll offset in pixels inside the loaded block. For example, a horizontal
        // value of 1010·StgWid + 3 gives dx = 10·StgWid + 3.
        assertEquals(lp.horiz.getValue() - 1000 * lp.canvas.StgWid, offset(lp.canvas, "dx"));
        // The top ruler shares the main canvas's dx, and the side column shares its dy, so both
        // stay lined up with the cells.
        assertEquals(offset(lp.canvas, "dx"), offset(lp.canvasTop, "dx"));
        assertEquals(offset(lp.canvas, "dy"), offset(lp.canvasSide1, "dy"));

        TestSupport.key(lp.canvas, KeyEvent.VK_HOME, 0);
        TestSupport.key(lp.canvas, KeyEvent.VK_HOME, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(0, lp.currentLine + lp.currentTime);
        // Going back to the start reloads the matrix from row 0, whose pc is 0x1000 + 4·0 = 1000.
        assertEquals("1000", new String(lp.DMatrix.Side[0][0]).trim());
    }

    @Test
    public void theMouseDescribesCellsOpensBoxesAndMovesSliders() throws Exception {
        spv = TestSupport.open(f("s.pipe"));
        PipeWindow pw = spv.pw[0];
        // Moving over cell (0, 1), which holds D in row 0 above, names that stage and reports
        // cycle 1 as the pointer time.
        TestSupport.mouse(pw, MouseEvent.MOUSE_MOVED, 0, 1, 0, 0);
        assertEquals("D : Decode", spv.Info.getText());
        assertEquals("1", spv.mouseTime.getText());

        // A single click puts the canvas into square mode. The next move still describes the cell
        // under the pointer.
        TestSupport.mouse(pw, MouseEvent.MOUSE_CLICKED, 3, 3, 1, 0);
        assertTrue(pw.canvas.square);
        TestSupport.mouse(pw, MouseEvent.MOUSE_MOVED, 4, 4, 0, 0);
        assertEquals("D : Decode", spv.Info.getText());

        // A single click at (1, 3) opens the popup with the instruction's annotation text.
        TestSupport.mouse(pw, MouseEvent.MOUSE_CLICKED, 1, 3, 1, 0);
        assertEquals("Here is the complete annotate information for this instruction.", spv.Info.getText());
        assertTrue(pw.canvas.popup);

        // A double click sets tracking on the cell's character. Row 2 above has F at cycle 2,
        // which matches the message.
        TestSupport.mouse(pw, MouseEvent.MOUSE_CLICKED, 2, 2, 2, 0);
        assertEquals("Tracking set to char: F with offset: 2", spv.Info.getText());
        assertTrue(pw.Track);

        // Dragging from (0, 9) to (0, 5) puts the first slider's line at cycle 5. After Blue is
        // chosen from the menu, the next drag sets a second line to cycle 2 and leaves the first
        // at 5.
        TestSupport.mouse(pw, MouseEvent.MOUSE_MOVED, 0, 9, 0, 0);
        TestSupport.mouse(pw, MouseEvent.MOUSE_DRAGGED, 0, 5, 0, 0);
        TestSupport.edt(TestSupport.item(spv.pf[0].getJMenuBar(), "Blue")::doClick);
        TestSupport.mouse(pw, MouseEvent.MOUSE_DRAGGED, 0, 2, 0, 0);
        assertEquals("2", spv.sliderTime.getText());
        assertEquals("7", spv.diffTime.getText());
        assertEquals(5, pw.getLineTime(0));
        assertEquals(2, pw.getLineTime(1));
    }

    /**
     * Zooms out, scrolls the main pane to the end of the loaded rows (or columns), then lets the
     * pipe window grow, so that a click near the far edge lies past the display matrix.
     */
    private void clickPastTheMatrixAfterGrowing(boolean rows) throws Exception {
        PipeWindow pw = spv.pw[0];
        // Each Ctrl+minus steps the font down until it is 7 points or smaller, so more rows and
        // cycles fit in the canvas.
        while (pw.canvas.pipeFont.getSize() > 7)
            TestSupport.key(pw.canvas, KeyEvent.VK_MINUS, InputEvent.CTRL_DOWN_MASK);
        // The frame is shrunk to 300 pixels in the direction under test before scrolling.
        TestSupport.edt(() -> spv.pf[0].setSize(rows ? spv.pf[0].getWidth() : 300, rows ? 300 : spv.pf[0].getHeight()));
        // Scrolls so that the far edge of the small canvas sits 2 pixels before row (or cycle)
        // 1000. The view then ends just inside the loaded block.
        TestSupport.edt(() -> {
            if (rows)
                pw.vert1.setValue(1000 * pw.canvas.LineToPix - pw.canvas.getHeight() - 2);
            else
                pw.horiz.setValue(1000 * pw.canvas.StgWid - pw.canvas.getWidth() - 2);
        });
        // The frame grows without the scroll value changing, so the enlarged canvas now shows rows
        // (or cycles) past 1000.
        TestSupport.edt(() -> spv.pf[0].setSize(rows ? spv.pf[0].getWidth() : 990, rows ? 650 : spv.pf[0].getHeight()));
        // The point lies 2 pixels inside the far edge, at the near edge's coordinate 5 in the
        // other direction.
        int x = rows ? 5 : pw.canvas.getWidth() - 2, y = rows ? pw.canvas.getHeight() - 2 : 5;
        // Confirms that the point really lies at row or cycle 1000 or later before clicking there.
        assertTrue(rows ? (y + pw.vert1.getValue()) / pw.canvas.LineToPix >= 1000 : (x + pw.horiz.getValue()) / pw.canvas.StgWid >= 1000);
        for (int clicks = 1; clicks <= 2; clicks++) {
            // The lambda needs an effectively final copy of the loop counter. Both a single and a
            // double click must leave the info text empty.
            int n = clicks;
            TestSupport.edt(() -> pw.canvas.dispatchEvent(new MouseEvent(pw.canvas, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, x, y, n, false, MouseEvent.BUTTON1)));
            assertEquals("", spv.Info.getText());
        }
    }

    @Test
    public void aClickPastTheLoadedRowsOrCyclesSaysNothing() throws Exception {
        spv = TestSupport.open(f("long.pipe"));
        // First the rows, in the default scroll mode. Then the cycles, in state machine mode from
        // a config whose MODE_START was changed.
        clickPastTheMatrixAfterGrowing(true);
        TestSupport.edt(() -> spv.dispose());
        Files.write(new File(dir, "longm.config").toPath(), TestSupport.read(new File(dir, "long.config"))
                .replace("MODE_START=scroll", "MODE_START=state_machine").getBytes());
        spv = TestSupport.open("-pipe", f("long.pipe"), "-config", f("longm.config"));
        clickPastTheMatrixAfterGrowing(false);
    }

    @Test
    public void severalPipesOpenInTheirOwnWindows() throws Exception {
        // lone.pipe sits in its own temporary directory without a config beside it, and the second
        // chooser below is answered with s.config.
        File lone = Files.createTempDirectory("lone").toFile();
        Files.copy(new File(dir, "s.pipe").toPath(), new File(lone, "lone.pipe").toPath());
        spv = TestSupport.open(f("grow.pipe"), f("r.pipe"), f("m.pipe"));
        assertNotNull(spv.pf[2]);
        // The windows cascade: the second opens to the right of the first, and the third opens
        // below the second.
        assertTrue(spv.pf[1].getX() > spv.pf[0].getX() && spv.pf[2].getY() > spv.pf[1].getY());

        // The menu opens a modal file chooser, which would block an `edt` call. It is therefore
        // clicked with `invokeLater`, and the chooser is fetched once it shows.
        SwingUtilities.invokeLater(TestSupport.item(spv.getJMenuBar(), "Open File 4")::doClick);
        JFileChooser pipes = TestSupport.dialogPart(JFileChooser.class);
        assertTrue(pipes.getFileFilter() instanceof PipeFilter);
        TestSupport.edt(() -> {
            pipes.setSelectedFile(new File(lone, "lone.pipe"));
            pipes.approveSelection();
        });
        // Waits for the pipe chooser to close before asking for a dialog part, so that the next
        // chooser found is the config chooser.
        TestSupport.waitFor(() -> !pipes.isShowing());
        JFileChooser configs = TestSupport.dialogPart(JFileChooser.class);
        assertTrue(configs.getFileFilter() instanceof ConfigFilter);
        TestSupport.edt(() -> {
            configs.setSelectedFile(new File(dir, "s.config"));
            configs.approveSelection();
        });
        // Loading runs after the chooser closes, so the test waits for the fourth frame and for
        // the loading flag to clear.
        TestSupport.waitFor(() -> spv.pf[3] != null && !ScrollPipeViewer.loading);
        assertEquals("lone.pipe - instr - Pipe 4", spv.pf[3].getTitle());

        TestSupport.edt(TestSupport.item(spv.getJMenuBar(), "Close File 4")::doClick);
        assertNull(spv.pf[3]);
        assertNull(spv.pw[3]);

        // Replaces the short grow.pipe with the full long trace. Reload File then re-reads the
        // file, and the vertical range must grow past 1400 rows.
        Files.copy(new File(dir, "long.pipe").toPath(), new File(dir, "grow.pipe").toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        TestSupport.edt(TestSupport.item(spv.pf[0].getJMenuBar(), "Reload File")::doClick);
        assertEquals("FD.R", TestSupport.row(spv.pw[0].DMatrix.Pipe[0], 4));
        assertTrue(spv.pw[0].vert1.getMaximum() > 1400 * spv.pw[0].canvas.LineToPix);
    }

    /** Pixels other than the background inside the strip that a repaint clipped to it draws. */
    private static int inked(javax.swing.JComponent c, java.awt.Rectangle strip) {
        // The image starts out black. Painting with the clip set lets the component draw only the
        // strip, whose non-background pixels are then counted.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(c.getWidth(), c.getHeight(),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setClip(strip);
        c.paint(g);
        int n = 0;
        for (int x = strip.x; x < strip.x + strip.width; x++)
            for (int y = strip.y; y < strip.y + strip.height; y++)
                n += img.getRGB(x, y) == c.getBackground().getRGB() ? 0 : 1;
        return n;
    }

    @Test
    public void aRepaintOfAStripInTheMiddleDrawsItsText() throws Exception {
        spv = TestSupport.open(f("s.pipe"));
        PipeWindow pw = spv.pw[0];
        int[] n = new int[2];
        TestSupport.edt(() -> {
            // The strip is x 200 to 300 across the whole ruler height, and on the side column it
            // is rows 2 and 3 of s.pipe. Painting runs on the event thread.
            n[0] = inked(pw.canvasTop, new java.awt.Rectangle(200, 0, 100, pw.canvasTop.getHeight()));
            n[1] = inked(pw.canvasSide1, new java.awt.Rectangle(0, 2 * pw.canvas.LineToPix, pw.canvasSide1.getWidth(), 2 * pw.canvas.LineToPix));
        });
        assertTrue("ruler", n[0] > 0);
        assertTrue("pc rows 408 and 40c", n[1] > 0);
    }

    @Test
    public void pipesShareSizesOnlyForTheSameFileAndKeepThemWhenOneCloses() throws Exception {
        // The other directory holds the long trace under the same name, s.pipe, as the short one
        // in `dir`. Windows 1 and 2 must still get the long trace's 1500 rows and not window 0's
        // sizes.
        File other = Files.createTempDirectory("other").toFile();
        Files.copy(new File(dir, "long.pipe").toPath(), new File(other, "s.pipe").toPath());
        Files.copy(new File(dir, "long.config").toPath(), new File(other, "s.config").toPath());
        spv = TestSupport.open(f("s.pipe"), new File(other, "s.pipe").getPath(), new File(other, "s.pipe").getPath());
        assertEquals(1500, spv.pw[1].fs.length);
        assertTrue(spv.pw[1].vert1.getMaximum() > 1400 * spv.pw[1].canvas.LineToPix);
        // After window 1 closes, window 2, which opened the same file, keeps its full vertical
        // range.
        TestSupport.edt(TestSupport.item(spv.pf[1].getJMenuBar(), "Close File")::doClick);
        assertTrue(spv.pw[2].vert1.getMaximum() > 1400 * spv.pw[2].canvas.LineToPix);
    }

    @Test
    public void aConfigWithNoModesSaysSoInADialogThatCloses() throws Exception {
        // In (?m) mode ^ matches at the start of each line, so every line starting with MODE is
        // removed, along with its newline.
        Files.write(new File(dir, "nomode.config").toPath(), TestSupport.read(new File(dir, "s.config"))
                .replaceAll("(?m)^MODE.*\n", "").getBytes());
        spv = TestSupport.open("-pipe", f("s.pipe"), "-config", f("nomode.config"));
        TestSupport.waitFor(() -> spv.progress.isShowing());
        assertEquals("Error in .config file, no modes set.", ((java.awt.Label) spv.progress.getContentPane().getComponent(0)).getText());
        // Closing the error dialog must hide it and leave no pipe window behind.
        TestSupport.edt(() -> spv.progress.dispatchEvent(new java.awt.event.WindowEvent(spv.progress,
                java.awt.event.WindowEvent.WINDOW_CLOSING)));
        TestSupport.waitFor(() -> !spv.progress.isShowing());
        assertNull(spv.pw[0]);
    }

    @Test
    public void closingTheLastPipeClearsItsPicture() throws Exception {
        spv = TestSupport.open(f("s.pipe"));
        // The middle of the frame is converted to screen coordinates while the frame still exists.
        java.awt.Point middle = new java.awt.Point(spv.pf[0].getWidth() / 2, spv.pf[0].getHeight() / 2);
        SwingUtilities.convertPointToScreen(middle, spv.pf[0]);
        TestSupport.edt(TestSupport.item(spv.pf[0].getJMenuBar(), "Close File")::doClick);
        // The sleep and the empty event-thread task let the close and the repaint finish before
        // Robot samples the screen. Robot needs a real display.
        Thread.sleep(500);
        TestSupport.edt(() -> { });
        assertEquals(spv.getContentPane().getBackground(), new java.awt.Robot().getPixelColor(middle.x, middle.y));
    }

    @Test
    public void resourceModeHasARowAResourceAndHiderHidesTheUnvisited() throws Exception {
        spv = TestSupport.open(f("r.pipe"));
        DisplayMatrix dm = spv.pw[0].DMatrix;
        // In resource mode each row is a unit: alu0, lsu0 and fpu0. The fpu0 row holds only dots.
        assertEquals("..mmmpppp. ", TestSupport.row(dm.Pipe[0], 11));
        assertEquals("...nnnn... ", TestSupport.row(dm.Pipe[1], 11));
        assertEquals(".......... ", TestSupport.row(dm.Pipe[2], 11));
        assertEquals("alu0 lsu0 fpu0", new String(dm.Side[0][0], 0, 4) + " " + new String(dm.Side[0][1], 0, 4)
                + " " + new String(dm.Side[0][2], 0, 4));
        assertEquals(100, dm.PipeInfo[0][2].id);
        TestSupport.edt(() -> spv.dispose());

        // With -hider the unvisited fpu0 is dropped, leaving 2 positions and a blank third row.
        // s.pipe, an instruction trace, still keeps all 4 rows.
        spv = TestSupport.open("-hider", f("r.pipe"));
        TestSupport.waitFor(() -> !ScrollPipeViewer.loading);
        assertEquals(2, spv.config[0].resource_id_posistion_to_all.size());
        assertEquals("          ", TestSupport.row(spv.pw[0].DMatrix.Pipe[2], 10));
        TestSupport.edt(() -> spv.dispose());

        spv = TestSupport.open("-hider", f("s.pipe"));
        TestSupport.waitFor(() -> !ScrollPipeViewer.loading);
        assertEquals(4, spv.pw[0].fs.length);
    }

    @Test
    public void stateMachineModeHasARowAMachine() throws Exception {
        spv = TestSupport.open(f("m.pipe"));
        DisplayMatrix dm = spv.pw[0].DMatrix;
        // State machine mode shows one row named "core". The second row stays blank.
        assertEquals("core", new String(dm.Side[0][0], 0, 4));
        assertEquals("FFFF.RRR.R ", TestSupport.row(dm.Pipe[0], 11));
        assertEquals(' ', dm.Pipe[1][0]);

        // A click on the canvas must give it the keyboard focus.
        TestSupport.mouse(spv.pw[0], MouseEvent.MOUSE_CLICKED, 0, 1, 1, 0);
        TestSupport.waitFor(() -> spv.pw[0].canvas.isFocusOwner());
    }

    @Test
    public void zoomStepsTheFontThenTheUltraZoomedOutView() throws Exception {
        spv = TestSupport.open(f("long.pipe"));
        PipeWindow pw = spv.pw[0];
        // Zoom In steps the font to 13. Ctrl+minus then brings it down to 7, where Zoom Out asks
        // before switching to the ultra zoomed out view.
        TestSupport.edt(TestSupport.item(spv.pf[0].getJMenuBar(), "In")::doClick);
        assertEquals(13, pw.canvas.pipeFont.getSize());
        while (pw.canvas.pipeFont.getSize() > 7)
            TestSupport.key(pw.canvas, KeyEvent.VK_MINUS, InputEvent.CTRL_DOWN_MASK);
        SwingUtilities.invokeLater(TestSupport.item(spv.pf[0].getJMenuBar(), "Out")::doClick);
        JButton yes = TestSupport.dialogPart(JButton.class);
        assertEquals("Yes", yes.getText());
        SwingUtilities.invokeLater(yes::doClick);
        TestSupport.waitFor(() -> pw.config.view_mode == 1 && !ScrollPipeViewer.loading);
        // The stats view starts at size 3 and holds a list with 1500 entries after the head, one
        // per instruction. An empty list counts as 0.
        assertEquals(3.0, pw.statsCanvas.size, 0);
        assertEquals(1500, pw.statsCanvas.headPtr.next == null ? 0 : count(pw.statsCanvas.headPtr));
        double[] sizes = {2, 1, 0.8, 0.6, 0.4, 0.2, 0.1};
        for (double size : sizes) {
            // Each Ctrl+minus steps the stats size down through the listed values: 3, 2, 1, 0.8,
            // 0.6, 0.4, 0.2 and 0.1.
            TestSupport.key(pw.statsCanvas, KeyEvent.VK_MINUS, InputEvent.CTRL_DOWN_MASK);
            assertEquals(size, pw.statsCanvas.size, 0.001);
        }
        // Ctrl+= is pressed until the view leaves the stats mode. The scroll view returns at the
        // 7-point font it left.
        while (pw.config.view_mode == 1)
            TestSupport.key(pw.statsCanvas, KeyEvent.VK_EQUALS, InputEvent.CTRL_DOWN_MASK);
        assertEquals(7, pw.canvas.pipeFont.getSize());
        TestSupport.edt(() -> spv.dispose());

        spv = TestSupport.open(f("r.pipe"));
        TestSupport.edt(() -> spv.changeViewMode(3, true, 0));
        TestSupport.waitFor(() -> !ScrollPipeViewer.loading);
        StatsCanvas stats = spv.pw[0].statsCanvas;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(50, 12, java.awt.image.BufferedImage.TYPE_INT_RGB);
        TestSupport.edt(() -> stats.paint(img.getGraphics()));
        // alu0 is at position 0, so its pixel in the first rows must differ from one lower in the
        // image.
        assertTrue("alu0, at position 0, is drawn", img.getRGB(10, 1) != img.getRGB(10, 7));
    }

    @Test
    public void theStatsViewNamesTheResourceUnderThePointerAfterTheGridScrolled() throws Exception {
        StringBuilder ids = new StringBuilder(), units = new StringBuilder();
        // Builds 80 units, u0 to u79, with ids 1 to 80 and positions 0 to 79. The records give
        // unit 1 a single alloc and free, so the trace has something to show.
        for (int i = 0; i < 80; i++) {
            ids.append(i + 1).append(" u").append(i).append('\n');
            units.append("u" + i + ";description,\"Unit " + i + "\";name,\"u" + i + "\";position," + i + "\n");
        }
        Files.write(new File(dir, "units.listing").toPath(), (".tag_type\n1 instr\n.resource_id\n" + ids
                + ".records\n0 create 1 10\n1 alloc 1 10 1\n2 free 1 10 1\n").getBytes());
        TestSupport.pipe(new File(dir, "units.listing"), new File(dir, "units.pipe"));
        Files.write(new File(dir, "units.config").toPath(), (".setup\nMODE=resource\nMODE_START=resource\n.setup_end\n"
                + ".tag_type\ninstr;name,\"instr\";show,true\n.resource_id\n" + units).getBytes());
        spv = TestSupport.open("-pipe", f("units.pipe"), "-config", f("units.config"));
        PipeWindow pw = spv.pw[0];
        // The main pane is scrolled to its bottom first, so the stats grid opens scrolled too.
        TestSupport.edt(() -> pw.vert1.setValue(pw.vert1.getMaximum()));
        assertTrue(pw.vert1.getValue() > 0);
        TestSupport.edt(() -> spv.changeViewMode(3, true, 0));
        TestSupport.waitFor(() -> !ScrollPipeViewer.loading);
        // Takes the middle of the second stats row (1.5 rows) minus the stats scroll. For example,
        // size 3 gives (int) 4.5 = 4 pixels before the scroll is subtracted.
        int y = (int) (1.5 * pw.statsCanvas.size) - pw.vert1_s.getValue();
        TestSupport.edt(() -> pw.canvasSide1.dispatchEvent(new MouseEvent(pw.canvasSide1, MouseEvent.MOUSE_MOVED,
                System.currentTimeMillis(), 0, 5, y, 0, false)));
        assertEquals("u1 -> Unit 1", spv.Info.getText());
    }

    @Test
    public void aResourceIsHeldToItsFreeElseTheTagsEndElseTheTraceEnd() throws Exception {
        // held writes held.pipe, held.config and minus.config, which this test opens.
        TestSupport.held(dir);
        spv = TestSupport.open("-pipe", f("held.pipe"), "-config", f("held.config"));
        DisplayMatrix dm = spv.pw[0].DMatrix;
        // K is held from its start to its free. Row 1's L has no free, so it runs to the last
        // cycle shown.
        assertEquals(".KKKK.. ", TestSupport.row(dm.Pipe[0], 8));
        assertEquals("...LLLLL", TestSupport.row(dm.Pipe[1], 8));
        assertEquals(".....LLL", TestSupport.row(dm.Pipe[2], 8));
        // Cycle 6 of row 2 holds two symbols chained through `next`, L then M, and the second has
        // id 12.
        PipeSymbol both = dm.PipeInfo[2][6].pipeSymbol;
        assertEquals("LM", "" + both.symbol + both.next.symbol);
        assertEquals(12, both.next.id);
        assertNull(dm.PipeInfo[2][7].pipeSymbol);
        TestSupport.edt(() -> spv.dispose());

        spv = TestSupport.open("-pipe", f("held.pipe"), "-config", f("minus.config"));
        // With minus.config, K ends one cycle earlier and cycle 6 of row 2 holds no symbol.
        assertEquals(".KKK...", TestSupport.row(spv.pw[0].DMatrix.Pipe[0], 7));
        assertNull(spv.pw[0].DMatrix.PipeInfo[2][6].pipeSymbol);
    }

    private static int count(Head head) {
        // Counts the nodes after the head, which is itself not counted.
        int n = 0;
        for (Head h = head.next; h != null; h = h.next)
            n++;
        return n;
    }

    @Test
    public void switchModesAndBackToTheCachedView() throws Exception {
        spv = TestSupport.open(f("s.pipe"));
        PipeWindow scroll = spv.pw[0];
        switchTo("Resource Based View");
        // Switching to the resource view sets config mode 1 and adds Reorder Resources to the
        // window's menu.
        assertEquals(1, spv.config[0].mode);
        assertEquals("..mmmpppp.", TestSupport.row(spv.pw[0].DMatrix.Pipe[0], 10));
        assertNotNull(TestSupport.item(spv.pf[0].getJMenuBar(), "Reorder Resources"));

        switchTo("Scroll Based View");
        // Switching back reuses the same scroll window and the controls' menu bar instead of
        // building new ones.
        assertSame(scroll, spv.pw[0]);
        assertSame(spv.pc[0].pipeMenuBar, spv.pf[0].getJMenuBar());
        assertEquals("FD...R", TestSupport.row(spv.pw[0].DMatrix.Pipe[0], 6));
    }

    private void switchTo(String view) throws Exception {
        // The item must be enabled. Its dialog's combo box selects the view, and the "ok switch
        // modes" command applies it.
        javax.swing.JMenuItem item = TestSupport.item(spv.pf[0].getJMenuBar(), "Switch Modes");
        assertTrue(item.isEnabled());
        TestSupport.edt(item::doClick);
        JComboBox modes = TestSupport.dialogPart(JComboBox.class);
        TestSupport.edt(() -> modes.setSelectedItem(view));
        TestSupport.fire(item, "ok switch modes");
    }
}
