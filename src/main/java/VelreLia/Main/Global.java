package VelreLia.Main;

import java.util.Arrays;

/**
 * Values shared by the screens. Main sets the folders at start and MySettings loads and saves
 * the rest.
 */
public class Global {

	public static boolean ButtonVibrate = false;
	public static boolean IndexMapsStart = false;
	public static boolean CheckUpdates = false;
	public static boolean cfgWakeLockOn = false;
	public static boolean TitlebarOff = false;

	/** Kept within 1..100 by cfg_general. */
	public static int ScreenDimValue = 50;
	public static float Density = 1.0f;

	public static String MapFilePath = "";
	public static String MapFilePath2 = "";
	public static String DataFilePath = "";
	public static String sdAppPath = "";
	public static String InternalFilePath = "";
	public static String DataFileCodePage = "Windows CP1252 - West European Latin";

	/** The recently used maps, "" where there is none. */
	public static String[] mruMapList2 = new String[32];
	static {
		Arrays.fill(mruMapList2, "");
	}

	public static String int2str(int value) {
		return Integer.toString(value);
	}
}
