/*
 * Locks an activity to sensor portrait or sensor landscape using two stored flags. One is
 * orientation.native, the user's choice, which defaults to true; the other is
 * orientation.native.portrait, which records whether the device is naturally portrait on first
 * use. applyNativeOrientation chooses the orientation and reports whether the activity must
 * restart to show it. The switch class itself only adds row styling.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.SwitchPreference;
import android.view.View;

import com.progimax.android.util.Style;

public class NativeOrientationPreference extends SwitchPreference {

	private static final String TAG = TagUtils.tag("max-u ", NativeOrientationPreference.class);

	private static void applyOrientation(Activity activity, SharedPreferences preferences, int newOrientation,
			boolean nativeOrientation) {
		// Nothing is written unless the requested orientation actually changes. When it does, the
		// native flag is stored only if it is missing or different.
		if (activity.getRequestedOrientation() != newOrientation) {
			activity.setRequestedOrientation(newOrientation);
			if (!preferences.contains("orientation.native") || preferences.getBoolean("orientation.native", true) != nativeOrientation) {
				preferences.edit().putBoolean("orientation.native", nativeOrientation).commit();
			}
		}
	}

	public static boolean applyNativeOrientation(Activity activity, SharedPreferences preferences) {
		boolean isActivityToBeRestarted;
		final boolean isNativeOrientation = preferences.getBoolean("orientation.native", true);
		boolean windowNaturalPortrait = false;

		final boolean isThisDevicePortrait = OrientationUtils.isNaturalPortrait(activity);
		// The flag is recorded on the first call and read back on every later call, which is why
		// resetPreferences keeps this key.
		if (preferences.contains("orientation.native.portrait")) {
			windowNaturalPortrait = preferences.getBoolean("orientation.native.portrait", false);
		} else {
			windowNaturalPortrait = OrientationUtils.isNaturalPortrait(activity);
			preferences.edit().putBoolean("orientation.native.portrait", windowNaturalPortrait).commit();
		}

		// Portrait is chosen when the two flags are equal. A naturally portrait device with native
		// on gets portrait, and so does a naturally landscape device with native off.
		if (windowNaturalPortrait == isNativeOrientation) {
			applyOrientation(activity, preferences, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, isNativeOrientation);
		} else {
			applyOrientation(activity, preferences, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, isNativeOrientation);
		}

		// Example: natural portrait is stored as true and the device now reports portrait. With
		// native true, true != true gives no restart; with native false, true == true gives a
		// restart.
		if (isNativeOrientation) {
			isActivityToBeRestarted = isThisDevicePortrait != windowNaturalPortrait;
		} else {
			isActivityToBeRestarted = isThisDevicePortrait == windowNaturalPortrait;
		}
		return isActivityToBeRestarted;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		Style.applyStyle(view);
	}

	protected NativeOrientationPreference() {
		super(null);
	}
}
