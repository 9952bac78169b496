/*
 * Builds, but does not show, an alert with the localized app name as title and the version as
 * message; the caller shows dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

/**
 * The about dialog: the app's name and version.
 */
public final class AboutLauncher {
	public final AlertDialog dialog;

	public AboutLauncher(final Activity activity) {
		String version;
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version is empty, so the message ends with the
			// version label and a space.
			version = "";
		}
		dialog = new AlertDialog.Builder(activity).setTitle(Localizer.localize("app.name"))
				.setMessage(Localizer.localize("version") + " " + version)
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
