/*
 * A reusable draw command: a use call loads texture, region and scale, setBounds or setCoords
 * place it, and draw passes it all to GlCanvas. instance is one shared renderer, while factory
 * builds a new one per sprite.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Draws a texture region centred on x, y; its drawn size is its size times scale, tinted with
 * color. Each use* call starts afresh.
 */
public final class SpriteRenderer {
	public interface Factory {
		SpriteRenderer create(Sprite sprite);
	}

	public static final SpriteRenderer instance = new SpriteRenderer();
	public static final Factory factory = sprite -> new SpriteRenderer().useSprite(sprite);

	private Bitmap texture;
	private final Rect region = new Rect();
	private float width, height;
	public float x, y, scale;
	public int color;

	/**
	 * The whole texture.
	 */
	public SpriteRenderer useTexture(final Bitmap texture) {
		this.texture = texture;
		region.set(0, texture.getHeight(), texture.getWidth(), 0);
		color = Color.WHITE;
		scale = 1;
		// Zero coordinates leave width and height at 0, so draw has no size until coordinates are
		// set.
		return setCoords(0, 0, 0, 0);
	}

	/**
	 * The sprite's region in its bounds.
	 */
	public SpriteRenderer useSprite(final Sprite sprite) {
		// Called first because it resets color and scale; the lines after it override its region.
		useTexture(sprite.texture);
		region.set(sprite.region.left, sprite.region.top, sprite.region.right, sprite.region.bottom);
		setBounds(sprite.bounds);
		// The bounds only give the centre, because their size is replaced here: a 100 by 50 region
		// at scale 2 draws 200 by 100.
		width = sprite.region.width();
		height = sprite.region.height();
		scale = sprite.scale;
		return this;
	}

	public SpriteRenderer setBounds(final Rect bounds) {
		return setCoords(bounds.left, bounds.top, bounds.right, bounds.bottom);
	}

	public SpriteRenderer setCoords(final float left, final float top, final float right, final float bottom) {
		x = (left + right) / 2;
		y = (top + bottom) / 2;
		width = right - left;
		height = top - bottom;
		return this;
	}

	public void draw(final GlCanvas canvas) {
		canvas.draw(texture, region, x, y, width * scale, height * scale, color);
	}
}
