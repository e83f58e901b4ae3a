package fr.alvitec.anthill.simulator;

/**
 * The game logic must implement this interface.
 * 
 */
public interface GotAInterface {

	/**
	 * Method called for every new unit of food.
	 */
	void newFoodAdded();
	
	/**
	 * Method called when an ant was killed.
	 * @param ant the ant who was killed
	 */
	void antKilled(Ant ant);
	
	/**
	 * Method called when an ant was hurt.
	 * @param ant the ant who was hurt
	 */
	void antHurt(Ant ant);
	
	/**
	 * It is to this method that the GotAThread call to start the game.
	 * @param antHill the anthill with the initial configuration
	 */
	void play(AntHill antHill);
}
