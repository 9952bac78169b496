/*
 * A plain enum of event kinds with no data, so listeners switch on the value.
 */
package com.progimax.hairclipper.engine;

/**
 * What the clipper scene sends to its action listeners.
 */
public enum Action {
	CUT, RATE, BUTTON, PROXIMITY, TOUCH_BLADE
}
