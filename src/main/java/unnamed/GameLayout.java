/*
 * Geometry shared by the painters and HairController: the knob and button rectangles, the blade
 * pair, the body, the body gray and both cursors. A subclass such as SkinLayout fills these in.
 */
package unnamed;

public abstract class GameLayout extends SceneLayout {
  public final Rect knobBounds = new Rect(), buttonBounds = new Rect();
  public BladePair blade;
  public BodyPart body;
  public int bodyColor;
  public CursorPart  leftCursor, rightCursor;

  public GameLayout(final Scene scene) {
    super(scene);
  }
}
