/*
 * An AlertDialog whose message is set at construction, with helpers that fill the positive and
 * negative button slots; showDialog just shows it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class ConfirmDialog extends AlertDialog {

	public ConfirmDialog(final Context context, final String message) {
		super(context);
		setMessage(message);
	}

	public void setPositiveButton(final String text, final DialogInterface.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, text, listener);
	}

	public void setNegativeButton(final String text, final DialogInterface.OnClickListener listener) {
		setButton(BUTTON_NEGATIVE, text, listener);
	}

	public void showDialog() {
		show();
	}
}
