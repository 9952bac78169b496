/*
 * Chooses a Transport by protocol name. The only one is HTTP, which opens a fresh connection per
 * send, writes one serialized object and reads one back.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class TransportFactory {

	/**
	 * "http": the request is Java-serialized in the body of a POST to the endpoint URL, and so is the answer.
	 *
	 * @throws IllegalArgumentException for any other protocol
	 */
	public static Transport create(final String protocol) {
		// The constant comes first, so a null protocol also ends in this exception rather than a
		// NullPointerException.
		if (!"http".equals(protocol)) {
			throw new IllegalArgumentException("unknown protocol: " + protocol);
		}
		return TransportFactory::http;
	}

	private static Object http(final String endpoint, final Object request) {
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Closing the output stream finishes the request body before the answer is read.
			try (ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream())) {
				out.writeObject(request);
			}
			final Object answer;
			try (ObjectInputStream in = new ObjectInputStream(connection.getInputStream())) {
				answer = in.readObject();
			}
			// An exception sent back by the server is rethrown here. Checked exceptions and errors
			// come back as ordinary answers.
			if (answer instanceof RuntimeException) {
				throw (RuntimeException) answer;
			}
			return answer;
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		} catch (final ClassNotFoundException e) {
			// Thrown when the answer's class is not on this side's class path.
			throw new IllegalStateException(e);
		}
	}
}
