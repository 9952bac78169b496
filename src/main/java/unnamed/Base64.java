/*
 * Wraps the JDK's basic encoder, which keeps the trailing padding.
 */
package unnamed;

public final class Base64 {

	/**
	 * Standard Base64, without line wrapping.
	 */
	public static String encode(final byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
