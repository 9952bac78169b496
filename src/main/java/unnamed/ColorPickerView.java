/*
 * Lays out a row of ten fixed swatches above a panel, hidden until setAdvancedMode(true), that
 * holds three sliders from 0 to 255 and two large swatches, committed then mixed. Moving any
 * slider rebuilds color from all three sliders and repaints the mixed swatch. Tapping any swatch
 * reports its colour to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Swatches to pick a colour from; the advanced mode adds red, green and blue sliders that mix
 * the colour shown beside the committed one, and a tap on either picks it.
 */
public final class ColorPickerView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
	public interface OnColorSelectedListener {
		void onColorSelected(ColorPickerView view, int color);
	}

	private static final int[] SWATCHES = { Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE, Color.RED,
			Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA };
	public boolean autoSelection;
	private final OnColorSelectedListener listener;
	private final LinearLayout sliders;
	private final View mixed;
	private int color;

	public ColorPickerView(final Context context, final OnColorSelectedListener listener, final int committedColor,
			final int color, final int sliderIndex, final float scale) {
		super(context);
		this.listener = listener;
		this.color = color;
		setOrientation(VERTICAL);
		// Example: at density 2 and scale 1.5, dp returns 56 and each swatch is 84 px; the two
		// comparison swatches are 168 px.
		final int size = Math.round(DensityUtils.dp(context, 28) * scale);
		final LinearLayout row = new LinearLayout(context);
		for (final int swatch : SWATCHES) {
			row.addView(swatch(swatch, size));
		}
		addView(row);
		sliders = new LinearLayout(context);
		sliders.setOrientation(VERTICAL);
		// The sliders start from the given colour's channels, but its alpha is dropped, because
		// onProgressChanged rebuilds color with the opaque Color.rgb.
		final int[] channels = { Color.red(color), Color.green(color), Color.blue(color) };
		for (int i = 0; i < channels.length; i++) {
			final SeekBar slider = new SeekBar(context);
			slider.setMax(255);
			slider.setProgress(channels[i]);
			// The listener is attached after setProgress, so the starting value does not call
			// onProgressChanged. That callback reads all three sliders and mixed, which do not
			// exist yet at this point.
			slider.setOnSeekBarChangeListener(this);
			sliders.addView(slider);
		}
		if (sliderIndex >= 0) {
			sliders.getChildAt(sliderIndex).requestFocus();
		}
		final LinearLayout compare = new LinearLayout(context);
		compare.addView(swatch(committedColor, size * 2));
		mixed = swatch(color, size * 2);
		// Reads the field at tap time rather than the constructor's colour, so the mixed swatch
		// always reports the latest slider mix.
		mixed.setOnClickListener(v -> listener.onColorSelected(this, this.color));
		compare.addView(mixed);
		sliders.addView(compare);
		addView(sliders);
		setAdvancedMode(false);
	}

	private View swatch(final int color, final int size) {
		final View view = new View(getContext());
		view.setBackgroundColor(color);
		view.setLayoutParams(new LayoutParams(size, size));
		view.setOnClickListener(v -> listener.onColorSelected(this, color));
		return view;
	}

	public void setAutoSelection(final boolean autoSelection) {
		this.autoSelection = autoSelection;
	}

	public void setAdvancedMode(final boolean advancedMode) {
		sliders.setVisibility(advancedMode ? VISIBLE : GONE);
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Relies on child order: indexes 0, 1 and 2 are the red, green and blue sliders, and the
		// compare row, added last, sits at index 3.
		color = Color.rgb(((SeekBar) sliders.getChildAt(0)).getProgress(), ((SeekBar) sliders.getChildAt(1)).getProgress(),
				((SeekBar) sliders.getChildAt(2)).getProgress());
		mixed.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
	}
}
