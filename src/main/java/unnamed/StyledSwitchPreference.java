/*
 * Switch preference whose row gets the shared style each time its view is bound.
 */
package unnamed;

import android.content.Context;
import android.preference.SwitchPreference;
import android.view.View;

import com.progimax.android.util.Style;

public final class StyledSwitchPreference extends SwitchPreference {

	public StyledSwitchPreference(Context context) {
		super(context);
	}

	@Override
	protected final void onBindView(View view) {
		super.onBindView(view);
		Style.applyStyle(view);
	}
}
