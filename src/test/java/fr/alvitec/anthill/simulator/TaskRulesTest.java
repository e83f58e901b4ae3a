/*
 * Checks each task's rules directly on the test thread by calling isPossible and execute, without
 * the task threads. The 3 by 3 map has the queen at (0,0), a worker at (1,0) and a blocking cell
 * at (1,1). Each test bounds one task: eating, releasing food, laying, or moving for workers and
 * killers.
 */
package fr.alvitec.anthill.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.alvitec.anthill.util.Point;

import org.junit.jupiter.api.Test;

class TaskRulesTest {
	/**
	 * The map already holds one worker, so antWorkersMaxCount=2 leaves room for exactly one lay.
	 */
	private final AntHill antHill = TestMaps.manual("antWorkerFoodMax=20 antQueenFoodMax=30 foodNeededToLay=10 antWorkersMaxCount=2",
			"LnN",
			"NBN",
			"NNN");
	private final AntQueen queen = this.antHill.getAntQueen();
	private final AntWorker worker = TestMaps.worker(this.antHill, 1, 0);
	private final OrderManager orderManager = SimulatorFactory.getOrderManager();

	/** Whether a task is possible, the taskable being free again afterwards. */
	private static boolean possible(final Task task) throws AntHillException {
		try {
			return task.isPossible();
		} finally {
			task.getTaskable().clearTask();
		}
	}

	private Cell cell(final int x, final int y) {
		return this.antHill.getCell(new Point(x, y));
	}

	@Test
	void eatIsBoundedByCapacityAndCellFood() throws Exception {
		cell(1, 0).setFood(50);
		// The worker asks for 30 with a capacity of 20 and the cell holds 50. It gets 20 and the
		// cell keeps 30.
		final EatTask workerEats = new EatTask(this.worker, 0, 30);
		assertTrue(possible(workerEats));
		workerEats.execute();
		assertEquals(20, this.worker.getFood());
		assertEquals(30, cell(1, 0).getFood());

		cell(0, 0).setFood(5);
		// The queen asks for 25 with a capacity of 30, but the cell holds only 5. It gets 5 and
		// the cell is emptied.
		final EatTask queenEats = new EatTask(this.queen, 0, 25);
		assertTrue(possible(queenEats));
		queenEats.execute();
		assertEquals(5, this.queen.getFood());
		assertEquals(0, cell(0, 0).getFood());
	}

	@Test
	void releaseNeverExceedsWhatIsCarried() throws Exception {
		this.worker.setFood(5);
		// Asking for 6 with 5 carried makes the order manager throw up front, and the task reports
		// it is not possible.
		assertThrows(IllegalArgumentException.class, () -> this.orderManager.releaseFood(this.worker, 6));
		assertFalse(possible(new ReleaseFoodTask(this.worker, 0, 6)));
		final ReleaseFoodTask release = new ReleaseFoodTask(this.worker, 0, 5);
		assertTrue(possible(release));
		release.execute();
		assertEquals(0, this.worker.getFood());
		assertEquals(5, cell(1, 0).getFood());
	}

	@Test
	void layNeedsLayableCellFoodAndRoom() throws Exception {
		// 9 is one below foodNeededToLay=10.
		this.queen.setFood(9);
		assertFalse(possible(new LayTask(this.queen, 0)));
		this.queen.setFood(10);
		final LayTask lay = new LayTask(this.queen, 0);
		assertTrue(possible(lay));
		// Laying uses all 10 food and puts the new worker on the queen's cell.
		lay.execute();
		assertEquals(0, this.queen.getFood());
		assertEquals(2, this.antHill.getAntWorkers().size());
		assertEquals(this.queen.getCell(), this.antHill.getAntWorkers().get(1).getCell());
		// The second lay would make three workers, above the cap of 2.
		assertEquals("Too many antWorkers", assertThrows(AntHillException.class, () -> this.orderManager.lay(this.queen)).getMessage());

		// (0,1) is normal and not layable, so the queen cannot lay there even with enough food.
		SimulatorFactory.getAntHillManager().moveAnt(this.queen, new Point(0, 1));
		this.queen.setFood(10);
		assertFalse(possible(new LayTask(this.queen, 0)));
	}

	@Test
	void moveGoesToAnAdjacentFreeCellOnTheMap() throws Exception {
		// (1,1) is blocking, (2,1) is diagonal and (1,-1) is off the map. Only the free neighbour
		// (2,0) is accepted.
		assertFalse(possible(new MoveTask(this.worker, 0, new Point(1, 1))));
		assertFalse(possible(new MoveTask(this.worker, 0, new Point(2, 1))));
		assertFalse(possible(new MoveTask(this.worker, 0, new Point(1, -1))));
		final MoveTask move = new MoveTask(this.worker, 0, new Point(2, 0));
		assertTrue(possible(move));
		// The direction is already RIGHT after isPossible, before execute runs.
		assertEquals(Insect.Direction.RIGHT, this.worker.getDirection());
		move.execute();
		assertEquals(new Point(2, 0), this.worker.getPoint());
		assertTrue(cell(1, 0).getAnts().isEmpty());
	}

	@Test
	void killerNeverMovesOntoAnAnt() throws Exception {
		// The killer at (0,1) may not move onto the queen at (0,0), but may move to the empty cell
		// (0,2).
		SimulatorFactory.getAntHillManager().createAntKiller(this.antHill, new Point(0, 1));
		final AntKiller killer = cell(0, 1).getAntKillers().get(0);
		assertFalse(possible(new MoveTask(killer, 0, new Point(0, 0))));
		assertTrue(possible(new MoveTask(killer, 0, new Point(0, 2))));

		// Placed on the worker's cell, the killer may still leave, because only the destination is
		// checked for ants.
		SimulatorFactory.getAntHillManager().moveAntKiller(killer, new Point(1, 0));
		final MoveTask leave = new MoveTask(killer, 0, new Point(2, 0));
		assertTrue(possible(leave));
		leave.execute();
		assertEquals(new Point(2, 0), killer.getPoint());
	}
}
