package fr.alvitec.anthill.gota;

import fr.alvitec.anthill.simulator.Ant;
import fr.alvitec.anthill.simulator.AntHill;
import fr.alvitec.anthill.simulator.AntHillException;
import fr.alvitec.anthill.simulator.AntQueen;
import fr.alvitec.anthill.simulator.AntWorker;
import fr.alvitec.anthill.simulator.Cell;
import fr.alvitec.anthill.simulator.GotAInterface;
import fr.alvitec.anthill.simulator.MapConfiguration;
import fr.alvitec.anthill.simulator.OrderManager;
import fr.alvitec.anthill.simulator.SimulatorFactory;
import fr.alvitec.anthill.util.Point;
import fr.alvitec.anthill.util.ShortestPath;
import fr.alvitec.anthill.util.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts the queen ant and the worker ants
 * <p>
 * Some explanations to the understanding of the structure of the program
 * <ul>
 * <li>The class 'Tools' manages the lists of points of the map used by 'GotA'.</li>
 * <li>The queen ant and the worker ants are driven according to their state and
 * the cells close to them.</li>
 * <li>I use hash maps to store the points. There are 2 main maps
 * <ul>
 * <li>The first map "targetList" stores the target point of each ant.</li>
 * <li>The second map "blockedOrNotPoints" associates
 * with each point whether this cell is blocking or not</li>
 * </ul>
 * </ul>
 * <p>
 * The ants are driven by a timer.
 * 
 * @see Tools class because we can use to make the process of GotA more readable
 * @see GotAInterface because the GotA class is used to connect to the Simulator
 * @see OrderManager because this interface allows us to send orders ants
 */
public class GotA implements GotAInterface {
	private Tools tools;
	private boolean goThread = true;
	private AntHill antHill;
	private AntQueen antQueen;
	private MapConfiguration mapConfiguration;
	private OrderManager orderManager;
	/**
	 * Synchronized because the timer thread and the GotAInterface callbacks both change it. A
	 * missing key or a null value both mean the ant has no target yet.
	 */
	private Map<Ant, Point> targetList = Collections.synchronizedMap(new HashMap<Ant, Point>());
	private boolean antQueenHurt;
	/**
	 * The constructor of the GotA. It is important that this class has a basic builder and public.
	 */
	public GotA() {
		orderManager = SimulatorFactory.getOrderManager();
		antQueenHurt = false;
	}

	/**
	 * Called when food is add
	 */
	@Override
	public void newFoodAdded() {
	}

	/**
	 * Called when an ant is killed
	 * 
	 * @param ant
	 *            The ant killed
	 */
	@Override
	public void antKilled(Ant ant) {
		// Dropping the dead ant's entry keeps testIfQueenIsAlone from counting it as a worker that
		// still has a target.
		targetList.remove(ant);
	}

	/**
	 * Called when an ant is hurt
	 * 
	 * @param ant
	 *            The ant hurt
	 */
	@Override
	public void antHurt(Ant ant) {
		try {
			if (ant.isAlive()) {
				// An ant already carrying out an order keeps it, and only an idle ant gets a new
				// move.
				if (!ant.hasOrder()) {
					moveAnt(ant, Util.getRandomPoint(ant.getPoint()));
				}
				// The flag is read and cleared later by the timer thread in iaAntQueen, not here.
				if (ant == antHill.getAntQueen()) {
					setAntQueenHurt(true);
				}
			}
		} catch (AntHillException e) {
		}
	}

	
	/**
	 * These accessors are synchronized so that a flag set from antHurt is seen by the timer
	 * thread.
	 */
	private synchronized boolean getAntQueenHurt() {
		return antQueenHurt;
	}

	private synchronized void setAntQueenHurt(boolean antQueenHurt) {
		this.antQueenHurt = antQueenHurt;
	}

	/**
	 * Stated to run the queen ant. 
	 * A timer drives the ants every millisecond.
	 * 
	 * @param antHill
	 *            The anthill
	 */
	@Override
	public void play(AntHill antHill) {
		this.antHill = antHill;
		this.antQueen = antHill.getAntQueen();
		this.mapConfiguration = antHill.getMapConfiguration();
		tools = new Tools(antHill);
		// The single Timer thread runs every 1 ms at a fixed rate, so runs never overlap, but a
		// slow run makes later ones fire back to back. Food locations are refreshed before any ant
		// picks a target.
		Timer aTimer = new Timer();
		TimerTask aTask = new TimerTask() {
			@Override
			public void run() {
				tools.refreshFoodLocations();
				iaAntWorkers();
				iaAntQueen();
			}
		};
		aTimer.scheduleAtFixedRate(aTask, 0, 1);
	}

	
	
	private void iaAntQueen() {
		if (!antQueen.hasOrder()) {

			// The hurt flag is cleared in finally, so it is reset even when the move order throws.
			if (getAntQueenHurt()) {
				try {
					orderManager.moveAntQueen(antQueen, Util.getRandomPoint(antQueen.getPoint()));
				} catch (AntHillException e) {
					return;
				} finally {
					setAntQueenHurt(false);
				}
			} else {
				try {
					Cell cell = antQueen.getCell();
					if (cell.isCellType(Cell.CellType.LAYABLE)) {
						// Laying needs both enough stored food and room for another worker.
						// Otherwise the queen eats from her own cell.
						if (antQueen.getFood() >= mapConfiguration.getFoodNeededToLay() && !antQueen.getAntHill().isFullOfAntWorkers()) {
							orderManager.lay(antQueen);
						} else if (cell.hasFood()) {
							if (antQueen.getFood() < mapConfiguration.getAntQueenFoodMax()) {
								// She eats at most 200 per order, and less when the cell holds
								// less: a cell with 150 gives 150.
								int foodToEat = 200;
								int cellFood = cell.getFood();
								if (cellFood < foodToEat) {
									foodToEat = cellFood;
								}
								try {
									orderManager.eat(antQueen, foodToEat);
								} catch (Exception e) {
									// do nothing
								}
							}
						} else if (cell.getPoint().equals(targetList.get(antQueen)) || targetList.get(antQueen) == null) {
							List<Point> points = tools.refreshLayableLocationsWithFood();
							// When no layable cell has food and no worker has a target, the queen
							// forages for herself. iaAntWorker does nothing if moveToEatCell
							// already gave her an order.
							if (points.size() == 0) {
								// On regarde si la queen est seule
								if (testIfQueenIsAlone()) {
									moveToEatCell(antQueen);
									iaAntWorker(antQueen);
								}
							} else {
								Point point = Util.getRandomValue(points);
								// The point is only stored here. On later runs the else branch
								// sends her there through moveToLayableCell, which reads this
								// entry.
								targetList.put(antQueen, point);
							}

						} else {
							moveToLayableCell(antQueen);
						}
					} else {
						// Off a layable cell, a queen with no busy worker and too little food to
						// lay forages like a worker.
						if (testIfQueenIsAlone() && antQueen.getFood() < mapConfiguration.getFoodNeededToLay()) {
							iaAntWorker(antQueen);
						} else {
							moveToLayableCell(antQueen);
						}
					}
				} catch (AntHillException e) {

				}
			}
		}
	}

	// test si la queen est seule
	private boolean testIfQueenIsAlone() {

		if (antHill.getAntWorkers().size() == 0) {
			return true;
		} else {
			synchronized (targetList) {
				// The map is copied under its own lock so that a concurrent put or remove cannot
				// disturb the iteration. Ants whose target is null do not count as busy.
				Iterator<Map.Entry<Ant, Point>> iter = new LinkedHashMap<>(targetList).entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Ant, Point> entry = iter.next();
					if ((entry.getKey() != antQueen) && (entry.getValue() != null)) {
						return false;
					}
				}
			}
			return true;
		}
	}

	// traite les ant worker
	private void iaAntWorkers() {
		try {
			// getAntWorkers returns a copy, so workers added or removed during the loop do not
			// affect it.
			for (AntWorker antWorker : antHill.getAntWorkers()) {
				iaAntWorker(antWorker);
			}
		} catch (NoSuchElementException e) {
		}
	}

	// Operation of a worker ant
	private void iaAntWorker(Ant ant) {
		try {
			if (ant != null && ant.isAlive() && !ant.hasOrder()) {
				Cell cell = ant.getCell();
				// The queen is also driven through this method, so the food cap depends on which
				// ant it is.
				int foodMax = (ant == antQueen) ? mapConfiguration.getAntQueenFoodMax() : mapConfiguration.getAntWorkerFoodMax();
				if (ant.getFood() < foodMax) {
					if (tools.getFoodPoints().contains(cell.getPoint())) {

						int cellFood = cell.getFood();
						if (cellFood > 0) {
							int foodToEat = 200;
							if (cellFood < foodToEat) {
								foodToEat = cellFood;
							}
							try {
								orderManager.eat(ant, foodToEat);
							} catch (Exception e) {
							}
						}

					} else {
						moveToEatCell(ant);
					}
				} else {
					if (cell.isCellType(Cell.CellType.LAYABLE)) {
						// Only workers release food; casting the queen to AntWorker would fail, so
						// she keeps what she carries.
						if (ant != antQueen) {
							orderManager.releaseFood((AntWorker) ant, ant.getFood());
						}
						// The old target is cleared first so that moveToEatCell chooses a fresh
						// food point.
						targetList.remove(ant);
						moveToEatCell(ant);
					} else {
						moveToLayableCell(ant);
					}
				}
			}
		} catch (AntHillException e) {
		}
	}

	private void moveToLayableCell(Ant ant) {
		moveToCell(ant, tools.getLayPoints());
	}

	private void moveToEatCell(Ant ant) {
		moveToCell(ant, tools.getFoodPoints());
	}

	// we want this ant move the cells listed in parameter
	// and that this movement is the shortest way to the nearest cell
	// because it may happen that this cell is not possible to reach because
	// there are such blocking cells.
	private void moveToCell(Ant ant, List<Point> list) {
		try {
			Point target = targetList.get(ant);
			Point antPoint = ant.getCell().getPoint();
			if (target == null) {
				if (list.size() == 0) {
					return;
				}
				// The point from getBestPoint is tried first. If it has no path, the first point
				// in list order that has one is used. If none is reachable, null is stored and the
				// next call starts over.
				target = Util.getBestPoint(antPoint, list);
				Point path = ShortestPath.calculate(tools.getBlockedOrNotPoints(), antPoint, target);
				if (path == null) {
					Iterator<Point> iter = list.iterator();
					while (iter.hasNext()) {
						Point point = iter.next();
						target = ShortestPath.calculate(tools.getBlockedOrNotPoints(), antPoint, point) != null ? point : null;
						if (target != null) {
							break;
						}
					}
				}
				targetList.put(ant, target);
			}
			if (target != null) {
				// Reaching the target clears it, so the next call selects a new one.
				if (antPoint.equals(target)) {
					// ant is at its target location
					targetList.remove(ant);
				} else {
					// The result is used as the next step toward the target, and it is null when
					// no path exists.
					Point nextPoint = ShortestPath.calculate(tools.getBlockedOrNotPoints(), antPoint, target);

					if (nextPoint != null) {
						// move ant from current location to end location
						moveAnt(ant, nextPoint);
					} else {
						// Calculating the optimal path was not found: a reachable target is chosen again
						targetList.remove(ant);
					}
				}
			}

		} catch (AntHillException e) {
		}
	}

	// identify the ant....
	// is it the queen ant ? an ant worker ?
	// we make the appropriate type movement
	private void moveAnt(Ant ant, Point p) {
		// Dead ants get no orders. The queen is identified by identity, and every other ant is
		// treated as a worker.
		if (ant.isAlive()) {
			if (ant == antHill.getAntQueen()) {
				orderManager.moveAntQueen((AntQueen) ant, p);
			} else {
				orderManager.moveAntWorker((AntWorker) ant, p);
			}
		}
	}

}
