package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The toolbar's apps button: the app store's page.
 */
public final class AppsClickListener implements View.OnClickListener {
	private final Activity activity;

	public AppsClickListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Localizer.getText("apps.url"))));
	}
}
