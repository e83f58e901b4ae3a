/*
 * Queues tasks in a DelayQueue and executes them in deadline order on whichever thread calls run.
 * Each add method checks its arguments, takes the duration from the map configuration, scales it
 * by the amount of food for eating and releasing, and offers the task. run takes each due task,
 * frees its Taskable and skips the task if it is no longer possible. Otherwise it executes the
 * task, redraws the cells it returns and reports added food; interruption is the only way out of
 * the loop.
 */
package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;

import java.util.concurrent.DelayQueue;

final class TaskManagerImpl implements TaskManager {
	private final DelayQueue<Task> tasksQueue = new DelayQueue<Task>();

	public void addMoveAntKillerTask(AntKiller antKiller, Point position) {
		addMoveInsectTask(antKiller, antKiller.getAntHill()
				.getMapConfiguration().getMovingDuration(), position);
	}

	public void addMoveAntWorkerTask(AntWorker antWorker, Point position) {
		addMoveInsectTask(antWorker, antWorker.getAntHill()
				.getMapConfiguration().getMovingDuration(), position);
	}

	public void addMoveAntQueenTask(AntQueen antQueen, Point position) {
		addMoveInsectTask(antQueen,
				antQueen.getAntHill().getMapConfiguration().getMovingDuration(), position);
	}

	/**
	 * All three kinds of move share this path and the same moving duration.
	 */
	private void addMoveInsectTask(Insect insect, long time, Point position) {
		if (insect == null || position == null) {
			throw new IllegalArgumentException();
		}

		addTask(new MoveTask(insect, time, position));
	}

	/**
	 * The duration grows with the amount: a releasing duration of 50 with 3 food gives 150 ms.
	 */
	public void addReleaseFoodTask(AntWorker antWorker, int food) {
		if (antWorker == null || food <= 0 || antWorker.getFood() < food) {
			throw new IllegalArgumentException();
		}

		AntHill antHill = antWorker.getAntHill();
		addTask(new ReleaseFoodTask(antWorker, antHill.getMapConfiguration()
				.getReleasingFoodDuration()
				* food, food));
	}

	public void addLayTask(AntQueen antQueen) throws AntHillException {
		if (antQueen == null) {
			throw new IllegalArgumentException();
		}

		AntHill antHill = antQueen.getAntHill();
		// Capacity is checked when the task is queued, not when it runs.
		if (antHill.isFullOfAntWorkers()) {
			throw new AntHillException("Too many antWorkers");
		}

		addTask(new LayTask(antQueen, antHill.getMapConfiguration()
				.getLayingDuration()));
	}

	/**
	 * food may not exceed what is on the ant's current cell at queuing time; an eating duration of
	 * 20 for 4 food gives 80 ms.
	 */
	public void addEatTask(Ant ant, int food) throws AntHillException {
		if (ant == null || food <= 0
				|| food > ant.getCell().getFood()) {
			throw new IllegalArgumentException();
		}

		AntHill antHill = ant.getAntHill();
		addTask(new EatTask(ant, antHill.getMapConfiguration()
				.getEatingDuration()
				* food, food));
	}

	public void addRegenerateFoodTask(Cell cell) {
		if (cell == null) {
			throw new IllegalArgumentException();
		}

		AntHill antHill = cell.getAntHill();
		addTask(new RegenerateFoodTask(cell, antHill.getMapConfiguration()
				.getRegeneratingFoodDuration()));
	}

	/**
	 * A zero delay makes the task due at once.
	 */
	public void addRegenerateFoodImmediatelyTask(Cell cell) {
		addTask(new RegenerateFoodTask(cell, 0));
	}

	void addTask(Task task) {
		tasksQueue.offer(task);
	}

	DelayQueue<Task> getTasks() {
		return tasksQueue;
	}

	Task takeTask() throws InterruptedException {
		return tasksQueue.take();
	}

	public void run() {
		final DisplayManager displayManager = SimulatorFactory
				.getDisplayManager();
		final GotARelation gotARelation = SimulatorFactory.getGotARelation();

		while (true) {
			Task task = null;
			try {
				task = tasksQueue.take();
				// Cleared before isPossible so the owner can take a new task even when this one is
				// dropped; this also wakes a thread waiting in Taskable.setTask.
				task.getTaskable().clearTask();
			} catch (InterruptedException e) {
				return;
			}

			// A task found impossible, or one that throws AntHillException, is skipped silently
			// and the loop goes on.
			try {
				if (task == null || !task.isPossible()) {
					continue;
				}
				
				for (Cell cell : task.execute()) {
					displayManager.updateCell(cell);
				}
				if(task.foodAdded()){
					gotARelation.addFoodAddedEvenement();
				}
			} catch (AntHillException e) {
			}
		}
	}
}
