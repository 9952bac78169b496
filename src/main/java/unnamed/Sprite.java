/*
 * Holds a texture region and the bounds it occupies; setScale resizes the bounds from the region's
 * size and keeps their centre.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A region of a texture, in texture pixels (y up), drawn in bounds in the scene.
 */
public final class Sprite {
	public final Bitmap texture;
	public final Rect region;
	public final Rect bounds = new Rect();
	public float scale = 1;

	public Sprite(final Bitmap texture, final Rect region) {
		this.texture = texture;
		this.region = region;
		setScale(1);
	}

	/**
	 * The bounds take the region's size times the scale, around their centre.
	 */
	public void setScale(final float scale) {
		this.scale = scale;
		// A 64 by 32 region at scale 1.5 gives 96 by 48 bounds around the old centre.
		bounds.setCentered(region.width() * scale, region.height() * scale, bounds.centerX(), bounds.centerY());
	}
}
