package VelreLia.Main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does, and works its screen as a user would. */
abstract class AppTest {

	static ActivityController<cfg_general> screen;

	/** Starts Main and opens the screen that it starts. */
	static cfg_general start() {
		Main main = Robolectric.buildActivity(Main.class).create().get();
		screen = Robolectric.buildActivity(cfg_general.class, shadowOf(main).getNextStartedActivity()).setup();
		return screen.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean checked(Activity activity, int id) {
		return ((CheckBox) activity.findViewById(id)).isChecked();
	}

	/** Taps the entry of that name in the picker's list. */
	static void enter(FolderPicker picker, String name) {
		ListView list = picker.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(name + " is not listed in " + picker.getPath());
	}

	static void choose(FolderPicker picker) {
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}
}
