/*
 * Checks conversions against exact expected text, running ScrollPipeViewer.main both in a child
 * JVM and inside this JVM. The sample directory is prepared once and shared, so every test writes
 * its outputs into it under distinct names. The convert helper reads back only the part after the
 * file header, and data trims further to the rows. blockLookupOfALongTrace depends on an
 * in-process convert, because afterwards it reads the viewer's PipeWindow from
 * ScrollPipeViewer.ViewFrame and calls its loader directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The conversion of a .pipe to an ASCII scrollpipe (-out_file), checked against what the sample
 * trace gives by hand: instructions 0x400..0x40c fetched at cycles 0..3, decoded one cycle later
 * (0x40c in its fetch cycle), retired at 5, 6, 7 and 9; alu0 held by 100 (symbol m) at 2-4 and by
 * 103 (p) at 5-8, lsu0 by 101 (n) at 3-6, fpu0 never.
 */
public class ConvertTest {
    /**
     * Shared by every test and set once below.
     */
    private static File dir;

    @BeforeClass
    public static void samples() throws Exception {
        // Later tests read s.pipe, r.pipe and held.pipe, with their configs, from dir.
        dir = TestSupport.samples();
        TestSupport.held(dir);
    }

    /** Converts in this JVM, as main does; returns the part of the file after its header. */
    private static String convert(String... args) throws Exception {
        File out = new File(dir, "out.txt");
        // Deleted first because the converter refuses to overwrite an existing file, as
        // errorsStopWithoutOutput shows.
        out.delete();
        String[] all = new String[args.length + 2];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = "-out_file";
        all[args.length + 1] = out.getPath();
        ScrollPipeViewer.main(all);
        String text = TestSupport.read(out);
        // Cuts at the key box when it is printed, otherwise at the data box, so output made with
        // -print_key false still works.
        return text.substring(text.indexOf("+-----------+\n| Event Key") >= 0 ? text.indexOf("+-----------+\n| Event Key")
                : text.indexOf("+-----------------+\n| Scrollpipe Data"));
    }

    private static String data(String text) {
        // Skips the data header and the blank line after it, leaving the ruler and rows.
        String mark = "+-----------------+\n| Scrollpipe Data |\n+-----------------+\n\n";
        return text.substring(text.indexOf(mark) + mark.length());
    }

    private static String f(String name) {
        return new File(dir, name).getPath();
    }

    private static String dots(int n) {
        // A string of n NULs turned into dots, for example dots(3) gives "...".
        return new String(new char[n]).replace('\0', '.');
    }

    @Test
    public void scrollModeWithKeyRulerAndSideColumns() throws Exception {
        // Relative names resolve against dir, the child's working directory.
        Object[] r = TestSupport.java(dir, "ScrollPipeViewer", "-pipe", "s.pipe", "-config", "s.config", "-out_file", "j1.txt");
        assertEquals(0, r[0]);
        assertTrue((String) r[1], ((String) r[1]).matches("(?s).*File took [0-9.]+ seconds to convert.\\s*"));
        String text = TestSupport.read(new File(dir, "j1.txt"));
        // The ruler labels every tenth column, and digits numbers the same 80 columns 0 to 9
        // repeatedly.
        String ruler = "0---------10--------20--------30--------40--------50--------60--------70--------";
        String digits = "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789".substring(0, 80);
        String bar = "+-----------------+" + "--------------------------------------------------------------------------------" + "+-------------------+\n";
        // On the 40c row, whose cycle 3 holds both F and D, only D is shown and the border after
        // the data turns into '+'.
        assertEquals("+-----------+\n| Event Key |\n+-----------+\n| D - Decode\n| F - Fetch\n| R - Retire\n+-----------+\n\n"
                + "+-----------------+\n| Scrollpipe Data |\n+-----------------+\n\n"
                + "+-----------------+" + ruler + "+-------------------+\n"
                + "| Program Counter |" + digits + "| Instruction       |\n"
                + bar
                + "| 400             |FD...R" + dots(74) + "| addi    R1,R1,16  |\n"
                + "| 404             |.FD...R" + dots(73) + "| mfspr   R0,LR     |\n"
                + "| 408             |..FD...R" + dots(72) + "| ori     R0,R0,0x0 |\n"
                + "| 40c             |...D.....R" + dots(70) + "+ blr               |\n"
                + bar + "\n",
                text.substring(text.indexOf("+-----------+\n| Event Key")));
    }

    @Test
    public void optionsShapeTheScrollOutput() throws Exception {
        // With -multi_events first that cell shows F instead, and the '+' stays.
        String s = convert("-pipe", f("s.pipe"), "-config", f("s.config"), "-cycle_wid", "20", "-print_key", "false",
                "-multi_events", "first");
        assertTrue(s, s.startsWith("+-----------------+\n| Scrollpipe Data"));
        assertTrue(s, data(s).contains("| 40c             |...F.....R..........+ blr               |\n"));

        // With all, the second event gets its own line under the row, and the border is '|' again.
        s = data(convert("-pipe", f("s.pipe"), "-config", f("s.config"), "-cycle_wid", "20", "-multi_events", "all"));
        assertTrue(s, s.contains("| 40c             |...F.....R..........| blr               |\n"
                + "|                 |   D                |                   |\n+-----"));

        // -skinny drops the padding spaces in the side columns, and the rows come out shifted
        // three columns right: 400's F moves from column 0 to 3.
        s = data(convert("-pipe", f("s.pipe"), "-config", f("s.config"), "-cycle_wid", "20", "-skinny", "-cycle_offset", "13"));
        assertEquals("+---------------+10--------20--------+-----------------+\n"
                + "|Program Counter|01234567890123456789|Instruction      |\n"
                + "+---------------+--------------------+-----------------+\n"
                + "|400            |...FD...R...........|addi    R1,R1,16 |\n"
                + "|404            |....FD...R..........|mfspr   R0,LR    |\n"
                + "|408            |.....FD...R.........|ori     R0,R0,0x0|\n"
                + "|40c            |......D.....R.......+blr              |\n"
                + "+---------------+--------------------+-----------------+\n\n", s);

        s = data(convert("-pipe", f("s.pipe"), "-config", f("s.config"), "-cycle_wid", "20", "-cycle_repeat", "2"));
        // Splitting at a header gives one more piece than headers, so this means exactly two
        // headers.
        assertEquals(2, s.split("\\| Program Counter \\|").length - 1);
        // 408 comes after the second header, so the header is reprinted after every two rows.
        assertTrue(s, s.indexOf("| 408") > s.lastIndexOf("| Program Counter"));

        s = data(convert("-pipe", f("s.pipe"), "-config", f("s.config"), "-cycle_wid", "20", "-start_cycle", "1", "-end_cycle", "6"));
        // 400, fetched at cycle 0, falls before start 1; rows keep their columns but events past
        // cycle 6, such as 408's retire at 7, turn into dots.
        assertTrue(s, !s.contains("| 400") && s.contains("| 404             |.FD...R............."));
        assertTrue(s, s.contains("| 408             |..FD................") && s.contains("| 40c             |...D................+"));
    }

    @Test
    public void resourceModeHasALineAResource() throws Exception {
        String head = "+0---------10--------+------+\n|01234567890123456789| Unit |\n+--------------------+------+\n";
        // Matches the class comment: m at cycles 2 to 4 and p at 5 to 8 on alu0, n at 3 to 6 on
        // lsu0.
        String rows = "|..mmmpppp...........| alu0 |\n|...nnnn.............| lsu0 |\n";
        String end = "+--------------------+------+\n\n";
        assertEquals(head + rows + end, data(convert("-pipe", f("r.pipe"), "-config", f("r.config"), "-cycle_wid", "20")));
        // -show_all adds the never-used fpu0 as an empty line, and adding -hide_empty removes it
        // again.
        assertEquals(head + rows + "|....................| fpu0 |\n" + end,
                data(convert("-pipe", f("r.pipe"), "-config", f("r.config"), "-cycle_wid", "20", "-show_all")));
        assertEquals(head + rows + end,
                data(convert("-pipe", f("r.pipe"), "-config", f("r.config"), "-cycle_wid", "20", "-show_all", "-hide_empty")));
        // r2 is held from 3 by a tag never destroyed, so its span runs to the window end
        assertEquals("+10--------20--------+------+\n|01234567890123456789| Unit |\n+--------------------+------+\n"
                + "|....KKKK............| r1   |\n|......LLLLLLLLLLLLLL| r2   |\n|........MMLLLLLLLLLL+ r3   |\n" + end,
                data(convert("-pipe", f("held.pipe"), "-config", f("held.config"), "-cycle_wid", "20", "-cycle_offset", "13")));
    }

    @Test
    public void concatenatedSideColumnKeepsEveryValue() throws Exception {
        // Duplicates the 0x400 annotation as two values, 0x4 and 0x8.
        Files.write(new File(dir, "c.listing").toPath(), TestSupport.read(new File(TestSupport.SAMPLES, "sample.listing"))
                .replace("0 annotate 1 100 2 0x400\n", "0 annotate 1 100 2 0x4\n0 annotate 1 100 2 0x8\n").getBytes());
        TestSupport.pipe(new File(dir, "c.listing"), new File(dir, "c.pipe"));
        Files.write(new File(dir, "c.config").toPath(), TestSupport.read(new File(dir, "s.config"))
                .replace("ascii_justify,left", "ascii_justify,left;concatenate,true").getBytes());
        // With concatenate on, the side column joins both values with a space.
        assertTrue(data(convert("-pipe", f("c.pipe"), "-config", f("c.config"), "-cycle_wid", "20"))
                .contains("| 4 8             |FD...R"));
    }

    @Test
    public void bareOrGzippedPipeFindsItsConfig() throws Exception {
        // A separate temporary directory, so only the gzipped pipe and its gzipped config sit
        // there together.
        File gz = Files.createTempDirectory("gz").toFile();
        TestSupport.pipe(new File(TestSupport.SAMPLES, "sample.listing"), new File(gz, "z.pipe.gz"));
        try (GZIPOutputStream out = new GZIPOutputStream(new java.io.FileOutputStream(new File(gz, "z.config.gz")))) {
            out.write(Files.readAllBytes(new File(TestSupport.SAMPLES, "sample.config").toPath()));
        }
        // Explicit paths, a bare pipe path, and a gzipped pipe must all give the same text after
        // the header.
        String plain = convert("-pipe", f("s.pipe"), "-config", f("s.config"));
        assertEquals(plain, convert(f("s.pipe")));
        assertEquals(plain, convert(new File(gz, "z.pipe.gz").getPath()));
    }

    @Test
    public void errorsStopWithoutOutput() throws Exception {
        File out = new File(dir, "kept.txt");
        // A file that already exists with known content must come through the failed run
        // unchanged.
        Files.write(out.toPath(), "mine".getBytes());
        Object[] r = TestSupport.java(dir, "ScrollPipeViewer", "-pipe", "s.pipe", "-config", "s.config", "-out_file", "kept.txt");
        assertTrue((String) r[1], ((String) r[1]).contains("ERROR - can't overwrite file " + out.getAbsolutePath()));
        assertEquals("mine", TestSupport.read(out));

        r = TestSupport.java(dir, "ScrollPipeViewer", "-pipe", "s.pipe", "-config", "none.config", "-out_file", "n1.txt");
        assertTrue((String) r[1], ((String) r[1]).contains("Error: config file 'none.config' does not exists -> conversion aborted."));

        // Names tag type core, which the pipe's id section lacks.
        Files.write(new File(dir, "t.config").toPath(), ".setup\nMODE=scroll\nMODE_START=scroll\n.setup_end\n.tag_type\ncore;show,true\n".getBytes());
        r = TestSupport.java(dir, "ScrollPipeViewer", "-pipe", "s.pipe", "-config", "t.config", "-out_file", "n2.txt");
        assertTrue((String) r[1], ((String) r[1]).contains("Error in config file, tag_type = core, not in id file"));
        // Neither failed run created its output file.
        assertTrue(!new File(dir, "n1.txt").exists() && !new File(dir, "n2.txt").exists());
    }

    @Test
    public void idSectionAndSetupErrors() throws Exception {
        // Each case holds id-section text, config text and the message expected.
        String[][] cases = {
            {".tag_type\n1 instr\n.bogus\n", ".setup\nMODE=scroll\n.setup_end\n", "Error in Id file, unknown .section."},
            {"1 instr\n", ".setup\nMODE=scroll\n.setup_end\n", "Error in Id file, missing .section."},
            {".tag_type\n1 instr\n1 other\n", ".setup\nMODE=scroll\n.setup_end\n", "Error in ID file, duplicate define for id 1 in tag_type"},
            {".tag_type\n1 instr\n", ".setup\nMODE=scroll\nDEALLOC_MINUS_ONE=maybe\n", "Error in config file in .setup, DEALLOC_MINUS_ONE = maybe is not supported."},
            {".tag_type\n1 instr\n", ".setup\nMODE=scroll\nBACKGROUND=pink\n", "Error in config file in .setup, BACKGROUND = pink is not supported."},
            {".tag_type\n1 instr\n", ".setup\nMODE=scroll\n.setup_end\n", "Error: no default mode set in config file"},
        };
        for (int i = 0; i < cases.length; i++) {
            File listing = new File(dir, "e" + i + ".listing");
            // Each listing gets a .records part with a single create record after its id text.
            Files.write(listing.toPath(), (cases[i][0] + ".records\n0 create 1 1\n").getBytes());
            TestSupport.pipe(listing, new File(dir, "e" + i + ".pipe"));
            Files.write(new File(dir, "e" + i + ".config").toPath(), cases[i][1].getBytes());
            // Only the pipe is given, so the config is found from the pipe's name, e<i>.config.
            Object[] r = TestSupport.java(dir, "ScrollPipeViewer", "e" + i + ".pipe", "-out_file", "e" + i + ".txt");
            assertTrue(cases[i][2] + " in " + r[1], ((String) r[1]).contains(cases[i][2]));
        }
    }

    @Test
    public void blockLookupOfALongTrace() throws Exception {
        File listing = new File(dir, "long.listing");
        // 1200 instructions, each created and fetched at its own cycle and destroyed three cycles
        // later; tag 5000 holds alu0 from 0 until 900, and uop 7000 is linked at 600.
        try (PrintWriter w = new PrintWriter(new FileWriter(listing))) {
            w.println(".tag_type\n1 instr\n2 uop\n.event_type\n1 fetch\n.resource_id\n1 alu0\n.records");
            w.println("0 create 1 5000\n0 alloc 1 5000 1\n0 create 2 7000");
            for (int i = 0; i < 1200; i++) {
                w.println(i + " create 1 " + i);
                w.println(i + " event 1 " + i + " 1");
                if (i == 900)
                    w.println("900 free 1 5000 1");
                if (i == 600)
                    w.println("600 link 2 7000 1 600\n600 event 2 7000 1");
                if (i >= 3)
                    w.println(i + " destroy 1 " + (i - 3));
            }
        }
        TestSupport.pipe(listing, new File(dir, "long.pipe"));
        Files.write(new File(dir, "long.config").toPath(), (".setup\nMODE=scroll\nMODE=resource\nMODE_START=scroll\n.setup_end\n"
                + ".tag_type\ninstr;show,true;name,\"instr\"\nuop;show,false\n.event_type\nfetch;symbol,F;show,true\n.resource_id\nalu0;name,\"alu0\";position,0\n").getBytes());
        convert(f("long.pipe"));
        PipeWindow pw = ((ScrollPipeViewer) ScrollPipeViewer.ViewFrame).pw[0];

        AllFsize all = pw.FileI.getLenghtWidth(pw.config.id_offset);
        // 1201 rows, 1200 cycles wide, with lastLine 2.
        assertEquals(1201, all.scroll.length);
        assertEquals(2, all.scroll.lastLine);
        assertEquals(1200, all.scroll.width);
        Head rows = pw.FileI.LoadLinkedList(all.scroll.lookup[0][1], all.scroll.lookup[1][1], 0, false);
        // Block 1 starts at tag 499 and holds 701 rows.
        assertEquals(499, rows.next.Tag_Value);
        int n = 0;
        for (Head h = rows.next; h != null; h = h.next)
            n++;
        assertEquals(701, n);
        // block 1 is read from the creation of the micro-op still alive, whose event goes to its child
        assertTrue(all.scroll.lookup[0][1] < all.scroll.lookup[1][1]);
        Head row600 = rows.next;
        while (row600.Tag_Value != 600)
            row600 = row600.next;
        // Row 600 carries a fetch event at cycle 600 as its second data item.
        assertEquals(600, row600.dataItem.next.Time);
        assertEquals(1, ((Milestone) row600.dataItem.next).Event_Type);
        // Block 2 starts at tag 999, written as 999 + 200 = 1199.
        assertEquals(1199, pw.FileI.LoadLinkedList(all.scroll.lookup[0][2], all.scroll.lookup[1][2], 0, false).next.Tag_Value + 200);

        // Mode 1 makes the loader read the resource blocks.
        pw.config.mode = 1;
        Head held = pw.FileI.LoadLinkedList(all.resource.lookup[0][1], all.resource.lookup[1][1], 0, false).next;
        // Resource block 1 starts at 500.
        assertEquals(500, all.resource.lookup[1][1]);
        assertEquals(5000, held.Tag_Value);
        // The holder's first two data items have types 4 and 5.
        assertEquals(4, held.dataItem.type);
        assertEquals(5, held.dataItem.next.type);
        // Resource block 2 has no rows at all.
        assertEquals(null, pw.FileI.LoadLinkedList(all.resource.lookup[0][2], all.resource.lookup[1][2], 0, false).next);
    }
}
