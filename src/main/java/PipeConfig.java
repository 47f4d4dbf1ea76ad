/*
 * Central viewer settings: file handles, color and movement options, the display mode, name and
 * number lookup tables for tag, event, info, resource and coloring types, and the ordered list of
 * info types shown as side columns. Side columns live in side_ids[0..total_sides). addSide and
 * removeSide also set each info type's posistion to match its slot. They look it up through
 * info_type_num_to_all, so an id must be registered there before it is added.
 */
import java.awt.Color;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

public class PipeConfig {
    public File pipe;
    public File config;


    public int id_offset;
    public TagType mainTT;


    //config stuff
    public boolean cpiColor = false;	// user color preferences
    public boolean ttColor = false;
    public Color[] cpiColors;
    public int cpiMax, cpiHigh, cpiLow;
    public boolean useValue = true;
    public boolean colorOn = false;
    public boolean minus_one = false;
    public boolean timeShift = true;
    public boolean track_on_first = true;
    public int min_size = 0;
    public int start_cycle = -1;
    public int end_cycle = -1;
    public boolean moveAssociate = true;
    public boolean moveNVevents = true;
    public boolean moveNVtoChild = true;
    public boolean moveNVtoParent = false;
    public boolean moveAnnotates = true;
    public boolean scroll;
    public boolean resource;
    public boolean state;
    public int time_divider = 1;
    public int mode;
    /**
     * Values for mode; the constructor starts it at NONE.
     */
    public static final int SCROLL = 0;
    public static final int RESOURCE = 1;
    public static final int NONE = 30;
    public static final int STATE = 2;
    public static final int TOTAL = 3;
    public int view_mode;
    /**
     * Values for view_mode.
     */
    public static final int NORMAL = 0;
    public static final int STATS = 1;

    //hashtable stuff =(
    public Hashtable tag_type_num_to_all;
    public Hashtable tag_type_name_to_all;
    public Hashtable event_type_num_to_all;
    public Hashtable event_type_name_to_all;	         
    public Hashtable info_type_num_to_all;
    public Hashtable info_type_name_to_all;		           
    public Hashtable resource_id_num_to_all;
    public Hashtable resource_id_name_to_all;
    public Hashtable resource_id_posistion_to_all;
    public Hashtable coloring_num_to_all;
    public Hashtable coloring_name_to_all;
    public Hashtable state_machine_name_to_all;

    //info_type processor stuff
    public Long[] side_ids = new Long[30];
    public int total_sides;

    public Color Background = Color.lightGray;

    PipeConfig() {
	id_offset = -1;

	tag_type_num_to_all = new Hashtable();
	tag_type_name_to_all = new Hashtable();
	event_type_num_to_all = new Hashtable();
	event_type_name_to_all = new Hashtable();	          
	info_type_num_to_all = new Hashtable();
	info_type_name_to_all = new Hashtable();		            
	resource_id_num_to_all = new Hashtable();
	resource_id_posistion_to_all = new Hashtable();
	resource_id_name_to_all = new Hashtable();
	coloring_num_to_all = new Hashtable();
	coloring_name_to_all = new Hashtable();
	state_machine_name_to_all = new Hashtable();
	scroll = false;
	resource = false;
	state = false;
	mode = NONE;
	total_sides = 0;
    }


    /**
     * Only the count is cleared; the stored ids and each info type's posistion keep their old
     * values.
     */
    public void resetSides() {
	total_sides = 0;
    }


    public void addSide(Long id_num) {
	side_ids[total_sides] = id_num;
	((InfoType)info_type_num_to_all.get(id_num)).posistion = total_sides++;
    }


    /**
     * Shifts later entries down one slot to close the gap; each moved side takes its new slot as
     * its posistion, and the removed one gets -1.
     */
    public void removeSide(Long id_num) {
	// Example: sides A, B, C with B removed become A, C, with C at posistion 1, B at -1 and
	// total_sides 2.
	for (int i=0; i<total_sides; ++i) {
	    if (side_ids[i].equals(id_num)) {	
		--total_sides; // remove from sides

		// shift rest of sides up
		for (int j=i; j < total_sides; ++j) {
		    side_ids[j] = side_ids[j+1];
		    ((InfoType)info_type_num_to_all.get(side_ids[j])).posistion = j;
		}
		((InfoType)info_type_num_to_all.get(id_num)).posistion = -1;
	    }	
	}
    }


    /**
     * Unlike addSide, writes the id into a chosen slot without updating the info type's posistion,
     * and counts it even if the slot was already filled.
     */
    public void setSide(Long id_num, int side) {
	side_ids[side] = id_num;
	++total_sides;
    }


    public int getScrollColumnSize() {
	int scroll_columns = 0;
	// Counts every registered info type whose scroll_column flag is set, whether or not it is a
	// side.
	Enumeration enu = info_type_num_to_all.elements();
	while(enu.hasMoreElements()) {
	    if (((InfoType)enu.nextElement()).scroll_column)
		++scroll_columns;
	}
	return scroll_columns;
    }
}
