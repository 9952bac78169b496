/*
 * Saved-state parcel that carries one int on top of the preference base state. IntDialogPreference
 * uses it to keep the uncommitted dialog value across recreation.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

public final class ValueSavedState extends Preference.BaseSavedState {
	public static final Parcelable.Creator<ValueSavedState> CREATOR = new Parcelable.Creator<ValueSavedState>() {

		public final ValueSavedState createFromParcel(Parcel in) {
			return new ValueSavedState(in);
		}

		public final ValueSavedState[] newArray(int size) {
			return new ValueSavedState[size];
		}
	};

	int value;

	public ValueSavedState(Parcel source) {
		super(source);
		// Read after the base state, in the same position where writeToParcel writes it.
		value = source.readInt();
	}

	public ValueSavedState(Parcelable superState) {
		super(superState);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(value);
	}
}
