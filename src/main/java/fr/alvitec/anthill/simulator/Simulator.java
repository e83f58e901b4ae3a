package fr.alvitec.anthill.simulator;

import java.awt.AWTPermission;
import java.io.File;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;

/**
 * The simulator starter is here!<BR>
 * You just have to call the method <CODE>start</CODE> of the <CODE>Simulator</CODE> with the map path<BR>
 * Simulator.start(<i>gotAInstance</i>, <i>mapPath</i>).<BR>
 * It will create a new AntHill with the configuration of the map in <i>mapPath</i>.<BR>
 * <i>gotAInstance</i> is an instance of the GotA which will receive event and can call insects. 
 */
public final class Simulator {

	/** Indicate if the simulation is started. */
	private static boolean started = false;
	
	/** The game logic. */
	static GotAInterface gotA;
	
	/** The simulator is not instanciable. */
	private Simulator() {
	}	

	/**
	 * Start the AntHill game.
	 * @param gotA The game logic
	 * @param mapPath the map file path
	 * @throws AntHillException if an error occurred
	 */
	public static synchronized void start(final GotAInterface gotA, final String mapPath) throws AntHillException {
		// check the game is not already running
		if (started) {
			// started is set only after the threads are launched, so a start that throws earlier
			// can be called again.
			throw new AntHillException("The game is already running !");
		}

		// BEGIN security check
		if (gotA == null || mapPath == null) {
			// A null game or path gives IllegalArgumentException rather than AntHillException.
			throw new IllegalArgumentException();
		}

		// check the map file
		final File mapFile = new File(mapPath);

		if (!mapFile.exists()) {
			throw new AntHillException("map : " + mapPath + " doesn't exist!");
		}
		if (mapFile.isDirectory()) {
			throw new AntHillException("map : " + mapPath + " is a directory!");
		}
		if (!mapFile.canRead()) {
			throw new AntHillException("map : " + mapPath + " doesn't read!");
		}
		// END security check

		Simulator.gotA = gotA;

		// load dependencies
		final DataManager dataManager = SimulatorFactory.getDataManager();
		final AntHill antHill = dataManager.createAntHill(new File(mapPath));

		// display the configured anthill
		final DisplayManager displayManager = SimulatorFactory.getDisplayManager();
		// display must run first: it builds the grid model and reads the refresh interval that the
		// display thread's run() uses.
		displayManager.display(antHill);

		// init the simulation
		final Thread taskManagerThread = new Thread(SimulatorFactory.getTaskManager());
		final Thread gotARelationThread = new Thread(SimulatorFactory.getGotARelation());
		// This is the same instance that was just displayed.
		final Thread displayManagerThread = new Thread(SimulatorFactory.getDisplayManager());
		final Runnable simulatorThread = new SimulatorThread(antHill, new Thread[] { taskManagerThread, gotARelationThread, displayManagerThread});
		// The three threads are handed to SimulatorThread and are not started here.
		new Thread(simulatorThread).start();

		started = true;

		// set the security policy
		final Policy policy = Policy.getPolicy();
		
		// Under the new policy every code source gets only the watchMousePointer permission.
		Policy.setPolicy(new Policy() {
			@Override
			public void refresh() {
			}

			@Override
			public PermissionCollection getPermissions(final CodeSource codesource) {

				final Permissions permissions = new Permissions();

				permissions.add(new AWTPermission("watchMousePointer"));

				return permissions;
			}
		});

		// install the security manager
		System.setSecurityManager(new SecurityManager());
		
		SimulatorFactory.getSoundManager().playBackgroundMusic(Sound.BACKGROUND_MUSIC);
		
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						try {
							// The game runs on its own thread, so start returns at once; its
							// exceptions are printed, not rethrown.
							Simulator.gotA.play(antHill);
						} catch (Exception e) {
							System.out.println("gotAplante play" + e);
						}
					}
				}).start();
	}
}
