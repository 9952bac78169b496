/*
 * A mutable flag that GameView sets on the UI thread once the first frame is drawn.
 */
package unnamed;

/**
 * Whether the view's scene has been drawn yet.
 */
public final class RenderState<S> {
	public boolean sceneReady;
}
