/*
 * Loads every text once, when the class is first used, decoding the file as UTF-8. A read failure
 * is rethrown as IllegalStateException, which fails class initialisation. The label and message
 * lookups behave exactly like localize.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's texts, read from the class-path file /texts.properties; some are HTML.
 */
public final class Localizer {
	private static final Properties texts = new Properties();

	static {
		try (Reader in = new InputStreamReader(Localizer.class.getResourceAsStream("/texts.properties"),
				StandardCharsets.UTF_8)) {
			texts.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The key's text, or null where there is none.
	 */
	public static String getText(final String key) {
		return texts.getProperty(key);
	}

	/**
	 * The key's text, or the key itself where there is none.
	 */
	public static String localize(final String key) {
		// Example: if the key "game" has no text, the call returns "game", so a missing text shows
		// as its own key.
		return texts.getProperty(key, key);
	}

	public static String localizeLabel(final String key) {
		return localize(key);
	}

	public static String localizeMessage(final String key) {
		return localize(key);
	}
}
