/*
 * Base for timed simulation work kept in a DelayQueue: each task holds an absolute System.nanoTime
 * deadline. The constructor registers the task on its Taskable and blocks while that Taskable
 * still holds another task.
 */
package fr.alvitec.anthill.simulator;

import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

abstract class Task implements Delayed {
	private long executionTime;
	private final Taskable taskable;

	Task(Taskable taskable, long time) {
		// The delay is given in milliseconds: 200 gives a deadline 200,000,000 ns from now.
		executionTime = System.nanoTime() + (time * 1000000);
		this.taskable = taskable;
		this.taskable.setTask(this);
	}

	abstract List<Cell> execute() throws AntHillException;

	long getExecutionTime() {
		return executionTime;
	}
	
	abstract boolean isPossible() throws AntHillException;
	abstract boolean foodAdded();
	
	public long getDelay(TimeUnit unit) {
		return unit.convert(executionTime - System.nanoTime(),
				TimeUnit.NANOSECONDS);
	}

	/**
	 * Orders tasks by deadline, earliest first; the argument must be a Task.
	 */
	public int compareTo(Delayed delayedTask) {
		Task task2 = (Task) delayedTask;
		if (executionTime > task2.executionTime) {
			return 1;
		} else if (executionTime < task2.executionTime) {
			return -1;
		}

		return 0;
	}

	Taskable getTaskable() {
		return taskable;
	}
}
