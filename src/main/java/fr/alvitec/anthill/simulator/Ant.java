package fr.alvitec.anthill.simulator;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of a generic Ant.
 */
public abstract class Ant extends Insect {

	
	/**
	 * Health starts at 0, so an ant counts as dead until setHealth runs. The manager calls
	 * setHealth right after construction.
	 */
	private float health;
	private int food = 0;
	private boolean hurt = false;
	
	/**
	 * Builds an ant, used by classes which inherit from this class
	 * @param antHill The AntHill in which this ant is
	 */
	Ant(AntHill antHill) {
		super(antHill);
	}
	
	/**
	 * Gets the ant health.
	 * @return The ant health.
	 */
	public float getHealth() {
		return health;
	}

	/**
	 * Sets the ant health
	 * @param health The ant health.
	 */
	void setHealth(float health) {
		this.health = health;
	}
	
	/**
	 * Gets the quantity of food in the ant.
	 * @return The quantity of food.
	 */
	public int getFood() {
		return food;
	}

	/**
	 * Sets the new quantity of food in the ant.
	 * @param food The quantity of food.
	 */
	void setFood(int food) {
		this.food = food;
	}
	
	/**
	 * Add food to this ant.
	 * @param quantity The quantity to add.
	 */
	void addFood(int quantity) {
		food += quantity;
	}
	
	/**
	 * Remove food to this ant.
	 * @param quantity The quantity to remove.
	 */
	void removeFood(int quantity) {
		food -= quantity;
	}
	
	/**
	 * Tests if the ant has an order which means that the ant is doing an action.
	 * @return <code>true</code> if the ant has an order, <code>false</code> if not.
	 */
	public boolean hasOrder() {
		return hasTask();
	}
	
	/**
	 * Tests if the ant is alive or not.
	 * @return <code>true</code> if the ant is alive, <code>false</code> if not.
	 */
	@Override
	public boolean isAlive() {
		// Alive only while health is strictly positive; zero or a negative value means dead.
		return health > 0;
	}
	
	/**
	 * Contains a list of the images composing the ant.
	 * @return A list of the images composing the ant.
	 */
	@Override
	List<Image> getImages() {
		List<Image> list = new ArrayList<Image>();
		// Carried food and the hurt flag only add overlay images; subclasses put the direction
		// image before these.
		if (food > 0) {
			list.add(Image.FOOD_CARRYING);
		}
		if (hurt) {
			list.add(Image.ANT_HURT);
		}
		return list;
	}
	
	/**
	 * Defines if the ant has just been hurt.
	 * @param value <code>true</code> if the ant has just been hurt, <code>false</code> if not.
	 */
	void setHurt(boolean value) {
		hurt = value;
	}
	
	/**
	 * Gets if the ant has been just hurt.
	 * @return <code>true</code> if the ant has been just hurt, <code>false</code> if not.
	 */
	boolean isHurt() {
		return hurt;
	}
	
}
