import java.io.File;

/**
 * The reader of the .pipe data: it builds the Head lists of a pipe and fills its DisplayMatrix.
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

    private ScrollPipeViewer spv;
    private PipeWindow pw;
    private DisplayMatrix dm;
    private File pipe;

    FileInterface(ScrollPipeViewer spv, PipeWindow pw) {
        this.spv = spv;
        this.pw = pw;
    }

    public void setupFile(DisplayMatrix dm, File pipe) {
        this.dm = dm;
        this.pipe = pipe;
    }

    public void setViewTT(Long id) {
    }

    public void resetViewTT() {
    }

    public AllFsize getLenghtWidth(long id_offset) {
        AllFsize all = new AllFsize();
        all.scroll = new Fsize();
        all.scroll_stats = new Fsize();
        all.resource = new Fsize();
        all.resource_stats = new Fsize();
        all.state = new Fsize();
        return all;
    }

    public Head LoadLinkedList(long offset, long start, int time, boolean all) {
        return new Head();
    }

    public Head LoadLinkedListState(long offset, long start, int time, Head rows) {
        return rows;
    }

    public void FillDMList(Head head, int time, int line, int what) {
    }

    public void FillLineScroll(int from, int to, Head row, char[] line, PipeInfo[] info, int what, int sideRow, char[][][] side) {
    }

    public void hideUnvisited() {
    }

    public int reOrderResourceIds(int tagType, long tagValue) {
        return 0;
    }

    public void resetHighlight() {
    }

    public void setHighlight(char[] c, int n) {
    }

    public char addToHighlight(int type, long value) {
        return ' ';
    }

    public char setOnTop(int type, long value) {
        return ' ';
    }
}
