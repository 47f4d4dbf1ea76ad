/**
 * Maps a stream direction code to text: zero is down, anything else up.
 */
public class M1StreamDirDecode
{
	M1StreamDirDecode() {}
	
	public static String decode(int dir)
	{
		if (dir == 0)
			return "down";
		else
			return "up";
	}
}
