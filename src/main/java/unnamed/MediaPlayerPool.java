/*
 * Keeps shared audio state: players and paused flags keyed by resource id, the music stream type
 * and an enabled switch. release frees every player and empties both maps, so the pool can be
 * filled again.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * One MediaPlayer a resource id, and whether it was paused.
 */
public final class MediaPlayerPool {
	public static final String TAG = TagUtils.tag("max-u ", MediaPlayerPool.class);
	public final Context context;
	public final Map<Integer, MediaPlayer> players = new HashMap<>();
	public final Map<Integer, Boolean> paused = new HashMap<>();
	public final int streamType = AudioManager.STREAM_MUSIC;
	public boolean enabled = true;

	public MediaPlayerPool(final Context context) {
		this.context = context;
	}

	public void release() {
		for (final MediaPlayer player : players.values()) {
			// Null entries in the map are skipped.
			if (player != null) {
				player.release();
			}
		}
		players.clear();
		paused.clear();
	}
}
