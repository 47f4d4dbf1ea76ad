/*
 * Exercises the viewer's display menus end to end. Traces are written once into a temporary folder
 * and opened in this JVM. For each menu, the test clicks the item on the Swing event thread, sets
 * the dialog's controls, and fires the dialog's action command through the menu item's first
 * listener. It then checks the display matrix, the window state or the config. Traces are opened
 * one after another in a test, and each is disposed before the next opens. A command that shows a
 * modal message is queued with invokeLater, so the test thread can find that message and close it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The pipe menus that change what a window shows (traces of DisplayTest and TestSupport). */
public class ShowMenuTest extends ViewerCase {

    /**
     * Runs once before every test in the class. All trace and config files land in the shared dir,
     * and the tests open them from there by name.
     */
    @BeforeClass
    public static void traces() throws Exception {
        // Gives s.pipe and r.pipe (the same trace) with s.config and r.config copied from stubs/.
        dir = TestSupport.samples();
        // Adds long.pipe with 1500 instructions, which the Symbol Tracking check scrolls through.
        TestSupport.longTrace(dir);
        // Adds held.pipe and held.config in resource mode, which the Show Characters on Top check
        // uses.
        TestSupport.held(dir);
        // instruction 1 (fetch at 0, retire at 3) is the parent of micro-op 11 (alive 1-3, executes
        // at 2), created after instruction 2 (fetch at 1, retire at 4)
        File listing = new File(dir, "family.listing");
        // Instruction 1 carries the only pc annotation, 0x100, and the link record at cycle 1 ties
        // micro-op 11 to it.
        Files.write(listing.toPath(), (".tag_type\n1 instr\n2 uop\n.event_type\n1 fetch\n2 exec\n3 retire\n.info_type\n2 pc\n"
                + ".records\n0 create 1 1\n0 event 1 1 1\n0 annotate 1 1 2 0x100\n1 create 1 2\n1 event 1 2 1\n"
                + "1 create 2 11\n1 link 1 1 2 11\n2 event 2 11 2\n3 event 1 1 3\n3 destroy 2 11\n3 destroy 1 1\n"
                + "4 event 1 2 3\n4 destroy 1 2\n").getBytes());
        // Runs PipeWriter in a child JVM on the listing. It fails the setup with an AssertionError
        // if the writer exits nonzero.
        TestSupport.pipe(listing, new File(dir, "family.pipe"));
        // Starts in scroll mode with micro-ops hidden and move_assoc set, so at first only
        // instruction rows are drawn. pc is shown as a hex scroll column.
        Files.write(new File(dir, "family.config").toPath(), (".setup\nMODE=scroll\nMODE_START=scroll\n.setup_end\n"
                + ".tag_type\ninstr;description,\"Instruction\";name,\"instr\";show,true\n"
                + "uop;description,\"Micro-op\";name,\"uop\";show,false;move_assoc,true\n"
                + ".event_type\nfetch;description,\"Fetch\";symbol,F;show,true\nexec;description,\"Execute\";symbol,E;show,true\n"
                + "retire;description,\"Retire\";symbol,R;show,true\n"
                + ".info_type\npc;description,\"PC\";scroll_column,true;show,true;format,hex_32\n").getBytes());
        // state-machine mode first, with decode in a second machine, mem, after core
        Files.copy(new File(dir, "s.pipe").toPath(), new File(dir, "two.pipe").toPath());
        // Derives two.config from s.config. The Decode event gets the setting state_machine,mem,
        // and a mem line with position 1 is appended, so stateModeListsTheMachinesByPosition
        // expects mem after core.
        Files.write(new File(dir, "two.config").toPath(), (TestSupport.read(new File(dir, "s.config"))
                .replace("MODE_START=scroll", "MODE_START=state_machine").replace("symbol,D;show,true", "symbol,D;show,true;state_machine,mem")
                + "mem;position,1;show,true;view_with,instr\n").getBytes());
    }

    /** Opens a menu's dialog and returns its content, found through a part it holds. */
    private Container dialog(String item, Class<? extends java.awt.Component> part) throws Exception {
        // dialogPart polls for up to 20 s for the newest showing JDialog holding a component of
        // this class. getAncestorOfClass then climbs from that component to the dialog, which is
        // what is returned.
        TestSupport.edt(menu(item)::doClick);
        return SwingUtilities.getAncestorOfClass(javax.swing.JDialog.class, TestSupport.dialogPart(part));
    }

    private String row(int r, int length) {
        // Returns the first length characters of row r of the first window's pipe matrix. A length
        // longer than the row throws.
        return TestSupport.row(spv.pw[0].DMatrix.Pipe[r], length);
    }

    @Test
    public void viewMenuColoursRulerDotsAndSliders() throws Exception {
        spv = TestSupport.open(f("s.pipe"));
        PipeWindow pw = spv.pw[0];
        // With colours on, the default scheme paints cell (0,0) green and cell (0,5) red.
        TestSupport.edt(menu("Enable Colors")::doClick);
        assertTrue(pw.canvas.colorOn);
        assertEquals(Color.green, pw.DMatrix.PipeInfo[0][0].color);
        assertEquals(Color.red, pw.DMatrix.PipeInfo[0][5].color);

        // Picking the tag-type radio and firing "ok change colors" opens a second dialog. Its
        // combo box is found as the newest dialog's JComboBox.
        dialog("Manage Colors", JRadioButton.class);
        TestSupport.edt(() -> spv.pc[0].ttBased.setSelected(true));
        TestSupport.fire(menu("Manage Colors"), "ok change colors");
        JComboBox tagColour = TestSupport.dialogPart(JComboBox.class);
        TestSupport.edt(() -> tagColour.setSelectedItem("magenta"));
        TestSupport.fire(menu("Manage Colors"), "set tt color");
        assertEquals(Color.magenta, pw.DMatrix.PipeInfo[0][5].color);

        dialog("Manage Colors", JRadioButton.class);
        TestSupport.edt(() -> spv.pc[0].cpiBased.setSelected(true));
        TestSupport.fire(menu("Manage Colors"), "ok change colors");
        // In the CPI dialog, the first text field is the minimum and the field right after the "to
        // Maximum (Red)" label is the maximum.
        Container cpi = SwingUtilities.getAncestorOfClass(javax.swing.JDialog.class, TestSupport.dialogPart(JTextField.class));
        // A minimum of 7 above a maximum of 4 must be refused.
        TestSupport.edt(() -> {
            TestSupport.find(cpi, JTextField.class, null).setText("7");
            ((JTextField) TestSupport.after(cpi, "to Maximum (Red)")).setText("4");
        });
        // The command opens a modal JOptionPane, which would block invokeAndWait until closed. So
        // it is queued, and the test thread polls for the message instead.
        SwingUtilities.invokeLater(() -> TestSupport.fire2(menu("Manage Colors"), "set cpi color"));
        JOptionPane range = TestSupport.dialogPart(JOptionPane.class);
        assertEquals("Please type a maximum larger than the minimum.", range.getMessage());
        // Disposing the message's window lets the queued command return before the valid range is
        // typed.
        TestSupport.edt(() -> SwingUtilities.getWindowAncestor(range).dispose());
        TestSupport.edt(() -> {
            TestSupport.find(cpi, JTextField.class, null).setText("4");
            ((JTextField) TestSupport.after(cpi, "to Maximum (Red)")).setText("7");
        });
        TestSupport.fire(menu("Manage Colors"), "set cpi color");
        // With the range 4 to 7, cell (3,3) reaches pure red and cell (0,0) takes cpiColors[1].
        assertEquals(new Color(1.0F, 0.0F, 0.0F), pw.DMatrix.PipeInfo[3][3].color);
        assertEquals(spv.config[0].cpiColors[1], pw.DMatrix.PipeInfo[0][0].color);

        // Under user-defined colours, only the combo after the "D = Decode" label changes. Decode
        // cells turn orange while fetch keeps its green.
        dialog("Manage Colors", JRadioButton.class);
        TestSupport.edt(() -> spv.pc[0].userDefined.setSelected(true));
        TestSupport.fire(menu("Manage Colors"), "ok change colors");
        Container colours = SwingUtilities.getAncestorOfClass(javax.swing.JDialog.class, TestSupport.dialogPart(JComboBox.class));
        TestSupport.edt(() -> ((JComboBox) TestSupport.after(colours, "D = Decode")).setSelectedItem("orange"));
        TestSupport.fire(menu("Manage Colors"), "set user def color");
        assertEquals(Color.orange, pw.DMatrix.PipeInfo[0][1].color);
        assertEquals(Color.green, pw.DMatrix.PipeInfo[0][0].color);

        // Returning to the default scheme leaves cells with a null colour.
        dialog("Manage Colors", JRadioButton.class);
        TestSupport.edt(() -> spv.pc[0].defaultColor.setSelected(true));
        TestSupport.fire(menu("Manage Colors"), "ok change colors");
        assertNull(pw.DMatrix.PipeInfo[0][1].color);

        // Show Cycles toggles the top ruler, so two clicks restore it.
        TestSupport.edt(menu("Show Cycles")::doClick);
        assertFalse(spv.pw[0].canvasTop.isShowing());
        TestSupport.edt(menu("Show Cycles")::doClick);
        assertTrue(spv.pw[0].canvasTop.isShowing());

        // Turning dots off blanks the empty cycles between Decode and Retire, and turning them
        // back on restores them.
        TestSupport.edt(menu("Show Dots")::doClick);
        assertEquals("FD   R", row(0, 6));
        TestSupport.edt(menu("Show Dots")::doClick);
        assertEquals("FD...R", row(0, 6));

        // TestSupport.mouse aims at the middle of a cell. The first drag sets a slider at cycle 4,
        // and after choosing Green the next drag sets one at cycle 6, which is read at index 2.
        TestSupport.mouse(spv.pw[0], MouseEvent.MOUSE_DRAGGED, 0, 4, 0, 0);
        TestSupport.edt(menu("Green")::doClick);
        TestSupport.mouse(spv.pw[0], MouseEvent.MOUSE_DRAGGED, 1, 6, 0, 0);
        assertEquals(4, spv.pw[0].getLineTime(0));
        assertEquals(6, spv.pw[0].getLineTime(2));
        // The first click turns sliders off, so drawLine was on after the drags.
        TestSupport.edt(menu("Enable Sliders")::doClick);
        assertFalse(spv.pw[0].canvas.drawLine);
        TestSupport.edt(menu("Clear Sliders")::doClick);
        // After clearing, the two slider positions sum to -2, as when both are -1.
        assertEquals(-1, spv.pw[0].canvas.linex_abs[0] + spv.pw[0].canvas.linex_abs[2] + 1);
    }

    @Test
    public void scrollModeMenusChangeRowsColumnsAndTime() throws Exception {
        // Only instruction rows show at first. Instruction 1 is fetched at 0 and retired at 3,
        // giving F..R.
        spv = TestSupport.open(f("family.pipe"));
        assertEquals("F..R", row(0, 4));
        // With the collapse setting, micro-op 11's execute at cycle 2 is drawn on its parent's
        // row, giving F.ER.
        Container settings = dialog("Switch Display Settings", JCheckBox.class);
        TestSupport.edt(() -> ((JCheckBox) TestSupport.after(settings,
                "Collapse events of non-visible child records onto parent's visible record")).setSelected(true));
        TestSupport.fire(menu("Switch Display Settings"), "switchTTset");
        assertEquals("F.ER", row(0, 4));

        // Showing only micro-ops puts micro-op 11 on row 0 and adds the type name to the frame
        // title.
        Container types = dialog("Switch Display Type", JCheckBox.class);
        TestSupport.edt(() -> {
            ((JCheckBox) TestSupport.after(types, "Instruction")).setSelected(false);
            ((JCheckBox) TestSupport.after(types, "Micro-op")).setSelected(true);
        });
        TestSupport.fire(menu("Switch Display Type"), "set switchTT");
        assertEquals(" .ER", row(0, 4));
        assertEquals("family.pipe - uop - Pipe 1", spv.pf[0].getTitle());

        // With both types shown and associated records placed under their parent, row 1 holds the
        // micro-op. With placement off, row 1 becomes instruction 2, fetched at 1 and retired at
        // 4, giving " F..R".
        Container both = dialog("Switch Display Type", JCheckBox.class);
        TestSupport.edt(() -> ((JCheckBox) TestSupport.after(both, "Instruction")).setSelected(true));
        TestSupport.fire(menu("Switch Display Type"), "set switchTT");
        assertEquals(" .E. ", row(1, 5));
        Container apart = dialog("Switch Display Settings", JCheckBox.class);
        TestSupport.edt(() -> ((JCheckBox) TestSupport.after(apart, "Locate visible associated records under parent")).setSelected(false));
        TestSupport.fire(menu("Switch Display Settings"), "switchTTset");
        assertEquals(" F..R", row(1, 5));
        // With no type selected, the title drops the type name.
        Container none = dialog("Switch Display Type", JCheckBox.class);
        TestSupport.edt(() -> {
            ((JCheckBox) TestSupport.after(none, "Instruction")).setSelected(false);
            ((JCheckBox) TestSupport.after(none, "Micro-op")).setSelected(false);
        });
        TestSupport.fire(menu("Switch Display Type"), "set switchTT");
        assertEquals("family.pipe - Pipe 1", spv.pf[0].getTitle());
        // Each trace is disposed before the next is opened.
        TestSupport.edt(() -> spv.dispose());

        spv = TestSupport.open(f("s.pipe"));
        // Hiding Decode leaves the sample's first row as fetch, four dots, then retire.
        Container events = dialog("Hide/Show Events", JCheckBox.class);
        TestSupport.edt(() -> ((JCheckBox) TestSupport.after(events, "D = Decode")).setSelected(false));
        TestSupport.fire(menu("Hide/Show Events"), "set Show/Hide Events");
        assertEquals("F....R", row(0, 6));

        // a position 1 with no 0: the error shown is closed through its window frame
        dialog("Manage Side Bars", JCheckBox.class);
        // Position 1 with no bar at position 0 is refused. The refusal is a window holding an AWT
        // Label, which is closed here by a WINDOW_CLOSING event.
        TestSupport.edt(() -> sideBarPositions("1", ""));
        TestSupport.fire(menu("Manage Side Bars"), "okManageSideBars");
        java.awt.Window gap = SwingUtilities.getWindowAncestor(TestSupport.dialogPart(java.awt.Label.class));
        TestSupport.edt(() -> gap.dispatchEvent(new java.awt.event.WindowEvent(gap, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        dialog("Manage Side Bars", JCheckBox.class);
        // Instruction at 0 and PC at 1 put the instruction text in side bar 0 and the pc in side
        // bar 1.
        TestSupport.edt(() -> sideBarPositions("0", "1"));
        TestSupport.fire(menu("Manage Side Bars"), "okManageSideBars");
        assertEquals("addi", new String(spv.pw[0].DMatrix.Side[0][0], 0, 4));
        assertEquals("400 ", new String(spv.pw[0].DMatrix.Side[1][0], 0, 4));

        dialog("Change Time Divider", JTextField.class);
        TestSupport.edt(() -> spv.pc[0].timeDiv.setText("2"));
        // A divider of 2 squeezes the six-cycle row F D . . . R into F.R followed by a blank.
        TestSupport.fire(menu("Change Time Divider"), "ok div");
        assertEquals("F.R ", row(0, 4));
        TestSupport.edt(() -> spv.dispose());

        spv = TestSupport.open(f("long.pipe"));
        // The view follows the R symbol, two columns before it.
        dialog("Symbol Tracking", JTextField.class);
        TestSupport.edt(() -> {
            spv.pc[0].tracking.setSelected(true);
            spv.pc[0].trackon.setText("R");
            spv.pc[0].offset.setText("2");
        });
        TestSupport.fire(menu("Symbol Tracking"), "ok track");
        PipeWindow pw = spv.pw[0];
        // The first row is instruction 0, retired at 3, so the view starts at column 3 - 2 = 1.
        assertEquals(1, pw.horiz.getValue() / pw.canvas.StgWid);
        // vert1 is measured in pixels, so row 300 is 300 * LineToPix. Instruction 300 retires at
        // 303, which moves the view to column 301.
        TestSupport.edt(() -> pw.vert1.setValue(300 * pw.canvas.LineToPix));
        assertEquals(301, pw.horiz.getValue() / pw.canvas.StgWid);
    }

    /** Types the positions of the Instruction and the Program Counter bars in Manage Side Bars. */
    private void sideBarPositions(String instruction, String pc) {
        // Each checkbox's position field is the next component in the same parent. The Instruction
        // box gets instruction, and every other box gets pc.
        for (int i = 0; i < spv.pc[0].tcheckboxes.length; i++) {
            JCheckBox box = spv.pc[0].tcheckboxes[i];
            java.awt.Component[] row = box.getParent().getComponents();
            // The loop stops one short of the end, so row[k + 1] always exists.
            for (int k = 0; k < row.length - 1; k++)
                if (row[k] == box)
                    ((JTextField) row[k + 1]).setText(box.getText().equals("Instruction") ? instruction : pc);
        }
    }

    @Test
    public void stateModeListsTheMachinesByPosition() throws Exception {
        spv = TestSupport.open(f("two.pipe"));
        // The dialog is confirmed unchanged. The machine list after the head node then gives core
        // followed by mem.
        dialog("Switch Display Type", JCheckBox.class);
        TestSupport.fire(menu("Switch Display Type"), "set switchTT");
        assertEquals("core mem", spv.pw[0].headPtr.next.state_name + " " + spv.pw[0].headPtr.next.next.state_name);
    }

    @Test
    public void removingASideMovesTheLaterSidesUp() {
        // Works on PipeConfig alone. The three info types 200 to 202 are added as sides in order.
        PipeConfig config = new PipeConfig();
        InfoType[] types = new InfoType[3];
        for (int i = 0; i < 3; i++) {
            types[i] = new InfoType();
            config.info_type_num_to_all.put(new Long(200 + i), types[i]);
            config.addSide(new Long(200 + i));
        }
        // Removing 200 marks it -1 and moves 201 and 202 up to positions 0 and 1, leaving 2 sides.
        config.removeSide(new Long(200));
        assertEquals("2: -1 0 1", config.total_sides + ": " + types[0].posistion + " " + types[1].posistion + " " + types[2].posistion);
        // Removing 202 from position 1 leaves 201 at 0 and one side in all.
        config.removeSide(new Long(202));
        assertEquals("1: 0 -1", config.total_sides + ": " + types[1].posistion + " " + types[2].posistion);
    }

    @Test
    public void resourceModeMenusHighlightStackAndReorder() throws Exception {
        spv = TestSupport.open(f("r.pipe"));
        PipeControls pc = spv.pc[0];
        DisplayMatrix dm = spv.pw[0].DMatrix;
        // Highlighting the character m marks cell (0,2) but not cell (0,5).
        dialog("Highlight Characters", JTextField.class);
        TestSupport.edt(() -> {
            pc.enableHighlight.setSelected(true);
            pc.highlightChars.setText("m");
        });
        TestSupport.fire(menu("Highlight Characters"), "ok highlight");
        assertTrue(spv.pw[0].canvas.highlight && dm.PipeInfo[0][2].highlight && !dm.PipeInfo[0][5].highlight);
        // Highlighting by type 1 and id 103 replaces the character match. Now (0,5) is marked and
        // (0,2) is not.
        dialog("Highlight Characters", JTextField.class);
        TestSupport.edt(() -> {
            pc.highType.setText("1");
            pc.highId.setText("103");
        });
        TestSupport.fire(menu("Highlight Characters"), "ok highlight");
        assertTrue(!dm.PipeInfo[0][2].highlight && dm.PipeInfo[0][5].highlight);

        Container reorder = dialog("Reorder Resources", JRadioButton.class);
        // The import button shows a modal hint, so it is queued like the CPI range message.
        SwingUtilities.invokeLater(() -> TestSupport.fire2(menu("Reorder Resources"), "Click here to import above info from pipe"));
        JOptionPane hint = TestSupport.dialogPart(JOptionPane.class);
        TestSupport.edt(() -> SwingUtilities.getWindowAncestor(hint).dispose());
        // waitFor polls every 50 ms for up to 20 s, then flushes the event queue. Only then is the
        // clicked cell taken as the import source.
        TestSupport.waitFor(() -> pc.importNext);
        // The click at row 1, column 4 fills the Value field with 101 and ends import mode.
        TestSupport.mouse(spv.pw[0], MouseEvent.MOUSE_CLICKED, 1, 4, 1, 0);
        assertFalse(pc.importNext);
        TestSupport.edt(() -> {
            TestSupport.find(reorder, JRadioButton.class, "New Order Based on the behavior of:").setSelected(true);
            assertEquals("101", ((JTextField) TestSupport.after(reorder, "    Value = ")).getText());
        });
        // Ordering by behaviour puts lsu0 first and sets onTop to 'n'.
        TestSupport.fire(menu("Reorder Resources"), "Reorder");
        assertEquals("lsu0", new String(dm.Side[0][0], 0, 4));
        assertEquals('n', spv.pw[0].FileI.onTop);

        Container order = dialog("Reorder Resources", JRadioButton.class);
        TestSupport.edt(() -> TestSupport.find(order, JRadioButton.class, "User Defined Order").setSelected(true));
        TestSupport.fire(menu("Reorder Resources"), "Reorder");
        // The positions dialog is found by the "Don't show Resource IDs left blank." radio button.
        // With that option, only the two numbered resources remain, fpu0 at 0 and alu0 at 1.
        Container positions = SwingUtilities.getAncestorOfClass(javax.swing.JDialog.class,
                TestSupport.dialogPart(JRadioButton.class, "Don't show Resource IDs left blank."));
        TestSupport.edt(() -> {
            TestSupport.find(positions, JRadioButton.class, "Don't show Resource IDs left blank.").setSelected(true);
            ((JTextField) TestSupport.after(positions, "alu0")).setText("1");
            ((JTextField) TestSupport.after(positions, "fpu0")).setText("0");
        });
        TestSupport.fire(menu("Reorder Resources"), "Reorder UserDef");
        assertEquals("fpu0 alu0", new String(dm.Side[0][0], 0, 4) + " " + new String(dm.Side[0][1], 0, 4));
        assertEquals(2, spv.config[0].resource_id_posistion_to_all.size());

        Container original = dialog("Reorder Resources", JRadioButton.class);
        TestSupport.edt(() -> TestSupport.find(original, JRadioButton.class, "Original Order").setSelected(true));
        // Original order puts alu0 back in the first side slot.
        TestSupport.fire(menu("Reorder Resources"), "Reorder");
        assertEquals("alu0", new String(dm.Side[0][0], 0, 4));

        Container tags = dialog("Show/Hide Event Types", JCheckBox.class);
        TestSupport.edt(() -> ((JCheckBox) TestSupport.after(tags, "Instruction, Type = 1")).setSelected(false));
        // Hiding type 1 leaves row 0 as dots only.
        TestSupport.fire(menu("Show/Hide Event Types"), "set Show/Hide");
        assertEquals("..........", row(0, 10));

        // The resource map keeps its two entries after Hide Unvisited Resources.
        TestSupport.edt(menu("Hide Unvisited Resources")::doClick);
        assertEquals(2, spv.config[0].resource_id_posistion_to_all.size());
        dialog("Manage Colors", JRadioButton.class);
        // These commands have no check after them, so the test only requires that they finish on
        // the event thread without throwing.
        TestSupport.fire(menu("Manage Colors"), "ok change colors");
        TestSupport.fire(menu("Manage Colors"), "Reorder Cancel");
        TestSupport.edt(() -> spv.dispose());

        // The pipe and config are passed explicitly, after the width and height that open adds.
        spv = TestSupport.open("-pipe", f("held.pipe"), "-config", f("held.config"));
        dialog("Show Characters on Top", JTextField.class);
        TestSupport.edt(() -> {
            spv.pc[0].enableOnTop.setSelected(true);
            spv.pc[0].onTopType.setText("1");
            spv.pc[0].onTopId.setText("12");
        });
        TestSupport.fire(menu("Show Characters on Top"), "ok ontop");
        // In row 2, resource r3, tags 11 and 12 both hold r3 at cycles 5 and 6, and tag 12's M is
        // drawn on top. Only L remains at cycle 7.
        assertEquals(".....MML", row(2, 8));
        dialog("Show Characters on Top", JTextField.class);
        TestSupport.edt(() -> {
            spv.pc[0].onTopId.setText("");
            spv.pc[0].onTopChar.setText("");
        });
        // With the id and character cleared, onTop falls back to a blank.
        TestSupport.fire(menu("Show Characters on Top"), "ok ontop");
        assertEquals(' ', spv.pw[0].FileI.onTop);
    }
}
