/*
 * Runs once at launch and sets up everything before handing off to General Options. It records
 * screen density and default folders in Global, then lets saved settings replace those defaults
 * and makes sure each folder exists. It also builds the screen wake lock before the first message
 * can reach the handler, which uses that lock.
 */
package VelreLia.Main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

/** The app's start: sets the folders, loads the settings and opens General Options. */
public class Main extends Activity {

	private static PowerManager.WakeLock wakeLock;

	/** 330 holds the screen on, 331 lets it go. */
	public static Handler messageHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 330) {
				wakeLock.acquire();
			}
			if (msg.what == 331) {
				wakeLock.release();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Global.Density = getResources().getDisplayMetrics().density;
		Global.InternalFilePath = getFilesDir().getPath();
		Global.sdAppPath = getExternalFilesDir(null).getPath();
		Global.MapFilePath = Global.sdAppPath + "/Maps";
		// Cleared so that the second map folder comes only from a saved value.
		Global.MapFilePath2 = "";
		Global.DataFilePath = Global.sdAppPath + "/Data";

		// Must follow the defaults above, because each saved value falls back to what Global
		// already holds.
		MySettings.LoadConfiguration(this);
		// Runs after loading, so that saved folders, not only the defaults, get created.
		cLib.SdAppPath(Global.sdAppPath, Global.InternalFilePath, Global.MapFilePath, Global.DataFilePath);

		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VelreLia:screen");
		// Not counted, so one release undoes any number of acquires.
		wakeLock.setReferenceCounted(false);
		if (Global.cfgWakeLockOn) {
			wakeLock.acquire();
		}
		if (Global.IndexMapsStart) {
			MapSearch.IndexMaps2();
		}

		startActivity(new Intent(this, cfg_general.class));
		finish();
	}
}
