package fr.alvitec.anthill.util;

/**
 * A location on the grid of the anthill, compared by value.
 */
public final class Point {
	/** The column. */
	private final int x;

	/** The row. */
	private final int y;

	/**
	 * Create a point.
	 * @param x the column
	 * @param y the row
	 */
	public Point(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Create a copy of a point.
	 * @param point the point to copy
	 */
	public Point(final Point point) {
		this(point.x, point.y);
	}

	/**
	 * Get the column.
	 * @return the column
	 */
	public int getX() {
		return this.x;
	}

	/**
	 * Get the row.
	 * @return the row
	 */
	public int getY() {
		return this.y;
	}

	@Override
	public boolean equals(final Object object) {
		// instanceof is false for null, so equals(null) returns false instead of throwing.
		if (!(object instanceof Point)) {
			return false;
		}
		final Point point = (Point) object;
		return this.x == point.x && this.y == point.y;
	}

	@Override
	public int hashCode() {
		// Equal points give equal hashes, since both methods use x and y; (1, 2) gives 33, as (0,
		// 33) does.
		return 31 * this.x + this.y;
	}

	@Override
	public String toString() {
		return "(" + this.x + ", " + this.y + ")";
	}
}
