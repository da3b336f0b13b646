package VelreLia.Main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A dialog that shows a folder and lists its subfolders, with ".." to go up. Its positive button
 * hands the dialog to the listener, which reads the folder through getPath().
 */
public class FolderPicker extends AlertDialog {

	private File folder;
	private final ArrayAdapter<String> adapter;

	/** pathType 0 opens in the map folder, 5 in the second map folder, 1 in the data folder. */
	public FolderPicker(Context context, DialogInterface.OnClickListener listener, int theme, int pathType) {
		super(context, theme);

		String path = pathType == 0 ? Global.MapFilePath : pathType == 5 ? Global.MapFilePath2 : Global.DataFilePath;
		if (!new File(path).isDirectory()) {
			path = Global.sdAppPath;
		}

		adapter = new ArrayAdapter<String>(context, R.layout.spinner_item);
		ListView list = new ListView(context);
		list.setId(android.R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, view, position, id) -> {
			String name = adapter.getItem(position);
			open(name.equals("..") ? folder.getParentFile() : new File(folder, name));
		});
		setView(list);
		setButton(BUTTON_POSITIVE, rs.rs("Select"), listener);
		open(new File(path));
		// Builds the window now, so that a size set before show() is kept, and after the title is
		// set, so that the title is shown.
		create();
	}

	private void open(File newFolder) {
		folder = newFolder;
		setTitle(folder.getPath());

		ArrayList<String> names = new ArrayList<String>();
		File[] subfolders = folder.listFiles(File::isDirectory);
		if (subfolders != null) {
			for (File subfolder : subfolders) {
				names.add(subfolder.getName());
			}
		}
		Collections.sort(names);
		if (folder.getParentFile() != null) {
			names.add(0, "..");
		}
		adapter.clear();
		adapter.addAll(names);
	}

	public String getPath() {
		return folder.getPath();
	}
}
