package fr.alvitec.anthill.simulator;

import java.util.ArrayList;
import java.util.List;

/**
 * This task is for the queen to lay an AntWorker.
 */
final class LayTask extends Task {

	/**
	 * Create a layTask for the AntQueen.
	 *
	 * @param taskable
	 *            the taskable
	 * @param timetoExecute
	 *            the time time for executing the task
	 */
	LayTask(final AntQueen taskable, final long timetoExecute) {
		super(taskable, timetoExecute);
	}

	/**
	 * Removes from queen's bag the quantity of food necessary for laying and create a ant worker.<BR>
	 */
	@Override
	List<Cell> execute() throws AntHillException {
		final List<Cell> modify = new ArrayList<Cell>();
		final AntQueen queen = (AntQueen) this.getTaskable();
		final AntHill antHill = queen.getAntHill();

		// remove food from queen's bag
		final int foodNeededToLay = antHill.getMapConfiguration().getFoodNeededToLay();
		// isPossible required at least this much food, so with 350 carried and 300 needed the
		// queen keeps 50.
		queen.setFood(queen.getFood() - foodNeededToLay);

		// creation of the ant
		SimulatorFactory.getAntHillManager().createAntWorker(antHill, queen.getPoint());

		// Only the queen's cell is reported; it is also the cell of the new worker.
		modify.add(queen.getCell());

		return modify;
	}

	/**
	 * Is possible if the queen is in its cell laying with a sufficient quantity of food
	 * in her bag.
	 */
	@Override
	boolean isPossible() throws AntHillException {
		final AntQueen queen = (AntQueen) this.getTaskable();
		final AntHill antHill = queen.getAntHill();

		// Both the cell type and the food must hold; enough food on another cell type does not
		// allow laying.
		return queen.getCell().isCellType(Cell.CellType.LAYABLE)
				&& queen.getFood() >= antHill.getMapConfiguration().getFoodNeededToLay();
	}

	@Override
	boolean foodAdded() {
		return false;
	}
}
