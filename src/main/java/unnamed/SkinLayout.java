/*
 * The standard skin layout. The constructor loads sprites from the skin1.properties resource and
 * builds the body, the blade pair and the two cursors. layoutElements computes one scale that fits
 * the body and the blade into the view, and applies it to every sprite. It then places the knob,
 * the button, the body rectangle, the blades and the cursors at fixed offsets, multiplied by that
 * scale and measured from the body sprite's top edge.
 */
package unnamed;

import android.graphics.Color;

/**
 * Skin standard screen layout
 * 
 */
public final class SkinLayout extends GameLayout {
  public SkinLayout(final Scene scene) {
    super(scene);
    mode = 1;
    resources = new SkinResources("/skin1.properties");
    whiteSprite = resources.getSprite("white",2);

    body = new BodyPart(resources.getSprite("body", 0));
    blade = new BladePair(resources.getSprite("bladeFixed", 0),resources.getSprite("blade", 0));
    leftCursor = new CursorPart(resources.getSprite("cursor", 0));
    // Both cursors load the sprite named "cursor", but each gets its own CursorPart with its own
    // bounds.
    rightCursor = new CursorPart(resources.getSprite("cursor", 0));
  }

  @Override
  public final void layoutElements() {
    // scale so that the body and the blade fit in the view
    final double bodyWidth = body.sprite.region.width();
    // The height to fit is the body plus the fixed blade, less 10 units.
    final double bodyHeight = body.sprite.region.height() + blade.fixedBlade.region.height() - 10.0F;
    final Rect view = scene.getViewBounds();
    // Taking the smaller ratio lets both dimensions fit. For example, a 600x1000 view with a
    // 400x1200 body gives min(1000/1200, 600/400) ≈ 0.833, so the height limits the scale.
    resources.scale = (float)Math.min(
        view.height() / bodyHeight,
        view.width() / bodyWidth);

    body.sprite.setScale(resources.scale);
    blade.fixedBlade.setScale(resources.scale);
    blade.movingBlade.setScale(resources.scale);
    leftCursor.sprite.setScale(resources.scale);
    rightCursor.sprite.setScale(resources.scale);

    final Rect bodyBounds = body.sprite.bounds; 
    bodyBounds.setCenterY(
        (scene.getScreenBounds().height() - scene.getViewBounds().height()) / 2f -
        blade.fixedBlade.bounds.height() / 2 + 5 * resources.scale);

    // knob
    final float knobD = 140 * resources.scale;  // knob diameter
    knobBounds.setCentered(
        knobD,
        knobD,
        bodyBounds.centerX(),
        bodyBounds.top - 708 * resources.scale);

    // button
    final float buttonSize = 80 * resources.scale;
    buttonBounds.setCentered(
        buttonSize,
        buttonSize,
        bodyBounds.centerX(),
        bodyBounds.top - 920 * resources.scale);

    // body color
    bodyColor = Color.rgb(
        134,
        134,
        134);

    // The colored body runs from 40 to 360 scaled units right of the sprite's left edge, and from
    // 30 units off its top down to the knob's bottom edge.
    body.bounds.set(
        bodyBounds.left + 40f * resources.scale,
        bodyBounds.top - 30f * resources.scale,
        bodyBounds.left + 360f * resources.scale,
        knobBounds.bottom);

    // BodyPainter anchors the hair strip's moving edge between this value and body.bounds.top.
    body.offset = knobBounds.top;
    body.color = bodyColor;

    blade.fixedBlade.bounds.setCenterY(
        bodyBounds.top + blade.fixedBlade.bounds.height()/2 - 10 * resources.scale);

    blade.movingBlade.bounds.setCenterY(
        bodyBounds.top + blade.movingBlade.bounds.height()/2 - 5 * resources.scale);

    // The gap is scaled like every other offset, so it keeps its proportion at any view size.
    blade.gap = 8f * resources.scale;

    final float leftCursorY = bodyBounds.top - 837 * resources.scale;
    // The left slider is 252 scaled units wide and as tall as the sprite is wide, because
    // hairLength follows touch x. The right slider is turned the other way, because rate follows
    // touch y.
    leftCursor.bounds.setCentered(
        resources.scale * 252,
        leftCursor.sprite.bounds.width(),
        knobBounds.centerX(),                               // in the middle of the knob
        leftCursorY);                             
    // A quarter of the sprite size is added as a touch margin around each slider, and
    // HairController also uses the left margin for the blade head.
    leftCursor.offset = leftCursor.sprite.bounds.height() / 4f;


    rightCursor.bounds.setCentered(
        rightCursor.sprite.bounds.width(),
        252 * resources.scale,
        knobBounds.centerX(),
        bodyBounds.top - 468 * resources.scale);
    rightCursor.offset = rightCursor.sprite.bounds.width() / 4f;
  }
}
