/*
 * Checks that changes made on General Options survive a restart. Each test changes values, resets
 * Global in memory, starts the app again, and expects the saved values back.
 */
package VelreLia.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

	@Test
	public void optionsAndCodePageComeBackAfterARestart() {
		cfg_general options = start();
		click(options, R.id.button_vibrate);
		click(options, R.id.index_maps_start);
		click(options, R.id.check_updates);
		((Spinner) options.findViewById(R.id.Spinner_codepage)).setSelection(5);
		idle();
		// Stopping the screen lets it save before the restart.
		screen.pause().stop();

		Global.ButtonVibrate = Global.IndexMapsStart = Global.CheckUpdates = false;
		Global.DataFileCodePage = "Windows CP1252 - West European Latin";
		options = start();

		assertTrue(checked(options, R.id.button_vibrate));
		assertTrue(checked(options, R.id.index_maps_start));
		assertTrue(checked(options, R.id.check_updates));
		// Entry 5 of the code page list is expected to be Hebrew.
		assertEquals("Windows CP1255 - Hebrew", ((Spinner) options.findViewById(R.id.Spinner_codepage)).getSelectedItem());
	}

	@Test
	public void dimValueStopsAt100And1AndIsSavedAtEachTap() {
		// From 99, two taps on plus show 100, because the second tap is held at the top.
		Global.ScreenDimValue = 99;
		cfg_general options = start();
		click(options, R.id.cfg_dim_size3);
		click(options, R.id.cfg_dim_size3);
		assertEquals("100", text(options, R.id.cfg_dim_size2));

		// From 100, a hundred taps would reach 0 without the floor, but the label stops at 1.
		for (int i = 0; i < 100; i++) {
			click(options, R.id.cfg_dim_size4);
		}
		assertEquals("1", text(options, R.id.cfg_dim_size2));

		// Memory is set back to 50, so a 1 after the restart can only come from the saved value.
		Global.ScreenDimValue = 50;
		assertEquals("1", text(start(), R.id.cfg_dim_size2));
	}

	@Test
	public void titlebarOffIsSavedAtOnce() {
		click(start(), R.id.TitlebarOff);
		assertTrue(Global.TitlebarOff);

		Global.TitlebarOff = false;
		assertTrue(checked(start(), R.id.TitlebarOff));
	}
}
