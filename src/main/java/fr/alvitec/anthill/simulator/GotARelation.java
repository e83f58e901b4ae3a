package fr.alvitec.anthill.simulator;

/**
 * {@link GotAInterface}'s man.
 */
interface GotARelation extends Runnable{
	
	/**
	 * add an event in the queue for warn about a new unit added.
	 */
	void addFoodAddedEvenement();
	
	/**
	 * add an event in the queue for warn about an ant hurt.
	 * @param taskable The ant hurt
	 */
	void addAntHurtEvenement(Ant taskable);
	
	/**
	 * add an event in the queue for warn about an ant killed.
	 * @param taskable The ant killed
	 */
	void addAntKilledEvenement(Ant taskable);
}
