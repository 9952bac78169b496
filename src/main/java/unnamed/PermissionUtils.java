/*
 * Writes one info log line per permission. The loop stops at the shorter array, so arrays of
 * different lengths are never read past either end.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.util.Log;

public final class PermissionUtils {

	/**
	 * Logs whether each asked permission was granted.
	 */
	public static void handleResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
			Log.i("max-u PermissionUtils", requestCode + " " + permissions[i] + " granted: "
					+ (grantResults[i] == PackageManager.PERMISSION_GRANTED));
		}
	}
}
