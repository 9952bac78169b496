// Stand-in for the remote SRMI server: serves the http protocol on this machine's loopback address.
package unnamed;

import com.progimax.srmi.SrmiCall;
import com.progimax.srmi.SrmiCallAuth;
import com.progimax.srmi.SrmiResult;
import com.progimax.srmi.auth.InvalidTokenException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Checks logins against the given users, and calls the public methods of the objects registered by name. */
public final class SrmiServer {

	private final Map<String, String> users;
	private final Map<String, Object> objects = new ConcurrentHashMap<>();
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private HttpServer server;

	/** users: username to password. */
	public SrmiServer(final Map<String, String> users) {
		this.users = new HashMap<>(users);
	}

	public void register(final String name, final Object object) {
		objects.put(name, object);
	}

	/** Returns the endpoint URL. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Forgets all tokens, so the next call is rejected. */
	public void dropTokens() {
		tokens.clear();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(final HttpExchange exchange) throws IOException {
		Object answer;
		try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
			answer = answer(in.readObject());
		} catch (final Exception e) {
			final Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
			answer = t instanceof RuntimeException ? t : new IllegalStateException(t);
		}
		exchange.sendResponseHeaders(200, 0);
		try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
			out.writeObject(answer);
		}
	}

	private Object answer(final Object request) throws ReflectiveOperationException {
		if (request instanceof SrmiCallAuth) {
			final SrmiCallAuth auth = (SrmiCallAuth) request;
			if (auth.password == null || !auth.password.equals(users.get(auth.username))) {
				return new SecurityException("wrong username or password");
			}
			final String token = UUID.randomUUID().toString();
			tokens.add(token);
			return new SrmiResult<>(null, token);
		}
		final SrmiCall call = (SrmiCall) request;
		if (call.token == null || !tokens.contains(call.token)) {
			return new InvalidTokenException();
		}
		final Object object = objects.get(call.objectName);
		for (final Method m : object == null ? new Method[0] : object.getClass().getMethods()) {
			if (m.getName().equals(call.methodName) && m.getParameterCount() == call.args.length) {
				return new SrmiResult<>(m.invoke(object, call.args), call.token);
			}
		}
		throw new NoSuchMethodException(call.objectName + "." + call.methodName);
	}
}
