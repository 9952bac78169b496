/*
 * T is inferred by the caller, so a result of the wrong type fails with a cast error at the call
 * site.
 */
package unnamed;

/**
 * Invokes a method of a remote object by object and method name.
 */
public interface RemoteInvoker {

	public <T> T invoke(String objectName, String methodName, Object... args);

}
