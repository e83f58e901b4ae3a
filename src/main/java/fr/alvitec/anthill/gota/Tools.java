package fr.alvitec.anthill.gota;

import fr.alvitec.anthill.simulator.AntHill;
import fr.alvitec.anthill.simulator.Cell;
import fr.alvitec.anthill.util.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The purpose of this class is to ease the use of GotA class by making shortcuts and wrapper methods which are not initially brought by the interface
 * GotAInterface.
 */
class Tools {

	private final AntHill antHill;
	/**
	 * Filled only in initLists, so blocking cells are treated as fixed for the whole run.
	 */
	private Map<Point, Boolean> blockedOrNotPoints;

	/**
	 * foodPoints and layPointsWithFood are cleared and refilled in place. Callers holding a
	 * returned list therefore see every later refresh.
	 */
	private List<Point> foodPoints;
	private List<Cell> regenerateFoodCells;
	private List<Cell> layableCells;
	private List<Point> layPoints;
	private List<Point> layPointsWithFood;

	/**
	 * Initializes a new instance of this class with the antHill specified.
	 * 
	 * @param antHill
	 *            The antHill used in this tools class.
	 */
	Tools(AntHill antHill) {
		this.antHill = antHill;
		init();
	}

	/**
	 * Initializes the objects used in this class such as HashMaps
	 */
	private void init() {
		// The lists must exist before initLists and the refresh methods fill them.
		foodPoints = new ArrayList<Point>();
		regenerateFoodCells = new ArrayList<Cell>();
		blockedOrNotPoints = new HashMap<Point, Boolean>();
		layPoints = new ArrayList<Point>();
		layableCells = new ArrayList<Cell>();
		layPointsWithFood = new ArrayList<Point>();
		initLists();
		refreshFoodLocations();
		refreshLayableLocationsWithFood();
	}

	/**
	 * Initialize the map of blocked points and the lists of layable and food regenerating cells
	 */
	private void initLists() {
		for (Map.Entry<Point, Cell> entry : antHill.getCells().entrySet()) {
			Cell cell = entry.getValue();
			Point p = entry.getKey();
			if (cell.isCellType(Cell.CellType.BLOCKING)) {
				getBlockedOrNotPoints().put(p, true);// Inaccessible
			} else {
				getBlockedOrNotPoints().put(p, false);// accessible
				if (cell.isCellType(Cell.CellType.LAYABLE)) {
					layPoints.add(p);
					layableCells.add(cell);
				}
			}

			// This is checked separately from BLOCKING, so a regenerating cell is listed even when
			// it is blocking.
			if (cell.isCellType(Cell.CellType.REGENERATE_FOOD)) {
				regenerateFoodCells.add(cell);
			}
		}

	}

	/**
	 * We are looking for points where there is food. When the method is released we know where the food is.
	 * 
	 * @return The list of cells containing food
	 */
	public List<Point> refreshFoodLocations() {
		foodPoints.clear();
		// Only regenerating cells are scanned. Food lying on any other cell never appears in
		// foodPoints.
		for (Cell cell : regenerateFoodCells) {
			if (cell.getFood() > 0) {
				foodPoints.add(cell.getPoint());
			}
		}
		return getFoodPoints();
	}

	/**
	 * We are looking for the layable cells where there is food.
	 * 
	 * @return The list of cells where an ant can lay food and who contains food
	 */
	public List<Point> refreshLayableLocationsWithFood() {

		// Refilling in place also updates the list that iaAntQueen received from the previous
		// call.
		layPointsWithFood.clear();

		for (Cell cell : layableCells) {
			if (cell.getFood() > 0) {
				layPointsWithFood.add(cell.getPoint());
			}
		}
		return getLayPointsWithFood();
	}

	/**
	 * Gets the current position of all food on the map.
	 * 
	 * @return A list of food point
	 */
	List<Point> getFoodPoints() {
		return foodPoints;
	}

	/**
	 * Gets all the points of the map, each associated with whether it is blocking or not.
	 * 
	 * @return A map of points to their blocking state
	 */
	Map<Point, Boolean> getBlockedOrNotPoints() {
		return blockedOrNotPoints;
	}

	/**
	 * Return all the points where you can lay
	 * 
	 * @return All layPoints
	 */
	List<Point> getLayPoints() {
		return layPoints;
	}

	/**
	 * Return all the points where you can lay and which contains food
	 * 
	 * @return all layPointsWithFood
	 */
	List<Point> getLayPointsWithFood() {
		return layPointsWithFood;
	}
}
