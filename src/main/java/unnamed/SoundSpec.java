package unnamed;

/**
 * sounds are played by MediaPlayer instances and SoundPool.
 *
 */
public final class SoundSpec {
	public final String name;
	public final int soundId, resourceId;
	public int fallbackId;
	/**
	 * Every spec gets the same ids whatever its name. soundId and fallbackId go to SoundEffects,
	 * and resourceId to MediaPlayerPool.
	 */
	public SoundSpec(final String name) {
		this.name = name;
		soundId = 2131427330;
		resourceId = 2131427329;
		fallbackId = 2131427328;
	}
}
