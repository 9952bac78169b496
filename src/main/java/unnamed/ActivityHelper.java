/*
 * Forwards each lifecycle step of an activity back to that same activity through
 * LifecycleListener. It applies the native orientation preference before content is created and
 * again on every configuration change. The generic constructor requires the activity to implement
 * the listener itself, so one object plays both roles.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Runs a screen's part of each step of its life.
 */
public final class ActivityHelper {
	public interface LifecycleListener {
		void onCreateContent();

		boolean isAdsEnabled();

		void onPauseActivity();

		void onResumeActivity();

		void onDestroyActivity();
	}

	private final Activity activity;
	private final LifecycleListener listener;
	public final SharedPreferences preferences;

	public <A extends Activity & LifecycleListener> ActivityHelper(final A activity) {
		this.activity = activity;
		listener = activity;
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public void create() {
		NativeOrientationPreference.applyNativeOrientation(activity, preferences);
		listener.onCreateContent();
	}

	public void pause() {
		listener.onPauseActivity();
	}

	public void resume() {
		listener.onResumeActivity();
	}

	public void destroy() {
		listener.onDestroyActivity();
	}

	public void configurationChanged() {
		NativeOrientationPreference.applyNativeOrientation(activity, preferences);
	}
}
