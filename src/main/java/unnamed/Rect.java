/*
 * A mutable rectangle with y growing upward, so height is top minus bottom, and the setters place
 * top above bottom.
 */
package unnamed;

/**
 * A rectangle in scene coordinates (y up): top is greater than bottom.
 */
public final class Rect {
	public float left, top, right, bottom;

	public float width() {
		return right - left;
	}

	public float height() {
		return top - bottom;
	}

	public float centerX() {
		return (left + right) / 2;
	}

	public float centerY() {
		return (top + bottom) / 2;
	}

	public void set(final float left, final float top, final float right, final float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * Moves the rectangle vertically, keeping its height.
	 */
	public void setCenterY(final float y) {
		final float h = height();
		top = y + h / 2;
		bottom = y - h / 2;
	}

	/**
	 * Example: width 100 and height 50 at 0, 0 give left -50, top 25, right 50 and bottom -25.
	 */
	public void setCentered(final float width, final float height, final float x, final float y) {
		set(x - width / 2, y + height / 2, x + width / 2, y - height / 2);
	}

	public boolean contains(final float x, final float y) {
		return containsWithMargin(x, y, 0);
	}

	public boolean containsWithMargin(final float x, final float y, final float margin) {
		// Points on an edge count as inside, and a negative margin shrinks the box.
		return x >= left - margin && x <= right + margin && y >= bottom - margin && y <= top + margin;
	}
}
