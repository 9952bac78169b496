// Stand-in for the ad service's manager: it holds nothing to release.
package unnamed;

import android.app.Activity;

public final class AdsManager {

	public static void release(final Activity activity) {
	}
}
