package fr.alvitec.anthill.simulator;

import java.util.ArrayList;
import java.util.List;

/**
 * This task is for an Ant to eat.
 */
final class EatTask extends Task {
	/**
	 * Not final: isPossible may lower this amount before execute takes it.
	 */
	private int food;
	
	/**
	 * Create an eatTask for an ant to eat a quantity of food.
	 * @param taskable the ant who will eat
	 * @param timetoExecute the time execution
	 * @param food the quantity of food to eat
	 */
	EatTask(final Ant taskable, final long timetoExecute, final int food) {
		super(taskable, timetoExecute);
		this.food = food;
	}

	/**
	 * Add the quantity of food wanted into ant's bag
	 */
	@Override
	List<Cell> execute() throws AntHillException {
		final List<Cell> modify = new ArrayList();
		final Ant ant = (Ant)this.getTaskable();
		
		
		// modification of the number of food units and change the cell view
		final Cell cell = ant.getCell();
		// The amount was already clamped by isPossible to what the bag can hold and the cell has.
		cell.removeFood(this.food);
		ant.addFood(this.food);
		modify.add(cell);

				
		return modify;
	}

	/**
	 * Is possible if the ant is alive and the cell at the position of the ant contain
	 * the quantity of food wanted to eat.
	 * If the ant is alive but the quantity of food wanted to eat is superior of the ant's bag capacity,
	 * than will eat the maximum ('capacityMax - foodAnt').
	 * If the cell does not contain the quantity of food wanted to eat, will eat all the food that the cells has.
	 */
	@Override
	boolean isPossible() throws AntHillException {
		final Ant ant = (Ant) this.getTaskable();
		
		if (!ant.isAlive())
			return false;
		
		final Cell cell = ant.getCell();
		final AntHill antHill = ant.getAntHill();
		int capacityMax = (ant == antHill.getAntQueen()) ? antHill.getMapConfiguration().getAntQueenFoodMax() : antHill.getMapConfiguration().getAntWorkerFoodMax();
		
		final int foodAnt = ant.getFood();
		
		// Example: worker maximum 50 and carrying 30, asking for 40, gives 20.
		if (foodAnt + this.food > capacityMax) {
			this.food = capacityMax - foodAnt;
		}
		
		// Example: 20 wanted but the cell holds 12, gives 12.
		if (cell.getFood() < this.food) {
			this.food = cell.getFood();
		}
		
		// After both clamps this holds for a living ant, so the only refusal is a dead ant.
		return cell.getFood() >= this.food;
		
	}

	@Override
	boolean foodAdded() {
		return false;
	}
}
