/*
 * Holds the default shared preferences, loaded in onCreate, and a single ClipperGame that every
 * screen reaches through getGame. Because the game lives here, it survives activities being
 * recreated.
 */
package com.progimax.hairclipper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import unnamed.ClipperGame;
import unnamed.FeedbackPlayer;
import unnamed.Preferences;
import unnamed.Sounds;

/**
 * Holds the game, which outlives its screens.
 */
public final class Application extends android.app.Application {
	public ClipperGame game;
	public SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
	}

	public static Application get(final Context context) {
		// The cast succeeds only when the running application object is this class; any other type
		// throws ClassCastException.
		return (Application) context.getApplicationContext();
	}

	/**
	 * Made the first time a screen asks for it, with its sound and its feedback player.
	 */
	public static ClipperGame getGame(final Context context) {
		final Application application = get(context);
		if (application.game == null) {
			final ClipperGame game = new ClipperGame();
			// The sound comes from the saved preference, which is why getGame relies on onCreate
			// having already loaded preferences.
			game.sound = Sounds.findSound(Preferences.getSounds(application.preferences));
			game.effects = new FeedbackPlayer(application, game, application.preferences);
			game.register(game.effects);
			application.game = game;
		}
		return application.game;
	}
}
