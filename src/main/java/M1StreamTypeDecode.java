/**
 * Maps a stream type code to text: zero is store, anything else load.
 */
public class M1StreamTypeDecode
{
	M1StreamTypeDecode() {}
	
	public static String decode(int streamType)
	{
		if (streamType == 0)
			return "store";
		else
			return "load";
	}
}
