/*
 * Game screen that hosts the clipper game view under a toolbar with a settings button and an
 * optional apps button, and shows a dialog when the game reports a proximity action. Settings move
 * one way in each cycle. onResumeActivity loads color, sound and controller values from the
 * preferences into the shared game and registers the proximity sensor listener. onPauseActivity
 * pauses the game, writes the controller values back and unregisters that listener.
 * onCreateContent must run first, because both hooks use the gameView, controlBar and toolbar it
 * builds.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.progimax.android.util.Style;
import com.progimax.hairclipper.Application;
import com.progimax.hairclipper.engine.Action;
import com.progimax.hairclipper.engine.State;

public class ProximityActivity extends BaseGameActivity {


	private GameView<ClipperGame> gameView;

	private FrameLayout root;

	protected ThreeColumnLayout controlBar;

	private LinearLayout toolbar;

	/**
	 * Built in onCreateContent. The proximity listener shows it, and a touch on its icon dismisses
	 * it.
	 */
	ConfirmDialog proximityDialog;
	/**
	 * Registered on the game at the end of onCreateContent. Showing the dialog is posted to the UI
	 * thread.
	 */
	private final ActionListener proximityListener = new ActionListener() {

		@Override
		public final void onAttach(Scene scene) {
		}

		@Override
		public final void onAction(ClipperGame s, Action action, float v) {
			// Only values above 0.5 count, so a reading of 1 opens the dialog and 0 does not.
			if (action == Action.PROXIMITY && v > 0.5) {
				runOnUiThread(new Runnable() {

					@Override
					public final void run() {
						proximityDialog.showDialog();
						// The message view is looked up after showDialog, once the dialog's views
						// exist, and is restyled to centered white text over the transparent
						// window.
						TextView message = proximityDialog.findViewById(android.R.id.message);
						message.setTextColor(Color.WHITE);
						message.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					}
				});
			}
		}
	};

	@Override
	public void onCreateContent() {
		super.onCreateContent();

		final ClipperGame game = Application.getGame(this);

		game.setSkin(Preferences.getSkin(preferences));
		GameRenderer renderer = new GameRenderer(this) {

			@Override
			protected final void onSceneReady() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// controlBar is assigned further down in onCreateContent, after the
						// renderer is created, so it may still be null here.
						if (controlBar != null) {
							controlBar.setBackgroundColor(Color.TRANSPARENT);
						}
					}
				});
			}
		};

		gameView = new GameView<ClipperGame>(this, game, preferences, renderer);
		gameView.renderState = new RenderState<>();

		root = new FrameLayout(this);
		setContentView(root);

		int iconPadding = DensityUtils.dp(this, 15);
		int padding = DensityUtils.dp(this, 15);
		int toolbarPadding = DensityUtils.dp(this, 30);
		toolbar = Style.createLinearLayout(this);
		toolbar.setGravity(Gravity.CENTER_VERTICAL);
		// Example: with 15, 15 and 30 dp, the icon box is 30 + 15 + 15 = 60 dp wide and 30 + 2 ×
		// 15 = 60 dp tall, all in pixels.
		int iconWidth = toolbarPadding + iconPadding + padding;
		int iconHeight = toolbarPadding + iconPadding * 2;
		final ImageView prefButton = createIconButton(R.drawable.ic_action_pref, iconWidth, iconHeight);
		prefButton.setOnClickListener(new PreferenceClickListener(this));
		prefButton.setOnTouchListener(new PreferenceTouchListener(this));
		// The left, top and bottom padding use iconPadding and the right uses padding; the apps
		// button mirrors this arrangement.
		prefButton.setPadding(iconPadding, iconPadding, padding, iconPadding);
		toolbar.addView(prefButton);

		View filler = Style.createLinearLayout(this);
		// Weight 1 lets the filler take the free width, which pushes the apps button to the far
		// side.
		filler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		toolbar.addView(filler);

		// apps
		if (hasAppsButton()) {
			appsButton = createIconButton(R.drawable.ic_action_apps, iconWidth, iconHeight);
			appsButton.setOnClickListener(new AppsClickListener(this));
		} else {
			appsButton = null;
		}
		if (appsButton != null) {
			appsButton.setPadding(padding, iconPadding, iconPadding, iconPadding);
			toolbar.addView(appsButton);
		}

		toolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Replaces the center-vertical gravity set above.
		toolbar.setGravity(Gravity.TOP);

		controlBar = new ThreeColumnLayout(this) {

			@Override
			public final void onProgressChanged(int progress) {
				// Each slider value becomes a game offset 2 dp larger than the progress. For
				// example, progress 10 on a screen where 2 dp is 4 pixels sets an offset of 14.
				game.setOffset(progress + DensityUtils.dp(ProximityActivity.this, 2));
			}
		};

		controlBar.setCenter(toolbar);
		root.addView(controlBar);
		// gameView is added after controlBar, so it starts above it. onResumeActivity later
		// reorders the views.
		root.addView(gameView);

		gameView.setLoadingViewToGone(controlBar);
		gameView.attachTo(root);

		ImageView proximityIconView = new ImageView(this);
		proximityIconView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the touch continue to other handlers after the dismiss.
                if(proximityDialog != null) {
                	DialogUtils.dismiss(proximityDialog);
                }
				return false;
			}
		});

		proximityIconView.setImageResource(R.drawable.proximity);
		proximityIconView.setAdjustViewBounds(true);
		Display display = getWindowManager().getDefaultDisplay();
		// Example: a 1080 by 1920 display has a short side of 1080, so the icon is capped at 864
		// pixels.
		int shortSide = Math.min(display.getWidth(), display.getHeight());
		int size = (int) (shortSide * 0.8f);

		proximityIconView.setMaxWidth(size);
		proximityIconView.setMaxHeight(size);
		// The message starts as null and is set below from localized HTML.
		proximityDialog = new ConfirmDialog(this, null);
		proximityDialog.setView(proximityIconView);
		proximityDialog.setMessage(Html.fromHtml(Localizer.localizeMessage("proximity.msg")));
		Window window = proximityDialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// Touching outside the dialog also dismisses it.
		proximityDialog.setCanceledOnTouchOutside(true);

		// Called with the listener's class before register, so an instance left from an earlier
		// creation of this activity can be dropped first.
		game.unregister(proximityListener.getClass());
		game.register(proximityListener);
	}

	@Override
	public final void onPauseActivity() {
		super.onPauseActivity();
		gameView.onPause();

		// stop the game and store its settings
		Application application = Application.get(this);
		// The game is paused before its controller values are read and saved.
		application.game.setState(State.PAUSE);
		// hairLength is stored as the color ratio and rate as the speed ratio; onResumeActivity
		// reads them back into the same fields.
		Preferences.setColorRatio(application.preferences, application.game.controller.hairLength);
		Preferences.setSpeedRatio(application.preferences, application.game.controller.rate);
		Preferences.setProximityEnabled(application.preferences, application.game.controller.clipperOn);
		FeedbackPlayer effects = application.game.effects;
		// Unregistered only when a sensor exists, matching the conditional registration on resume.
		if (effects.proximitySensor != null) {
			effects.sensorManager.unregisterListener(effects.proximityListener);
		}
	}

	@Override
	public final void onResumeActivity() {
		super.onResumeActivity();

		Application application = Application.get(this);
		FeedbackPlayer effects = application.game.effects;
		if (effects.proximitySensor != null) {
			effects.sensorManager.registerListener(effects.proximityListener, effects.proximitySensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		// Without a sensor, the enabled flag is forced off before it is read back below, so
		// clipperOn starts as false.
		if (effects.proximitySensor == null) {
			// no proximity sensor available
			Preferences.setProximityEnabled(application.preferences, false);
		}
		// Values the settings screen may have changed, such as background color and sound, take
		// effect here each time this screen returns.
		application.game.getLayout().backgroundColor = Preferences.getBackgroundColor(application.preferences);
		application.game.sound = Sounds.findSound(Preferences.getSounds(application.preferences));
		application.game.controller.clipperOn = Preferences.isProximityEnabled(application.preferences);
		application.game.controller.hairLength = Preferences.getColorRatio(application.preferences);
		application.game.controller.rate = Preferences.getSpeedRatio(application.preferences);
		// The state returns to NORMAL only after every setting has been applied.
		application.game.setState(State.NORMAL);

		gameView.onResume();

		View[] views = new View[]{gameView, controlBar, toolbar};
		// bring to front
		for (View v : views) {
			v.bringToFront();
		}
	}

	@Override
	protected void openSettings() {
		Intent settingsActivity = new Intent(this, Preferences.class);
		startActivity(settingsActivity);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so that it is in place before any view is
		// created.
		ThemeApplier.apply(this);
		super.onCreate(savedInstanceState);
	}

}
