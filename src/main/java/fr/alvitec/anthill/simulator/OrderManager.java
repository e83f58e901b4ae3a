package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;

/**
 * The method for giving the anthill a task order in the simulator module.
 */
public final class OrderManager {

	
	/**
	 * The task manager is declared before the order manager in SimulatorFactory, so it is already
	 * built when read here.
	 */
	private final TaskManager taskManager = SimulatorFactory.getTaskManager();
	
	
	/** Constructor for the OrderManager. */
	OrderManager() {
	}

	
	
	/**
	 * Eat the quantity wanted or the maximum you can eat.
	 * 
	 * @param ant the ant who want to eat
	 * @param food the quantity wanted
	 * @throws AntHillException if you want to take an ant already dead
	 */
	public void eat(final Ant ant, final int food) throws AntHillException {		
		// Only queues the task; the amount is clamped later by EatTask.isPossible.
		this.taskManager.addEatTask(ant, food);
	}

	
	/**
	 * Lay an ant worker.
	 * 
	 * @param antQueen the queen who lay
	 * @throws AntHillException if you want to take an ant already dead
	 */
	public void lay(final AntQueen antQueen) throws AntHillException {
		this.taskManager.addLayTask(antQueen);
	}
	
	/**
	 * Move the AntQueen in order to move her to the position wanted.
	 * 
	 * @param antQueen the antQueen to move
	 * @param point to the next position
	 */
	public void moveAntQueen(final AntQueen antQueen, final Point point) {
		// Nothing is checked here; the move is tested against the grid when the task is checked.
		this.taskManager.addMoveAntQueenTask(antQueen, point);
	}
	
	/**
	 * Move the AntWorker in order to move her to the position wanted.
	 * 
	 * @param antWorker the antWorker to move
	 * @param point to the next position
	 */
	public void moveAntWorker(final AntWorker antWorker, final Point point) {
		this.taskManager.addMoveAntWorkerTask(antWorker, point);
	}
	
	/**
	 * The AntWorker release a quantity of food into the cell where she stands.
	 * @param antWorker the worker who will release the food
	 * @param food the quantity of food wanted to release
	 */
	public void releaseFood(final AntWorker antWorker, final int food) {
		// The amount is checked against the food carried only when the task is checked.
		this.taskManager.addReleaseFoodTask(antWorker, food);
	}
}
