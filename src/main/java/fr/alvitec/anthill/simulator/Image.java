package fr.alvitec.anthill.simulator;

/**
 * Every constant is registered as a sprite at display start, so each one needs a matching svg file
 * under /sprites on the classpath.
 */
enum Image {
	/** Image of an Ant who is hurt. */
    ANT_HURT("hurt"),
    /** Image of food in a cell, first level. */
    FOOD_LEVEL_1("food_level_1"),
	/** Image of food in a cell, second level. */
    FOOD_LEVEL_2("food_level_2"),
	/** Image of an Ant who is carrying food. */
    FOOD_CARRYING("foodCarrying"),
    	
    /** Path of a AntQueen looking UP image. */
    QUEEN_UP("queen_UP"),
	/** Path of a AntQueen looking DOWN image. */
    QUEEN_DOWN("queen_DOWN"),
	/** Path of a AntQueen looking RIGHT image. */
    QUEEN_RIGHT("queen_RIGHT"),
	/** Path of a AntQueen looking LEFT image. */
    QUEEN_LEFT("queen_LEFT"),
    	
    /** Path of a AntWorker looking UP image. */
    WORKER_UP("worker_UP"),
	/** Path of a AntWorker looking DOWN image. */
    WORKER_DOWN("worker_DOWN"),
	/** Path of a AntWorker looking RIGHT image. */
    WORKER_RIGHT("worker_RIGHT"),
	/** Path of a AntWorker looking LEFT image. */
    WORKER_LEFT("worker_LEFT"),
        	
    /** Path of a AntKiller looking UP image. */
    KILLER_UP("killer_UP"),
	/** Path of a AntKiller looking DOWN image. */
    KILLER_DOWN("killer_DOWN"),
	/** Path of a AntKiller looking RIGHT image. */
    KILLER_RIGHT("killer_RIGHT"),
	/** Path of a AntKiller looking LEFT image. */
    KILLER_LEFT("killer_LEFT"),
    	
    /** Path of a layable cell image. */
    LAYABLE("lay"),
    	
    /** Path of a blocking cell image. */
    BLOCKING("blocking"),
    	
    /** Path of the default image for the background of a cell. */
    DEFAULT_BACKGROUND("bg_gray");
    
    /** The sprite name of the *.svg image file. */
	private final String sprite;
	
	/**
	 * Constructor.
	 * 
	 * @param sprite The sprite name
	 */
	private Image(final String sprite) {
		// The sprite name is the file name without extension and keeps its case.
		this.sprite = sprite;
	}
	
	/**
	 * Returns the path of the image in *.svg format.
	 * 
	 * @return the path of the image
	 */
	public String getPath() {
		// Example: QUEEN_UP gives "/sprites/queen_UP.svg".
		return "/sprites/" + this.sprite + ".svg";
	}
}
