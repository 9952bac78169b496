package unnamed;

/**
 * sounds are played by MediaPlayer instances and SoundPool.
 *
 */
public final class SoundSpec {
	public final String name;
	public final int soundId, resourceId;
	public int clickId;
	/**
	 * Every spec gets the same ids whatever its name. soundId and clickId go to SoundEffects,
	 * and resourceId to MediaPlayerPool.
	 */
	public SoundSpec(final String name) {
		this.name = name;
		soundId = R.raw.sound1_run;
		resourceId = R.raw.sound1_cut;
		clickId = R.raw.sound1_click;
	}
}
