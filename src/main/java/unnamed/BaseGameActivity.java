/*
 * Routes a game activity's lifecycle through an ActivityHelper, which calls back into this same
 * activity's listener hooks. Here those hooks do nothing and ads are off; subclasses override what
 * they need. The hardware volume keys control the music stream while this screen is in front.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A game screen with its toolbar buttons, run through ActivityHelper.
 */
public abstract class BaseGameActivity extends Activity implements ActivityHelper.LifecycleListener {
	protected SharedPreferences preferences;
	protected ImageView appsButton;
	private ActivityHelper helper;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		helper = new ActivityHelper(this);
		// preferences is copied before helper.create runs, because create calls onCreateContent,
		// and an override there may read preferences.
		preferences = helper.preferences;
		helper.create();
	}

	@Override
	protected void onPause() {
		super.onPause();
		helper.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		helper.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		helper.destroy();
	}

	protected boolean hasAppsButton() {
		return true;
	}

	protected ImageView createIconButton(final int resId, final int width, final int height) {
		final ImageView button = new ImageView(this);
		button.setImageResource(resId);
		// The button gets LinearLayout params, so it fits a LinearLayout parent. Width and height
		// are pixels or the layout's size constants.
		button.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		return button;
	}

	protected abstract void openSettings();

	@Override
	public void onCreateContent() {
	}

	@Override
	public boolean isAdsEnabled() {
		return false;
	}

	@Override
	public void onPauseActivity() {
	}

	@Override
	public void onResumeActivity() {
	}

	@Override
	public void onDestroyActivity() {
	}
}
