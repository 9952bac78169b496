/*
 * Concrete settings screen, plus static accessors for the keys the game reads and writes.
 * createPreferences replaces the whole screen on each call, which lets resetPreferences rebuild it
 * without duplicating rows. It adds share, follow and rate links, a colors category with the
 * background color, a miscellaneous category with vibration and sound, and a reset entry. The
 * getters define the defaults used when a key is unset, and each setter commits its value
 * immediately.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.TwoStatePreference;

public class Preferences extends BasePreferenceActivity {
	public static int getBackgroundColor(SharedPreferences prefs) {
		// Black when the key is unset, matching the default given by the public ColorPreference
		// constructor.
		return prefs.getInt("background.color", Color.BLACK);
	}

	public static void setSpeedRatio(SharedPreferences prefs, float ratio) {
		// Each setter commits its own edit, so saving several values performs one commit per call.
		prefs.edit().putFloat("speed.ratio", ratio).commit();
	}

	public static void setProximityEnabled(SharedPreferences prefs, boolean value) {
		prefs.edit().putBoolean("proximity.sensor", value).commit();
	}

	public static void setColorRatio(SharedPreferences prefs, float ratio) {
		prefs.edit().putFloat("color.ratio", ratio).commit();
	}

	public static boolean isVibrationEnabled(SharedPreferences prefs) {
		return prefs.getBoolean("vibrator", true);
	}

	public static String getSounds(SharedPreferences prefs) {
		return prefs.getString("sounds", Sounds.DEFAULT_SOUND.name);
	}

	public static float getSpeedRatio(SharedPreferences prefs) {
		// ProximityActivity writes this value back from the controller's rate on every pause, so
		// 0.5 applies only until the first pause.
		return prefs.getFloat("speed.ratio", 0.5f);
	}

	public static float getColorRatio(SharedPreferences prefs) {
		// Written back from the controller's hairLength on every pause; 0.6 applies only until the
		// first pause.
		return prefs.getFloat("color.ratio", 0.6f);
	}

	public static boolean isProximityEnabled(SharedPreferences prefs) {
		// Off by default. ProximityActivity also forces it off on resume when the device has no
		// proximity sensor.
		return prefs.getBoolean("proximity.sensor", false);
	}

	public static int getSkin(SharedPreferences prefs) {
		final String skin = prefs.getString("skin", "skin.1");
		if ("skin.1".equals(skin)) {
			return 1;
		}
		return 1;
	}


	@Override
	public void createPreferences() {
		// A new screen is installed on each call; without it, resetPreferences would append a
		// second copy of every row.
		setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));

		Preference sharePreference = addPreference("share", R.drawable.ic_action_share);
		sharePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public final boolean onPreferenceClick(Preference preference) {
				SocialLinks.shareApp(Preferences.this);
				return true;
			}
		});
		// The negative orders -4, -3 and -2 place the share, follow and rate rows, in that
		// sequence, ahead of rows that are ordered as added.
		sharePreference.setOrder(-4);
		Preference socialLink = addPreference("follow.us", R.drawable.ic_action_facebook);
		socialLink.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public final boolean onPreferenceClick(Preference preference) {
				SocialLinks.followUs(Preferences.this);
				return true;
			}
		});
		socialLink.setOrder(-3);
		// An icon id of zero means addPreference sets no icon.
		Preference ratePreference = addPreference("rate", 0);
		ratePreference.setOnPreferenceClickListener(new RateListener(this));
		ratePreference.setOrder(-2);

		final String label = Localizer.localize("colors");
		PreferenceCategory category = addCategory(label);
		// Its key is the one getBackgroundColor reads, so a picked color reaches the game on its
		// next resume.
		category.addPreference(new ColorPreference(this, "background.color"));

		category = addCategory(Localizer.localize("miscellaneous"));

		TwoStatePreference vibratorPreference = new StyledSwitchPreference(this);
		// The same key that isVibrationEnabled reads.
		vibratorPreference.setKey("vibrator");
		vibratorPreference.setTitle(PreferenceFactory.resolveTitle("vibrator"));
		// This matches the default in isVibrationEnabled, so an unset key reads true in both
		// places.
		vibratorPreference.setDefaultValue(true);
		category.addPreference(vibratorPreference);


		category.addPreference(new SoundPreference(this));




		//RESET PREFERENCES
		Preference resetPreference = PreferenceFactory.create(this);
		resetPreference.setTitle(Localizer.localize("preference.reset.title"));
		// The click only opens a confirmation dialog; settings are cleared only from its yes
		// button.
		resetPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public final boolean onPreferenceClick(Preference preference) {
                ConfirmDialog yesNoDialog = new ConfirmDialog(Preferences.this, Localizer.localize("preference.reset.message"));
                yesNoDialog.setPositiveButton(
                        Preferences.this.getString(android.R.string.yes),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // Clears the stored preferences, but the natural orientation,
                                // and rebuilds the screen.
                                resetPreferences();
                            }
                        });
                yesNoDialog.setNegativeButton(
                        Preferences.this.getString(android.R.string.no),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // Cancelling leaves every stored value unchanged.
                                dialog.cancel();
                            }
                        });
                yesNoDialog.showDialog();
                return true;
            }
        });
		// Added to the screen itself, outside both categories. The about row is appended after it
		// once createPreferences returns.
		getPreferenceScreen().addPreference(resetPreference);
	}
}
