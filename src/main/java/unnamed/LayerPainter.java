/*
 * Draws one layer onto the shared canvas from the scene that GLRenderer.setScene assigns.
 */
package unnamed;

/**
 * One layer of a frame, drawn over the layers before it.
 */
public abstract class LayerPainter<S extends Scene, L extends SceneLayout> {
	public S scene;

	public abstract void draw(GlCanvas canvas);
}
