/*
 * Runs the simulator thread on small maps and checks what it drives over time: killers follow the
 * worker count up to a cap, killers hurt and kill a worker, the queen's death ends the game, and
 * food regenerates after its duration. After each test the queen is killed if still alive, and the
 * end-of-game message is closed before the next test.
 */
package fr.alvitec.anthill.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.alvitec.anthill.util.Point;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SimulatorThreadTest {
	private final TestMaps.Recorder recorder = new TestMaps.Recorder();
	private AntHill antHill;

	/** Run the simulation of a manual map. */
	private void simulate(final String entries, final Thread[] others, final String... rows) {
		this.antHill = TestMaps.run(this.recorder, entries, rows);
		// run is called on the test thread, and the test goes on after it returns.
		new SimulatorThread(this.antHill, others).run();
	}

	@AfterEach
	void endGame() throws Exception {
		// Killing the queen raises the end message, which is waited for and closed here so it
		// cannot match in a later test.
		if (this.antHill.getAntQueen().isAlive()) {
			this.antHill.getAntQueen().setHealth(0);
			TestMaps.message("The queen is dead!!!");
		}
	}

	@ParameterizedTest
	@CsvSource({ "50, 9, 2", "100, 3, 3" })
	void killersFollowTheWorkersUpToTheCap(final int proportion, final int max, final int killers) throws Exception {
		// With healthLostPerMs=0 no ant dies, so the worker count stays at three.
		simulate("healthLostPerMs=0 proportionOfAntKillersPerAntWorkers=" + proportion + " antKillersMaxCount=" + max,
				new Thread[0], "LnnN", "NnnN");
		TestMaps.waitFor(() -> this.antHill.getAntKillers().size() == killers);
		// The pause and second check show that the count stops at the expected value instead of
		// growing past it.
		Thread.sleep(50);
		assertEquals(killers, this.antHill.getAntKillers().size());
	}

	@Test
	void killersHurtAndKillAWorker() throws Exception {
		// The worker at (1,1) can reach only (1,0) and the queen's cell (2,1). The queen's very
		// large health keeps the game going while the worker dies.
		simulate("antWorkerHealthMax=5 healthLostPerMs=1 antQueenHealthMax=1000000 movingDuration=1", new Thread[0], "BNBB", "BnLB", "BBBB");
		final AntWorker worker = TestMaps.worker(this.antHill, 1, 1);
		TestMaps.waitFor(() -> this.recorder.killed.contains(worker));
		assertTrue(this.recorder.hurt.contains(worker));
		assertFalse(worker.isAlive());
		TestMaps.waitFor(() -> this.antHill.getAntWorkers().isEmpty() && this.antHill.getCell(new Point(1, 1)).getAnts().isEmpty());
		TestMaps.waitFor(() -> this.antHill.getAntKillers().isEmpty());
	}

	@Test
	void theQueensDeathEndsTheGame() throws Exception {
		// Counted down only when the other thread is interrupted while sleeping.
		final CountDownLatch interrupted = new CountDownLatch(1);
		final Thread other = new Thread(() -> {
			try {
				Thread.sleep(60000);
			} catch (final InterruptedException e) {
				interrupted.countDown();
			}
		});
		// A queen health of 5 lost at 1 per ms ends the game within milliseconds, while the worker
		// outlives it.
		simulate("antQueenHealthMax=5 healthLostPerMs=1 antWorkerHealthMax=1000000", new Thread[] { other }, "NNN", "NLN", "nNN");
		assertTrue(TestMaps.message("The queen is dead!!!").contains("Statistics ("));
		TestMaps.waitFor(() -> this.recorder.killed.contains(this.antHill.getAntQueen()));
		// The threads handed to the simulator are interrupted once the game ends.
		assertTrue(interrupted.await(5, TimeUnit.SECONDS));
	}

	@Test
	void foodRegeneratesAfterItsDuration() throws Exception {
		this.antHill = TestMaps.run(this.recorder, "regeneratingFoodDuration=200 regeneratingFoodAmount=30", "LF");
		final Cell food = this.antHill.getCell(new Point(1, 0));
		// The first regeneration comes before the simulator thread runs, giving one event.
		TestMaps.waitFor(() -> food.getFood() == 30);
		food.setFood(0);
		final long start = System.nanoTime();
		new SimulatorThread(this.antHill, new Thread[0]).run();
		TestMaps.waitFor(() -> food.getFood() == 30);
		assertTrue(System.nanoTime() - start >= 200_000_000L);
		// Two events in all: the first regeneration and the one after the 200 ms duration.
		TestMaps.waitFor(() -> this.recorder.events.size() == 2);
	}
}
