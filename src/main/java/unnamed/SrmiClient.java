/*
 * A remote call client. invoke wraps an object name, a method name and arguments into a call
 * stamped with the current token and passes it to the subclass's send. If send throws
 * InvalidTokenException and credentials were saved, invoke logs in again and retries once. login
 * saves the provider, sends an auth call and keeps the returned token. setEndpoint and setProtocol
 * only store values for subclasses.
 */
package unnamed;

import com.progimax.srmi.SrmiCall;
import com.progimax.srmi.SrmiCallAuth;
import com.progimax.srmi.SrmiObject;
import com.progimax.srmi.SrmiResult;
import com.progimax.srmi.auth.InvalidTokenException;

import java.util.logging.Logger;

public abstract class SrmiClient implements RemoteInvoker {

	protected String endpoint;
	protected Transport transport;
	protected final Logger logger = Logger.getLogger(getClass().getName());
	protected String token = null;
	protected CredentialsProvider credentials;
	
	public final void setEndpoint(String url) {
		endpoint = url;
	}

	public final void setProtocol(String protocol) {
		transport = TransportFactory.create(protocol);
	}

	@Override
	public final <T> T invoke(String objectName, String methodName, Object... args) {
		T result = null;
		try {
			SrmiCall call = new SrmiCall(objectName, methodName, args);
			call.token = token;
			SrmiResult<T> response = send(call);
			result = response.result;
		} catch(InvalidTokenException e) {
			// authentication token expired or not set
			if(credentials != null) {
				login(credentials);
				// The retry runs once; an InvalidTokenException from this second send propagates
				// to the caller.
				SrmiCall call = new SrmiCall(objectName, methodName, args);
				call.token = token;
				SrmiResult<T> response = send(call);
				result = response.result;
			} else {
				// Without saved credentials the token error is rethrown unchanged.
				throw e;
			}
		}
		return result;
	}
	
	public void login(CredentialsProvider credentials) {
		// The provider is saved even when it is null, so login(null) stops later automatic
		// re-logins. Null credentials send a null username and password.
		this.credentials = credentials; // saves credentials for automated reconnection
		final String username, password;
		if(credentials != null) {
			username = credentials.getUsername();
			password = credentials.getPassword();
		} else {
			username = null;
			password = null;
		}

		SrmiObject authCall = new SrmiCallAuth(username, password);

		try {
			SrmiResult<String> result = send(authCall);
			token = result.token;
		} catch(Throwable e) {
			// Any failure clears the token, so later calls go out without one until a login
			// succeeds.
			token = null;
			throw e;
		}
	}
	
	/**
	 * Subclasses deliver the object and return its result. invoke relies on send throwing
	 * InvalidTokenException when the token is rejected.
	 */
	protected abstract <T> SrmiResult<T> send(SrmiObject obj);

}
