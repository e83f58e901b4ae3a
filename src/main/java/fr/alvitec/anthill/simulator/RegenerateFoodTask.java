package fr.alvitec.anthill.simulator;

import java.util.ArrayList;
import java.util.List;

/**
 * A task to add in a cell food units.
 */
final class RegenerateFoodTask extends Task {

	/**
	 * Create a RegenerateFoodTask for the cell into execute.
	 * 
	 * @param taskable
	 *            the cell which will have new food
	 * @param timetoExecute
	 *            the time to regenerate the units
	 */
	public RegenerateFoodTask(final Cell taskable, final long timetoExecute) {
		super(taskable, timetoExecute);
	}

	/**
	 * Modify the cell by setting its food to the regenerating quantity.
	 */
	@Override
	public List<Cell> execute() {
		final List<Cell> modify = new ArrayList<Cell>();
		final Cell cell = (Cell) this.getTaskable();
		
		
		// set the food quantity from the map configuration
		cell.setFood(cell.getAntHill().getMapConfiguration().getRegeneratingFoodAmount());
		modify.add(cell);
		
		return modify;
	}

	/**
	 * Is possible if the cell is a food regenerating cell.
	 */
	@Override
	public boolean isPossible() {
		// A task on any other cell type does nothing.
		return ((Cell) this.getTaskable()).isCellType(Cell.CellType.REGENERATE_FOOD);
	}

	@Override
	public boolean foodAdded() {
		// The food events of the game logic come from tasks that return true here.
		return true;
	}

}
