package fr.alvitec.anthill.simulator;

/**
 * This is the singleton factory that contains very common instance of different part of simulator module (Lawrence, xmlParser, ...)
 * 
 */
public final class SimulatorFactory {
	/** The anthill manager. */
	private static final AntHillManager antHillManager = new AntHillManagerImpl();
	
	/** The display manager. */
	static final DisplayManager displayManager = new DisplayManagerLawrenceImpl();
	
	/** The task manager. */
	static final TaskManager taskManager = new TaskManagerImpl();
	
	/** The data manager. */
	static final DataManager dataManager = new DataManagerXMLImpl();
	
	/** The order manager. */
	static final OrderManager orderManager = new OrderManager();
	
	/** The GotARelation. */
	static final GotARelation gotARelation = new GotARelationImpl();
	
	/** The soundManager. */
	static final SoundManager soundManager = new SoundManagerWavImpl(); 
		
	/** The simulator factory is not instantiable. */
	private SimulatorFactory() {
	}

	
	
	/**
	 * Get the order manager.
	 * @return the order manager
	 */
	public static OrderManager getOrderManager() {
		// Every getter returns the single instance built when this class loads.
		return orderManager;
	}
	
	/**
	 * Get the display manager.
	 * @return the display manager
	 */
	static DisplayManager getDisplayManager() {
		// Simulator both calls display on this instance and runs it as a thread.
		return displayManager;
	}
	
	/**
	 * Get the data manager.
	 * @return the data manager
	 */
	static DataManager getDataManager() {
		return dataManager;
	}
	
	/**
	 * Get the task manager.
	 * @return the task manager
	 */
	static TaskManager getTaskManager() {
		// Static fields are built in declaration order, and OrderManager reads the task manager
		// while being built, so taskManager must stay declared above orderManager.
		return taskManager;
	}
	
	/**
	 * Get the GotARelation.
	 * @return the gotARelation
	 */
	static GotARelation getGotARelation() {
		return gotARelation;
	}
	
	/**
	 * get the soundManager.
	 * @return the soundManager
	 */
	static SoundManager getSoundManager() {
		return soundManager;
	}
	
	/**
	 * get the antHillManager.
	 * @return the antHillManager
	 */
	static AntHillManager getAntHillManager() {
		return antHillManager;
	}
}
