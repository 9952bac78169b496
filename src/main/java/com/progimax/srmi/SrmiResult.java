/*
 * A reply pairing a typed result with a token. For the reply to serialize, the result's runtime
 * type must be serializable too.
 */
package com.progimax.srmi;

import java.io.Serializable;

/**
 * The server's answer: the method's result, and the token (set by a login).
 */
public final class SrmiResult<T> implements Serializable {

	public final T result;
	public final String token;

	public SrmiResult(final T result, final String token) {
		this.result = result;
		this.token = token;
	}
}
