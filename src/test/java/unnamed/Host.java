/*
 * Stands in for the device and the GL thread. Tests set up the device before building an activity.
 * After that, they alternate touches, given in scene coordinates, with frames that run the
 * renderer and the main looper's posted work.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's and the GL thread's part, which Robolectric leaves to the host.
 */
@SuppressWarnings("unchecked")
public final class Host {

	/**
	 * A device gives apps that target below SDK 30 a toast view with android.R.id.message.
	 */
	@Implements(Toast.class)
	public static class ViewToast extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = new Toast(context);
			// Inflates the platform's own transient_notification layout, which contains
			// android.R.id.message.
			View v = LayoutInflater.from(context).inflate(
					Resources.getSystem().getIdentifier("transient_notification", "layout", "android"), null);
			((TextView) v.findViewById(android.R.id.message)).setText(text);
			toast.setView(v);
			toast.setDuration(duration);
			return toast;
		}
	}

	/**
	 * The device knows the app's media; with proximity, it also has a proximity sensor.
	 */
	public static void device(final boolean proximity) {
		// Every data source reports 500 ms of media with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		if (proximity) {
			final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.SENSOR_SERVICE);
			// With this, getDefaultSensor for proximity returns a sensor instead of null.
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
		}
	}

	/**
	 * The GL thread's part for the first game view under root: a surface of the view's size, then
	 * one frame, and the work that it posts.
	 */
	public static GameView<?> frame(final View root) {
		final GameView<?> view = find(root, v -> v instanceof GameView);
		// The renderer sits in a private field of GLSurfaceView, which offers no getter for it.
		final GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
		// The GL arguments are null, so the renderer's methods must not use them.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
		renderer.onDrawFrame(null);
		// Runs the work the frame posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	/**
	 * A one-pointer touch at x, y in scene coordinates, handed to the view as the device does.
	 */
	public static void touch(final GameView<?> view, final int action, final float x, final float y) {
		// The scene origin is the view centre, with y up: in a 480 by 800 view, scene point 10,
		// 100 becomes pixel 250, 300.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + view.getWidth() / 2f, view.getHeight() / 2f - y, 0));
	}

	/**
	 * The first view under root, root included, that matches.
	 */
	public static <V extends View> V find(final View root, final Predicate<View> match) {
		// Depth-first, parent before children; returns null when nothing matches.
		if (match.test(root)) {
			return (V) root;
		}
		// A leaf view skips the loop, since the instanceof test fails.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			final V found = find(((ViewGroup) root).getChildAt(i), match);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
