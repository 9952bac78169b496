/*
 * A serializable request that names a remote object, a method and its arguments. token is the only
 * mutable field and is set after construction.
 */
package com.progimax.srmi;

/**
 * Calls the named method of the object registered under objectName; token comes from the last login.
 */
public final class SrmiCall implements SrmiObject {

	public final String objectName, methodName;
	public final Object[] args;
	public String token;

	public SrmiCall(final String objectName, final String methodName, final Object[] args) {
		this.objectName = objectName;
		this.methodName = methodName;
		this.args = args;
	}
}
