package fr.alvitec.anthill.simulator;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of the ant queen of the AntHill.
 */
public final class AntQueen extends Ant {

	/**
	 * Builds an ant queen.
	 * 
	 * @param antHill
	 *            The AntHill in which this ant queen is
	 */
	AntQueen(AntHill antHill) {
		super(antHill);
	}

	@Override
	List<Image> getImages() {
		ArrayList<Image> list = new ArrayList<Image>();
		switch (getDirection()) {
			case UP:
				list.add(Image.QUEEN_UP);
				break;
			case RIGHT:
				list.add(Image.QUEEN_RIGHT);
				break;
			case DOWN:
				list.add(Image.QUEEN_DOWN);
				break;
			case LEFT:
				list.add(Image.QUEEN_LEFT);
				break;
			default:
				break;
		}
		// The direction image comes first, followed by the food and hurt images from Ant.
		list.addAll(super.getImages());
		return list;
	}

}
