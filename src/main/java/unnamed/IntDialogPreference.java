/*
 * Keeps two integers for a dialog preference: value follows the user's edits, and committedValue
 * is what has been persisted. commitValue copies value into committedValue and persists it, and
 * closing the dialog resets value to committedValue, so uncommitted edits are dropped. The pending
 * value survives instance-state saves through ValueSavedState.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;

public abstract class IntDialogPreference extends BaseDialogPreference {

	protected int committedValue;
	protected int defaultValue;
	protected int value;

	public IntDialogPreference(Context context, String key, int defaultValue) {
		super(context, key);
		this.defaultValue = defaultValue;
		setDefaultValue(defaultValue);
	}

	@Override
	protected final Parcelable onSaveInstanceState(Parcelable parcelable) {
		ValueSavedState savedState = new ValueSavedState(parcelable);
		savedState.value = value;
		return savedState;
	}

	@Override
	public void commitValue() {
		committedValue = this.value;
		persistInt(committedValue);
	}

	public void setValue(int value) {
		// An equal value triggers no dependency or change notifications.
		if (this.value != value) {
			this.value = value;
			notifyDependencyChange(shouldDisableDependents());
			notifyChanged();
		}
	}

	@Override
	protected final Parcelable restoreInstanceState(Parcelable state) {
		ValueSavedState valueSavedState = (ValueSavedState) state;
		setValue(valueSavedState.value);
		return valueSavedState.getSuperState();
	}

	@Override
	protected final boolean isSavedStateValid(Parcelable state) {
		return state instanceof ValueSavedState;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		setValue(committedValue);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		// When restoring, the persisted int is read with the defaultValue field as the fallback;
		// otherwise the framework's default object is cast to Integer.
		this.committedValue = restore ? getPersistedInt(this.defaultValue) : (Integer) defaultValue;
		setValue(committedValue);
	}
}
