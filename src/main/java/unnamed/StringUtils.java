/*
 * Returns null for null, empty or whitespace-only text, and the argument itself otherwise.
 */
package unnamed;

public final class StringUtils {

	public static String nullIfBlank(final String s) {
		return s == null || s.trim().isEmpty() ? null : s;
	}
}
