/*
 * Joins a prefix and a simple class name: "X" and String give "XString".
 */
package unnamed;

public final class TagUtils {

	public static String tag(final String prefix, final Class<?> type) {
		return prefix + type.getSimpleName();
	}
}
