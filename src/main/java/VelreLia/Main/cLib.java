package VelreLia.Main;

import java.io.File;

public class cLib {

	/** Makes each of the app's folders that does not exist yet. */
	public static void SdAppPath(String sdAppPath, String internalPath, String mapPath, String dataPath) {
		for (String path : new String[] { sdAppPath, internalPath, mapPath, dataPath }) {
			new File(path).mkdirs();
		}
	}
}
