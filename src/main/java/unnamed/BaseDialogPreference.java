/*
 * The dialog's view is the subclass's view placed first in the container, and only a positive
 * close calls commitValue. Saving lets the subclass wrap the superclass state. On restore, a
 * parcel that isSavedStateValid accepts is unwrapped through restoreInstanceState, and the result
 * goes to the superclass; any other parcel goes up unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A preference under its key whose dialog shows createView() in createContainer(); a positive
 * close commits the value.
 */
public abstract class BaseDialogPreference extends DialogPreference {

	public BaseDialogPreference(final Context context, final String key) {
		// The null attribute set builds the preference in code rather than from XML, and the key
		// is applied straight afterwards.
		super(context, null);
		setKey(key);
	}

	protected abstract View createView();

	public abstract void commitValue();

	protected ViewGroup createContainer() {
		final LinearLayout container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		return container;
	}

	@Override
	protected View onCreateDialogView() {
		final ViewGroup container = createContainer();
		container.addView(createView(), 0);
		return container;
	}

	@Override
	protected void onDialogClosed(final boolean positiveResult) {
		if (positiveResult) {
			commitValue();
		}
	}

	protected abstract Parcelable onSaveInstanceState(Parcelable superState);

	protected abstract Parcelable restoreInstanceState(Parcelable state);

	protected abstract boolean isSavedStateValid(Parcelable state);

	@Override
	protected Parcelable onSaveInstanceState() {
		return onSaveInstanceState(super.onSaveInstanceState());
	}

	@Override
	protected void onRestoreInstanceState(final Parcelable state) {
		super.onRestoreInstanceState(isSavedStateValid(state) ? restoreInstanceState(state) : state);
	}
}
