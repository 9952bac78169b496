/*
 * Opens the settings screen with the intent the game screen itself starts. The tests check its
 * item list, the actions its items trigger, what they store in the app's preferences and how the
 * game picks up a stored colour. Items are found by title and clicked through the same framework
 * path a tap takes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import com.progimax.hairclipper.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings screen, opened as the game screen's settings button opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ViewToast.class)
public class SettingsTest {
	private final SharedPreferences prefs = Application.get(RuntimeEnvironment.getApplication()).preferences;
	private Preferences screen;

	@Before
	public void setUp() {
		Host.device(false);
		final ProximityActivity game = Robolectric.buildActivity(ProximityActivity.class).setup().get();
		game.openSettings();
		// Uses the intent the game started, so the screen sees the same extras as in the app.
		screen = Robolectric.buildActivity(Preferences.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	private List<String> titles() {
		final List<String> titles = new ArrayList<>();
		// The root adapter flattens the screen, so the list holds every item in display order.
		final ListAdapter items = screen.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			titles.add(((Preference) items.getItem(i)).getTitle().toString());
		}
		return titles;
	}

	private Preference item(final String title) {
		final ListAdapter items = screen.getPreferenceScreen().getRootAdapter();
		// Returns the first item whose title equals the text exactly; the loop ends only by
		// returning.
		for (int i = 0;; i++) {
			final Preference p = (Preference) items.getItem(i);
			if (title.equals(p.getTitle().toString())) {
				return p;
			}
		}
	}

	/**
	 * A user's tap on the item.
	 */
	private void click(final String title) {
		// performClick taking the screen is not public, so reflection calls it to run the item's
		// own click handling and listeners.
		ReflectionHelpers.callInstanceMethod(Preference.class, item(title), "performClick",
				ReflectionHelpers.ClassParameter.from(PreferenceScreen.class, screen.getPreferenceScreen()));
	}

	private static final List<String> ITEMS = List.of("Share", "Follow us", "Rate", "Colours", "Background colour",
			"Miscellaneous", "Vibration", "Sound", "Reset", "About");

	@Test
	public void listsEveryItemWithItsText() {
		assertEquals(ITEMS, titles());
	}

	@Test
	public void shareFollowAndRateStartTheirIntents() {
		click("Share");
		// The chooser wraps the send intent as EXTRA_INTENT; its text is the store web address
		// ending in ?id= followed by the package name.
		final Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.progimax.hairclipper"));
		click("Follow us");
		assertEquals(Localizer.getText("follow.us.url"), shadowOf(screen).getNextStartedActivity().getDataString());
		click("Rate");
		// Rate views the store address followed by the package name.
		assertEquals("market://details?id=com.progimax.hairclipper",
				shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void pickedColourIsStoredAndUsedByTheGame() {
		click("Background colour");
		final Dialog dialog = ((ColorPreference) item("Background colour")).getDialog();
		// Finds the clickable swatch whose background is blue; clicking it closes the dialog and
		// stores the colour.
		Host.find(dialog.getWindow().getDecorView(), v -> v.getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) v.getBackground()).getColor() == Color.BLUE && v.hasOnClickListeners()).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Color.BLUE, Preferences.getBackgroundColor(prefs));
		// A new game screen built after the change reads the stored blue.
		Robolectric.buildActivity(ProximityActivity.class).setup();
		assertEquals(Color.BLUE, ((GameLayout) Application.get(screen).game.getLayout()).backgroundColor);
	}

	@Test
	public void vibratorSwitchIsStored() {
		// One click leaves vibration off, so the switch starts on.
		click("Vibration");
		assertFalse(Preferences.isVibrationEnabled(prefs));
	}

	@Test
	public void resetAsksThenClearsAndRebuilds() {
		prefs.edit().putInt("background.color", Color.RED).commit();
		click("Reset");
		final AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Nothing changes until the positive button confirms.
		assertEquals("Reset all settings?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the confirmation posted; afterwards the colour key is gone and the
		// list is unchanged.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs.contains("background.color"));
		assertEquals(ITEMS, titles());
	}

	@Test
	public void aboutShowsItsDialog() {
		click("About");
		final AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals("Clipper", shadowOf(about).getTitle().toString());
		assertEquals("Version 1.0", shadowOf(about).getMessage().toString());
	}

	@Test
	public void backClosesTheScreen() {
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void sliderSetsItsValueAndStoresItOnPositiveClose() {
		final SliderPreference slider = new SliderPreference(screen, "slider");
		screen.getPreferenceScreen().addPreference(slider);
		// showDialog is protected, hence reflection; a null bundle opens the dialog without saved
		// state.
		ReflectionHelpers.callInstanceMethod(slider, "showDialog", ReflectionHelpers.ClassParameter.from(Bundle.class, null));
		final AlertDialog dialog = (AlertDialog) slider.getDialog();
		final SeekBar bar = Host.find(dialog.getWindow().getDecorView(), v -> v instanceof SeekBar);
		// The seek bar runs from 0 to 10.
		assertEquals(10, bar.getMax());
		bar.setProgress(3);
		// Moving the bar updates the shown value and the summary at once, before the dialog
		// closes.
		assertEquals("3", slider.valueView.getText().toString());
		assertEquals("3", slider.getSummary().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The default of -1 tells a missing key apart from a stored value.
		assertEquals(3, prefs.getInt("slider", -1));
	}

	@Test
	public void pendingColourSurvivesSavedState() {
		final ColorPreference color = (ColorPreference) item("Background colour");
		// setValue keeps the colour pending without storing it; saved state carries it to a new
		// preference with the same key.
		color.setValue(Color.GREEN);
		final Bundle state = new Bundle();
		color.saveHierarchyState(state);
		final ColorPreference restored = new ColorPreference(screen, "background.color");
		restored.restoreHierarchyState(state);
		assertEquals(Color.GREEN, restored.value);
		// Storage is untouched, so the reader still gives black.
		assertEquals(Color.BLACK, Preferences.getBackgroundColor(prefs));
	}

	@Test
	public void titleIsTheKeysTextOrTheKey() {
		// A key with a text gets that text; an unknown key is its own title.
		assertEquals("Vibration", PreferenceFactory.resolveTitle("vibrator"));
		assertEquals("no.such.key", PreferenceFactory.resolveTitle("no.such.key"));
	}
}
