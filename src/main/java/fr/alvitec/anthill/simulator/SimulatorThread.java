/*
 * Runs the simulation's recurring step on a Timer that fires every millisecond until the queen
 * dies. The constructor sorts the map cells once into three collections: a point-to-blocking map
 * for ShortestPath, a list of walkable points, and the walkable points on the map border. run
 * starts the other threads, collects the food-regenerating cells and schedules executeThread. Each
 * step resizes the ant-killer population, queues a move for each idle killer, applies killer
 * damage to the queen and then to the workers, and queues regeneration for emptied food cells.
 * manageAntKillers and moveAntKiller share listCible and antKillersDisappearing: a killer marked
 * to disappear is sent to a border point and removed when it gets there.
 */
package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;
import fr.alvitec.anthill.util.ShortestPath;
import fr.alvitec.anthill.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

final class SimulatorThread implements Runnable {
	private final GotARelation gotARelation;
	private final SoundManager soundManager;
	private final AntHillManager antHillManager;
	private final AntHill antHill;
	private final Thread[] otherThread;
	private final DisplayManager displayManager;
	/**
	 * Target point of each ant killer; it is replaced when reached or unreachable and dropped when
	 * the killer is removed.
	 */
	private final HashMap<AntKiller, Point> listCible = new HashMap<AntKiller, Point>();

	/**
	 * True for blocking cells and false for walkable ones; the whole map is passed to
	 * ShortestPath.calculate on every killer move.
	 */
	private final HashMap<Point, Boolean> mapPointsPossible;
	private final List<Point> listPointsPossible;

	/**
	 * Walkable points on the outer edge of the map: new killers appear here and disappearing
	 * killers walk here.
	 */
	private final List<Point> listBordPointsPossible;

	/**
	 * Killers marked for removal but still on the map; each is removed on reaching its target, or
	 * reused if the killer count must rise again.
	 */
	private final List<AntKiller> antKillersDisappearing;

	/**
	 * Filled in run rather than in the constructor, then scanned on each step for cells that need
	 * regenerating.
	 */
	final HashMap<Point, Cell> cellsRegenerateFood = new HashMap<Point, Cell>();

	SimulatorThread(AntHill antHill, Thread[] otherThread) {
		gotARelation = SimulatorFactory.getGotARelation();
		this.soundManager = SimulatorFactory.getSoundManager();
		this.antHillManager = SimulatorFactory.getAntHillManager();
		this.antHill = antHill;
		this.otherThread = otherThread;
		mapPointsPossible = new HashMap<Point, Boolean>();
		listPointsPossible = new ArrayList<Point>();
		listBordPointsPossible = new ArrayList<Point>();
		antKillersDisappearing = new ArrayList<AntKiller>();
		displayManager = SimulatorFactory.getDisplayManager();

		MapConfiguration mapConfiguration = antHill.getMapConfiguration();
		for (Map.Entry<Point, Cell> cellWithPoint : antHill.getCellsWithoutCopy()
				.entrySet()) {
			Cell cell = cellWithPoint.getValue();
			Point point = cellWithPoint.getKey();

			if (cell.isCellType(Cell.CellType.BLOCKING)) {
				mapPointsPossible.put(point, true);
			} else {
				mapPointsPossible.put(point, false);
				listPointsPossible.add(point);
				// For a 10 by 8 map, a point is on the border when x is 0 or 9, or y is 0 or 7.
				if (point.getX() == 0 || point.getY() == 0
						|| point.getX() == mapConfiguration.getMapWidth() - 1
						|| point.getY() == mapConfiguration.getMapHeight() - 1) {
					listBordPointsPossible.add(point);
				}
			}
		}
	}

	private void startOtherThreads() {
		for (int i = 0; i < otherThread.length; i++) {
			otherThread[i].start();
		}
	}

	/**
	 * Interrupts each thread without waiting for it to finish; the message reports the final
	 * statistics.
	 */
	private void stopOtherThreads() {
		displayManager.displayMessage("The queen is dead!!!"
				+ antHill.getStatistic().getStringStatistics());
		for (int i = 0; i < otherThread.length; i++) {
			try {
				otherThread[i].interrupt();
			} catch (Exception e) {
				otherThread[i].interrupt();
				System.out.println(e);
			}
		}
	}

	/**
	 * Returns right after scheduling: steps run on the Timer's own thread, starting at once with a
	 * 1 ms period, and stop when executeThread returns false.
	 */
	public void run() {
		startOtherThreads();

		for (Map.Entry<Point, Cell> cellWithPoint : antHill.getCellsWithoutCopy()
				.entrySet()) {
			Cell cell = cellWithPoint.getValue();
			Point point = cellWithPoint.getKey();
			if (cell.isCellType(Cell.CellType.REGENERATE_FOOD)) {
				cellsRegenerateFood.put(point, cell);
			}
		}

		final Timer t = new Timer();
		t.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				if (!executeThread()) {
					t.cancel();
				}
			}
		}, 0, 1);
	}

	/**
	 * Returns false only when the queen's health has reached zero, and workers take no damage in
	 * that step. An AntHillException for one ant is swallowed so the remaining ants are still
	 * handled.
	 */
	private boolean executeThread() {
		manageAntKillers(antHill);
		for (final AntKiller antKiller : antHill.getAntKillers()) {
			// A killer with a pending task is skipped, since queuing a second task would block in
			// Taskable.setTask until the first is cleared.
			if (!antKiller.hasTask()) {
				try {
					moveAntKiller(antKiller);
				} catch (AntHillException e) {
				}
			}
		}

		final AntQueen antQueen = antHill.getAntQueen();
		try {
			manageAntHurt(gotARelation, antHill, antQueen);
		} catch (AntHillException e) {
		}
		if (antQueen.getHealth() <= 0) {
			stopOtherThreads();
			return false;
		}

		for (AntWorker antWorker : antHill.getAntWorkers()) {
			try {
				manageAntHurt(gotARelation, antHill, antWorker);
			} catch (AntHillException e) {
			}
		}

		for (Map.Entry<Point, Cell> cellWithPoint : cellsRegenerateFood.entrySet()) {
			Cell cell = cellWithPoint.getValue();
			// Regeneration is queued only for an empty cell without a pending task, so each empty
			// cell has at most one regeneration queued at a time.
			if (!cell.hasTask() && cell.getFood() <= 0) {
				SimulatorFactory.getTaskManager().addRegenerateFoodTask(cell);
			}
		}

		return true;
	}

	private void moveAntKiller(final AntKiller antKiller)
			throws AntHillException {
		// A new target is chosen when the killer has none or has reached it; a disappearing killer
		// is removed at that moment instead.
		Point ciblePoint = listCible.get(antKiller);
		if (ciblePoint == null || antKiller.getPoint().equals(ciblePoint)) {
			if (antKillersDisappearing.contains(antKiller)) {
				Cell cell = antKiller.getCell();
				antHillManager.removeAntKiller(antKiller);
				displayManager.updateCell(cell);
				listCible.remove(antKiller);
				antKillersDisappearing.remove(antKiller);
				return;
			}

			ciblePoint = Util.getRandomValue(listPointsPossible);
			listCible.put(antKiller, ciblePoint);
		}

		// Only the next step of the path is queued, so the route is recalculated each time the
		// killer becomes idle.
		Point nextCiblePoint = ShortestPath.calculate(mapPointsPossible,
				antKiller.getPoint(), ciblePoint);
		// A null result means there is no next step toward the target; a new random target is set
		// and the killer stays put until the next step.
		if (nextCiblePoint == null) {
			Point newCiblePoint = Util.getRandomValue(listPointsPossible);
			listCible.put(antKiller, newCiblePoint);
		} else {
			SimulatorFactory.getTaskManager().addMoveAntKillerTask(antKiller,
					nextCiblePoint);
		}
	}

	/**
	 * Damage is the sum, over the ant's cell and its eight neighbours, of the killers on each cell
	 * times healthLostPerMs; points for which getCell returns null add nothing. With a rate of
	 * 0.5, two killers on the ant's cell and one next to it, the ant loses 1.5 health per step.
	 */
	private void manageAntHurt(GotARelation gotARelation, AntHill antHill,
			Ant ant) throws AntHillException {

		MapConfiguration mapConfiguration = antHill.getMapConfiguration();
		float healthLostPerMs = mapConfiguration.getHealthLostPerMs();
		Cell currentCell = ant.getCell();

		int x = currentCell.getPoint().getX();
		int y = currentCell.getPoint().getY();

		// every ant killer on the cell or its neighbours hurts the ant
		float healthLost = 0;
		for (int a = -1; a <= 1; a++) {
			for (int b = -1; b <= 1; b++) {
				Cell cell = antHill.getCell(new Point(x + a, y + b));
				if (cell != null) {
					healthLost += cell.getAntKillers().size() * healthLostPerMs;
				}
			}
		}

		if (healthLost > 0) {
			float newHealth = ant.getHealth() - healthLost;

			ant.setHealth(newHealth);
			// A dead worker is removed at once, while a dead queen stays and executeThread ends
			// the game on seeing its health; in both cases no hurt event is recorded.
			if (ant.getHealth() <= 0) {
				gotARelation.addAntKilledEvenement(ant);

				// The cast holds because executeThread passes only the queen and workers here.
				if (ant != antHill.getAntQueen()) {
					antHillManager.removeAntWorker((AntWorker) ant);
					displayManager.updateCell(currentCell);

					if (Sound.ANT_KILLED.isEnable()) {
						soundManager.playSound(Sound.ANT_KILLED);
					}

				} else {
					if (Sound.GAME_FINISH.isEnable()) {
						soundManager.stopBackgroundMusic();
						soundManager.playSound(Sound.GAME_FINISH);
					}
				}
				return;
			}

			gotARelation.addAntHurtEvenement(ant);
			// The cell is redrawn only when the hurt flag changes, not on every damaging step.
			if (!ant.isHurt()) {
				ant.setHurt(true);
				displayManager.updateCell(currentCell);
			}
		} else {
			if (ant.isHurt()) {
				ant.setHurt(false);
				displayManager.updateCell(currentCell);
			}
		}
	}

	/**
	 * The target count is workers times the percentage, divided by 100 with integer division and
	 * capped at the maximum: 25 workers at 10 percent give 250 / 100 = 2 killers. Its difference
	 * from the current count, which still includes disappearing killers, decides whether killers
	 * are added or marked.
	 */
	private void manageAntKillers(final AntHill antHill) {
		MapConfiguration mapConfiguration = antHill.getMapConfiguration();
		int proportionOfAntKillersPerAntWorkers = mapConfiguration
				.getProportionOfAntKillersPerAntWorkers();
		int antKillersMaxCount = mapConfiguration.getAntKillersMaxCount();
		int currentAntKillersCount = antHill.getAntKillers().size();
		int realAntKillersCount = antHill.getAntWorkers().size()
				* proportionOfAntKillersPerAntWorkers / 100;

		if (realAntKillersCount > antKillersMaxCount) {
			realAntKillersCount = antKillersMaxCount;
		}

		int newAntKillers = realAntKillersCount - currentAntKillersCount;
		if (newAntKillers > 0) {
			for (int i = 0; i < newAntKillers; i++) {
				// Disappearing killers are recalled before new ones are created; a recalled killer
				// stays on the map with a fresh border target.
				if (antKillersDisappearing.size() > 0) {
					AntKiller antKiller = antKillersDisappearing.remove(0);
					listCible.put(antKiller, Util
							.getRandomValue(listBordPointsPossible));
				} else if (listBordPointsPossible.size() > 0) {
					antHillManager.createAntKiller(antHill, Util
							.getRandomValue(listBordPointsPossible));
				}
			}
		} else if (newAntKillers < 0) {
			// delete ant killer
			int deleteAntKillers = antKillersDisappearing.size();
			// Runs once per excess killer not already disappearing: a surplus of 3 with 1 already
			// leaving gives newAntKillers + deleteAntKillers = -2, so two more are marked.
			for (int i = 0; i > newAntKillers + deleteAntKillers; i--) {
				try {
					AntKiller randomAntKiller = Util.getRandomValue(antHill
							.getAntKillers());
					antKillersDisappearing.add(randomAntKiller);
					if (listBordPointsPossible.size() > 0) {
						// The killer is sent to the border point that Util.getBestPoint picks for
						// its position; without border points it keeps its current target.
						listCible.put(randomAntKiller, Util.getBestPoint(
								randomAntKiller.getPoint(),
								listBordPointsPossible));
					}
				} catch (AntHillException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
