/**
 * Pairs a long offset with a long width, both given to the constructor.
 */
public class WidthOffset {
	public long offset;
	public long width;
	 WidthOffset(long off , long wid) {
		offset = off;
		width= wid;
	}
}
