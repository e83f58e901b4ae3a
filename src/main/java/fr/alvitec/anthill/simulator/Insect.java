package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;

import java.util.List;

/**
 * This class is the insect abstraction, all the insects have a 
 * current Cell and a direction. <BR>
 * You can get the AntHill who is the owner of the Insect.<BR>
 * 
 */
public abstract class Insect extends Taskable {
	/** The cell who the ant occupies. */
	private Cell cell;
	
	/** The direction of the ant. */
	private Direction direction;
	
	/** The lock for the cell. */
	private final Object lock = new Object();
	
	/** The AntHill. */
	private final AntHill antHill;
	
	/**
	 * The direction constant.
	 */
	public static enum Direction {
		/** Up direction. */
		UP,
		/** Down direction. */
		DOWN,
		/** Left direction. */
		LEFT,
		/** Right direction. */
		RIGHT
	}
	
	
	
	/**
	 * Create the ant abstraction.
	 * @param antHill the antHill's ant
	 */
	Insect(final AntHill antHill) {
		this.antHill = antHill;
		// An insect faces UP until its first accepted move sets another direction.
		this.direction = Direction.UP;
	}
	
	/**
	 * Return the current point where the ant stands.
	 * @return the position of the ant in the AntHill
	 * @throws AntHillException if the ant is dead
	 */
	public Point getPoint() throws AntHillException {
		// Throws AntHillException once the cell has been cleared, like getCell.
		return getCell().getPoint();
	}
	
	/**
	 * Get the direction of the ant.
	 * @return the direction of the ant
	 */
	public Direction getDirection() {
		return this.direction;
	}
	
	/**
	 * Set the new direction of the ant.
	 * @param direction the new direction
	 */
	void setDirection(final Direction direction) {
		this.direction = direction;
	}
	
	/**
	 * Return the cell where the antWorker is.
	 * @return the cell where the worker is.
	 */
	public Cell getCell() throws AntHillException {
		// A null cell means the insect is dead; the lock keeps the check and the return consistent
		// with setCell on other threads.
		synchronized (this.lock) {
			
			if (this.cell == null)
				throw new AntHillException("Ant is already dead");
			
			return this.cell;
		}
	}
	
	/**
	 * Set the cell where the ant stands.
	 * @param cell
	 */
	void setCell(final Cell cell) {
		synchronized (this.lock) {
			// Setting null marks the insect dead: getCell and getPoint then throw.
			this.cell = cell;
		}
	}
	
	/**
	 * Return the owner of the ant.
	 * @return the ant's owner
	 */
	public AntHill getAntHill() {
		return this.antHill;
	}
	
	/**
	 * Return the status of the Insect (alive or dead).
	 * @return true if it is alive false otherwise
	 */
	public abstract boolean isAlive();
	
	/**
	 * Return the images of the insect.
	 * @return the images of the insect
	 */
	abstract List<Image> getImages();
}
