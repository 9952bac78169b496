/*
 * Builds each address from localized text and, for sharing and rating, appends the app's package
 * name, then hands it to whatever app handles the intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Share the app, follow its maker, rate the app: each an intent for another app.
 */
public final class SocialLinks {

	public static void shareApp(final Activity activity) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, Localizer.getText("store.web.url") + activity.getPackageName());
		// The chooser lets the user pick which app receives the text.
		activity.startActivity(Intent.createChooser(intent, Localizer.localize("share")));
	}

	public static void followUs(final Activity activity) {
		view(activity, Localizer.getText("follow.us.url"));
	}

	public static void rateApp(final Activity activity) {
		view(activity, Localizer.getText("store.url") + activity.getPackageName());
	}

	/**
	 * startActivity throws ActivityNotFoundException when no installed app can view the address,
	 * and nothing here catches it.
	 */
	static void view(final Activity activity, final String address) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
	}
}
