/*
 * Click handler for a rate row: it opens the app rating flow for the given activity and reports
 * the click as handled.
 */
package unnamed;

import android.preference.Preference;

public final class RateListener implements Preference.OnPreferenceClickListener {

	final BasePreferenceActivity activity;

	public RateListener(BasePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		SocialLinks.rateApp(activity);
		return true;
	}
}
