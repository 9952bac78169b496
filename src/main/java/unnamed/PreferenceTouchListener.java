/*
 * Halves the view's alpha on press and restores it on release or cancel. Returning false lets the
 * view's own click handling still run.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a toolbar button while it is pressed; never consumes the touch.
 */
public final class PreferenceTouchListener implements View.OnTouchListener {

	public PreferenceTouchListener(final Activity activity) {
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		final int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			view.setAlpha(0.5f);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			view.setAlpha(1f);
		}
		return false;
	}
}
