/*
 * A symbol character with id, tag type, color and highlight, chained through next.
 */
import java.awt.Color;

public class PipeSymbol {
  
    char symbol;
    public long id;
    public int tag_type;
    public boolean highlight;	
    PipeSymbol next;
    public Color color;

    PipeSymbol(char symbol) {
	this.symbol = symbol;
	highlight = false;
    }
}
