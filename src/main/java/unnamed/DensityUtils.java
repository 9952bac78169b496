/*
 * Scales by the display density and rounds. Example: 28 dp at density 1.5 is 42 px.
 */
package unnamed;

import android.content.Context;

public final class DensityUtils {

	/**
	 * Density-independent pixels in pixels.
	 */
	public static int dp(final Context context, final int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
