/*
 * Dismisses the given dialog; a null dialog throws NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogUtils {

	public static void dismiss(final DialogInterface dialog) {
		dialog.dismiss();
	}
}
