package VelreLia.Main;

import java.io.File;
import java.util.ArrayList;

/** The index of the map files. */
public class MapSearch {

	/** The full path of every file in the map folders. */
	public static ArrayList<String> MapIndex = new ArrayList<String>();

	/** Indexes the files in both map folders and their subfolders, replacing the previous index. */
	public static void IndexMaps2() {
		ArrayList<String> index = new ArrayList<String>();
		addFiles(index, new File(Global.MapFilePath));
		addFiles(index, new File(Global.MapFilePath2));
		MapIndex = index;
	}

	private static void addFiles(ArrayList<String> index, File folder) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				addFiles(index, file);
			} else {
				index.add(file.getPath());
			}
		}
	}
}
