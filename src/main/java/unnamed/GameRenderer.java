/*
 * Renders a ClipperGame in fixed-height screen mode through three layer painters, listed as scene,
 * body, then cursors.
 */
package unnamed;

import android.content.Context;

import com.progimax.android.util.opengl.GLRenderer;

/**
 * Draw a scene.
 * 
 */
public class GameRenderer extends GLRenderer<ClipperGame> {

  public GameRenderer(final Context context) {
    super(context,
        GLRenderer.ScreenMode.FIXED_HEIGHT,
        new LayerPainter[] {
          new SceneRenderer(),
          new BodyPainter(),
          new CursorPainter() } );
  }

  @Override
  public final RenderConfig getRenderConfig() {
    // Returns the renderConfig field inherited from the base renderer.
    return renderConfig;
  }
}
