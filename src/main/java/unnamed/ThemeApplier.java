/*
 * Sets the activity's theme; only views inflated afterwards pick it up, so call it before
 * setContentView.
 */
package unnamed;

import android.app.Activity;

public final class ThemeApplier {

	/**
	 * The game's full-screen theme, without a title bar.
	 */
	public static void apply(final Activity activity) {
		activity.setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}
}
