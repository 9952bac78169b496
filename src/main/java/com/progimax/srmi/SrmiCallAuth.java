/*
 * A serializable login request carrying the username and password exactly as they were given.
 */
package com.progimax.srmi;

/**
 * A login; the server answers an SrmiResult holding a fresh token.
 */
public final class SrmiCallAuth implements SrmiObject {

	public final String username, password;

	public SrmiCallAuth(final String username, final String password) {
		this.username = username;
		this.password = password;
	}
}
