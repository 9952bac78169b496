/*
 * A mutable record whose action starts as UNKNOWN and whose target starts as null.
 */
package unnamed;

/**
 * One pointer's touch, in scene coordinates; target is what the press hit.
 */
public final class TouchEvent {
	public enum Type {
		ACTION_DOWN, ACTION_LONG_DOWN, ACTION_MOVE, ACTION_UP, UNKNOWN
	}

	public Type action = Type.UNKNOWN;
	public float x, y;
	public Object target;
}
