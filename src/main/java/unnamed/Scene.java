/*
 * Holds the listeners, the subset of components that also get touches, the current state and the
 * layout. Resizing, changing the bottom offset, setting the skin or calling reset recomputes the
 * view bounds and re-runs the layout. update and touch dispatch walk the lists in registration
 * order.
 */
package unnamed;

import com.progimax.hairclipper.engine.State;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene in screen pixels, origin at the centre of the screen, y up. Its listeners are updated
 * once a frame; its components also get the touch events.
 */
public abstract class Scene {
	public final List<Listener> listeners = new ArrayList<>();
	private final List<Component> components = new ArrayList<>();
	private final Rect screenBounds = new Rect(), viewBounds = new Rect();
	private int offset;
	private State state = State.NORMAL;
	private SceneLayout layout;

	public final void addComponent(final Component component) {
		components.add(component);
		register(component);
	}

	public final void register(final Listener listener) {
		listeners.add(listener);
		listener.onAttach(this);
	}

	/**
	 * Drops the listeners of that class registered before.
	 */
	public final void unregister(final Class<?> listenerClass) {
		// Compares exact runtime classes, so listeners of subclasses stay registered, and the
		// component list is not changed.
		listeners.removeIf(l -> l.getClass() == listenerClass);
	}

	/**
	 * Listeners hear only a real change.
	 */
	public final void setState(final State state) {
		if (this.state != state) {
			this.state = state;
			// The loop reads the list size on every pass, so a listener registered by another
			// listener during the loop is also told of this change.
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).onStateChanged(state);
			}
		}
	}

	public final boolean hasState(final State state) {
		return this.state == state;
	}

	public void reset() {
		layoutElements();
	}

	protected abstract SceneLayout createLayout();

	public final SceneLayout getLayout() {
		return layout;
	}

	/**
	 * There is one skin: it builds the layout.
	 */
	public final void setSkin(final int skin) {
		layout = createLayout();
		layoutElements();
	}

	public final Rect getScreenBounds() {
		return screenBounds;
	}

	/**
	 * The screen less the offset kept at its bottom.
	 */
	public final Rect getViewBounds() {
		return viewBounds;
	}

	public final void setScreenSize(final int width, final int height) {
		screenBounds.setCentered(width, height, 0, 0);
		layoutElements();
	}

	public final void setOffset(final int offset) {
		this.offset = offset;
		layoutElements();
	}

	private void layoutElements() {
		// Example: a 720 x 1280 screen with offset 100 gives view bounds from -540 up to 640, a
		// height of 1180.
		viewBounds.set(screenBounds.left, screenBounds.top, screenBounds.right, screenBounds.bottom + offset);
		// Before setSkin the layout is null, and before setScreenSize a zero or positive offset
		// leaves the height at zero or below, so early calls only set the bounds.
		if (layout != null && viewBounds.height() > 0) {
			layout.layoutElements();
		}
	}

	/**
	 * One frame: every listener is attached again.
	 */
	public final void update() {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).attach(this);
		}
	}

	public final void dispatchTouchEvents(final List<TouchEvent> events) {
		for (int i = 0; i < components.size(); i++) {
			components.get(i).onTouchEvents(events);
		}
	}
}
