/*
 * Declares the package-internal operations that build and change the anthill: placing the queen,
 * workers and killers on cells, moving or removing them, and registering cells. AntHillManagerImpl
 * carries these operations out.
 */
package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;

/**
 * Contains methods to create or modify objects from classes from fr.alvitec.anthill.simulator package.
 */
interface AntHillManager {

	public void createQueen(AntHill antHill, Point point);

	public void createAntWorker(AntHill antHill, Point point);

	/**
	 * AntHillManagerImpl returns quietly when the worker is no longer listed, so removing the same
	 * worker twice leaves the counts unchanged.
	 */
	public void removeAntWorker(AntWorker antWorker) throws AntHillException;

	public void moveAnt(Ant ant, Point point) throws AntHillException;

	public void createAntKiller(AntHill antHill, Point point);

	public void removeAntKiller(AntKiller antKiller) throws AntHillException;
	
	public void moveAntKiller(AntKiller antKiller, Point point) throws AntHillException;
	
	public Cell createCell(AntHill antHill, Point point, Cell.CellType cellType, Image floorImage, Image imageObject);

}
