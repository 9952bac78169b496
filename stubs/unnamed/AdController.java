// Stand-in for the ad service's controller: it shows no ad.
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

import com.progimax.android.util.gps.AdPlacement;

public final class AdController {

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

	public void onConfigurationChanged(final Configuration newConfig) {
	}

	/**
	 * No ad is shown: false, and the listener is never called.
	 */
	public boolean showAd(final Activity activity, final AdPlacement placement, final AdDismissListener listener) {
		return false;
	}
}
