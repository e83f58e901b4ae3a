/*
 * Tests the grid helpers: shortest paths around blocking cells and to unreachable cells,
 * neighbours with and without bounds and exclusions, nearest-point choice, distance, and filling
 * random adjacent points, including invalid arguments.
 */
package fr.alvitec.anthill.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UtilTest {

	/** The cells of a grid, '#' blocking. */
	private static Map<Point, Boolean> grid(final String... rows) {
		final Map<Point, Boolean> cells = new HashMap<Point, Boolean>();
		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < rows[y].length(); x++) {
				cells.put(new Point(x, y), rows[y].charAt(x) == '#');
			}
		}
		return cells;
	}

	@Test
	void shortestPathGoesAroundWalls() {
		// The wall fills column 2 in rows 0 and 1. The path from (0,0) to (4,0) goes 2 down, 4
		// right and 2 up, so it has 8 points, not counting the start.
		final Map<Point, Boolean> cells = grid("..#..", "..#..", ".....");
		final List<Point> path = ShortestPath.calculateShortestPath(cells, new Point(0, 0), new Point(4, 0));
		assertEquals(8, path.size());
		assertEquals(new Point(4, 0), path.get(7));
		Point previous = new Point(0, 0);
		for (final Point point : path) {
			// Each point is one step from the one before and is never blocking.
			assertEquals(1, Util.distance(previous, point));
			assertEquals(false, cells.get(point));
			previous = point;
		}
		// calculate gives only the first step of the path.
		assertEquals(path.get(0), ShortestPath.calculate(cells, new Point(0, 0), new Point(4, 0)));
	}

	@Test
	void shortestPathFindsNoWayToAnEnclosedCell() {
		// (2,2) is walled in by (2,1) and (1,2), so the path is empty and calculate returns null.
		final Map<Point, Boolean> cells = grid("...", "..#", ".#.");
		assertTrue(ShortestPath.calculateShortestPath(cells, new Point(0, 0), new Point(2, 2)).isEmpty());
		assertNull(ShortestPath.calculate(cells, new Point(0, 0), new Point(2, 2)));
	}

	@Test
	void pointsAroundAPoint() {
		final List<Point> around = Util.getPointsPossibleAroundPoint(new Point(5, 5));
		assertEquals(new HashSet<Point>(List.of(new Point(4, 5), new Point(6, 5), new Point(5, 4), new Point(5, 6))),
				new HashSet<Point>(around));
		assertTrue(around.contains(Util.getRandomPoint(new Point(5, 5))));
		// In a 2 by 2 grid, (-1,0) and (0,-1) are off the map and (1,0) is excluded, which leaves
		// only (0,1).
		assertEquals(List.of(new Point(0, 1)), Util.getPointsPossibleAroundPoint(new Point(0, 0), 2, 2, List.of(new Point(1, 0))));
		// (0,0) itself is in the list but is not picked, and (1,0) is chosen over (3,3).
		assertEquals(new Point(1, 0), Util.getBestPoint(new Point(0, 0), List.of(new Point(0, 0), new Point(3, 3), new Point(1, 0))));
		// From (0,0) to (3,4) gives 5, not the 7 of a sum of the axis differences.
		assertEquals(5, Util.distance(new Point(0, 0), new Point(3, 4)));
		assertEquals("size == 0", assertThrows(IllegalArgumentException.class, () -> Util.getRandomValue(List.of())).getMessage());
	}

	@Test
	void randomAdjacentPointsFillAStrip() {
		// Adding 3 points to (1,0) in a 4 by 1 grid leaves only one outcome, the whole strip.
		// Repeating covers the random draws.
		for (int i = 0; i < 10; i++) {
			assertEquals(new HashSet<Point>(List.of(new Point(0, 0), new Point(1, 0), new Point(2, 0), new Point(3, 0))),
					new HashSet<Point>(Util.getRandomAdjacentPoints(new Point(1, 0), 3, 4, 1)));
		}
		assertEquals("(5, 0) is invalid",
				assertThrows(IllegalArgumentException.class, () -> Util.getRandomAdjacentPoints(new Point(5, 0), 1, 4, 1)).getMessage());
		// Asking for 4 more points where only 3 cells are free must fail, and the timeout turns a
		// hang into a failure.
		assertEquals("4 is invalid", assertTimeoutPreemptively(Duration.ofSeconds(5), () ->
				assertThrows(IllegalArgumentException.class, () -> Util.getRandomAdjacentPoints(new Point(0, 0), 4, 4, 1))).getMessage());
	}
}
