/*
 * Loads raw resources into a pool of at most four simultaneous streams and remembers each
 * resource's pool id, so play can take the resource id.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * A SoundPool whose sounds are known by their resource ids.
 */
public final class SoundEffects extends SoundPool {
	private final Context context;
	private final SparseIntArray sounds = new SparseIntArray();

	public SoundEffects(final Context context) {
		super(4, AudioManager.STREAM_MUSIC, 0);
		this.context = context;
	}

	public void load(final int resId) {
		sounds.put(resId, load(context, resId, 1));
	}

	/**
	 * The stream that plays the sound; loop -1 loops for ever.
	 */
	public int play(final int resId, final int loop, final float rate, final float volume) {
		// A resId that was never loaded maps to 0, which SoundPool cannot play, so play returns 0.
		return play(sounds.get(resId), volume, volume, 1, loop, rate);
	}
}
