/*
 * Drives the map, second map and data folder buttons of General Options through the FolderPicker
 * dialog. Each test checks that the picked folder reaches Global, the label beside its button and,
 * after a fresh start, the saved settings. For map folders it also checks the map index and the
 * recently used list.
 */
package VelreLia.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FolderTest extends AppTest {

	/** A new folder in parent holding two map files. */
	static File mapFolder(String parent, String name) throws Exception {
		File folder = new File(parent, name);
		// mkdirs also makes any missing parent, such as the Maps folder.
		folder.mkdirs();
		new File(folder, "a.map").createNewFile();
		new File(folder, "b.map").createNewFile();
		return folder;
	}

	static void assertMapsIndexed(File folder) {
		assertTrue(ShadowToast.showedToast("Indexing Maps"));
		assertTrue(ShadowToast.showedToast("Maps Indexed"));
		// Compared as sets, because the order of listFiles is not fixed.
		assertEquals(new HashSet<String>(Arrays.asList(folder + "/a.map", folder + "/b.map")), new HashSet<String>(MapSearch.MapIndex));
		// Choosing a map folder is expected to empty every recently used slot.
		for (String map : Global.mruMapList2) {
			assertEquals("", map);
		}
	}

	@Test
	public void mapFolderButtonChoosesTheMapFolder() throws Exception {
		cfg_general options = start();
		File europe = mapFolder(Global.MapFilePath, "Europe");
		// A filled slot, so the clearing can be seen.
		Global.mruMapList2[3] = "old.map";

		click(options, R.id.map_file_path1);
		FolderPicker picker = (FolderPicker) ShadowDialog.getLatestDialog();
		assertEquals(Global.MapFilePath, picker.getPath());
		DisplayMetrics metrics = new DisplayMetrics();
		options.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The dialog is expected to fill the screen less 50 dp; at density 1.0 on a screen 480 px
		// wide, that gives 430 px.
		int margin = (int) (50.0f * Global.Density);
		assertEquals(metrics.widthPixels - margin, picker.getWindow().getAttributes().width);
		assertEquals(metrics.heightPixels - margin, picker.getWindow().getAttributes().height);
		// The platform title has no public id, so it is found by name; being shown proves the
		// title was set before create().
		TextView title = picker.findViewById(picker.getContext().getResources().getIdentifier("alertTitle", "id", "android"));
		assertTrue(title.isShown());
		assertEquals(Global.MapFilePath, title.getText().toString());

		// Maps sits directly under sdAppPath, so ".." leads there, and the next two taps go back
		// through Maps into Europe.
		enter(picker, "..");
		assertEquals(Global.sdAppPath, picker.getPath());
		assertTrue(title.isShown());
		assertEquals(Global.sdAppPath, title.getText().toString());
		enter(picker, "Maps");
		enter(picker, "Europe");
		choose(picker);

		assertEquals(europe.getPath(), Global.MapFilePath);
		assertEquals(europe.getPath(), text(options, R.id.map_file_path2));
		assertMapsIndexed(europe);

		// Reset only in memory: after the restart, slot 3 must come back as the saved "".
		Global.mruMapList2[3] = "old.map";
		start();
		assertEquals(europe.getPath(), Global.MapFilePath);
		assertEquals("", Global.mruMapList2[3]);
	}

	@Test
	public void secondMapFolderButtonChoosesTheSecondMapFolder() throws Exception {
		cfg_general options = start();
		File extra = mapFolder(Global.sdAppPath, "Extra");

		click(options, R.id.map_file_path12);
		FolderPicker picker = (FolderPicker) ShadowDialog.getLatestDialog();
		// No second map folder is set yet, so the picker falls back to sdAppPath, where Extra was
		// made.
		assertEquals(Global.sdAppPath, picker.getPath());
		enter(picker, "Extra");
		choose(picker);

		assertEquals(extra.getPath(), Global.MapFilePath2);
		assertEquals(extra.getPath(), text(options, R.id.map_file_path22));
		assertMapsIndexed(extra);

		start();
		assertEquals(extra.getPath(), Global.MapFilePath2);
	}

	@Test
	public void dataFolderButtonTakesOnlyAWritableFolder() {
		cfg_general options = start();
		File mine = new File(Global.sdAppPath, "MyData");
		mine.mkdirs();

		click(options, R.id.data_file_path1);
		FolderPicker picker = (FolderPicker) ShadowDialog.getLatestDialog();
		assertEquals(Global.DataFilePath, picker.getPath());
		enter(picker, "..");
		enter(picker, "MyData");
		choose(picker);

		assertEquals(mine.getPath(), Global.DataFilePath);
		assertEquals(mine.getPath(), text(options, R.id.data_file_path2));
		// Choosing a data folder must not write any file into it.
		assertEquals(0, mine.list().length);

		click(options, R.id.data_file_path1);
		picker = (FolderPicker) ShadowDialog.getLatestDialog();
		// Climbs until the root, where no ".." is listed.
		while (!picker.getPath().equals("/")) {
			enter(picker, "..");
		}
		enter(picker, "proc");
		choose(picker);

		// /proc is refused, and the message names the default data folder.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Android/data/VelreLia.Main/files/Data"));
		assertEquals(mine.getPath(), Global.DataFilePath);
		assertEquals(mine.getPath(), text(options, R.id.data_file_path2));

		start();
		assertEquals(mine.getPath(), Global.DataFilePath);
	}
}
