/*
 * Base screen for settings lists. Subclasses fill the preference screen in createPreferences, and
 * this class appends an about entry, styles the rows, and routes activity lifecycle calls to an
 * ActivityHelper built in onCreate. The helper supplies the preferences field and calls back
 * through the LifecycleListener methods, which forward pause, resume and destroy to the ad
 * controller when one exists. The controller exists only after createAdController runs; until then
 * every ad hook does nothing and back navigation behaves normally. resetPreferences clears stored
 * settings except the natural-portrait flag, then rebuilds the list through the same
 * createPreferences path.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.progimax.android.util.Style;
import com.progimax.android.util.gps.AdPlacement;

public abstract class BasePreferenceActivity extends PreferenceActivity implements ActivityHelper.LifecycleListener {

	/**
	 * Null until createAdController runs, and set back to null in onDestroyActivity; each use
	 * checks for null first.
	 */
	protected AdController adController;

	protected final String tag = TagUtils.tag("max-u ", getClass());
	private int layoutResId;
	protected SharedPreferences preferences;

	/**
	 * Builds a styled row titled with the localized label for the key and appends it to the
	 * current screen, so a screen must already be installed. The key only supplies the title and
	 * is not set as the row's preference key. An iconId of zero or below leaves the row without an
	 * icon.
	 */
	protected final Preference addPreference(final String key, int iconId) {
		Preference preference = PreferenceFactory.create(this);
		if(iconId > 0) {
			preference.setIcon(iconId);
		}
		preference.setTitle(Localizer.localizeLabel(key));
		getPreferenceScreen().addPreference(preference);
		return preference;
	}

	protected final PreferenceCategory addCategory(String category) {
		// The anonymous subclass applies the category style to the header each time its view is
		// bound, including rebinds of a recycled view.
		PreferenceCategory preferenceCategory = new PreferenceCategory(this) {

			@Override
			protected final void onBindView(View view) {
				super.onBindView(view);
				Style.applyCategoryStyle(view);
			}
		};
		preferenceCategory.setTitle(category);
		getPreferenceScreen().addPreference(preferenceCategory);
		return preferenceCategory;
	}

	private void addAboutPreference() {
		// Called right after createPreferences in both onCreateContent and resetPreferences, so it
		// is appended after the rows the subclass added.
		Preference aboutPreference = addPreference("about", 0);
		aboutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public final boolean onPreferenceClick(Preference preference) {
				new AboutLauncher(BasePreferenceActivity.this).dialog.show();
				// Returning true marks the click as handled.
				return true;
			}
		});
	}

	@Override
	public void onCreateContent() {
		LayoutInflater inflater = getLayoutInflater();
		inflater.inflate(layoutResId, null);

		// The subclass must install a preference screen here, before addAboutPreference adds to
		// it.
		createPreferences();
		addAboutPreference();

		ListView listView = this.getListView();
		Style.applyStyle(listView);
	}

	public abstract void createPreferences();

	@Override
	public final boolean isAdsEnabled() {
		return false;
	}

	@Override
	public final void onPauseActivity() {
		if (adController != null) {
			adController.pause();
		}
	}

	@Override
	public final void onResumeActivity() {
		if (adController != null) {
			adController.resume();
		}
	}

	@Override
	public final void onDestroyActivity() {
		if (adController != null) {
			adController.destroy();
			// Cleared so that later pause, resume, configuration or back-press calls skip the
			// controller.
			adController = null;
		}
	}

	protected final void createAdController() {
		if (adController == null) {
			// Screen tracking and controller creation happen only on the first call, because later
			// calls find the controller already built.
			Analytics.tracker.trackScreen(this);
			adController = AdManagerFactory.get().createController(this, false);
		}
	}

	@Override
	public void onBackPressed() {
		// The back press is consumed only when showAd returns true, and the activity then finishes
		// from the dismiss callback. With no controller, or when no ad is shown, the normal back
		// handling runs.
		if (adController == null || !adController.showAd(this, AdPlacement.PREFERENCE_BACK, new AdDismissListener() {

			@Override
			public final void onAdDismissed() {
				BasePreferenceActivity.this.finish();
			}
		})) {
			super.onBackPressed(); // only if ad not displayed.
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		helper.configurationChanged();
		if (adController != null) {
			adController.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * Assigned in onCreate; every lifecycle override below dereferences it, so none of them may
	 * run before onCreate.
	 */
	private ActivityHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		helper = new ActivityHelper(this);
		// The preferences field is copied right after the helper is constructed, before create()
		// runs, so it is already set during and after that call.
		preferences = helper.preferences;
		helper.create();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		helper.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		helper.pause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionUtils.handleResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		helper.resume();
	}

	@Override
	protected void onStart() {
		Analytics.tracker.trackScreen(getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void finish() {
		super.finish();
		// Ad resources are released on every finish, including the one triggered from the ad
		// dismiss callback.
		AdsManager.release(this);
	}

	/**
	 * This clears the preference manager's store, but the natural-portrait flag, and rebuilds the
	 * list. createPreferences must install a fresh screen, as Preferences does, or the rebuilt
	 * items are appended to the old ones.
	 */
	protected final void resetPreferences() {
		boolean windowNaturalPortrait = false;
		// The flag is read before the clear below wipes the store and is written back only if it
		// was present. For example, a stored true is restored as true, while an absent flag leaves
		// the store empty.
		if (preferences.contains("orientation.native.portrait")) {
			windowNaturalPortrait = preferences.getBoolean("orientation.native.portrait", false);
		}

		final SharedPreferences defaultPrefs = getPreferenceManager().getSharedPreferences();
		final SharedPreferences.Editor editor = defaultPrefs.edit().clear();
		if (preferences.contains("orientation.native.portrait")) {
			editor.putBoolean("orientation.native.portrait", windowNaturalPortrait);
		}
		// Applies the clear and the restored flag before the list is rebuilt, so the new rows read
		// their defaults.
		editor.commit();

		createPreferences();
		addAboutPreference();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Remembered so that onCreateContent can inflate the same layout again.
		this.layoutResId = layoutResID;
		super.setContentView(layoutResID);
	}
}
