/*
 * Per-entry record of id, tag type, color and symbol; both constructors start highlight as false.
 */
import java.awt.Color;

public class PipeInfo {

    public PipeSymbol pipeSymbol;
    public boolean highlight;
    public long id;
    public int tag_type;
    public Color color;

    PipeInfo() {
	highlight = false;
    }

    PipeInfo(long id) {
	this.id = id;
	highlight = false;
    }

}
