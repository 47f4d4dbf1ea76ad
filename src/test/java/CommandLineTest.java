/*
 * Runs the viewer in a separate JVM, the way a user starts it, and checks its output; the result r
 * holds the exit status first and the printed text second.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** The command line's usage and argument errors, run as a user runs them. */
public class CommandLineTest {

    @Test
    public void helpPrintsUsageAndExits() throws Exception {
        Object[] r = TestSupport.java(new File("."), "ScrollPipeViewer", "-help");
        assertEquals(0, r[0]);
        assertTrue((String) r[1], ((String) r[1]).contains("ScrollPipeViewer Version 1.62"));
        assertTrue((String) r[1], ((String) r[1]).contains(" -end_cycle    value - Sets the last cycle"));
    }

    @Test
    public void unknownArgumentIsNamedBeforeTheUsage() throws Exception {
        Object[] r = TestSupport.java(new File("."), "ScrollPipeViewer", "-bogus");
        String out = (String) r[1];
        assertTrue(out, out.contains("Invalid arg: -bogus."));
        // The error must come before the usage text, not after it.
        assertTrue(out, out.indexOf("Invalid arg") < out.indexOf("ScrollPipeViewer Version 1.62"));
    }
}
