package fr.alvitec.anthill.simulator;

/**
 * This is the configuration of an anthill.<BR>
 * This configuration will be useful for the {@link AntHill}.<BR>
 * The DataManager will create and fill the configuration. After that all the other parts can read only it.
 */
public final class MapConfiguration {
	
	/** The maximum number of AntWorkers. */
	private int antWorkersMaxCount = 20;
	
	/** The maximum number of AntKillers. */
	private int antKillersMaxCount = 20;
	
	/** The time needs for moving. */
	private int movingDuration = 500;
	
	/** The time needs for eating. */
    private int eatingDuration = 10;
	
	/** The time needs for laying. */
    private int layingDuration = 1000;
	
	/** The time needs for releasing food. */
    private int releasingFoodDuration = 10;
	
	/** The value of the maximum of the worker resistance. */
	private int antWorkerHealthMax = 100;
	
	/** The value of the maximum of the queen resistance. */
	private int antQueenHealthMax = 2000;
	
	/** The interval time for a food regeneration. */
	private int regeneratingFoodDuration = 30000;
    
	/** The quantity of food of a food event. */
	private int regeneratingFoodAmount = 400;
    
	/** The quantity of food for laying an AntWorker. */
	private int foodNeededToLay = 300;
    
	/** The maximum quantity of food that an AntWorker can carry. */
	private int antWorkerFoodMax = 50;
    
	/** The maximum quantity of food that an AntQueen can carry. */
	private int antQueenFoodMax = 1000;
	
	/** The map width. */
	private int mapWidth = 32;
	
	/** The map height. */
	private int mapHeight = 32;
	
	/** The size of a cell. */
	private int cellSize = 60;
	
	/** The name of the AntHill. */
	private String antHillName = "Anthill";

	/** The proportion of AntKillers per AntWorkers. */
	private int proportionOfAntKillersPerAntWorkers = 100;// 100 => all antWorkers are AntKillers
	
	/** Health lost per millisecond by a worker carrying food. */
	private float healthLostPerMs = 0.1F;

	/** Time interval between two refresh. */
	private int displayUpdateFrequency = 100;
	
	/**
	 * Constructor for the MapConfiguration.
	 */
	MapConfiguration() {
	}

	/**
	 * Return the maximum number of AntWorkers.<BR>
	 * Default is : 20
	 * @return the maximum number of AntWorkers
	 */
	public int getAntWorkersMaxCount() {
		// No setter checks its value, so any int set by the DataManager, zero or negative
		// included, is returned as is.
		return this.antWorkersMaxCount;
	}

	/**
	 * Returns the maximum number of AntKillers.<BR>
	 * Default is : 20
	 * @return the maximum number of AntKillers
	 */
	public int getAntKillersMaxCount() {
		return this.antKillersMaxCount;
	}

	/**
	 * Returns the time needs for moving.<BR>
	 * Default value is : 500
	 * @return the duration needs for moving
	 */
	public int getMovingDuration() {
		return this.movingDuration;
	}

	/**
	 * Return the time needs for eating.<BR>
	 * Default value is : 10
	 * @return the time needs for eating
	 */
	public int getEatingDuration() {
		return this.eatingDuration;
	}

	/**
	 * Returns the time needs for laying.<BR>
	 * Default value is : 1000
	 * @return the duration needs for laying
	 */
	public int getLayingDuration() {
		return this.layingDuration;
	}

	/**
	 * Returns the duration needs for releasing food.<BR>
	 * Default value is : 10
	 * @return the duration needs for releasing food
	 */
	public int getReleasingFoodDuration() {
		return this.releasingFoodDuration;
	}

	/**
	 * Returns the maximum health of the antWorker.<BR>
	 * Default value is : 100
	 *
	 * @return the maximum health of the antWorker
	 */
	public int getAntWorkerHealthMax() {
		return this.antWorkerHealthMax;
	}

	/**
	 * Returns the maximum health of the queen.<BR>
	 * Default value is : 2000
	 *
	 * @return the maximum health of the queen
	 */
	public int getAntQueenHealthMax() {
		return this.antQueenHealthMax;
	}
	
	/**
	 * Returns the quantity of food that the map will regenerate.<BR>
	 * Default value is : 400
	 * @return the quantity of food that will be introduced in the map
	 */
	public int getRegeneratingFoodAmount() {
		// RegenerateFoodTask sets a cell's food to this value rather than adding it.
		return this.regeneratingFoodAmount;
	}
		
	/**
	 * Returns the food units needed for laying.<BR>
	 * Default value is : 300
	 * @return the quantity food units needed for laying
	 */
	public int getFoodNeededToLay() {
		// LayTask requires the queen to hold at least this much and subtracts it; with defaults a
		// full queen of 1000 covers three lays.
		return this.foodNeededToLay;
	}

	/**
	 * Returns the maximum quantity of food units that a AntWorker can bring.<BR>
	 * Default value is : 50
	 * @return The maximum quantity of food units that a AntWorker can bring
	 */
	public int getAntWorkerFoodMax() {
		// EatTask caps a worker's food at this value: carrying 30 with the default 50, it eats at
		// most 20.
		return this.antWorkerFoodMax;
	}

	/**
	 * Return the maximum quantity of food units that a AntQueen can bring.<BR>
	 * Default value is : 1000
	 * @return the maximum quantity of food units that a AntQueen can bring
	 */
	public int getAntQueenFoodMax() {
		// EatTask uses this cap instead of the worker one when the eating ant is the hill's queen.
		return this.antQueenFoodMax;
	}
		
	/**
	 * Return the number of cell per line of the grid.<BR>
	 * Default is : 32
	 * @return the map width
	 */
	public int getMapWidth() {
		// MoveTask rejects x at or above this value, so the default 32 allows 0 to 31; the display
		// grid has this many columns.
		return this.mapWidth;
	}
	
	/**
	 * Return the number of cell per column of the grid. <BR>
	 * Default is : 32
	 * @return the map height
	 */
	public int getMapHeight() {
		// Same rule for y: the default 32 allows rows 0 to 31.
		return this.mapHeight;
	}
	
	/**
	 * Return the side length of the square cell.
	 * Default value is : 60
	 * @return the cell size
	 */
	public int getCellSize() {
		// Used for both the width and the height of a grid cell: 32 cells of 60 give 1920 per
		// side.
		return this.cellSize;
	}
	
	/**
	 * Give the anthill name.<BR>
	 * Default value is Anthill
	 * @return the anthill's name
	 */
	public String getAntHillName() {
		// Passed as the window title when the display opens.
		return this.antHillName;
	}

	/**
	 * Give the duration in millisecond of ted interval of a food regeneration.<BR>
	 * Default value is : 30000
	 * @return the duration in millisecond of ted interval of a food regeneration
	 */
	public int getRegeneratingFoodDuration() {
		return this.regeneratingFoodDuration;
	}
	
	/**
	 * Give the value of proportion of AntKillers per AntWorkers.<BR>
	 * Default value is : 100<BR>
	 * Means all the AntWorkers are also AntKillers.
	 * @return the proportion of AntKillers per AntWorkers
	 */
	public int getProportionOfAntKillersPerAntWorkers() {
		// The default 100 means all AntWorkers are also AntKillers.
		return this.proportionOfAntKillersPerAntWorkers;
	}

	/**
	 * Give the lose health amount of health lost per millisecond for a worker carrying food.<BR>
	 * Default value is 0.1
	 * @return the lose health amount
	 */
	public float getHealthLostPerMs() {
		// Example: at 0.1 per millisecond, carrying food for 1000 ms costs 100 health, the whole
		// default worker maximum.
		return this.healthLostPerMs;
	}

	/**
	 * Returns the duration between two redisplay of the game.<BR>
	 * Default is every 100 millisecond
	 * @return the duration between two redisplay
	 */
	public int getDisplayUpdateFrequency() {
		// Read once when the display opens and used as a Timer period, so it must be above zero.
		return this.displayUpdateFrequency;
	}

	/**
	 * Sets the duration between two redisplay of the game.<BR>
	 * Default is every 100 millisecond
	 * @param displayUpdateFrequency
	 */
	public void setDisplayUpdateFrequency(final int displayUpdateFrequency) {
		// The only public setter; the value must be set before the display opens, since later
		// changes do not reach the running timer.
		this.displayUpdateFrequency = displayUpdateFrequency;
	}



	/**
	 * Sets the maximum number of the antWorkers.
	 * @param n
	 */
	void setAntWorkersMaxCount(final int n) {
		this.antWorkersMaxCount = n;
	}

	/**
	 * Sets the maximum number of the antKillers.
	 * @param n
	 */
	void setAntKillersMaxCount(final int n) {
		this.antKillersMaxCount = n;
	}

	/**
	 * Sets the duration needs for moving.
	 * @param d
	 */
	void setMovingDuration(final int d) {
		this.movingDuration = d;
	}

	/**
	 * Sets the duration needs for eating.
	 * @param d
	 */
	void setEatingDuration(final int d) {
		this.eatingDuration = d;
	}

	/**
	 * Sets the duration needs for laying.
	 * @param d
	 */
	void setLayingDuration(final int d) {
		this.layingDuration = d;
	}

	/**
	 * Sets the duration needs for releasing food.
	 * @param d
	 */
	void setReleasingFoodDuration(final int d) {
		this.releasingFoodDuration = d;
	}

	/**
	 * Sets the maximum health of an antWorker.
	 *
	 * @param n
	 *            the health
	 */
	void setAntWorkerHealthMax(final int n) {
		this.antWorkerHealthMax = n;
	}

	/**
	 * Sets the maximum health of the queen.
	 *
	 * @param n
	 *            the health
	 */
	void setAntQueenHealthMax(final int n) {
		this.antQueenHealthMax = n;
	}

	/**
	 * Sets the amount of food units brought by the food event.
	 * @param n
	 */
	void setRegeneratingFoodAmount(final int n) {
		this.regeneratingFoodAmount = n;
	}
	
	/**
	 * Sets the food units needed for laying.
	 * @param n
	 */
	void setFoodNeededToLay(final int n) {
		this.foodNeededToLay = n;
	}

	/**
	 * Sets the maximum quantity of AntWorkers food units.
	 * @param n
	 */
	void setAntWorkerFoodMax(final int n) {
		this.antWorkerFoodMax = n;
	}

	/**
	 * Sets the maximum quantity of AntQueen food units.
	 * @param n
	 */
	void setAntQueenFoodMax(final int n) {
		this.antQueenFoodMax = n;
	}

	/**
	 * Sets the width of the grid.
	 * @param n
	 */
	void setMapWidth(final int n) {
		this.mapWidth = n;
	}

	/**
	 * Sets the height of the grid.
	 * @param n
	 */
	void setMapHeight(final int n) {
		this.mapHeight = n;
	}

	/**
	 * Sets the size of the cells.
	 * @param n
	 */
	void setCellSize(final int n) {
		this.cellSize = n;
	}

	/**
	 * Sets the anthill name.
	 * @param s
	 */
	void setAntHillName(final String s) {
		this.antHillName = s;
	}

	/**
	 * Sets the interval time for a food regeneration.
	 * @param regeneratingFoodDuration
	 */
	void setRegeneratingFoodDuration(final int regeneratingFoodDuration) {
		this.regeneratingFoodDuration = regeneratingFoodDuration;
	}

	/**
	 * Sets the proportion of AntKillers.
	 * @param proportionOfAntKillersPerAntWorkers
	 */
	void setProportionOfAntKillersPerAntWorkers(
			final int proportionOfAntKillersPerAntWorkers) {
		this.proportionOfAntKillersPerAntWorkers = proportionOfAntKillersPerAntWorkers;
	}

	/**
	 * Sets health lost per millisecond.
	 * @param healthLostPerMs
	 */
	void setHealthLostPerMs(final float healthLostPerMs) {
		this.healthLostPerMs = healthLostPerMs;
	}
}
