/*
 * Keeps the scene it serves; each subclass places that scene's elements in layoutElements, using
 * the skin and colours held here.
 */
package unnamed;

/**
 * Where a scene's elements stand; laid out again whenever the screen size changes.
 */
public abstract class SceneLayout {
	public final Scene scene;
	public SkinResources resources;
	public int mode;
	public Sprite whiteSprite;
	/**
	 * The frame is cleared to this colour.
	 */
	public int backgroundColor;

	public SceneLayout(final Scene scene) {
		this.scene = scene;
	}

	public abstract void layoutElements();
}
