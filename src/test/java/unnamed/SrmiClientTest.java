/*
 * Tests SrmiClient end to end against a real SrmiServer on loopback, so each request makes a full
 * serialized HTTP round trip. Before each test a fresh server is started with a single user a/b
 * and the string "hello" registered as "text". A counting client is then pointed at the server's
 * endpoint, and the server is stopped after each test. The tests show how the client handles its
 * token across login, rejection and failed login.
 */
package unnamed;

import static org.junit.Assert.*;

import com.progimax.srmi.SrmiCallAuth;
import com.progimax.srmi.SrmiObject;
import com.progimax.srmi.SrmiResult;
import com.progimax.srmi.auth.InvalidTokenException;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SrmiClientTest {

	static final class TestClient extends SrmiClient {
		/**
		 * Counts the login requests this client sends, including any automatic re-login, so a test
		 * can assert how often it logged in.
		 */
		int logins;

		@SuppressWarnings("unchecked")
		@Override
		protected <T> SrmiResult<T> send(final SrmiObject obj) {
			if (obj instanceof SrmiCallAuth) logins++;
			// Still sends through the inherited transport and endpoint, so counting logins does
			// not change what reaches the server.
			return (SrmiResult<T>) transport.send(endpoint, obj);
		}
	}

	private SrmiServer server;
	private TestClient client;

	@Before
	public void setUp() throws Exception {
		server = new SrmiServer(Map.of("a", "b"));
		// The server calls public methods of this object by reflection, so invoke("text",
		// "concat", " world") runs String.concat on "hello" and returns "hello world".
		server.register("text", "hello");
		client = new TestClient();
		client.setProtocol("http");
		client.setEndpoint(server.start());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static BasicAuth credentials(final String username, final String password) {
		final BasicAuth auth = new BasicAuth();
		auth.username = username;
		auth.password = password;
		return auth;
	}

	@Test
	public void loginGetsTokenAndInvokeReturnsResult() {
		client.login(credentials("a", "b"));
		assertNotNull(client.token);
		assertEquals("hello world", client.invoke("text", "concat", " world"));
	}

	@Test
	public void rejectedTokenLogsInAgainOnce() {
		client.login(credentials("a", "b"));
		// With every token forgotten, the next call is rejected. The result and the count of 2
		// show the client logged in again with its stored credentials and retried the call once.
		server.dropTokens();
		assertEquals("hello world", client.invoke("text", "concat", " world"));
		assertEquals(2, client.logins);
	}

	@Test(expected = InvalidTokenException.class)
	public void rejectedTokenWithoutCredentialsReachesCaller() {
		// No login has happened, so there are no credentials to retry with and the rejection
		// reaches the caller.
		client.invoke("text", "concat", " world");
	}

	@Test
	public void failedLoginClearsToken() {
		client.login(credentials("a", "b"));
		// The server answers a wrong password with a SecurityException, and the client throws it
		// to the caller.
		assertThrows(SecurityException.class, () -> client.login(credentials("a", "wrong")));
		// The token from the first, successful login must not survive the failed one.
		assertNull(client.token);
	}

	@Test
	public void basicAuthHeader() {
		// Expects the Basic scheme followed by the encoded username:password pair.
		assertEquals("Basic YTpi", credentials("a", "b").buildAuthHeader());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownProtocolFails() {
		// "http" is accepted in setUp, while this unknown name must be refused at once.
		client.setProtocol("ftp");
	}
}
