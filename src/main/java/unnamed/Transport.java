/*
 * A single-method interface, so TransportFactory can return a method reference as one.
 */
package unnamed;

/**
 * Sends a request to an endpoint and returns the answer; an answer that is a RuntimeException is thrown.
 */
public interface Transport {

	public Object send(String endpoint, Object request);

}
