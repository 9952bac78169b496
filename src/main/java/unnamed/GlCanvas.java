/*
 * Each draw binds the bitmap's texture, uploading it with linear filtering on first use. It then
 * sets the tint, fills two reused direct buffers with four corners and their texture coordinates,
 * and draws them as a triangle strip.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws textured quads on the current GL surface; one canvas a surface, as it keeps that
 * surface's texture names.
 */
public final class GlCanvas {
	/**
	 * Keyed by the Bitmap object itself, so a different bitmap with identical pixels is uploaded
	 * again.
	 */
	private final Map<Bitmap, Integer> textures = new HashMap<>();
	private final FloatBuffer vertices = buffer(), coords = buffer();

	private static FloatBuffer buffer() {
		// Eight floats of four bytes each hold four 2D points, in the native byte order that GL
		// reads.
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	private void bind(final Bitmap texture) {
		final Integer name = textures.get(texture);
		if (name != null) {
			GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, name);
			return;
		}
		final int[] names = new int[1];
		GLES10.glGenTextures(1, names, 0);
		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, names[0]);
		GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
		GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
		GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, texture, 0);
		textures.put(texture, names[0]);
	}

	/**
	 * Draws the region (texture pixels, y up) of the texture in a w x h quad centred on x, y,
	 * tinted with color.
	 */
	public void draw(final Bitmap texture, final Rect region, final float x, final float y, final float w,
			final float h, final int color) {
		bind(texture);
		GLES10.glColor4f(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f,
				Color.alpha(color) / 255f);
		// The corner order bottom-left, bottom-right, top-left, top-right forms the strip's two
		// triangles. put advances the position, so it is reset to 0 for GL to read from the start.
		vertices.put(new float[] { x - w / 2, y - h / 2, x + w / 2, y - h / 2, x - w / 2, y + h / 2, x + w / 2, y + h / 2 })
				.position(0);
		final float tw = texture.getWidth(), th = texture.getHeight();
		// v is flipped because the region's y grows upward. Example: in a 256-pixel-high texture,
		// bottom 0 maps to v = 1 and top 64 maps to v = 0.75.
		coords.put(new float[] { region.left / tw, 1 - region.bottom / th, region.right / tw, 1 - region.bottom / th,
				region.left / tw, 1 - region.top / th, region.right / tw, 1 - region.top / th }).position(0);
		GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, vertices);
		GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, coords);
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
