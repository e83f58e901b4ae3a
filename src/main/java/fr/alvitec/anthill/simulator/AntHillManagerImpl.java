package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;

/**
 * Implementation of the class to manage the anthill.
 */
final class AntHillManagerImpl implements AntHillManager {

	/**
	 * Creates an AntHillManagerImpl.
	 */
	public AntHillManagerImpl() {
	}

	/**
	 * Creates an ant queen
	 * 
	 * @param antHill
	 *            The AntHill where the AntQueen must be create.
	 * @param point
	 *            The point where we put this ant.
	 */
	@Override
	public void createQueen(AntHill antHill, Point point) {
		// An anthill has one queen; a second call is ignored, so game time starts only on the
		// first.
		if (antHill.getAntQueen() != null) {
			return;
		}
		antHill.getStatistic().startGameTime();
		AntQueen queen = new AntQueen(antHill);
		antHill.setAntQueen(queen);
		queen.setHealth(antHill.getMapConfiguration().getAntQueenHealthMax());
		// The point must have a cell, because getCell returns null for points off the map.
		antHill.getCell(point).addAnt(queen);
	}

	/**
	 * Creates an ant worker
	 * 
	 * @param antHill
	 *            The AntHill where the AntWorker must be create.
	 * @param point
	 *            The point where we put this ant.
	 */
	@Override
	public void createAntWorker(AntHill antHill, Point point) {
		AntWorker aw = new AntWorker(antHill);
		aw.setHealth(antHill.getMapConfiguration().getAntWorkerHealthMax());
		antHill.getCell(point).addAnt(aw);
		// The worker is placed on its cell before it joins the list, and each creation counts once
		// in the statistics.
		antHill.getAntWorkersWithoutCopy().add(aw);
		antHill.getStatistic().incrementNbAntWorkersCreate();
	}

	/**
	 * Removes an ant worker
	 * 
	 * @param antWorker
	 *            The antWorker which must be remove.
	 */
	@Override
	public void removeAntWorker(AntWorker antWorker) throws AntHillException {
		AntHill antHill = antWorker.getAntHill();
		// remove returns false for an absent worker. A repeated removal therefore does nothing and
		// never decrements the count twice.
		if (!antHill.getAntWorkersWithoutCopy().remove(antWorker)) { // remove the ant and check if present in the list of ant workers.
			return;
		}
		antWorker.getCell().removeAnt(antWorker);
		// The cell reference is cleared only after the ant has left that cell.
		antWorker.setCell(null);
		antHill.getStatistic().decrementCurrentCountOfAntWorkers(); // statistic
	}

	/**
	 * Moves an ant.
	 * 
	 * @param ant
	 *            The ant we want to move.
	 * @param newPoint
	 *            The new position.
	 */
	@Override
	public void moveAnt(Ant ant, Point newPoint) throws AntHillException {

		AntHill antHill = ant.getAntHill();
		Cell oldCell = ant.getCell();
		// There is no adjacency or blocking check here. newPoint must have a cell, since the ant
		// has already left its old one by then.
		oldCell.removeAnt(ant);
		Cell newCell = antHill.getCell(newPoint);
		newCell.addAnt(ant);
	}

	/**
	 * Creates an ant killer.
	 * 
	 * @param antHill
	 *            The AntHill where we add this ant.
	 * @param point
	 *            The point where we put this ant.
	 */
	@Override
	public void createAntKiller(AntHill antHill, Point point) {
		AntKiller ak = new AntKiller(antHill);
		antHill.getCell(point).addAntKiller(ak);
		antHill.getAntKillersWithoutCopy().add(ak);
		antHill.getStatistic().incrementNbAntKillersCreate();
	}

	/**
	 * Removes an ant killer
	 * 
	 * @param antKiller
	 *            The antKiller which must be remove.
	 */
	@Override
	public void removeAntKiller(AntKiller antKiller) throws AntHillException {
		AntHill antHill = antKiller.getAntHill();
		if (!antHill.getAntKillersWithoutCopy().remove(antKiller)) {
			return;
		}
		antKiller.getCell().removeAntKiller(antKiller);
		antKiller.setCell(null);
		antHill.getStatistic().decrementCurrentCountOfAntKillers();
	}

	/**
	 * Moves an ant killer.
	 * 
	 * @param antkiller
	 *            The ant killer to move.
	 * @param newPoint
	 *            The new position.
	 */
	@Override
	public void moveAntKiller(AntKiller antkiller, Point newPoint) throws AntHillException {
		AntHill antHill = antkiller.getAntHill();
		antkiller.getCell().removeAntKiller(antkiller);
		antHill.getCell(newPoint).addAntKiller(antkiller);
	}
	

	/**
	 * Creates a new Cell with the results gotten from the read map
	 * 
	 * @param antHill
	 *            The AntHill to which the cell is associated
	 * @param point
	 *            The point which represents the position of the cell
	 * @param cellType
	 *            The type of the cell
	 * @param groundImage
	 *            The groundImage
	 * @param imageObject
	 *            if there is an object on this cell (which is not from the type of the Cell)
	 */
	@Override
	public Cell createCell(AntHill antHill, Point point, Cell.CellType cellType, Image groundImage, Image imageObject) {
		Cell cell = new Cell(antHill, point, cellType, groundImage, imageObject);
		// Replaces any cell already stored at that point.
		antHill.getCellsWithoutCopy().put(point, cell);
		return cell;
	}
}
