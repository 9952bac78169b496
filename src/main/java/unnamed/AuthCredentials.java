/*
 * Provides credentials from two public fields, which stay null until the caller assigns them.
 */
package unnamed;

/**
 * Credentials whose fields are set by the caller.
 */
public abstract class AuthCredentials implements CredentialsProvider {

	public String username;
	public String password;

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public String getPassword() {
		return password;
	}
}
