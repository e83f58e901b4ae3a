package fr.alvitec.anthill.simulator;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of an ant killer.
 */
final class AntKiller extends Insect {

	/**
	 * Builds an ant killer used by the simulator only.
	 * 
	 * @param antHill
	 *            The AntHill in which this ant killer is
	 */
	public AntKiller(AntHill antHill) {
		super(antHill);
	}

	/**
	 * Always returns <code>true</code> because the ant killer is indestructible
	 */
	@Override
	public boolean isAlive() {
		// Killers have no health, so they only disappear through removeAntKiller.
		return true;
	}

	@Override
	List<Image> getImages() {
		ArrayList<Image> list = new ArrayList<Image>();
		switch (getDirection()) {
			case UP:
				list.add(Image.KILLER_UP);
				break;
			case RIGHT:
				list.add(Image.KILLER_RIGHT);
				break;
			case DOWN:
				list.add(Image.KILLER_DOWN);
				break;
			case LEFT:
				list.add(Image.KILLER_LEFT);
				break;
			// Any other direction value produces no image.
			default:
				break;
		}
		return list;
	}
}
