/*
 * Holds the body sprite, the rectangle that BodyPainter fills with color, and the offset where the
 * hair strip is anchored.
 */
package unnamed;

public final class BodyPart {
  public final Sprite sprite;
  public float offset;
  public final Rect bounds = new Rect();
  public int color;

  public BodyPart(final Sprite sprite) {
    this.sprite = sprite;
  }
}
