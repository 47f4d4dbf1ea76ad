/*
 * Holds the display settings for one tag type: name, colour, visibility, position and optional
 * characters. The constructor starts it hidden, with no colour, position -1 and id -1, using
 * default characters.
 */
import java.awt.Color;

public class TagType {
	public String description;
	public String name;
	public Long id;
	public boolean show;
	public Color color, defaultColor;
	public int position;
	public String unit;
	public boolean useDefChars;
	public char[] insts;
	public int insts_max;

	public boolean moveAssociate = false;
	public boolean moveNVtoChild = true;
	public boolean moveNVtoParent = true;
	public boolean sideInline = false;


        TagType() {
                position = -1;
                color = null;
                id = new Long(-1);
                show = false;
                useDefChars = true;
        }

	/**
	 * A non-null string replaces the default characters with a copy of its characters. Null sets
	 * useDefChars back without clearing insts.
	 */
	void add_insts_array(String fixed_insts) {
		int index = 0;
		if (fixed_insts != null) {
			useDefChars = false;
	                insts_max = fixed_insts.length();
	                insts = new char[insts_max];
	                for (index = 0; index < insts_max; index++) {
	                        insts[index] = fixed_insts.charAt(index);
	                }
	        } else {
				useDefChars = true;
		}

	}
}
