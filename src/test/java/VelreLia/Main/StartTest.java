/*
 * Checks what a fresh start shows and does. General Options opens with the values Global held
 * before Main ran, since nothing is saved yet. The default Maps and Data folders are made and
 * shown. The wake lock follows the wakelockon box.
 */
package VelreLia.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void startOpensGeneralOptionsWithGlobalsValues() {
		// Set before start; with no saved settings, LoadConfiguration keeps these values.
		Global.ButtonVibrate = true;
		Global.ScreenDimValue = 7;
		Global.DataFileCodePage = "Windows CP1251 - Cyrillic";
		cfg_general options = start();

		assertEquals("General Options", options.getTitle());
		assertEquals("Vibrate on button press", text(options, R.id.button_vibrate));
		assertTrue(checked(options, R.id.button_vibrate));
		assertFalse(checked(options, R.id.check_updates));
		assertEquals("7", text(options, R.id.cfg_dim_size2));
		assertEquals(Global.sdAppPath + "/Maps", text(options, R.id.map_file_path2));
		assertTrue(new File(Global.sdAppPath + "/Maps").isDirectory());
		// Empty, because Main clears the second map folder and nothing is saved.
		assertEquals("", text(options, R.id.map_file_path22));
		assertEquals(Global.sdAppPath + "/Data", text(options, R.id.data_file_path2));
		assertTrue(new File(Global.sdAppPath + "/Data").isDirectory());
		assertEquals("Windows CP1251 - Cyrillic", ((Spinner) options.findViewById(R.id.Spinner_codepage)).getSelectedItem());
	}

	@Test
	public void wakeLockIsHeldWhileWakelockonIsTicked() {
		Global.cfgWakeLockOn = true;
		cfg_general options = start();
		assertTrue(checked(options, R.id.wakelockon));
		// Main acquires the lock at start because cfgWakeLockOn was already true.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Unticking must both clear the flag and release the lock; ticking again takes the lock
		// back.
		click(options, R.id.wakelockon);
		assertFalse(Global.cfgWakeLockOn);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		click(options, R.id.wakelockon);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
