/*
 * Copies settings between Global and a private preferences file named "settings".
 * LoadConfiguration must run first, since it opens the prefs that every save method writes
 * through; Main calls it at start. SaveConfiguration writes the ticked options, the dim value and
 * the code page. The folders, the second map folder and the recently used maps are saved by their
 * own methods, and SaveCurrentState groups those three.
 */
package VelreLia.Main;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the settings in the app's SharedPreferences. */
public class MySettings {

	private static SharedPreferences prefs;

	/** Reads the saved settings into Global. What was never saved keeps Global's value. */
	public static void LoadConfiguration(Context context) {
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		Global.ButtonVibrate = prefs.getBoolean("ButtonVibrate", Global.ButtonVibrate);
		Global.IndexMapsStart = prefs.getBoolean("IndexMapsStart", Global.IndexMapsStart);
		Global.CheckUpdates = prefs.getBoolean("CheckUpdates", Global.CheckUpdates);
		Global.cfgWakeLockOn = prefs.getBoolean("cfgWakeLockOn", Global.cfgWakeLockOn);
		Global.TitlebarOff = prefs.getBoolean("TitlebarOff", Global.TitlebarOff);
		// Read as stored, with no range check here.
		Global.ScreenDimValue = prefs.getInt("ScreenDimValue", Global.ScreenDimValue);
		Global.DataFileCodePage = prefs.getString("DataFileCodePage", Global.DataFileCodePage);
		Global.MapFilePath = prefs.getString("MapFilePath", Global.MapFilePath);
		Global.MapFilePath2 = prefs.getString("MapFilePath2", Global.MapFilePath2);
		Global.DataFilePath = prefs.getString("DataFilePath", Global.DataFilePath);
		// One key per slot: slot 3 is stored under "mruMapList2_3", giving 32 keys for the 32
		// slots.
		for (int i = 0; i < Global.mruMapList2.length; i++) {
			Global.mruMapList2[i] = prefs.getString("mruMapList2_" + i, Global.mruMapList2[i]);
		}
	}

	public static void SaveConfiguration() {
		// apply updates the stored values in memory at once and writes the file in the background.
		prefs.edit()
			.putBoolean("ButtonVibrate", Global.ButtonVibrate)
			.putBoolean("IndexMapsStart", Global.IndexMapsStart)
			.putBoolean("CheckUpdates", Global.CheckUpdates)
			.putBoolean("cfgWakeLockOn", Global.cfgWakeLockOn)
			.putBoolean("TitlebarOff", Global.TitlebarOff)
			.putInt("ScreenDimValue", Global.ScreenDimValue)
			.putString("DataFileCodePage", Global.DataFileCodePage)
			.apply();
	}

	/** Where the user is: the folders and the recently used maps. */
	public static void SaveCurrentState() {
		SaveFilePaths();
		SaveMapFilePath2();
		SaveMruMapList();
	}

	public static void SaveTitlebarOff() {
		prefs.edit().putBoolean("TitlebarOff", Global.TitlebarOff).apply();
	}

	public static void SaveScreenDimValue() {
		prefs.edit().putInt("ScreenDimValue", Global.ScreenDimValue).apply();
	}

	public static void SaveMruMapList() {
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 0; i < Global.mruMapList2.length; i++) {
			editor.putString("mruMapList2_" + i, Global.mruMapList2[i]);
		}
		editor.apply();
	}

	/**
	 * Both main folders go into one edit, so they are stored together.
	 */
	public static void SaveFilePaths() {
		prefs.edit().putString("MapFilePath", Global.MapFilePath).putString("DataFilePath", Global.DataFilePath).apply();
	}

	public static void SaveMapFilePath2() {
		prefs.edit().putString("MapFilePath2", Global.MapFilePath2).apply();
	}
}
