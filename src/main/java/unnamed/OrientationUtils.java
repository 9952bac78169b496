/*
 * Works out the device's natural orientation from its current orientation and the display
 * rotation.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

public final class OrientationUtils {

	/**
	 * Whether the device is portrait when it is not rotated.
	 */
	public static boolean isNaturalPortrait(final Context context) {
		final int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getRotation();
		final boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		final boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
		// A quarter turn swaps the orientation. Example: a landscape screen at 90 degrees gives
		// false != true, so the natural orientation is portrait.
		return portrait != turned;
	}
}
