/*
 * Builds an HTTP Basic authorization header value from the inherited username and password, joined
 * by a colon and Base64-encoded.
 */
package unnamed;

public final class BasicAuth extends AuthCredentials {
	
	public final String buildAuthHeader() {
		String s = username + ":" + password;
		// getBytes() without a charset uses the platform default encoding, so the bytes of
		// non-ASCII credentials depend on the device.
		byte[] data = s.getBytes();
		String base64 = Base64.encode(data);
		return "Basic " + base64;
	}
	
}
