/*
 * Loads a properties file once, in the constructor, then decodes a fresh bitmap on every getSprite
 * call. The image path for that bitmap is the property stored under the sprite's name. Every
 * sprite is scaled by the skin's scale.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A skin description read from the class path: its scale and one image per sprite name.
 */
public final class SkinResources {
	private final Properties description = new Properties();
	public float scale;

	public SkinResources(final String path) {
		try (InputStream in = SkinResources.class.getResourceAsStream(path)) {
			description.load(in);
		} catch (IOException e) {
			// A read failure becomes unchecked, with the resource path as its message.
			throw new IllegalStateException(path, e);
		}
		scale = Float.parseFloat(description.getProperty("scale", "1"));
	}

	/**
	 * The sprite's whole image less a margin of that many pixels on each side.
	 */
	public Sprite getSprite(final String name, final int margin) {
		final Bitmap texture = BitmapFactory.decodeStream(
				SkinResources.class.getResourceAsStream(description.getProperty(name)));
		final Rect region = new Rect();
		// Y runs up, so top is the larger value: a 100 by 80 image with margin 2 gives left 2, top
		// 78, right 98, bottom 2.
		region.set(margin, texture.getHeight() - margin, texture.getWidth() - margin, margin);
		final Sprite sprite = new Sprite(texture, region);
		sprite.setScale(scale);
		return sprite;
	}
}
