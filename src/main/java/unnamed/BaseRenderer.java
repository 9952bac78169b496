/*
 * Copies the scene into game on every draw before calling onDraw, so subclasses always see the
 * scene currently assigned by setScene.
 */
package unnamed;

/**
 * A layer that calls its scene the game.
 */
public abstract class BaseRenderer<S extends Scene, L extends SceneLayout> extends LayerPainter<S, L> {
	protected S game;

	@Override
	public final void draw(final GlCanvas canvas) {
		game = scene;
		onDraw(canvas);
	}

	public abstract void onDraw(GlCanvas canvas);
}
