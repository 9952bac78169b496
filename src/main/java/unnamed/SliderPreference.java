/*
 * Integer preference edited with a seek bar in a dialog. It ranges from 0 to 10 with a default of
 * 5 and can show min, current and max labels. Seek bar progress is offset by minValue, and each
 * change goes through setValue, which refreshes the summary and the current-value label. The
 * dialog has no negative button, and closing it resets value to the committed one through the
 * parent's onDismiss.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.progimax.android.util.Style;

public class SliderPreference extends IntDialogPreference implements SeekBar.OnSeekBarChangeListener {

	protected int maxValue;
	protected int minValue;
	protected boolean showLabels;
	/**
	 * Created only when labels are shown and the dialog content is built; it is null before that,
	 * which setValue checks.
	 */
	protected TextView valueView;

	public SliderPreference(Context context, String label) {
		// The label is also passed to the parent as the preference key.
		super(context, label, 5);
		setTitle(Localizer.localizeLabel(label));
		maxValue = 10;
		minValue = 0;
		showLabels = true;
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);

		builder.setNegativeButton(null, null);
	}

	@Override
	public final void setValue(int value) {
		super.setValue(value);
		// Runs even when the parent ignores an equal value, so the summary also appears for an
		// unchanged initial value.
		updateSummary();
		if (showLabels && valueView != null) {
			setValueText(valueView);
		}
	}

	public void updateSummary() {
		String summary = String.valueOf(value);
		setSummary(summary);
	}

	@Override
	protected final ViewGroup createContainer() {
		ViewGroup container = super.createContainer();
		if (showLabels) {
			// min, current and max value labels
			ThreeColumnLayout labels = new ThreeColumnLayout(getContext());
			// These padding values are raw pixels.
			labels.setPadding(20, 0, 20, 20);

			TextView minView = Style.createTextView(getContext());
			setMinText(minView);
			labels.setLeft(minView);

			valueView = Style.createTextView(getContext());
			valueView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

			setValueText(valueView);

			labels.setCenter(valueView);

			TextView maxView = Style.createTextView(getContext());
			maxView.setText(String.valueOf(maxValue));
			labels.setRight(maxView);
			setMaxText(maxView);

			container.addView(labels);
		}
		return container;
	}

	public void setMaxText(TextView txt) {
		txt.setText(String.valueOf(maxValue));
	}

	public void setValueText(TextView txt) {
		txt.setText(String.valueOf(value));
	}

	public void setMinText(TextView view) {
		view.setText(String.valueOf(minValue));
	}

	@Override
	protected final View createView() {
		SeekBar seekBar = new SeekBar(getContext());
		// The bar runs from 0 to maxValue minus minValue, which is 0 to 10 with the defaults; a
		// value of 5 sets progress 5.
		seekBar.setMax(maxValue - minValue);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		seekBar.setLayoutParams(layoutParams);
		seekBar.setProgress(value - minValue);
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setPadding(20, 20, 20, 20);
		return seekBar;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		Style.applyStyle(view);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Maps progress back into the value range: progress 3 with minValue 0 gives 3. Every move,
		// whether from the user or not, updates value but does not persist it.
		setValue(progress+minValue);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		//not used
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		//not used
		
	}
}
