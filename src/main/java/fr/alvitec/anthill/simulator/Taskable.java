package fr.alvitec.anthill.simulator;

class Taskable {
	private Task task = null;

	Task getCurrentTask() {
		return task;
	}

	/**
	 * Waits until the current task is cleared. If interrupted, it restores the flag and returns
	 * without assigning.
	 */
	synchronized void setTask(Task task) {
		while (hasTask()) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		this.task = task;
	}

	// l'insect peut avoir changé d'état entre le moment où il est controler
	// et le moment qu'il prend la tache
	// car cette valeur n'est pas synchronisé
	boolean hasTask() {
		return task != null;
	}

	/**
	 * notify wakes one setTask waiter.
	 */
	synchronized void clearTask() {
		this.task = null;
		notify();
	}
}
