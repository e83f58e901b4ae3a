/*
 * Runs the provided game logic on small maps and waits for its visible effects. In one map a
 * worker loads food up to its capacity and the queen then lays. In the other a hurt worker leaves
 * its cell.
 */
package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.gota.GotA;
import fr.alvitec.anthill.util.Point;
import fr.alvitec.anthill.util.Util;

import org.junit.jupiter.api.Test;

class GotATest {
	private final GotA gotA = new GotA();

	@Test
	void workersFetchFoodAndTheQueenLays() throws Exception {
		// antWorkerFoodMax equals foodNeededToLay (20), so one full load from the food cell is
		// enough for one lay.
		final AntHill antHill = TestMaps.run(this.gotA, "movingDuration=5 eatingDuration=1 releasingFoodDuration=1 layingDuration=1 "
				+ "regeneratingFoodAmount=100 antWorkerFoodMax=20 foodNeededToLay=20", "LnF");
		final AntWorker worker = TestMaps.worker(antHill, 1, 0);
		this.gotA.play(antHill);
		TestMaps.waitFor(() -> worker.getFood() == 20);
		TestMaps.waitFor(() -> antHill.getAntWorkers().size() > 1);
	}

	@Test
	void aHurtAntStepsAway() throws Exception {
		// The worker at the centre has four free normal neighbours, any of which is a valid
		// escape.
		final AntHill antHill = TestMaps.run(this.gotA, "movingDuration=1", "NNN", "NnN", "NNL");
		final AntWorker worker = TestMaps.worker(antHill, 1, 1);
		this.gotA.play(antHill);
		this.gotA.antHurt(worker);
		// Passes once the worker stands on any of the four cells next to (1,1).
		TestMaps.waitFor(() -> Util.getPointsPossibleAroundPoint(new Point(1, 1)).stream()
				.anyMatch(point -> antHill.getCell(point).getAnts().contains(worker)));
	}
}
