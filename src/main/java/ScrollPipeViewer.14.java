import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import javax.swing.JFrame;

/**
 * Frame that holds up to four pipe configurations. readInConfig fills one of them from a plain or
 * gzip config file.
 */
public class ScrollPipeViewer extends JFrame {

/**
 * num in readInConfig indexes this array, and fields are written into the object already stored in
 * that slot.
 */
public PipeConfig[] config = new PipeConfig[4];

/**
 * Reads the config file f into config[num] and returns "true" on success or an error message
 * otherwise; the first error ends parsing. config[num] must already exist. The names used in
 * .tag_type, .info_type, .event_type, .resource_id and .coloring must already be in its name maps,
 * or an error is returned.
 */
private String readInConfig(File f, int num) {
	String toReturn = "true";
	BufferedReader reader = null;
	DataInputStream is = null;
	try {
		String _n = f.getName();
		// Compression is chosen by the .gz or .gzipped suffix alone.
		if (_n.endsWith(".gz") || _n.endsWith(".gzipped")) {
			try {
				BufferedInputStream bis = new BufferedInputStream(
						new GZIPInputStream(new FileInputStream(f)));
				// Compressed files are decoded as ISO8859_1. Plain files below use FileReader and
				// so the platform default charset.
				reader = new BufferedReader(new InputStreamReader(bis,
						"ISO8859_1"));
			} catch (IOException ex) {
				System.out.println("IOException in seek()");
				shutdown();
			}
		} else {
			reader = new BufferedReader(new FileReader(f));
		}
	} catch (FileNotFoundException ex1) {
		// A missing file is reported through the return value rather than thrown.
		return new String("File " + f.getName() + " not found.");
	}
	// Each line is read into buf.buffer, with count marking the end of its characters. getNextLine
	// returns -1 at the end of the file.
	Buffer buf = new Buffer(500);
	int count;
	int index;
	String section = new String("none");
	String key;
	String value;
	try {
		count = getNextLine(reader, buf);
		while (count != -1) {
			// Only the first character is checked, so a header must start the line. Lines starting
			// with '#' are skipped, and every other line belongs to the current section.
			if (buf.buffer[0] == '.') {
				index = 0;
				int size = 0;
				while (Character.isWhitespace(buf.buffer[index]))
					index++;
				// The header name ends at whitespace or the end of the line, so any text after it
				// is ignored.
				while (!Character.isWhitespace(buf.buffer[index])
						&& (!(index == count))) {
					index++;
					size++;
				}
				key = new String(buf.buffer, index - size, size);
				if (key.compareTo(".setup") == 0)
					section = key;
				else if (key.compareTo(".setup_end") == 0) {
					// .setup_end leaves section at ".setup", so data lines after it and before the
					// next header are still read as .setup keys. Any result other than "true" from
					// readInId becomes this method's result.
					String s2 = readInId(config[num].pipe, num);
					if (s2.compareTo("true") != 0)
						return s2;
				} else if (key.compareTo(".tag_type") == 0)
					section = key;
				else if (key.compareTo(".event_type") == 0)
					section = key;
				else if (key.compareTo(".info_type") == 0)
					section = key;
				else if (key.compareTo(".resource_id") == 0)
					section = key;
				else if (key.compareTo(".coloring") == 0)
					section = key;
				else if (key.compareTo(".state_machine") == 0)
					section = key;
				else
					return new String("Error in Config file, unknown .section.");
			} else if (buf.buffer[0] != '#') {
				// A data line before the first header is an error.
				if (section.compareTo("none") == 0)
					return new String(
							"Error in Config file, missing .section.");
				else if (section.compareTo(".setup") == 0) {
					index = 0;
					int size = 0;
					int value_index;
					int value_size;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					// The key is every character before '=', so "MODE = scroll" yields "MODE " and
					// matches no name below. A key that matches none is ignored without an error.
					while (buf.buffer[index] != '=') {
						index++;
						size++;
					}
					index++;
					// index has moved past the '=', hence the extra -1. For "  MODE=scroll", index
					// stops at 6 with size 4, then becomes 7, and the key starts at 7 - 4 - 1 = 2.
					key = new String(buf.buffer, index - size - 1, size);
					if (key.compareTo("MODE") == 0) {
						// The value starts after any whitespace following '=' and ends at the next
						// whitespace or at the end of the line. Any text after it on the line is
						// ignored.
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while ((!(index == count))
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						// Each MODE line only sets a flag, so several MODE lines enable several
						// views. An unrecognised value changes nothing.
						if (value.compareTo("scroll") == 0)
							config[num].scroll = true;
						else if (value.compareTo("resource") == 0)
							config[num].resource = true;
						else if (value.compareTo("state_machine") == 0)
							config[num].state = true;
					} else if (key.compareTo("MODE_START") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						// MODE_START stores 0, 1 or 2 for scroll, resource and state_machine. An
						// unrecognised value keeps the earlier mode.
						if (value.compareTo("scroll") == 0)
							config[num].mode = 0;
						else if (value.compareTo("resource") == 0)
							config[num].mode = 1;
						else if (value.compareTo("state_machine") == 0)
							config[num].mode = 2;
					} else if (key.compareTo("RESOURCE_VIEW") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("type") == 0)
							config[num].useValue = false;
						else if (value.compareTo("value") == 0)
							config[num].useValue = true;
						else
							return new String(
									"Error in config file in .setup, RESOURCE_VIEW = "
											+ value + " is not supported.");
					} else if (key.compareTo("SHOW_COLORS") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].colorOn = true;
						else if (value.compareTo("false") == 0)
							config[num].colorOn = false;
						else
							return new String(
									"Error in config file in .setup, SHOW_COLORS = "
											+ value + " is not supported.");
					} else if (key.compareTo("TIME_SHIFT") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].timeShift = true;
						else if (value.compareTo("false") == 0)
							config[num].timeShift = false;
						else
							return new String(
									"Error in config file in .setup, timeShift = "
											+ value + " is not supported.");
					} else if (key.compareTo("MOVE_ASSOC") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].moveAssociate = true;
						else if (value.compareTo("false") == 0)
							config[num].moveAssociate = false;
						else
							return new String(
									"Error in config file in .setup, MOVE_ASSOC = "
											+ value + " is not supported.");
					} else if (key.compareTo("MOVE_EVENTS") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].moveNVevents = true;
						else if (value.compareTo("false") == 0)
							config[num].moveNVevents = false;
						else
							return new String(
									"Error in config file in .setup, MOVE_EVENTS = "
											+ value + " is not supported.");
					} else if (key.compareTo("MOVE_CHILD") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].moveNVtoChild = true;
						else if (value.compareTo("false") == 0)
							config[num].moveNVtoChild = false;
						else
							return new String(
									"Error in config file in .setup, MOVE_CHILD = "
											+ value + " is not supported.");
					} else if (key.compareTo("MOVE_PARENT") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].moveNVtoParent = true;
						else if (value.compareTo("false") == 0)
							config[num].moveNVtoParent = false;
						else
							return new String(
									"Error in config file in .setup, MOVE_PARENT = "
											+ value + " is not supported.");
					} else if (key.compareTo("MOVE_ANNOTATE") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].moveAnnotates = true;
						else if (value.compareTo("false") == 0)
							config[num].moveAnnotates = false;
						else
							return new String(
									"Error in config file in .setup, MOVE_ANNOTATE = "
											+ value + " is not supported.");
					} else if (key.compareTo("TIME_DIVIDE") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						// A value that is not an integer throws NumberFormatException. That is not
						// an IOException, so it leaves this method instead of becoming an error
						// string. The same holds for MIN_PIX_SIZE, weight, position and
						// time_shift.
						config[num].time_divider = Integer.valueOf(value)
								.intValue();
					} else if (key.compareTo("MIN_PIX_SIZE") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						config[num].min_size = Integer.valueOf(value)
								.intValue();
					} else if (key.compareTo("DEALLOC_MINUS_ONE") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);
						if (value.compareTo("true") == 0)
							config[num].minus_one = true;
						else if (value.compareTo("false") == 0)
							config[num].minus_one = false;
						else
							return new String(
									"Error in config file in .setup, SHOW_COLORS = "
											+ value + " is not supported.");
					} else if (key.compareTo("BACKGROUND") == 0) {
						value_index = index;
						value_size = 0;
						while (Character.isWhitespace(buf.buffer[index])) {
							index++;
							value_index++;
						}
						while (!(index == count)
								&& (!(Character
										.isWhitespace(buf.buffer[index])))) {
							index++;
							value_size++;
						}
						value = new String(buf.buffer, value_index,
								value_size);

						if (value.compareTo("black") == 0)
							config[num].Background = Color.black;
						else if (value.compareTo("blue") == 0)
							config[num].Background = Color.blue;
						else if (value.compareTo("cyan") == 0)
							config[num].Background = Color.cyan;
						else if (value.compareTo("red") == 0)
							config[num].Background = Color.red;
						else if (value.compareTo("green") == 0)
							config[num].Background = Color.green;
						else if (value.compareTo("magenta") == 0)
							config[num].Background = Color.magenta;
						else if (value.compareTo("white") == 0)
							config[num].Background = Color.white;
						else if (value.compareTo("yellow") == 0)
							config[num].Background = Color.yellow;
						else if (value.compareTo("orange") == 0)
							config[num].Background = Color.orange;
						else if (value.startsWith("RGB_")) {
							// startsWith guarantees the first '_' is at index 3. For
							// "RGB_255_128_0", R is taken from characters 4 to 6, G from 8 to 10,
							// and B from 12 to the end. Color rejects components outside 0 to 255
							// with IllegalArgumentException.
							int i = 0;
							while (value.charAt(i) != '_')
								i++;
							i++;
							int JKL = i;
							while (value.charAt(i) != '_')
								i++;
							int R = Integer.valueOf(
									value.substring(JKL, i)).intValue();
							i++;
							JKL = i;
							while (value.charAt(i) != '_')
								i++;
							int G = Integer.valueOf(value.substring(JKL, i))
									.intValue();
							i++;
							JKL = i;
							int B = Integer.valueOf(
									value.substring(JKL, value.length()))
									.intValue();
							config[num].Background = new Color(R, G, B);
						} else
							return new String(
									"Error in config file in .setup, SHOW_COLORS = "
											+ value + " is not supported.");

					}
				} else if (section.compareTo(".tag_type") == 0) {

					// .tag_type lines have the form name;keyword,value;keyword,value; with
					// description and name values in double quotes.
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					index++;
					if (!config[num].tag_type_name_to_all.containsKey(key))
						return new String("Error in config file, tag_type = "
								+ key + ", not in id file");
					// Without a ';', the step above leaves index at count + 1 and the line sets
					// nothing. With a trailing ';' and nothing after it, index equals count and
					// the loop below does not run.
					if (!(index > count)) {
						while (index < count) {
							int value_index = index;
							int value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							// The keyword ends at whitespace, ',' or the end of the line; the
							// increment after the loop steps past the ','.
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("description") == 0) {
								// The opening quote must follow the ',' directly, because no space
								// is skipped here.
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								// These two increments skip the closing quote and the ';' after
								// it. For description,"main bus"; index ends just past the ';'.
								index++;
								index++;
								((TagType) config[num].tag_type_name_to_all
										.get(key)).description = new String(
										buf.buffer, value_index, value_size);
							} else if (keyword.compareTo("show") == 0) {
								// Values end at ';' or at the end of the line, and the increment
								// after the loop steps past the ';'.
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.show = true;
								else if (keyword.compareTo("false") == 0)
									tt.show = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							} else if (keyword.compareTo("color") == 0) {

								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);

								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								// An unrecognised color name leaves tt.color unchanged without an
								// error.
								if (keyword.compareTo("black") == 0)
									tt.color = Color.black;
								else if (keyword.compareTo("blue") == 0)
									tt.color = Color.blue;
								else if (keyword.compareTo("cyan") == 0)
									tt.color = Color.cyan;
								else if (keyword.compareTo("red") == 0)
									tt.color = Color.red;
								else if (keyword.compareTo("green") == 0)
									tt.color = Color.green;
								else if (keyword.compareTo("magenta") == 0)
									tt.color = Color.magenta;
								else if (keyword.compareTo("white") == 0)
									tt.color = Color.white;
								else if (keyword.compareTo("yellow") == 0)
									tt.color = Color.yellow;
								else if (keyword.compareTo("orange") == 0)
									tt.color = Color.orange;
								else if (keyword.startsWith("RGB_")) {
									int i = 0;
									while (keyword.charAt(i) != '_')
										i++;
									i++;
									int JKL = i;
									while (keyword.charAt(i) != '_')
										i++;
									int R = Integer.valueOf(
											keyword.substring(JKL, i))
											.intValue();
									i++;
									JKL = i;
									while (keyword.charAt(i) != '_')
										i++;
									int G = Integer.valueOf(
											keyword.substring(JKL, i)).intValue();
									i++;
									JKL = i;
									int B = Integer.valueOf(
											keyword.substring(JKL,
													keyword.length())).intValue();
									tt.color = new Color(R, G, B);
								}
								// defaultColor takes the color as it stands after this entry,
								// whether or not the name was recognised.
								tt.defaultColor = tt.color;
							} else if (keyword.compareTo("symbol") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								// Each symbol entry calls add_insts_array again, so several symbol
								// entries all reach the tag type.
								tt.add_insts_array(keyword);
							} else if (keyword.compareTo("init_display") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								// init_display writes the same show field as show, so whichever
								// comes later wins.
								if (keyword.compareTo("true") == 0)
									tt.show = true;
								else if (keyword.compareTo("false") == 0)
									tt.show = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							} else if (keyword.compareTo("move_assoc") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.moveAssociate = true;
								else if (keyword.compareTo("false") == 0)
									tt.moveAssociate = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							} else if (keyword.compareTo("side_inline") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.sideInline = true;
								else if (keyword.compareTo("false") == 0)
									tt.sideInline = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							} else if (keyword.compareTo("move_child") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.moveNVtoChild = true;
								else if (keyword.compareTo("false") == 0)
									tt.moveNVtoChild = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							} else if (keyword.compareTo("move_parent") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								keyword = new String(buf.buffer, value_index,
										value_size);
								TagType tt = (TagType) config[num].tag_type_name_to_all
										.get(key);
								if (keyword.compareTo("true") == 0)
									tt.moveNVtoParent = true;
								else if (keyword.compareTo("false") == 0)
									tt.moveNVtoParent = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ keyword
													+ " for name = "
													+ key
													+ ", in .tag_type is not vaild");

							}
							// name stores the quoted text, written like description, as the tag
							// type's unit. Unlike the other sections, .tag_type returns no error
							// for an unrecognised keyword.
							if (keyword.compareTo("name") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((TagType) config[num].tag_type_name_to_all
										.get(key)).unit = new String(
										buf.buffer, value_index, value_size);
							}

						}
					}// end if to stop at null tag types
				} else if (section.compareTo(".info_type") == 0) {
					// .info_type lines use the .tag_type form. Every keyword must be one of those
					// below, or the method returns an error.
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					int value_index;
					int value_size;
					index++;
					if (!config[num].info_type_name_to_all.containsKey(key))
						return new String("Error in config file, info_type = "
								+ key + ", not in id file");
					if (!(index > count)) {
						while (index < count) {
							value_index = index;
							value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("description") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((InfoType) config[num].info_type_name_to_all
										.get(key)).description = new String(
										buf.buffer, value_index, value_size);
							} else if (keyword.compareTo("scroll_column") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								if (s2.compareTo("true") == 0)
									it.scroll_column = true;
								else if (s2.compareTo("false") == 0)
									it.scroll_column = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ s2 + " is not vaild for  "
													+ key + ", in .info_type");

							} else if (keyword.compareTo("ascii_justify") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								// left sets show_left and right clears it.
								if (s2.compareTo("left") == 0)
									it.show_left = true;
								else if (s2.compareTo("right") == 0)
									it.show_left = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ s2 + " is not vaild for  "
													+ key + ", in .info_type");

							} else if (keyword.compareTo("show") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								if (s2.compareTo("true") == 0)
									it.show = true;
								else if (s2.compareTo("false") == 0)
									it.show = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ s2 + " is not vaild for  "
													+ key + ", in .info_type");

							} else if (keyword.compareTo("concatenate") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								if (s2.compareTo("true") == 0)
									it.concat = true;
								else if (s2.compareTo("false") == 0)
									it.concat = false;
								else
									return new String(
											"Error in config file, key word  = "
													+ s2 + " is not vaild for  "
													+ key + ", in .info_type");

							} else if (keyword.compareTo("weight") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								it.weight = new Double(s2);
							} else if (keyword.compareTo("format") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								InfoType it = (InfoType) config[num].info_type_name_to_all
										.get(key);
								it.format = s2;
							} else if (keyword.compareTo("position") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								((InfoType) config[num].info_type_name_to_all
										.get(key)).posistion = Integer
										.valueOf(
												new String(buf.buffer,
														value_index, value_size))
										.intValue();
							} else
								return new String(
										"Error in config file, key word  = "
												+ keyword + " for name = "
												+ key
												+ ", in .info_type is not vaild");

						}// end while here
					}
				} else if (section.compareTo(".event_type") == 0) {
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					int value_index;
					int value_size;
					index++;
					if (!config[num].event_type_name_to_all.containsKey(key))
						return new String("Error in config file, event_type = "
								+ key + ", not in id file");
					if (!(index > count)) {
						while (index < count) {
							value_index = index;
							value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("description") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((EventType) config[num].event_type_name_to_all
										.get(key)).description = new String(
										buf.buffer, value_index, value_size);
							} else if (keyword.compareTo("time_shift") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								((EventType) config[num].event_type_name_to_all
										.get(key)).time_shift = Integer
										.parseInt(new String(buf.buffer,
												value_index, value_size));
							} else if (keyword.compareTo("symbol") == 0) {
								((EventType) config[num].event_type_name_to_all
										.get(key)).symbol = new Character(
										buf.buffer[index]);
								// The symbol is the single character right after the ','. The two
								// increments skip it and the ';' that must follow, as in
								// symbol,*;.
								index++;
								index++;
							} else if (keyword.compareTo("show") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								EventType et = (EventType) config[num].event_type_name_to_all
										.get(key);
								// An unrecognised value leaves show unchanged. Here and in
								// .state_machine this raises no error, unlike .info_type and
								// .tag_type.
								if (s2.compareTo("true") == 0)
									et.show = true;
								else if (s2.compareTo("false") == 0)
									et.show = false;
							} else if (keyword.compareTo("color") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								EventType et = (EventType) config[num].event_type_name_to_all
										.get(key);
								// An unrecognised color name likewise leaves et.color unchanged
								// and raises no error; defaultColor below copies whatever results.
								if (s2.compareTo("black") == 0)
									et.color = Color.black;
								else if (s2.compareTo("blue") == 0)
									et.color = Color.blue;
								else if (s2.compareTo("cyan") == 0)
									et.color = Color.cyan;
								else if (s2.compareTo("red") == 0)
									et.color = Color.red;
								else if (s2.compareTo("green") == 0)
									et.color = Color.green;
								else if (s2.compareTo("magenta") == 0)
									et.color = Color.magenta;
								else if (s2.compareTo("white") == 0)
									et.color = Color.white;
								else if (s2.compareTo("yellow") == 0)
									et.color = Color.yellow;
								else if (s2.compareTo("orange") == 0)
									et.color = Color.orange;
								else if (s2.startsWith("RGB_")) {
									int i = 0;
									while (s2.charAt(i) != '_')
										i++;
									i++;
									int JKL = i;
									while (s2.charAt(i) != '_')
										i++;
									int R = Integer.valueOf(s2.substring(JKL, i))
											.intValue();
									i++;
									JKL = i;
									while (s2.charAt(i) != '_')
										i++;
									int G = Integer.valueOf(s2.substring(JKL, i))
											.intValue();
									i++;
									JKL = i;
									int B = Integer.valueOf(
											s2.substring(JKL, s2.length()))
											.intValue();
									et.color = new Color(R, G, B);
								}
								et.defaultColor = et.color;
							} else if (keyword.compareTo("state_machine") == 0) {
								// Each state_machine entry adds another name to machines, so one
								// event type can list several.
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								((EventType) config[num].event_type_name_to_all
										.get(key)).machines.addElement(s2);
							} else
								return new String(
										"Error in config file, key word  = "
												+ keyword + " for name = "
												+ key + ", in .event_type" +
												" is not vaild");

						}// end while here
					}
				} else if (section.compareTo(".resource_id") == 0) {
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					int value_index;
					int value_size;
					index++;
					if (!config[num].resource_id_name_to_all.containsKey(key))
						return new String("Error in config file, resource_id = "
								+ key + ", not in id file");
					if (!(index > count)) {
						while (index < count) {
							value_index = index;
							value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("description") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((ResourceId) config[num].resource_id_name_to_all
										.get(key)).description = new String(
										buf.buffer, value_index, value_size);
							} else if (keyword.compareTo("name") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((ResourceId) config[num].resource_id_name_to_all
										.get(key)).unit = new String(
										buf.buffer, value_index, value_size);
							} else if (keyword.compareTo("position") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								ResourceId ri = (ResourceId) config[num].resource_id_name_to_all
										.get(key);
								String s2 = new String(buf.buffer, value_index,
										value_size);
								// The parsed position also becomes default_posistion and registers
								// the resource under it in resource_id_posistion_to_all.
								ri.posistion = new Long(s2);
								ri.default_posistion=ri.posistion;
								config[num].resource_id_posistion_to_all.put(ri.posistion, ri);
							} else
								return new String(
										"Error in config file, key word  = "
												+ keyword + " for name = "
												+ key
												+ ", in .resource_id is not" +
												" vaild");

						}// end while here
					}
				} else if (section.compareTo(".coloring") == 0) {
					// .coloring accepts only description; any other keyword returns an error.
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					int value_index;
					int value_size;
					index++;
					if (!config[num].coloring_name_to_all.containsKey(key))
						return new String("Error in config file, color = "
								+ key + ", not in id file");
					if (!(index > count)) {
						while (index < count) {
							value_index = index;
							value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("description") == 0) {
								if (buf.buffer[index] != '"')
									return new String(
											"Error in arch file for " + key
													+ " missing \".");
								index++;
								value_index = index;
								value_size = 0;
								while (buf.buffer[index] != '"') {
									if (index >= count)
										return new String(
												"Error in arch file, missing ending '\"' for "
														+ key + ".");
									index++;
									value_size++;
								}
								index++;
								index++;
								((Coloring) config[num].coloring_name_to_all
										.get(key)).description = new String(
										buf.buffer, value_index, value_size);
							} else
								return new String(
										"Error in config file, key word  = "
												+ keyword + " for name = "
												+ key
												+ ", in .coloring is not" +
												" vaild");

						}// end while here
					}
				} else if (section.compareTo(".state_machine") == 0) {
					index = 0;
					int size = 0;
					while (Character.isWhitespace(buf.buffer[index]))
						index++;
					while ((!(buf.buffer[index] == ';')) && (index < count)) {
						index++;
						size++;
					}
					key = new String(buf.buffer, index - size, size);
					String keyword;
					int value_index;
					int value_size;
					index++;
					// Unlike the other sections, .state_machine entries are created here rather
					// than looked up, so each name may appear only once per file.
					if (config[num].state_machine_name_to_all.containsKey(key)) {
						return new String(
								"Error in config file, 2 entries for StateMachine = "
										+ key + ".");
					}
					// The machine is registered before its attributes are parsed, so a name with
					// no attributes is still recorded.
					StateMachine sm = new StateMachine();
					sm.name = key;
					config[num].state_machine_name_to_all.put(key, sm);
					// A line with no ';' leaves index at count + 1 and returns the "not in id
					// file" error, although the machine was already put in the map above.
					if (!(index > count)) {
						while (index < count) {
							value_index = index;
							value_size = 0;
							while (Character.isWhitespace(buf.buffer[index])) {
								index++;
								value_index++;
							}
							while (((index < count) && (!(Character
									.isWhitespace(buf.buffer[index]))))
									&& (!(buf.buffer[index] == ','))) {
								index++;
								value_size++;
							}
							index++;
							keyword = new String(buf.buffer, value_index,
									value_size);
							if (keyword.compareTo("position") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								((StateMachine) config[num].state_machine_name_to_all
										.get(key)).posistion = Integer
										.parseInt(new String(buf.buffer,
												value_index, value_size));
							} else if (keyword.compareTo("show") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								String s2 = new String(buf.buffer, value_index,
										value_size);
								StateMachine et = (StateMachine) config[num].state_machine_name_to_all
										.get(key);
								if (s2.compareTo("true") == 0)
									et.show = true;
								else if (s2.compareTo("false") == 0)
									et.show = false;
							} else if (keyword.compareTo("view_with") == 0) {
								value_index = index;
								value_size = 0;
								while ((!(buf.buffer[index] == ';'))
										&& (index < count)) {
									index++;
									value_size++;
								}
								index++;
								// Unlike the line's own name, this tag type name is not checked
								// against tag_type_name_to_all.
								String s2 = new String(buf.buffer, value_index,
										value_size);
								((StateMachine) config[num].state_machine_name_to_all
										.get(key)).TT = (TagType) config[num].tag_type_name_to_all
										.get(s2);
							} else
								return new String(
										"Error in config file, key word  = "
												+ keyword + " for name = "
												+ key
												+ ", in .state_machine is" +
												" not vaild");
						}// end while here
					} else
						return new String("Error in config file, state_machine = "
								+ key + ", not in id file");
				}
			} // end else
			// Comment and header lines also reach this read, so every path through the loop
			// advances exactly one line.
			count = getNextLine(reader, buf);
		} // end while
		
		// pos and neg record whether the first counted column had its position set (pos) or left
		// at -1 (neg). A later column of the other kind is an error, so positions are either all
		// set or all unset. Only columns with both scroll_column and show count.
		int pos = 0;
		int neg = 0;
		if(config[num].scroll){
			Enumeration e = config[num].info_type_num_to_all.elements();
			while(e.hasMoreElements()){
				InfoType it = (InfoType)e.nextElement();
				if(it.scroll_column && it.show){
					if(it.posistion==-1){
						if(pos==0 && neg==0){
							neg = 1;
						}
						else if(pos==1){
							return new String("Error in config file, " +
									"if one info_type's positions is " +
									"set, all must be set");
						}
					}
					else{
						if(pos==0 && neg==0){
							pos = 1;
						}
						else if(neg==1){
							return new String("Error in config file, " +
									"if one info_type's positions is " +
									"set, all must be set");
						}
					}
				}
			}
			// Only 30 slots exist, so every counted scroll column needs a position from 0 to 29.
			// Anything outside that range throws ArrayIndexOutOfBoundsException, which the
			// IOException handler below does not catch.
			boolean[] posBoolean = new boolean[30];
			for(int i = 0;i < 30;i++)
				posBoolean[i] = false;
			// neg == 0 means every counted column has a position, or no column was counted. Only
			// then are the slots checked.
			if(config[num].scroll && neg == 0){
				e = config[num].info_type_num_to_all.elements();
				while(e.hasMoreElements()){
					InfoType it = (InfoType)e.nextElement();
					if(it.scroll_column && it.show){
						posBoolean[it.posistion] = true;
					}
				}	
				// once stays true while slots are filled; after the first empty slot, any later
				// filled slot fails. Positions {0,1,2} pass, {0,2} fail at slot 2, and {1,2} fail
				// because slot 0 is empty. Two columns that share a position mark the same slot
				// and still pass.
				boolean once = true;
				for(int i = 0;i < 30;i++){
					if(posBoolean[i] && once == true)
						once = true;
					else if(!posBoolean[i] && once == true)
						once = false;
					else if(posBoolean[i] && once == false)
						return new String("Error in config file, " +
								"info_type positions much start at 0 " +
								"and increase by 1 to n");
				}
			}
		}
		// mainTT is rebuilt on every call. Its unit joins the units of shown tag types with " + "
		// in enumeration order, for example "cycles + bytes". If no tag type is shown, unit stays
		// null.
		if(config[num].scroll){
			config[num].mainTT = new TagType();
			Enumeration e = config[num].tag_type_name_to_all.elements();
			while (e.hasMoreElements()) {
				TagType tt = (TagType) e.nextElement();
				if(tt.show){
					if(config[num].mainTT.unit == null){
						// The first shown tag type must have a unit, because new String of null
						// throws NullPointerException.
						config[num].mainTT.unit = new String(tt.unit);
				}
					else{
						config[num].mainTT.unit = (config[num].mainTT.unit +
								" + " + tt.unit);
					}
				}
			}
		}	
	} 
	catch (IOException ex) {
	} // end try
	// An IOException while reading ends parsing early and still reaches this "true".
	return toReturn;
} // end method
}
