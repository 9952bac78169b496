/*
 * Drives the real game activity under Robolectric, with Host standing in for sensors, media, GL
 * frames and touches. The tests check that stored settings reach the game, that the clipper
 * vibrates and plays, and that the toolbar and the round button lead where they should. Each test
 * starts with open, which fills activity, view and game; tap, switchOn and layout need those
 * fields. Settings must be written to prefs before open so the activity reads them at setup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.progimax.hairclipper.Application;
import com.progimax.hairclipper.engine.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher and the game screen, with the device's parts from Host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ViewToast.class)
public class AppTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The app's own preferences, so values written here are the ones the activity reads.
	 */
	private final SharedPreferences prefs = Application.get(app).preferences;
	private ProximityActivity activity;
	private GameView<?> view;
	private ClipperGame game;

	private ActivityController<ProximityActivity> open(final boolean proximity) {
		// The sensor and media info must exist before setup, because the restored proximity
		// setting depends on the sensor.
		Host.device(proximity);
		final ActivityController<ProximityActivity> controller = Robolectric.buildActivity(ProximityActivity.class)
				.setup();
		activity = controller.get();
		// Runs the renderer once, so the game has been given the view's size and has drawn a frame
		// before the test touches it.
		view = Host.frame(activity.getWindow().getDecorView());
		game = Application.getGame(activity);
		return controller;
	}

	private void tap(final Rect r) {
		// Down, then up, at the centre of r; the frame then runs the work the touch posted.
		Host.touch(view, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		Host.touch(view, MotionEvent.ACTION_UP, r.centerX(), r.centerY());
		Host.frame(view);
	}

	private void switchOn() throws InterruptedException {
		// Only a press, with no release; the 150 ms sleep lets the on/off animation finish before
		// the frame.
		Host.touch(view, MotionEvent.ACTION_DOWN, layout().knobBounds.centerX(), layout().knobBounds.centerY());
		Thread.sleep(150);
		Host.frame(view);
	}

	private GameLayout layout() {
		return (GameLayout) game.getLayout();
	}

	private ImageView toolbarButton(final int icon) {
		// Matches by the drawable's resource id; with no match, find returns null and the click
		// fails.
		return Host.find(activity.getWindow().getDecorView(), v -> v instanceof ImageView
				&& shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == icon);
	}

	private static String toastText() {
		// Needs Host.ViewToast, which gives every toast a view holding android.R.id.message.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
				.getText().toString();
	}

	@Test
	public void launcherListsTheGameAndOpensIt() {
		final LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		assertEquals("Hair clipper", launcher.getListView().getAdapter().getItem(0));
		shadowOf(launcher.getListView()).performItemClick(0);
		assertEquals(ProximityActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gameScreenRestoresItsSettingsAndSavesThemOnPause() {
		// Each stored value maps to one game field: background.color to the layout, color.ratio to
		// hairLength, speed.ratio to rate, and proximity.sensor to clipperOn. clipperOn stays on
		// only because open(true) provides a sensor.
		prefs.edit().putInt("background.color", Color.RED).putFloat("color.ratio", 0.25f)
				.putFloat("speed.ratio", 0.75f).putBoolean("proximity.sensor", true).commit();
		final ActivityController<ProximityActivity> controller = open(true);
		assertEquals(Color.RED, layout().backgroundColor);
		assertEquals(0.25f, game.controller.hairLength, 0);
		assertEquals(0.75f, game.controller.rate, 0);
		assertTrue(game.controller.clipperOn);
		assertEquals(Sounds.DEFAULT_SOUND, game.sound);
		game.controller.hairLength = 0.5f;
		game.controller.rate = 0;
		game.controller.clipperOn = false;
		// Pausing saves the changed fields back, so the stored ratios become 0.5 and 0 and
		// proximity turns off.
		controller.pause();
		assertTrue(game.hasState(State.PAUSE));
		assertEquals(0.5f, Preferences.getColorRatio(prefs), 0);
		assertEquals(0f, Preferences.getSpeedRatio(prefs), 0);
		assertFalse(Preferences.isProximityEnabled(prefs));
	}

	@Test
	public void clipperOnVibratesAndPlaysAtTheRate() throws InterruptedException {
		open(false);
		switchOn();
		// The switch-on buzz lasts 80 ms.
		assertEquals(80, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
		final ShadowSoundPool sounds = shadowOf((SoundPool) game.effects.soundPool);
		// The first run playback uses the controller's current rate.
		assertEquals(game.controller.getRate(), sounds.getResourcePlaybacks(R.raw.sound1_run).get(0).rate, 0);
	}

	@Test
	public void switchingOnAgainPlaysAgain() throws InterruptedException {
		open(false);
		switchOn();
		// Three presses go on, off, on, so the run sound starts twice.
		switchOn();
		switchOn();
		final ShadowSoundPool sounds = shadowOf((SoundPool) game.effects.soundPool);
		assertEquals(2, sounds.getResourcePlaybacks(R.raw.sound1_run).size());
	}

	@Test
	public void mediaThatTheDeviceCantPlayLeavesTheGameRunning() throws InterruptedException {
		// Every media source is unplayable, and Host.device is skipped, so there is no proximity
		// sensor either.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> null);
		activity = Robolectric.buildActivity(ProximityActivity.class).setup().get();
		view = Host.frame(activity.getWindow().getDecorView());
		game = Application.getGame(activity);
		switchOn();
		assertTrue(game.hasState(State.ON));
		// No player is kept for the cut sound, yet the game still reached ON.
		assertNull(game.effects.mediaPool.players.get(R.raw.sound1_cut));
	}

	@Test
	public void vibrationFollowsTheSetting() throws InterruptedException {
		prefs.edit().putBoolean("vibrator", false).commit();
		open(false);
		switchOn();
		assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
	}

	@Test
	public void toolbarOpensSettingsAndTheStorePage() {
		open(false);
		// The settings icon starts the Preferences activity, and the apps icon views the apps.url
		// text.
		toolbarButton(R.drawable.ic_action_pref).performClick();
		assertEquals(Preferences.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		toolbarButton(R.drawable.ic_action_apps).performClick();
		final Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Localizer.getText("apps.url"), store.getDataString());
	}

	@Test
	public void roundButtonSwitchesProximityModeAndCoveringCuts() throws InterruptedException {
		open(true);
		// The first tap turns proximity mode on and shows the explaining dialog; the second turns
		// it off with a toast.
		tap(layout().buttonBounds);
		assertTrue(game.controller.clipperOn);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Proximity mode on"));
		tap(layout().buttonBounds);
		assertFalse(game.controller.clipperOn);
		assertEquals("Proximity mode off", toastText());

		// With the mode on again and the clipper switched on, a reading of 0, meaning something
		// covers the sensor, starts the cut sound.
		tap(layout().buttonBounds);
		switchOn();
		final SensorManager sensors = app.getSystemService(SensorManager.class);
		final Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { 0 }).build());
		assertTrue(game.effects.mediaPool.players.get(R.raw.sound1_cut).isPlaying());
	}

	@Test
	public void withoutSensorTheButtonSaysNotSupported() {
		prefs.edit().putBoolean("proximity.sensor", true).commit();
		// The stored wish for proximity mode is ignored without a sensor, and the tap only shows a
		// toast.
		open(false);
		assertFalse(game.controller.clipperOn);
		tap(layout().buttonBounds);
		assertFalse(game.controller.clipperOn);
		assertEquals("No proximity sensor on this device", toastText());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
