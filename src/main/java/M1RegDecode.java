/**
 * Turns a numeric register identifier into a readable register name, such as gpr7, fpr5 or lr, and
 * falls back to the number itself as text when no band matches.
 */
public class M1RegDecode
{
	M1RegDecode() {}
	
	public static String decode(int regNum)
	{
		// Most register kinds occupy two numeric bands fifty apart that give the same name, so 7
		// and 57 both give gpr7, 105 and 155 both give fpr5, and 32 and 82 both give tmp0.
		if (regNum >= 0 && regNum < 32)
			return new String("gpr" + regNum);
		else if (regNum == 32 || regNum == 82)
			return new String("tmp0");
		else if (regNum == 33 || regNum == 83)
			return new String("tmp1");
		else if (regNum == 34 || regNum == 84)
			return new String("tmp2");
		else if (regNum == 35 || regNum == 85)
			return new String("tmp3");
		else if (regNum >= 50 && regNum < 82)
			return new String("gpr" + (regNum - 50));
		else if (regNum >= 100 && regNum < 150)
			return new String("fpr" + (regNum - 100));
		else if (regNum >= 200 && regNum < 208)
			return new String("cr" + (regNum - 200));
		else if (regNum >= 150 && regNum < 200)
			return new String("fpr" + (regNum - 150));
		else if (regNum >= 250 && regNum < 258)
			return new String("cr" + (regNum - 250));
		else if (regNum == 208 || regNum == 258)
			return new String("tmpcr");
		else if (regNum == 300 || regNum == 350)
			return new String("lr");
		else if (regNum == 301 || regNum == 351)
			return new String("ctr");
		else if (regNum >= 400 && regNum < 404)
			return new String("xer" + (regNum - 400));
		else if (regNum == 500 || regNum == 500)
			return new String("fpscr");
		else if (regNum == 501 || regNum == 551)
			return new String("fpscr1");
		else if (regNum == 510 || regNum == 560)
			return new String("vscr");
		else if (regNum >= 600 && regNum < 650)
			return new String("spr");
		else if (regNum >= 650 && regNum < 700)
			return new String("spr");
		else if (regNum >= 800 && regNum < 850)
			return new String("vmx" + (regNum - 800));
		else if (regNum >= 850 && regNum < 900)
			return new String("vmx" + (regNum - 850));
		// A number outside every band, such as 40 or -1, comes back as its decimal text.
		return Integer.toString(regNum);
	}
}
