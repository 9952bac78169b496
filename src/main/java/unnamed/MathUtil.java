/*
 * Linear interpolation, a rounded integer form of it, and its clamped inverse.
 */
package unnamed;

public final class MathUtil {

	/**
	 * a at t = 0, b at t = 1.
	 */
	public static float lerp(final float t, final float a, final float b) {
		return a + (b - a) * t;
	}

	public static int lerpInt(final float t, final int a, final int b) {
		return Math.round(lerp(t, a, b));
	}

	/**
	 * Where value lies between min and max, clamped to 0..1.
	 */
	public static float normalize(final float value, final float min, final float max) {
		// When min equals max, the quotient is infinite and clamps to 0 or 1. If value also equals
		// min, the result is NaN, which the clamp passes through.
		return Math.max(0f, Math.min(1f, (value - min) / (max - min)));
	}
}
