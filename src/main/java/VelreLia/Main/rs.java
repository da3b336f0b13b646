package VelreLia.Main;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

/**
 * Translates the English texts of the screens. The translations are read once, on first use,
 * from language.txt in the data folder: UTF-8, one "English text<TAB>translation" a line.
 */
public class rs {

	private static HashMap<String, String> texts = null;

	/** Gives the translation of the English text, or the text itself where there is none. */
	public static String rs(String english) {
		if (texts == null) {
			texts = new HashMap<String, String>();
			try (BufferedReader in = Files.newBufferedReader(Paths.get(Global.DataFilePath, "language.txt"))) {
				String line;
				while ((line = in.readLine()) != null) {
					int tab = line.indexOf('\t');
					if (tab > 0) {
						texts.put(line.substring(0, tab), line.substring(tab + 1));
					}
				}
			} catch (IOException e) {
				// No file: the English texts stay.
			}
		}
		String text = texts.get(english);
		return text == null ? english : text;
	}
}
