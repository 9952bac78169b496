/*
 * A Listener that Scene.addComponent also puts in the component list, and that list is the only
 * one dispatchTouchEvents reaches.
 */
package unnamed;

import java.util.List;

/**
 * A listener that also gets the scene's touch events.
 */
public abstract class Component extends Listener<Scene, SceneLayout, Signal> {

	public void onTouchEvents(final List events) {
	}
}
