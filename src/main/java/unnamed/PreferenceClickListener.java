/*
 * Forwards a click to the activity's protected openSettings, which it can call because it shares
 * BaseGameActivity's package.
 */
package unnamed;

import android.view.View;

/**
 * The toolbar's settings button.
 */
public final class PreferenceClickListener implements View.OnClickListener {
	private final BaseGameActivity activity;

	public PreferenceClickListener(final BaseGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.openSettings();
	}
}
