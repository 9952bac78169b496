/*
 * Binds the scene to the renderer and starts rendering. The renderer's first-frame callback runs
 * on the GL thread and is posted to the UI thread, where it marks the scene ready and reveals the
 * waiting loading views. Touches become one reused event object per pointer id, and all pointers
 * of a motion reach the scene together in one list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.progimax.android.util.opengl.GLRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the renderer for its scene and hands touches to the scene's components in scene
 * coordinates, one TouchEvent a pointer from its press to its release.
 */
public class GameView<S extends Scene> extends GLSurfaceView {
	public RenderState<S> renderState = new RenderState<>();
	private final S scene;
	private final SparseArray<TouchEvent> touches = new SparseArray<>();
	private final List<View> loadingViews = new ArrayList<>();

	public GameView(final Context context, final S scene, final SharedPreferences preferences,
			final GLRenderer<S> renderer) {
		super(context);
		this.scene = scene;
		// The client version is set before setRenderer, because GLSurfaceView only applies it when
		// it is set before the renderer.
		setEGLContextClientVersion(renderer.getRenderConfig().glesVersion);
		renderer.setScene(scene);
		renderer.readyListener = () -> post(() -> {
			renderState.sceneReady = true;
			for (final View v : loadingViews) {
				v.setVisibility(View.VISIBLE);
			}
		});
		setRenderer(renderer);
	}

	/**
	 * The view stays gone until the scene is first drawn.
	 */
	public void setLoadingViewToGone(final View view) {
		if (!renderState.sceneReady) {
			view.setVisibility(View.GONE);
			loadingViews.add(view);
		}
	}

	public void attachTo(final ViewGroup root) {
		if (getParent() != root) {
			root.addView(this);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent e) {
		final int action = e.getActionMasked();
		final List<TouchEvent> events = new ArrayList<>();
		for (int i = 0; i < e.getPointerCount(); i++) {
			final int id = e.getPointerId(i);
			TouchEvent t = touches.get(id);
			if (t == null) {
				t = new TouchEvent();
				touches.put(id, t);
			}
			// Converts to scene coordinates with the origin at the centre and y up. Example: on a
			// 1080 x 1920 view, a touch at 100, 200 becomes -440, 760.
			t.x = e.getX(i) - getWidth() / 2f;
			t.y = getHeight() / 2f - e.getY(i);
			if (action == MotionEvent.ACTION_CANCEL) {
				t.action = TouchEvent.Type.UNKNOWN;
			} else if (i != e.getActionIndex() || action == MotionEvent.ACTION_MOVE) {
				t.action = TouchEvent.Type.ACTION_MOVE;
			} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
				t.action = TouchEvent.Type.ACTION_DOWN;
				t.target = null;
			} else {
				t.action = TouchEvent.Type.ACTION_UP;
			}
			if (t.action == TouchEvent.Type.ACTION_UP || t.action == TouchEvent.Type.UNKNOWN) {
				// A released or cancelled pointer leaves the map, so the next press with that id
				// gets a fresh object, while this one is still sent.
				touches.remove(id);
			}
			events.add(t);
		}
		scene.dispatchTouchEvents(events);
		return true;
	}
}
