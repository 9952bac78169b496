/*
 * Draws the two slider cursors while the scene is not paused. The left cursor moves horizontally
 * with HairController.hairLength, and the right cursor moves vertically with HairController.rate.
 * Both positions are computed inside the cursor bounds that the GameLayout provides.
 */
package unnamed;

import com.progimax.hairclipper.engine.State;

public final class CursorPainter extends LayerPainter<ClipperGame,GameLayout> {
  
  @Override
  public final void draw(final GlCanvas canvas) {
    if(!scene.hasState(State.PAUSE)) {
      // cursors
      final SpriteRenderer l = SpriteRenderer.instance.
          useSprite(((GameLayout) scene.getLayout()).leftCursor.sprite);
      final HairController controller = scene.controller;
      final CursorPart leftCursor = ((GameLayout) controller.game.getLayout()).leftCursor;
      // hairLength is mapped over the left-to-right span of the cursor bounds, the same span
      // HairController normalizes the touch x over, so the cursor tracks the finger.
      l.x = MathUtil.lerp(controller.hairLength, leftCursor.bounds.left, leftCursor.bounds.right);
      l.y = ((GameLayout) scene.getLayout()).leftCursor.bounds.centerY();
      l.draw(canvas);

      final SpriteRenderer r = SpriteRenderer.instance.
          useSprite(((GameLayout) scene.getLayout()).rightCursor.sprite);
      r.x = ((GameLayout) scene.getLayout()).rightCursor.bounds.centerX();
      final CursorPart rightCursor = ((GameLayout) controller.game.getLayout()).rightCursor;
      // rate is mapped over the bottom-to-top span that HairController normalizes touch y over.
      // Because rate is snapped to five steps, the cursor rests on one of five positions.
      r.y = MathUtil.lerp(controller.rate, rightCursor.bounds.bottom, rightCursor.bounds.top);
      r.draw(canvas);
    }
  }
}
