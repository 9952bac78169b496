package unnamed;

/**
 * Ids of the library's resources that the app ships.
 */
public final class LibraryR {
	public static final class drawable {
		public static final int ic_action_pref = R.drawable.ic_action_pref;
		public static final int ic_action_apps = R.drawable.ic_action_apps;
		public static final int ic_action_share = R.drawable.ic_action_share;
		public static final int ic_action_facebook = R.drawable.ic_action_facebook;
	}
}
