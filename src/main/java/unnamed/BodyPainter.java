/*
 * Draws the clipper body while the scene is not paused. It paints four things in order: a
 * body-colored rectangle, a hair-colored strip whose top edge moves with HairController.progress,
 * the power button, and then the body sprite. All geometry comes from the scene's GameLayout, and
 * all colors and progress come from the scene's HairController.
 */
package unnamed;

import com.progimax.hairclipper.engine.State;

public final class BodyPainter extends LayerPainter<ClipperGame,GameLayout> {
  
  @Override
  public final void draw(final GlCanvas canvas) {
    if(!scene.hasState(State.PAUSE)) {
      final BodyPart body = ((GameLayout) scene.getLayout()).body;

      // body background
      final Rect br = body.bounds;
      // Each plain rectangle reuses the layout's white texture and gets its look only from the
      // color field set right after it.
      final SpriteRenderer background = SpriteRenderer.instance.useTexture(scene.getLayout().whiteSprite.texture).
          setBounds(br);
      background.color = body.color;
      background.draw(canvas);

      // hair
      final HairController controller = scene.controller;
      // The strip is drawn while the on/off animation is partway (progress strictly between 0 and
      // 1) or while the scene is ON, so it stays visible during the transition as well as while
      // running.
      final boolean hairGrowing = controller.progress > 0f && controller.progress < 1f;
      if(hairGrowing || scene.hasState(State.ON)) {
        final SpriteRenderer renderer = SpriteRenderer.instance.useTexture(scene.getLayout().whiteSprite.texture);
        // The strip's top is MathUtil.lerp of progress between body.offset (the knob top, set by
        // SkinLayout) and the body's top edge. Its left, right and bottom edges match the body
        // rectangle.
        final SpriteRenderer hair = renderer.setCoords(
            br.left,
            MathUtil.lerp(controller.progress, body.offset, body.bounds.top),
            br.right,
            br.bottom);
        hair.color = scene.controller.getHairColor();
        hair.draw(canvas);
      }

      // button
      final Rect buttonBounds = ((GameLayout) scene.getLayout()).buttonBounds;
      final int bodyColor = ((GameLayout) scene.getLayout()).bodyColor;
      // The button takes the current hair color when clipperOn is true, and the plain body gray
      // otherwise.
      final int c = scene.controller.clipperOn ? scene.controller.getHairColor() : bodyColor;
      final SpriteRenderer button = SpriteRenderer.instance.useTexture(scene.getLayout().whiteSprite.texture).
          setBounds(buttonBounds);
      button.color = c;
      button.draw(canvas);

      // The body sprite is drawn after the rectangles, as the last call of the frame.
      SpriteRenderer.instance.useSprite(((GameLayout) scene.getLayout()).body.sprite).draw(canvas);
    }
  }
}
