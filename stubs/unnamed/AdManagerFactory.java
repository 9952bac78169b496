// Stand-in for the ad service's entry point: it makes controllers that show no ad.
package unnamed;

import android.app.Activity;

public final class AdManagerFactory {
	private static final AdManagerFactory instance = new AdManagerFactory();

	public static AdManagerFactory get() {
		return instance;
	}

	public AdController createController(final Activity activity, final boolean banner) {
		return new AdController();
	}
}
