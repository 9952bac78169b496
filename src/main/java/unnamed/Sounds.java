/*
 * A registry with a single spec, which serves as both the default and the fallback. findSound
 * returns the spec whose name equals the argument, or FALLBACK_SOUND otherwise, so it never
 * returns null, even for a null name.
 */
package unnamed;

public final class Sounds {
	public static final SoundSpec DEFAULT_SOUND = new SoundSpec("sound1");
	public static final SoundSpec FALLBACK_SOUND = DEFAULT_SOUND;
	public static final SoundSpec[] ALL_SOUNDS = new SoundSpec[] {
		DEFAULT_SOUND
	};
	public static SoundSpec findSound(final String name) {
		for(final SoundSpec s : ALL_SOUNDS) {
			if(s.name.equals(name)) {
				return s;
			}
		}
		return FALLBACK_SOUND;
	}
}
