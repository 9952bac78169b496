/*
 * Enables textures, alpha blending and the vertex and texture-coordinate arrays when the surface
 * is created. On each resize it sets an orthographic projection in the surface's pixels and passes
 * that size to the scene. Each frame clears to the layout's background, updates the scene and then
 * paints. onSurfaceChanged and onDrawFrame read the scene without a null check, so setScene must
 * run before the surface is sized. After the first frame, onSceneReady runs and then
 * readyListener, only once.
 */
package com.progimax.android.util.opengl;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.GlCanvas;
import unnamed.LayerPainter;
import unnamed.Scene;

/**
 * Renders a scene with its painters, in order, on a GL ES 1 surface in screen pixels with the
 * origin at the centre. Only the static GLES calls are used.
 */
public class GLRenderer<S extends Scene> implements GLSurfaceView.Renderer {
	public enum ScreenMode {
		FIXED_HEIGHT
	}

	/**
	 * What the view reads to set up its surface.
	 */
	public static class RenderConfig {
		public int glesVersion = 1;
	}

	protected final RenderConfig renderConfig = new RenderConfig();
	public final ScreenMode screenMode;
	private final LayerPainter[] painters;
	private GlCanvas canvas;
	private S scene;
	private boolean drawn;
	/**
	 * Run on the GL thread once the scene is first drawn, after onSceneReady.
	 */
	public Runnable readyListener;

	public GLRenderer(final Context context, final ScreenMode screenMode, final LayerPainter[] painters) {
		this.screenMode = screenMode;
		this.painters = painters;
	}

	public RenderConfig getRenderConfig() {
		return renderConfig;
	}

	@SuppressWarnings("unchecked")
	public void setScene(final S scene) {
		this.scene = scene;
		for (final LayerPainter painter : painters) {
			// Each painter reads the scene from its own field, so replacing the scene here reaches
			// every layer.
			painter.scene = scene;
		}
	}

	protected void onSceneReady() {
	}

	@Override
	public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
		canvas = new GlCanvas();
		GLES10.glEnable(GLES10.GL_TEXTURE_2D);
		GLES10.glEnable(GLES10.GL_BLEND);
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
		GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
	}

	@Override
	public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
		GLES10.glViewport(0, 0, width, height);
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		GLES10.glLoadIdentity();
		// Example: a 720 x 1280 surface spans x from -360 to 360 and y from -640 to 640, which
		// matches the scene's screen bounds centred on 0, 0.
		GLES10.glOrthof(-width / 2f, width / 2f, -height / 2f, height / 2f, -1, 1);
		GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
		scene.setScreenSize(width, height);
	}

	@Override
	public void onDrawFrame(final GL10 gl) {
		final int c = scene.getLayout().backgroundColor;
		// Channels from 0 to 255 become 0 to 1. Alpha is forced to 1, so any alpha in the layout's
		// background colour has no effect here.
		GLES10.glClearColor(Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f, 1);
		GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
		scene.update();
		for (final LayerPainter painter : painters) {
			painter.draw(canvas);
		}
		if (!drawn) {
			drawn = true;
			onSceneReady();
			if (readyListener != null) {
				readyListener.run();
			}
		}
	}
}
