/*
 * Three states. Scene starts in NORMAL and passes each new value on as a Signal.
 */
package com.progimax.hairclipper.engine;

import unnamed.Signal;

/**
 * The scene states; a state change is the signal that listeners hear.
 */
public enum State implements Signal {
	NORMAL, ON, PAUSE
}
