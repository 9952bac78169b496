/*
 * Holds a cursor sprite, its slider rectangle, and an offset that HairController uses as the extra
 * touch margin around that rectangle.
 */
package unnamed;

public final class CursorPart {
  public float offset;
  public Rect bounds = new Rect();
  public final Sprite sprite;

  public CursorPart(final Sprite sprite) {
    this.sprite = sprite;
  }
}
