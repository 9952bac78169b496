/*
 * Shared helpers for the preference screens: a plain row that applies the common style when bound,
 * and a title lookup that falls back to the key.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.view.View;

import com.progimax.android.util.Style;

public final class PreferenceFactory {

	public static Preference create(Context context) {
		// Styling runs on every bind, so recycled row views are restyled too.
		return new Preference(context) {

			@Override
			protected final void onBindView(View view) {
				super.onBindView(view);
				Style.applyStyle(view);
			}
		};
	}

	public static String resolveTitle(String key) {
		// The key's text, or the key itself where no text exists.
		String label = StringUtils.nullIfBlank(Localizer.getText(key));
		if (label == null || label.length() == 0) {
			label = key;
		}
		return label;
	}
}
