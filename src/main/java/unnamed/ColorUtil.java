/*
 * Blends one channel linearly with rounding. Example: a = 0, b = 255, p = 0.5 gives 127.5, which
 * rounds to 128.
 */
package unnamed;

public final class ColorUtil {

	/**
	 * One colour channel from a at p = 0 to b at p = 1.
	 */
	public static int interpolate(final int a, final int b, final float p) {
		return MathUtil.lerpInt(p, a, b);
	}
}
