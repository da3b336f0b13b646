/*
 * Writes a language.txt with two lines into the default data folder before the first start. It
 * then checks that labels with a translation change and the others stay in English.
 */
package VelreLia.Main;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Alone in its class: the translations are read once a run. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest extends AppTest {

	@Test
	public void labelsShowTheTranslationsOfLanguageTxt() throws Exception {
		// Built from the application, because Global's folders are set only once Main runs.
		File data = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Data");
		data.mkdirs();
		Files.write(new File(data, "language.txt").toPath(),
			"General Options\tOptions générales\nMap folder\tDossier des cartes\n".getBytes(StandardCharsets.UTF_8));

		cfg_general options = start();

		assertEquals("Options générales", options.getTitle());
		assertEquals("Dossier des cartes", text(options, R.id.map_file_path1));
		// There is no line for "Data folder", so the English text stays.
		assertEquals("Data folder", text(options, R.id.data_file_path1));
	}
}
