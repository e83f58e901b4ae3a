/*
 * Entry points for queuing timed actions on ants, ant killers and cells; extending Runnable lets
 * an implementation execute them on its own thread.
 */
package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;

interface TaskManager extends Runnable {
	public void addEatTask(Ant ant, int food) throws AntHillException;

	public void addLayTask(AntQueen antQueen) throws AntHillException;

	public void addMoveAntKillerTask(AntKiller antKiller, Point position);

	public void addMoveAntQueenTask(AntQueen antQueen, Point position);

	public void addMoveAntWorkerTask(AntWorker antWorker, Point position);

	public void addRegenerateFoodTask(Cell cell);

	public void addRegenerateFoodImmediatelyTask(Cell cell);
	
	public void addReleaseFoodTask(AntWorker antWorker, int food);
}
