/*
 * Drives the app the way a user would, under Robolectric. The launcher activity is created and its
 * list entries are printed, then the first entry is clicked. The activity the launcher starts in
 * response is built from that same intent, so it receives whatever the launcher put in it. Its
 * window is framed, its visible view tree is printed, and the scene's size, knob position,
 * controller values, sound and background are printed. Nothing is asserted: the test fails only if
 * a step throws, and its output is the printed log.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.progimax.hairclipper.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start under its host: the launcher, then the game as a user picks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ViewToast.class)
public class Start {

	@Test
	public void start() {
		Host.device(true);
		final LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		final ListView list = launcher.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("Launcher lists: " + list.getAdapter().getItem(i));
		}
		// Position 0 is the first entry the launcher listed. The click should make the launcher
		// start an activity, which the next line collects from the shadow.
		shadowOf(list).performItemClick(0);
		final Intent intent = shadowOf(launcher).getNextStartedActivity();
		System.out.println("Picked the game: starts " + intent.getComponent().getClassName());
		// Building the game from the launcher's intent keeps the extras and component the launcher
		// chose, instead of a bare intent.
		final ProximityActivity game = Robolectric.buildActivity(ProximityActivity.class, intent).setup().get();
		final View root = game.getWindow().getDecorView();
		Host.frame(root);
		System.out.println("Game screen holds:");
		print(root, "  ");
		final ClipperGame scene = Application.getGame(game);
		final GameLayout layout = (GameLayout) scene.getLayout();
		// Bounds are floats, so they are cast to int to print whole pixels.
		System.out.println("Scene: screen " + (int) scene.getScreenBounds().width() + "x"
				+ (int) scene.getScreenBounds().height() + ", knob at " + (int) layout.knobBounds.centerX() + ","
				+ (int) layout.knobBounds.centerY() + ", hair length " + scene.controller.hairLength + ", rate "
				+ scene.controller.rate + ", sound " + scene.sound.name + ", background #"
				+ Integer.toHexString(layout.backgroundColor));
	}

	private static void print(final View view, final String indent) {
		// A view that is not VISIBLE is skipped together with all of its children, so the printout
		// shows only what is on screen.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Anonymous classes have an empty simple name, so the superclass name is printed for them
		// instead.
		final Class<?> type = view.getClass().isAnonymousClass() ? view.getClass().getSuperclass() : view.getClass();
		String what = type.getSimpleName() + " " + view.getWidth() + "x" + view.getHeight();
		if (view instanceof ImageView) {
			// Robolectric's shadow drawable records the resource id the drawable was loaded from,
			// and that id is turned into its resource entry name.
			what += " showing " + view.getResources().getResourceEntryName(
					shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
		}
		System.out.println(indent + what);
		if (view instanceof ViewGroup) {
			// Each level of the tree adds two spaces of indent, so children print nested under
			// their parent.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
