/*
 * Supplies the username and password that SrmiClient.login sends, and that invoke reuses when it
 * logs in again automatically.
 */
package unnamed;

public interface CredentialsProvider {

	public String getUsername();
	public String getPassword();

}
