package fr.alvitec.anthill.simulator;

import java.util.ArrayList;
import java.util.List;

/**
 * A task to release a quantity of food in a cell.
 */
final class ReleaseFoodTask extends Task {
	private final int food;
	
	/**
	 * Create a releaseFoodTask for an ant worker to release foods.
	 * @param ant the AntWorker wanted to release food
	 * @param timetoExecute the time to execute the task
	 * @param food the quantity to release
	 */
	ReleaseFoodTask(final AntWorker ant, final long timetoExecute, final int food) {
		super(ant, timetoExecute);
		this.food = food;
	}

	/**
	 * Modify the bag of the ant worker, removing the quantity wanted.<BR>
	 * Adding to the cell this quantity.
	 */
	@Override
	List<Cell> execute() throws AntHillException {
		final List<Cell> modify = new ArrayList<Cell>();
		final AntWorker ant = (AntWorker) this.getTaskable();
		
		
		// modification of the number of food units and change the cell view if possible
		final Cell cell = ant.getCell();
		// The amount is not clamped; isPossible refuses any release above the food carried, so a
		// worker with 50 cannot release 60.
		cell.addFood(this.food);
		ant.removeFood(this.food);
		modify.add(cell);
		
		return modify;
	}

	/**
	 * Is possible only the worker is alive and the quantity wanted do not exceed the food the worker carries.
	 */
	@Override
	boolean isPossible() {
		final AntWorker ant = (AntWorker) this.getTaskable();
		// Releasing zero is allowed and changes nothing but the cell's redraw.
		return ant.isAlive() && this.food <= ant.getFood();
	}

	@Override
	boolean foodAdded() {
		// A release counts as food added, like regeneration.
		return true;
	}
}
