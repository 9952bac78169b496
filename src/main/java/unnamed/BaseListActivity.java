/*
 * Shows a one-row list whose only entry is the localized game label. Tapping any row, whatever its
 * position, calls launchGame.
 */
package unnamed;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher's list: picking the game launches it.
 */
public abstract class BaseListActivity extends ListActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// localize falls back to the key itself, so the row is never blank.
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
				new String[] { Localizer.localize("game") }));
	}

	@Override
	protected void onListItemClick(final ListView list, final View view, final int position, final long id) {
		launchGame();
	}

	protected abstract void launchGame();
}
