/*
 * Integer dialog preference that stores a color chosen in a ColorPickerView, which is built fresh
 * each time the dialog opens. With the public constructor the default is black, and any selection
 * commits the color and closes the dialog at once.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class ColorPreference extends IntDialogPreference {

	private ColorPickerView colorPicker;
	private final boolean hideButtons;
	private final boolean advancedMode;
	private final float scale;
	private final int sliderIndex;

	public ColorPreference(Context context, String key) {
		this(context, key, Color.BLACK, false, 1.0f, -1);
	}

	private ColorPreference(Context context, String key, int defaultValue, boolean hideButtons, float scale,
			int sliderIndex) {
		super(context, key, defaultValue);
		this.hideButtons = hideButtons;
		// Always on, because no constructor takes this value as a parameter.
		advancedMode = true;
		this.scale = scale;
		this.sliderIndex = sliderIndex;
		// resolve title from the key
		setTitle(PreferenceFactory.resolveTitle(key));
		setDialogTitle(PreferenceFactory.resolveTitle(key));
	}

	@Override
	protected final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		if (hideButtons) {
			// no confirmation for color preference
			builder.setNegativeButton(null, null);
			builder.setPositiveButton(null, null);
		}
	}

	@Override
	protected final View createView() {
		// The picker receives both the committed color and the pending value, and it reports each
		// choice through the listener below.
		colorPicker = new ColorPickerView(getContext(), listener, committedValue, value, sliderIndex, scale);
		colorPicker.setAutoSelection(true);
		colorPicker.setAdvancedMode(advancedMode);
		return colorPicker;
	}

	private final ColorPickerView.OnColorSelectedListener listener = new ColorPickerView.OnColorSelectedListener() {

		@Override
		public final void onColorSelected(ColorPickerView v, int color) {
			setValue(color);
			// createView sets autoSelection to true, so each selection persists the color and
			// dismisses the dialog even when the buttons are shown. onDismiss then resets value to
			// the color that was just committed, which leaves it unchanged.
			if (hideButtons || v.autoSelection) {
				// close dialog
				commitValue();
				getDialog().dismiss();
			}
		}
	};
}
