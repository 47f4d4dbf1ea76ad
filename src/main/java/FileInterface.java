import java.awt.Color;
import java.io.EOFException;
import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The reader of the .pipe data: it builds the Head lists of a pipe and fills its DisplayMatrix.
 *
 * The .pipe layout (all numbers big-endian; a name ending .gz or .gzipped means the whole file
 * is gzipped):
 *   byte 0         0
 *   bytes 1-4      N, the length of the id text
 *   N bytes        the id text (ISO-8859-1, '\n' line ends), read by ScrollPipeViewer.readInId
 *   from N+5 on    the records (config.id_offset = N+5), in non-decreasing time
 *
 * Each record names its tag: kind u8, time i64, tag_type i32, tag_value i64, then by kind:
 *   10 create      -
 *   11 destroy     -
 *   12 link        child_type i32, child_value i64 (this tag is the child's parent)
 *    1 milestone   event i32
 *    2 trauma      event i32
 *    3 annotate    info i32, value i64
 *    4 pool alloc, 5 pool dealloc, 6 pool trauma               resource i32
 *    7 pool range alloc, 8 pool range trauma                   resource i32, start i64, size i64
 *    9 string annotate   info i32, length u16, that many bytes (ISO-8859-1)
 *   13 colour      coloring id i16 (Head.color)
 * Times are divided by config.time_divider as they are read.
 */
public class FileInterface {
    public PipeConfig config;
    public boolean useValue = true;
    public boolean showDots = true;
    public DissIt ds;
    public long max_time = 0;
    public char[] insts2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
    public int insts_max2 = insts2.length;
    public char onTop = ' ';
    public long onTopId = -1;
    public int onTopType = -1;
    public boolean enableOnTop = false;

    private static final int BLOCK = DisplayMatrix.Length / 2;
    private static final int STATS_BLOCK = ScrollPipeViewer.STATS_SIZE / 2;
    private static final int MAX_SYMBOLS = 20;

    private PipeWindow pw;
    private DisplayMatrix dm;
    private BufferedFileReader in;
    private HashSet viewTT = new HashSet();
    private char[] highlightChars = new char[0];
    private HashSet highlightTags = new HashSet();

    // the record just read
    private long pos, recPos;
    private int kind, type, a;
    private long recTime, value, b, c;
    private String text;

    FileInterface(ScrollPipeViewer spv, PipeWindow pw) {
        this.pw = pw;
    }

    public void setupFile(DisplayMatrix dm, File pipe) {
        this.dm = dm;
        in = new BufferedFileReader(pipe);
    }

    public void setViewTT(Long id) {
        viewTT.add(id);
    }

    public void resetViewTT() {
        viewTT.clear();
    }

    /** Whether tags of this type are rows in scroll mode; with no type set, those shown. */
    private boolean viewed(int tagType) {
        if (!viewTT.isEmpty())
            return viewTT.contains(new Long(tagType));
        TagType tt = (TagType) config.tag_type_num_to_all.get(new Long(tagType));
        return tt != null && tt.show;
    }

    //--------------------------------------------------------------------
    // reading records

    private void seek(long offset) {
        in.seek(offset);
        pos = offset;
    }

    /** Reads the next record into the fields above; false at the end of the file. */
    private boolean next() {
        try {
            recPos = pos;
            kind = in.readByte();
            recTime = in.readLong() / config.time_divider;
            type = in.readInt();
            value = in.readLong();
            pos += 21;
            switch (kind) {
            case 10: case 11:
                break;
            case 1: case 2: case 4: case 5: case 6:
                a = in.readInt();
                pos += 4;
                break;
            case 3: case 12:
                a = in.readInt();
                b = in.readLong();
                pos += 12;
                break;
            case 7: case 8:
                a = in.readInt();
                b = in.readLong();
                c = in.readLong();
                pos += 20;
                break;
            case 9:
                a = in.readInt();
                byte[] bytes = new byte[in.readShort() & 0xffff];
                for (int i = 0; i < bytes.length; i++)
                    bytes[i] = in.readByte();
                text = new String(bytes, "ISO-8859-1");
                pos += 6 + bytes.length;
                break;
            case 13:
                a = in.readShort();
                pos += 2;
                break;
            default:
                System.out.println("ERROR: unknown record kind " + kind + " at byte " + recPos + " of the pipe file");
                return false;
            }
            return true;
        } catch (EOFException e) {
            return false;
        } catch (java.io.UnsupportedEncodingException e) {
            return false;
        }
    }

    /** -1 for a record before start_cycle, 1 past end_cycle, else 0. */
    private int outside() {
        if (config.start_cycle != -1 && recTime < config.start_cycle)
            return -1;
        if (config.end_cycle != -1 && recTime > config.end_cycle)
            return 1;
        return 0;
    }

    private static String key(int tagType, long tagValue) {
        return tagType + ":" + tagValue;
    }

    /** The body of the record just read, or null when it is no body. */
    private Body body() {
        switch (kind) {
        case 1: return new Milestone(a, recTime, config);
        case 2: return new Trauma(a, recTime);
        case 3: return new Annotate(a, b, recTime);
        case 4: return new Pool_Alloc(a, recTime);
        case 5: return new Pool_Dealloc(a, recTime);
        case 6: return new Pool_Trauma(a, recTime);
        case 7: return new Pool_Range_Alloc(a, b, c, recTime);
        case 8: return new Pool_Range_Trauma(a, b, c, recTime);
        case 9: return new AnnotateString(a, text, recTime);
        default: return null;
        }
    }

    /** Adds a body to a head, keeping the bodies in time order. */
    private static void add(Head h, Body body, Map tails) {
        Body tail = (Body) tails.get(h);
        if (tail == null && h.dataItem != null)
            for (tail = h.dataItem; tail.next != null; tail = tail.next) ;
        if (tail == null) {
            h.dataItem = body;
        } else if (tail.Time <= body.Time) {
            tail.next = body;
        } else if (h.dataItem.Time > body.Time) {
            body.next = h.dataItem;
            h.dataItem = body;
            return;
        } else {
            Body at = h.dataItem;
            while (at.next.Time <= body.Time)
                at = at.next;
            body.next = at.next;
            at.next = body;
            return;
        }
        tails.put(h, body);
    }

    //--------------------------------------------------------------------
    // sizes and block lookup tables

    private static Fsize newFsize(long id_offset) {
        Fsize f = new Fsize();
        f.lookup[0][0] = id_offset;
        return f;
    }

    private static void setLast(Fsize f, long length, long width, int block) {
        f.length = length;
        f.width = width;
        f.lastLine = length > 0 ? (int) ((length - 1) / block) : 0;
    }

    /** Fills the time blocks of f up to the one holding t, each starting at the given offset. */
    private static int fillTimeBlocks(Fsize f, int nextBlock, int block, long t, long offset) {
        while ((long) nextBlock * block <= t && nextBlock < f.lookup[0].length) {
            f.lookup[0][nextBlock] = offset;
            f.lookup[1][nextBlock] = (long) nextBlock * block;
            nextBlock++;
        }
        return nextBlock;
    }

    /**
     * One scan of the records from id_offset: the rows and time columns of each mode, and where
     * each block of rows (scroll) or of time (resource, state) starts in the file. For a block k
     * of rows, lookup[0][k] is where to read from (back to the creation of the tags of other
     * types still alive) and lookup[1][k] where its first row is created; for a block of time,
     * lookup[0][k] is where to read from (back to the allocations still open) and lookup[1][k]
     * its first cycle.
     */
    public AllFsize getLenghtWidth(long id_offset) {
        AllFsize all = new AllFsize();
        all.scroll = newFsize(id_offset);
        all.scroll_stats = newFsize(id_offset);
        all.resource = newFsize(id_offset);
        all.resource_stats = newFsize(id_offset);
        all.state = newFsize(id_offset);
        long rows = 0, tags = 0;
        int res = 0, resStats = 0, state = 0;
        // offsets of the allocations still open, for the resource blocks: tag -> resource -> offset
        HashMap open = new HashMap();
        TreeMap openOffsets = new TreeMap();
        // where the tags of types not viewed that are alive were created, for the scroll blocks
        HashMap hidden = new HashMap();
        TreeMap hiddenOffsets = new TreeMap();
        max_time = 0;
        seek(id_offset);
        while (next()) {
            int out = outside();
            if (out > 0)
                break;
            if (out < 0)
                continue;
            if (recTime > max_time)
                max_time = recTime;
            long first = openOffsets.isEmpty() ? recPos : Math.min(recPos, ((Long) openOffsets.firstKey()).longValue());
            res = fillTimeBlocks(all.resource, res, BLOCK, recTime, first);
            resStats = fillTimeBlocks(all.resource_stats, resStats, STATS_BLOCK, recTime, first);
            state = fillTimeBlocks(all.state, state, BLOCK, recTime, recPos);
            String tag = key(type, value);
            if (kind == 10) {
                tags++;
                if (viewed(type)) {
                    long from = hiddenOffsets.isEmpty() ? recPos : ((Long) hiddenOffsets.firstKey()).longValue();
                    if (rows > 0 && rows % BLOCK == 0 && rows / BLOCK < all.scroll.lookup[0].length) {
                        all.scroll.lookup[0][(int) (rows / BLOCK)] = from;
                        all.scroll.lookup[1][(int) (rows / BLOCK)] = recPos;
                    }
                    if (rows > 0 && rows % STATS_BLOCK == 0 && rows / STATS_BLOCK < all.scroll_stats.lookup[0].length) {
                        all.scroll_stats.lookup[0][(int) (rows / STATS_BLOCK)] = from;
                        all.scroll_stats.lookup[1][(int) (rows / STATS_BLOCK)] = recPos;
                    }
                    rows++;
                } else {
                    Long was = (Long) hidden.put(tag, new Long(recPos));
                    if (was != null)
                        release(hiddenOffsets, was);
                    hold(hiddenOffsets, new Long(recPos));
                }
            } else if (kind == 11 && hidden.containsKey(tag)) {
                release(hiddenOffsets, (Long) hidden.remove(tag));
            }
            if (kind == 4) {
                HashMap mine = (HashMap) open.get(tag);
                if (mine == null)
                    open.put(tag, mine = new HashMap());
                Long was = (Long) mine.put(new Integer(a), new Long(recPos));
                if (was != null)
                    release(openOffsets, was);
                hold(openOffsets, new Long(recPos));
            } else if (kind == 5 || kind == 11) {
                HashMap mine = (HashMap) open.get(tag);
                if (mine != null) {
                    if (kind == 5) {
                        Long was = (Long) mine.remove(new Integer(a));
                        if (was != null)
                            release(openOffsets, was);
                    } else {
                        for (java.util.Iterator it = mine.values().iterator(); it.hasNext();)
                            release(openOffsets, (Long) it.next());
                        open.remove(tag);
                    }
                }
            }
        }
        in.close();
        long width = max_time + 1;
        setLast(all.scroll, rows, width, BLOCK);
        setLast(all.scroll_stats, rows, width, STATS_BLOCK);
        all.scroll.full_length = all.scroll_stats.full_length = tags;
        long resources = config.resource_id_posistion_to_all.size();
        setLast(all.resource, resources, width, BLOCK);
        setLast(all.resource_stats, resources, width, STATS_BLOCK);
        all.resource.full_length = all.resource_stats.full_length = config.resource_id_num_to_all.size();
        int machines = 0;
        for (Enumeration e = config.state_machine_name_to_all.elements(); e.hasMoreElements();) {
            StateMachine sm = (StateMachine) e.nextElement();
            if (sm.show && sm.TT != null && sm.TT.show)
                machines++;
        }
        setLast(all.state, machines, width, BLOCK);
        all.state.full_length = config.state_machine_name_to_all.size();
        return all;
    }

    /** Counts one more holder of an offset; release counts one less. */
    private static void hold(TreeMap offsets, Long at) {
        Integer n = (Integer) offsets.get(at);
        offsets.put(at, new Integer(n == null ? 1 : n.intValue() + 1));
    }

    private static void release(TreeMap offsets, Long at) {
        Integer n = (Integer) offsets.get(at);
        if (n == null)
            return;
        if (n.intValue() <= 1)
            offsets.remove(at);
        else
            offsets.put(at, new Integer(n.intValue() - 1));
    }

    //--------------------------------------------------------------------
    // the lists of heads

    /**
     * Reads a block of the pipe into a list of heads; the leading empty Head's next is row 0.
     * Mode 0: reading from offset, the tags of the viewed types created at byte start or later,
     * in creation order, up to two blocks of rows (all of them with all), each with its bodies
     * to its end; the other tags read pass their records to the rows they are linked to. Mode 1:
     * the tags with pool records in the time window [start, start + two blocks) (the whole file
     * with all), with the allocations still open at start.
     */
    public Head LoadLinkedList(long offset, long start, int timeBlock, boolean all) {
        int block = config.view_mode == PipeConfig.STATS ? STATS_BLOCK : BLOCK;
        Head first = new Head();
        Head last = first;
        HashMap tags = new HashMap();
        IdentityHashMap tails = new IdentityHashMap();
        seek(offset);
        if (config.mode == PipeConfig.SCROLL) {
            long rows = 0, live = 0;
            while (next()) {
                int out = outside();
                if (out > 0)
                    break;
                if (out < 0)
                    continue;
                if (all && recTime > max_time)
                    max_time = recTime;
                String tag = key(type, value);
                Head h = (Head) tags.get(tag);
                if (kind == 10) {
                    if (!viewed(type)) {
                        tags.put(tag, new Head(type, value, recTime, false));
                    } else if (recPos < start) {
                        continue;
                    } else if (all || rows < 2 * block) {
                        h = new Head(type, value, recTime, true);
                        last = last.next = h;
                        tags.put(tag, h);
                        rows++;
                        live++;
                    } else if (live == 0) {
                        break;
                    }
                } else if (h == null) {
                    continue;
                } else if (kind == 11) {
                    h.DestoryTime = recTime;
                    tags.remove(tag);
                    if (h.Viewable && --live == 0 && !all && rows >= 2 * block)
                        break;
                } else if (kind == 12) {
                    Head child = (Head) tags.get(key(a, b));
                    if (child != null) {
                        h.child = link(h.child, child);
                        child.parent = link(child.parent, h);
                    }
                } else if (kind == 13) {
                    h.color = (short) a;
                } else if (h.Viewable) {
                    add(h, body(), tails);
                } else {
                    moveToVisible(h, tails);
                }
            }
            if (config.moveAssociate)
                placeUnderParents(first);
        } else {
            long end = all ? Long.MAX_VALUE : start + 2L * block;
            while (next()) {
                int out = outside();
                if (out > 0 || recTime >= end)
                    break;
                if (out < 0)
                    continue;
                if (all && recTime > max_time)
                    max_time = recTime;
                String tag = key(type, value);
                Head h = (Head) tags.get(tag);
                if (kind == 11) {
                    if (h != null) {
                        h.DestoryTime = recTime;
                        if (recTime < start)
                            dropAllocs(h, -1, tails);
                        tags.remove(tag);
                    }
                } else if (kind >= 4 && kind <= 8) {
                    if (h == null) {
                        tags.put(tag, h = new Head(type, value, recTime, true));
                        last = last.next = h;
                    }
                    if (recTime >= start || kind == 4)
                        add(h, body(), tails);
                    else if (kind == 5)
                        dropAllocs(h, a, tails);
                }
            }
            // tags whose allocations all closed before start hold nothing in the window
            for (Head h = first; h.next != null;) {
                if (h.next.dataItem == null)
                    h.next = h.next.next;
                else
                    h = h.next;
            }
        }
        in.close();
        return first;
    }

    /**
     * Moves each row whose tag type asks for it (move_assoc) to just below the row of its
     * visible parent, after the rows already placed there.
     */
    private void placeUnderParents(Head first) {
        IdentityHashMap lastUnder = new IdentityHashMap();
        for (Head prev = first; prev.next != null;) {
            Head h = prev.next;
            TagType tt = (TagType) config.tag_type_num_to_all.get(new Long(h.Tag_Type));
            Head parent = null;
            if (tt != null && tt.moveAssociate)
                for (LinkedLink l = h.parent; l != null && parent == null; l = l.next)
                    if (l.data.Viewable)
                        parent = l.data;
            Head at = parent == null ? null : lastUnder.containsKey(parent) ? (Head) lastUnder.get(parent) : parent;
            if (at != null)
                lastUnder.put(parent, h);
            if (at == null || at == prev) {
                prev = h;
                continue;
            }
            prev.next = h.next;
            h.next = at.next;
            at.next = h;
        }
    }

    private static LinkedLink link(LinkedLink list, Head h) {
        LinkedLink l = new LinkedLink(h);
        l.next = list;
        return l;
    }

    /** Removes the allocations of a resource (all of them with -1) that closed before the window. */
    private static void dropAllocs(Head h, int resource, Map tails) {
        Body keep = null, kept = null;
        for (Body at = h.dataItem; at != null; at = at.next) {
            if (at.type == 4 && (resource == -1 || ((Pool_Alloc) at).Resource_Id == resource))
                continue;
            if (kept == null)
                keep = at;
            else
                kept.next = at;
            kept = at;
        }
        if (kept != null)
            kept.next = null;
        h.dataItem = keep;
        tails.remove(h);
    }

    /**
     * The events and annotates of a tag that is not viewed go to the viewed tags it is linked
     * to, as the move settings say: events of a child to its parent, of a parent to its
     * children, annotates both ways.
     */
    private void moveToVisible(Head h, Map tails) {
        boolean event = kind == 1 || kind == 2;
        if (!event && kind != 3 && kind != 9)
            return;
        TagType tt = (TagType) config.tag_type_num_to_all.get(new Long(h.Tag_Type));
        boolean toParent = event ? config.moveNVevents && config.moveNVtoParent && (tt == null || tt.moveNVtoParent) : config.moveAnnotates;
        boolean toChild = event ? config.moveNVevents && config.moveNVtoChild && (tt == null || tt.moveNVtoChild) : config.moveAnnotates;
        if (toParent)
            for (LinkedLink l = h.parent; l != null; l = l.next)
                if (l.data.Viewable)
                    add(l.data, body(), tails);
        if (toChild)
            for (LinkedLink l = h.child; l != null; l = l.next)
                if (l.data.Viewable)
                    add(l.data, body(), tails);
    }

    /**
     * Appends to each state machine row the milestones of the time window [start, start + two
     * blocks) whose event type lists that machine and whose tag is of the machine's tag type.
     */
    public Head LoadLinkedListState(long offset, long start, int timeBlock, Head rows) {
        HashMap byName = new HashMap();
        for (Head h = rows.next; h != null; h = h.next)
            byName.put(h.state_name, h);
        IdentityHashMap tails = new IdentityHashMap();
        long end = start + 2L * BLOCK;
        seek(offset);
        while (next()) {
            int out = outside();
            if (out > 0 || recTime >= end)
                break;
            if (out < 0 || recTime < start || kind != 1)
                continue;
            EventType et = (EventType) config.event_type_num_to_all.get(new Long(a));
            if (et == null)
                continue;
            for (int i = 0; i < et.machines.size(); i++) {
                Head row = (Head) byName.get(et.machines.elementAt(i));
                StateMachine sm = (StateMachine) config.state_machine_name_to_all.get(et.machines.elementAt(i));
                if (row != null && sm != null && sm.TT != null && sm.TT.id.longValue() == type)
                    add(row, body(), tails);
            }
        }
        in.close();
        return rows;
    }

    //--------------------------------------------------------------------
    // the display matrix

    /**
     * Fills the display matrix from a list: matrix row r is row line*500+r, column c is time
     * time*500+c. Mode 0 has a row a tag, mode 1 a row a resource, mode 2 a row a state machine.
     */
    public void FillDMList(Head head, int time, int line, int what) {
        if (dm == null)
            return;
        int sides = Math.max(config.total_sides, 1);
        for (int r = 0; r < DisplayMatrix.Length; r++) {
            java.util.Arrays.fill(dm.Pipe[r], ' ');
            java.util.Arrays.fill(dm.PipeInfo[r], null);
            for (int s = 0; s < sides && s < dm.Side.length; s++)
                java.util.Arrays.fill(dm.Side[s][r], ' ');
        }
        int from = time * BLOCK;
        for (int col = 0; col < DisplayMatrix.Width; col++) {
            int t = from + col;
            dm.Top[1][col] = (char) ('0' + t % 10);
            dm.Top[0][col] = '-';
        }
        for (int col = 0; col < DisplayMatrix.Width; col++) {
            int t = from + col;
            if (t % 10 == 0) {
                String n = Integer.toString(t);
                n.getChars(0, Math.min(n.length(), DisplayMatrix.Width - col), dm.Top[0], col);
            }
        }
        int to = from + DisplayMatrix.Width;
        if (config.mode == PipeConfig.SCROLL) {
            Head h = head.next;
            for (int r = 0; r < DisplayMatrix.Length && h != null; r++, h = h.next)
                FillLineScroll(from, to, h, dm.Pipe[r], dm.PipeInfo[r], what, r, dm.Side);
        } else if (config.mode == PipeConfig.RESOURCE) {
            fillResources(head, from, to, line * BLOCK);
        } else if (config.mode == PipeConfig.STATE) {
            Head h = head.next;
            for (int i = 0; i < line * BLOCK && h != null; i++)
                h = h.next;
            for (int r = 0; r < DisplayMatrix.Length && h != null; r++, h = h.next) {
                if (h.state_name != null)
                    h.state_name.getChars(0, Math.min(h.state_name.length(), DisplayMatrix.SideWidth), dm.Side[0][r], 0);
                dots(dm.Pipe[r], from, to, 0, pw.fs.width - 1);
                for (Body body = h.dataItem; body != null; body = body.next) {
                    if (body.type != 1 || body.Time < from || body.Time >= to)
                        continue;
                    EventType et = (EventType) config.event_type_num_to_all.get(new Long(((Milestone) body).Event_Type));
                    if (et == null || !et.show)
                        continue;
                    put(dm.Pipe[r], dm.PipeInfo[r], (int) (body.Time - from), et.symbol.charValue(),
                            ((Milestone) body).Event_Type, h.Tag_Type, et.color, highlighted(et.symbol.charValue(), -1, 0));
                }
            }
        }
    }

    /**
     * One scroll-mode row for times [from, to): its event symbols into line and info, '.' (or ' '
     * without dots) in the rest of its life, and the values of its shown side columns into
     * side[column][sideRow].
     */
    public void FillLineScroll(int from, int to, Head row, char[] line, PipeInfo[] info, int what, int sideRow, char[][][] side) {
        long end = row.DestoryTime;
        if (end == -1)
            for (Body body = row.dataItem; body != null; body = body.next)
                end = Math.max(end, body.Time);
        dots(line, from, to, row.Time, end);
        TagType tt = (TagType) config.tag_type_num_to_all.get(new Long(row.Tag_Type));
        boolean tagLit = highlightTags.contains(key(row.Tag_Type, row.Tag_Value));
        for (Body body = row.dataItem; body != null; body = body.next) {
            if (body.type == 1) {
                if (body.Time < from || body.Time >= to)
                    continue;
                Milestone m = (Milestone) body;
                EventType et = (EventType) config.event_type_num_to_all.get(new Long(m.Event_Type));
                if (et == null || !et.show)
                    continue;
                char symbol = et.symbol.charValue();
                put(line, info, (int) (body.Time - from), symbol, m.Event_Type, row.Tag_Type, eventColor(et, tt, row),
                        tagLit || highlighted(symbol, -1, 0));
            } else if (body.type == 3 || body.type == 9) {
                int infoType = body.type == 3 ? ((Annotate) body).Info_Type : ((AnnotateString) body).Info_Type;
                InfoType it = (InfoType) config.info_type_num_to_all.get(new Long(infoType));
                if (it == null || !it.scroll_column || !it.show || it.posistion < 0 || it.posistion >= side.length)
                    continue;
                String s = body.type == 3 ? format(it, ((Annotate) body).Value) : ((AnnotateString) body).Value;
                char[] cell = side[it.posistion][sideRow];
                int at = 0;
                if (it.concat) {
                    for (int i = 0; i < cell.length; i++)
                        if (cell[i] != ' ' && cell[i] != '\0')
                            at = i + 2;
                } else {
                    java.util.Arrays.fill(cell, ' ');
                }
                if (at < cell.length)
                    s.getChars(0, Math.min(s.length(), cell.length - at), cell, at);
            }
        }
    }

    /** The text of an annotate value in its info type's format, as the side columns show it. */
    static String format(InfoType it, long value) {
        String f = it.format;
        if (f.equals("dec_16") || f.equals("dec_32")) return Integer.toString((int) value);
        if (f.equals("dec_64")) return Long.toString(value);
        if (f.equals("hex_16") || f.equals("hex_32")) return Integer.toHexString((int) value);
        if (f.equals("hex_64")) return Long.toHexString(value);
        if (f.equals("diss")) return DissIt.DissThis((int) value);
        if (f.equals("M1RegDecode")) return M1RegDecode.decode((int) value);
        if (f.equals("M1StreamDirDecode")) return M1StreamDirDecode.decode((int) value);
        if (f.equals("M1StreamTypeDecode")) return M1StreamTypeDecode.decode((int) value);
        return "set the format";
    }

    private Color eventColor(EventType et, TagType tt, Head row) {
        if (config.cpiColor && config.cpiColors != null) {
            int cpi = (int) (row.DestoryTime - row.Time);
            if (cpi <= config.cpiLow)
                return config.cpiColors[0];
            if (cpi >= config.cpiHigh)
                return config.cpiColors[config.cpiMax - 1];
            return config.cpiColors[cpi - config.cpiLow];
        }
        if (config.ttColor && tt != null)
            return tt.color;
        return et.color;
    }

    /** '.' (or ' ' without dots) in the columns of [from, to) that lie within [first, last]. */
    private void dots(char[] line, int from, int to, long first, long last) {
        char dot = showDots ? '.' : ' ';
        for (long t = Math.max(from, first); t <= last && t < to; t++)
            line[(int) (t - from)] = dot;
    }

    /**
     * Puts an item in a cell. A cell that several items meet in keeps them all in its PipeInfo's
     * chain of symbols; the cell shows the first, or the on-top one.
     */
    private void put(char[] line, PipeInfo[] info, int col, char symbol, long id, int tagType, Color color, boolean lit) {
        PipeInfo pi = info[col];
        PipeSymbol ps = new PipeSymbol(symbol);
        ps.id = id;
        ps.tag_type = tagType;
        ps.color = color;
        ps.highlight = lit;
        if (pi == null) {
            pi = info[col] = new PipeInfo(id);
            pi.tag_type = tagType;
            pi.color = color;
            pi.highlight = lit;
            line[col] = symbol;
            return;
        }
        if (pi.pipeSymbol == null) {
            pi.pipeSymbol = new PipeSymbol(line[col]);
            pi.pipeSymbol.id = pi.id;
            pi.pipeSymbol.tag_type = pi.tag_type;
            pi.pipeSymbol.color = pi.color;
            pi.pipeSymbol.highlight = pi.highlight;
        }
        int n = 1;
        PipeSymbol at = pi.pipeSymbol;
        for (; at.next != null; at = at.next)
            n++;
        if (n < MAX_SYMBOLS)
            at.next = ps;
        if (enableOnTop && (onTopId != -1 ? config.mode == PipeConfig.RESOURCE && tagType == onTopType && id == onTopId : symbol == onTop)) {
            line[col] = symbol;
            pi.id = id;
            pi.tag_type = tagType;
            pi.color = color;
        }
        pi.highlight |= lit;
    }

    private void fillResources(Head head, int from, int to, int firstRow) {
        for (int r = 0; r < DisplayMatrix.Length; r++) {
            ResourceId ri = (ResourceId) config.resource_id_posistion_to_all.get(new Long(firstRow + r));
            if (ri == null)
                continue;
            if (ri.unit != null)
                ri.unit.getChars(0, Math.min(ri.unit.length(), DisplayMatrix.SideWidth), dm.Side[0][r], 0);
            dots(dm.Pipe[r], from, to, 0, pw.fs.width - 1);
        }
        for (Head h = head.next; h != null; h = h.next) {
            TagType tt = (TagType) config.tag_type_num_to_all.get(new Long(h.Tag_Type));
            if (tt == null || !tt.show)
                continue;
            char symbol = symbol(tt, h.Tag_Type, h.Tag_Value);
            boolean lit = highlighted(symbol, h.Tag_Type, h.Tag_Value);
            for (Body body = h.dataItem; body != null; body = body.next) {
                if (body.type != 4)
                    continue;
                int resource = ((Pool_Alloc) body).Resource_Id;
                ResourceId ri = (ResourceId) config.resource_id_num_to_all.get(new Long(resource));
                if (ri == null || ri.posistion.longValue() < firstRow || ri.posistion.longValue() >= firstRow + DisplayMatrix.Length)
                    continue;
                int r = (int) (ri.posistion.longValue() - firstRow);
                long end = allocEnd(h, body);
                for (long t = Math.max(body.Time, from); t <= end && t < to; t++)
                    put(dm.Pipe[r], dm.PipeInfo[r], (int) (t - from), symbol, h.Tag_Value, h.Tag_Type, tt.color, lit);
            }
        }
    }

    /** The last cycle an allocation holds its resource. */
    private long allocEnd(Head h, Body alloc) {
        int resource = ((Pool_Alloc) alloc).Resource_Id;
        Body free = alloc.next;
        while (free != null && !(free.type == 5 && ((Pool_Dealloc) free).Resource_Id == resource))
            free = free.next;
        long end = free != null ? free.Time : h.DestoryTime != -1 ? h.DestoryTime : pw.fs.width;
        return config.minus_one ? end - 1 : end;
    }

    //--------------------------------------------------------------------
    // resources

    /** The resources some tag allocates keep their order at positions 0..n-1; the rest get -1. */
    public void hideUnvisited() {
        HashSet visited = new HashSet();
        seek(config.id_offset);
        while (next()) {
            int out = outside();
            if (out > 0)
                break;
            if (out == 0 && (kind == 4 || kind == 7))
                visited.add(new Long(a));
        }
        in.close();
        TreeMap byPosition = new TreeMap();
        for (Enumeration e = config.resource_id_num_to_all.elements(); e.hasMoreElements();) {
            ResourceId ri = (ResourceId) e.nextElement();
            if (ri.posistion.longValue() != -1 && visited.contains(ri.id))
                byPosition.put(ri.posistion, ri);
            ri.posistion = new Long(-1);
        }
        config.resource_id_posistion_to_all.clear();
        long n = 0;
        for (java.util.Iterator it = byPosition.values().iterator(); it.hasNext();) {
            ResourceId ri = (ResourceId) it.next();
            ri.posistion = new Long(n++);
            config.resource_id_posistion_to_all.put(ri.posistion, ri);
        }
    }

    /**
     * Gives positions 0, 1, ... to the resources this tag allocates, in the order it first
     * allocates them; returns the next free position.
     */
    public int reOrderResourceIds(int tagType, long tagValue) {
        int n = 0;
        seek(config.id_offset);
        while (next()) {
            int out = outside();
            if (out > 0)
                break;
            if (out < 0 || kind != 4 || type != tagType || value != tagValue)
                continue;
            ResourceId ri = (ResourceId) config.resource_id_num_to_all.get(new Long(a));
            if (ri != null && ri.posistion.longValue() == -1)
                ri.posistion = new Long(n++);
        }
        in.close();
        return n;
    }

    //--------------------------------------------------------------------
    // highlight and on top

    /** The resource symbol of a tag. */
    private char symbol(TagType tt, int tagType, long tagValue) {
        char[] insts = tt.useDefChars ? insts2 : tt.insts;
        int max = tt.useDefChars ? insts_max2 : tt.insts_max;
        long n = useValue ? tagValue : tagType;
        return insts[(int) (Math.abs(n) % max)];
    }

    private char symbol(int tagType, long tagValue) {
        TagType tt = (TagType) config.tag_type_num_to_all.get(new Long(tagType));
        return tt == null ? ' ' : symbol(tt, tagType, tagValue);
    }

    private boolean highlighted(char symbol, int tagType, long tagValue) {
        for (int i = 0; i < highlightChars.length; i++)
            if (highlightChars[i] == symbol)
                return true;
        return highlightTags.contains(key(tagType, tagValue));
    }

    public void resetHighlight() {
        highlightChars = new char[0];
        highlightTags.clear();
    }

    /** Highlights the cells that show one of the first n characters of c. */
    public void setHighlight(char[] c, int n) {
        highlightChars = new char[n];
        System.arraycopy(c, 0, highlightChars, 0, n);
        highlightTags.clear();
    }

    /** Adds a tag to the highlight; returns its resource symbol. */
    public char addToHighlight(int type, long value) {
        highlightTags.add(key(type, value));
        return symbol(type, value);
    }

    /** Puts this tag on top where it shares a cell; returns its resource symbol. */
    public char setOnTop(int type, long value) {
        onTopType = type;
        onTopId = value;
        return symbol(type, value);
    }
}
