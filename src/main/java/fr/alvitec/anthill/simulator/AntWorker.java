package fr.alvitec.anthill.simulator;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of an ant worker.
 */
public final class AntWorker extends Ant {

	/**
	 * Builds an ant worker.
	 * 
	 * @param antHill
	 *            The AntHill in which this ant worker is
	 */
	AntWorker(AntHill antHill) {
		super(antHill);
	}

	@Override
	List<Image> getImages() {
		ArrayList<Image> list = new ArrayList<Image>();
		switch (getDirection()) {
			case UP:
				list.add(Image.WORKER_UP);
				break;
			case RIGHT:
				list.add(Image.WORKER_RIGHT);
				break;
			case DOWN:
				list.add(Image.WORKER_DOWN);
				break;
			case LEFT:
				list.add(Image.WORKER_LEFT);
				break;
			default:
				break;
		}
		// The direction image comes first, followed by the food and hurt images from Ant.
		list.addAll(super.getImages());
		return list;
	}

}
