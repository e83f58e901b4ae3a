/*
 * Gives orders through the order manager while the task and event threads run. Each order must
 * complete as a timed task: eating, moving with its duration and direction, releasing food,
 * laying, and moving the queen. A second test has a custom game logic give an order from play and
 * be told of added food.
 */
package fr.alvitec.anthill.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.alvitec.anthill.util.Point;

import org.junit.jupiter.api.Test;

class OrdersTest {
	private final TestMaps.Recorder recorder = new TestMaps.Recorder();
	private final OrderManager orders = SimulatorFactory.getOrderManager();

	/**
	 * Counts food notifications, so regeneration and release can be told apart by their order.
	 */
	private long foodAdded() {
		return this.recorder.events.stream().filter("newFoodAdded"::equals).count();
	}

	@Test
	void ordersRunAsTimedTasks() throws Exception {
		final AntHill antHill = TestMaps.run(this.recorder, "movingDuration=50 eatingDuration=1 releasingFoodDuration=1 "
				+ "layingDuration=1 regeneratingFoodAmount=40 foodNeededToLay=10", "LfN");
		final AntQueen queen = antHill.getAntQueen();
		final AntWorker worker = TestMaps.worker(antHill, 1, 0);
		final Cell food = worker.getCell();
		final Cell layable = queen.getCell();
		// Waiting for the initial regeneration of 40 keeps the later food counts from racing it.
		TestMaps.waitFor(() -> food.getFood() == 40 && foodAdded() == 1);

		// Eating 15 from 40 leaves 25 on the cell.
		this.orders.eat(worker, 15);
		TestMaps.waitFor(() -> worker.getFood() == 15);
		assertEquals(25, food.getFood());

		final long start = System.currentTimeMillis();
		// From (1,0) to (0,0) is a step left, and movingDuration=50 means at least 50 ms must
		// pass.
		this.orders.moveAntWorker(worker, new Point(0, 0));
		TestMaps.waitFor(() -> layable.getAnts().contains(worker));
		assertTrue(System.currentTimeMillis() - start >= 50);
		assertEquals(Insect.Direction.LEFT, worker.getDirection());

		this.orders.releaseFood(worker, 15);
		TestMaps.waitFor(() -> layable.getFood() == 15 && foodAdded() == 2);
		this.orders.eat(queen, 15);
		TestMaps.waitFor(() -> queen.getFood() == 15);
		// The queen holds 15 and a lay costs foodNeededToLay=10, which leaves 5 and adds a second
		// worker.
		this.orders.lay(queen);
		TestMaps.waitFor(() -> antHill.getAntWorkers().size() == 2);
		assertEquals(5, queen.getFood());

		this.orders.moveAntQueen(queen, new Point(1, 0));
		TestMaps.waitFor(() -> food.getAnts().contains(queen));
		assertEquals(Insect.Direction.RIGHT, queen.getDirection());
	}

	@Test
	void customGameLogicOrdersAndHearsOfFood() throws Exception {
		final GotAInterface custom = new TestMaps.Recorder() {
			@Override
			public void play(final AntHill antHill) {
				SimulatorFactory.getOrderManager().moveAntWorker(antHill.getAntWorkers().get(0), new Point(1, 1));
			}
		};
		// The worker at (1,0) is ordered down to (1,1), the food cell, whose regeneration must
		// also be reported.
		final AntHill antHill = TestMaps.run(custom, "movingDuration=1", "Ln", "NF");
		custom.play(antHill);
		TestMaps.waitFor(() -> antHill.getCell(new Point(1, 1)).getAnts().size() == 1);
		TestMaps.waitFor(() -> ((TestMaps.Recorder) custom).events.contains("newFoodAdded"));
	}
}
