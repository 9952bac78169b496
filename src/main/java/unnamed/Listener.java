/*
 * All hooks are no-ops. Scene calls onAttach on register, attach on every update, and
 * onStateChanged on each real change of state.
 */
package unnamed;

/**
 * Registered with a scene; every hook does nothing unless overridden.
 */
public abstract class Listener<S, L, St> {

	/**
	 * Called by the scene once a frame.
	 */
	public void attach(final Scene scene) {
	}

	/**
	 * Called when the listener is registered with a scene.
	 */
	public void onAttach(final Scene scene) {
	}

	public void onStateChanged(final Signal signal) {
	}
}
