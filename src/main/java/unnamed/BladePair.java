/*
 * Holds the fixed and moving blade sprites of the clipper, plus a gap that the layout sets in
 * scaled units.
 */
package unnamed;

public final class BladePair {
  public float gap;
  public final Sprite fixedBlade, movingBlade;

  public BladePair(final Sprite fixedBlade, final Sprite movingBlade) {
    this.fixedBlade = fixedBlade;
    this.movingBlade = movingBlade;
  }
}
