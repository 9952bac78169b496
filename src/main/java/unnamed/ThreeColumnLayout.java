/*
 * A horizontal row of three frames in which left and right take their content's width and the
 * centre takes the rest. Every height change is passed to onProgressChanged for subclasses to act
 * on.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Left, centre and right slots in a row as high as its content; the centre takes the free width.
 * Its height is reported to onProgressChanged whenever it changes.
 */
public class ThreeColumnLayout extends LinearLayout {
	private final FrameLayout left, center, right;

	public ThreeColumnLayout(final Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		left = new FrameLayout(context);
		center = new FrameLayout(context);
		right = new FrameLayout(context);
		addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Width 0 with weight 1 gives the centre all the width left after the two sides are
		// measured.
		addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Adds rather than replaces: earlier views stay in the frame, stacked beneath the new one.
	 */
	public void setLeft(final View view) {
		left.addView(view);
	}

	public void setCenter(final View view) {
		center.addView(view);
	}

	public void setRight(final View view) {
		right.addView(view);
	}

	/**
	 * How far the layout reaches into the screen, in pixels.
	 */
	public void onProgressChanged(final int progress) {
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Called after super so the new size is in place; a change of width alone reports the
		// unchanged height again.
		onProgressChanged(h);
	}
}
