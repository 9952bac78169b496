// Stand-in for the analytics service: it keeps nothing beyond a log line.
package unnamed;

import android.app.Activity;
import android.util.Log;

public final class Analytics {
	public static final Analytics tracker = new Analytics();

	public void trackScreen(final Activity activity) {
		trackScreen(activity.getClass().getSimpleName());
	}

	public void trackScreen(final String screen) {
		Log.i("max-u Analytics", "screen " + screen);
	}
}
