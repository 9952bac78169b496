/*
 * Opens the URL stored under apps.url through SocialLinks. A missing key makes getText return
 * null, and that null is passed on.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's apps button: the app store's page.
 */
public final class AppsClickListener implements View.OnClickListener {
	private final Activity activity;

	public AppsClickListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		SocialLinks.view(activity, Localizer.getText("apps.url"));
	}
}
