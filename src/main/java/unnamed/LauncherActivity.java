/*
 * Launcher whose game action opens ProximityActivity.
 */
package unnamed;

import android.content.Intent;

public class LauncherActivity extends BaseListActivity {

	@Override
	protected void launchGame() {
		Intent intent = new Intent(this, ProximityActivity.class);
		startActivity(intent);
	}

}
