import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/** Helpers shared by the tests: child processes, the event thread and menus. */
class TestSupport {
    static final File SAMPLES = new File("stubs");

    /** Runs a class of the program or the tests in a child JVM; returns its exit code and output. */
    static Object[] java(File dir, String... args) throws Exception {
        String[] cmd = new String[args.length + 3];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        System.arraycopy(args, 0, cmd, 3, args.length);
        File out = File.createTempFile("child", ".out");
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new AssertionError("child did not end: " + read(out));
        }
        return new Object[] {p.exitValue(), read(out)};
    }

    /** Writes a .pipe from a listing through the simulator's stand-in in stubs/. */
    static File pipe(File listing, File out) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                new File(SAMPLES, "PipeWriter.java").getAbsolutePath(), listing.getPath(), out.getPath())
                .inheritIO().start();
        if (p.waitFor() != 0)
            throw new AssertionError("PipeWriter failed on " + listing);
        return out;
    }

    /** A folder with the sample trace s.pipe, its s.config and r.config (resource mode first). */
    static File samples() throws Exception {
        File dir = Files.createTempDirectory("pipes").toFile();
        pipe(new File(SAMPLES, "sample.listing"), new File(dir, "s.pipe"));
        Files.copy(new File(SAMPLES, "sample.config").toPath(), new File(dir, "s.config").toPath());
        Files.copy(new File(SAMPLES, "sample-resource.config").toPath(), new File(dir, "r.config").toPath());
        Files.copy(new File(dir, "s.pipe").toPath(), new File(dir, "r.pipe").toPath());
        return dir;
    }

    /**
     * long.pipe with long.config beside the samples: 1500 instructions over 1503 cycles,
     * instruction i fetched at cycle i, decoded at i+1, retired at i+3, with pc 0x1000+4i.
     */
    static void longTrace(File dir) throws Exception {
        File listing = new File(dir, "long.listing");
        try (java.io.PrintWriter w = new java.io.PrintWriter(new java.io.FileWriter(listing))) {
            w.println(".tag_type\n1 instr\n.event_type\n1 fetch\n2 decode\n3 retire\n.info_type\n2 pc\n.records");
            for (int t = 0; t < 1504; t++) {
                if (t < 1500)
                    w.println(t + " create 1 " + t + "\n" + t + " event 1 " + t + " 1\n" + t + " annotate 1 " + t + " 2 " + (0x1000 + 4 * t));
                if (t >= 1 && t <= 1500)
                    w.println(t + " event 1 " + (t - 1) + " 2");
                if (t >= 3)
                    w.println(t + " event 1 " + (t - 3) + " 3\n" + t + " destroy 1 " + (t - 3));
            }
        }
        pipe(listing, new File(dir, "long.pipe"));
        Files.write(new File(dir, "long.config").toPath(), read(new File(dir, "s.config"))
                .replaceAll("(?m)^(insn|alu0|lsu0|fpu0|hot);.*$", "").getBytes());
    }

    /**
     * held.pipe with held.config and minus.config (DEALLOC_MINUS_ONE): resource r1 held by tag 10
     * (symbol K) from 1 until it ends at 4, r2 by 11 (L) from 3 to the end of the trace (6), r3 by
     * 11 from 5 on and by 12 (M) from 5 to its free at 6.
     */
    static void held(File dir) throws Exception {
        File listing = new File(dir, "held.listing");
        Files.write(listing.toPath(), (".tag_type\n1 instr\n.resource_id\n1 r1\n2 r2\n3 r3\n.records\n"
                + "0 create 1 10\n1 alloc 1 10 1\n2 create 1 11\n3 alloc 1 11 2\n4 destroy 1 10\n"
                + "5 create 1 12\n5 alloc 1 11 3\n5 alloc 1 12 3\n6 free 1 12 3\n").getBytes());
        pipe(listing, new File(dir, "held.pipe"));
        String config = ".setup\nMODE=resource\nMODE_START=resource\n%s.setup_end\n.tag_type\ninstr;name,\"instr\";show,true\n"
                + ".resource_id\nr1;name,\"r1\";position,0\nr2;name,\"r2\";position,1\nr3;name,\"r3\";position,2\n";
        Files.write(new File(dir, "held.config").toPath(), String.format(config, "").getBytes());
        Files.write(new File(dir, "minus.config").toPath(), String.format(config, "DEALLOC_MINUS_ONE=true\n").getBytes());
    }

    /** The component placed right after the label with this text, as the dialogs pair them. */
    static Component after(Container root, String label) {
        for (Component k : root.getComponents()) {
            if (k instanceof javax.swing.JLabel && label.equals(((javax.swing.JLabel) k).getText())) {
                Component[] row = root.getComponents();
                for (int i = 0; i < row.length - 1; i++)
                    if (row[i] == k)
                        return row[i + 1];
            }
            if (k instanceof Container) {
                Component found = after((Container) k, label);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not reached");
            Thread.sleep(50);
        }
        edt(() -> { });
    }

    /** The menu item with this text anywhere under the component's menus. */
    static JMenuItem item(MenuElement root, String text) {
        for (MenuElement e : root.getSubElements()) {
            if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText()))
                return (JMenuItem) e;
            JMenuItem found = item(e, text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Fires an action command through the listener of a menu item, as its dialogs do. */
    static void fire(JMenuItem through, String command) throws Exception {
        edt(() -> through.getActionListeners()[0].actionPerformed(
                new java.awt.event.ActionEvent(through, java.awt.event.ActionEvent.ACTION_PERFORMED, command)));
    }

    /** Starts the viewer in this JVM as main does, 1000 x 700, with the given arguments. */
    static ScrollPipeViewer open(String... args) {
        String[] all = new String[args.length + 4];
        all[0] = "-wid";
        all[1] = "1000";
        all[2] = "-len";
        all[3] = "700";
        System.arraycopy(args, 0, all, 4, args.length);
        ScrollPipeViewer.main(all);
        return (ScrollPipeViewer) ScrollPipeViewer.ViewFrame;
    }

    /** A mouse event on a pipe's main pane, at the middle of a cell of the whole pipe. */
    static void mouse(PipeWindow pw, int id, int row, int col, int clicks, int modifiers) throws Exception {
        int x = col * pw.canvas.StgWid - pw.horiz.getValue() + pw.canvas.StgWid / 2;
        int y = row * pw.canvas.LineToPix - pw.vert1.getValue() + pw.canvas.LineToPix / 2;
        edt(() -> pw.canvas.dispatchEvent(new java.awt.event.MouseEvent(pw.canvas, id, System.currentTimeMillis(),
                modifiers, x, y, clicks, false, java.awt.event.MouseEvent.BUTTON1)));
    }

    /** A key released on a component, as the pipe's key handler takes them. */
    static void key(Component c, int code, int modifiers) throws Exception {
        edt(() -> c.dispatchEvent(new java.awt.event.KeyEvent(c, java.awt.event.KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), modifiers, code, java.awt.event.KeyEvent.CHAR_UNDEFINED)));
    }

    static <T extends Component> T dialogPart(Class<T> type) throws Exception {
        return dialogPart(type, null);
    }

    /**
     * The newest showing dialog's component of this class (and text, for a button), waiting for
     * it to show.
     */
    static <T extends Component> T dialogPart(Class<T> type, String text) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            java.awt.Window[] windows = java.awt.Window.getWindows();
            for (int i = windows.length - 1; i >= 0; i--) {
                java.awt.Window w = windows[i];
                if (w instanceof javax.swing.JDialog && w.isShowing()) {
                    T found = find(((javax.swing.JDialog) w).getContentPane(), type, text);
                    if (found != null)
                        return found;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with a " + type.getSimpleName());
    }

    /** A component of this class (and text, for a button) under c. */
    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (text == null || text.equals(((javax.swing.AbstractButton) k).getText())))
                return type.cast(k);
            if (k instanceof Container) {
                T found = find((Container) k, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static String row(char[] chars, int length) {
        return new String(chars, 0, length);
    }

    /** fire from the event thread itself, for a command that opens a modal message. */
    static void fire2(javax.swing.JMenuItem through, String command) {
        through.getActionListeners()[0].actionPerformed(
                new java.awt.event.ActionEvent(through, java.awt.event.ActionEvent.ACTION_PERFORMED, command));
    }

    static boolean hasText(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof javax.swing.JLabel && ((javax.swing.JLabel) k).getText().contains(text))
                return true;
            if (k instanceof Container && hasText((Container) k, text))
                return true;
        }
        return false;
    }
}
