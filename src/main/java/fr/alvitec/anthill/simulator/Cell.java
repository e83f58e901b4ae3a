/*
 * Models one map square: its fixed type, its background and optional decoration images, a food
 * amount, and the ants and ant killers standing on it. Ants and killers enter through addAnt and
 * addAntKiller, which also point them back at this cell. getImages turns that state into an
 * ordered image list, choosing a food image by comparing the food amount with the map
 * configuration's regenerating amount.
 */
package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;

import java.util.ArrayList;
import java.util.List;

public final class Cell extends Taskable {
	/**
	 * Starts at zero and has no bounds here; hasFood counts only positive amounts as food.
	 */
	private int food;
	private final Point point;
	private final ArrayList<AntKiller> antKillers;
	private final ArrayList<Ant> ants;
	private final AntHill antHill;
	private final Image backgroundImage, decorationImage;
	private final CellType cellType;

	Cell(AntHill antHill, Point point, CellType cellType,
			Image backgroundImage, Image decorationImage) {

		this.antHill = antHill;
		this.food = 0;
		this.point = point;
		this.antKillers = new ArrayList<>();
		this.ants = new ArrayList<>();
		this.cellType = cellType;
		this.backgroundImage = backgroundImage;
		this.decorationImage = decorationImage;
	}

	/* Public API */
	public int getFood() {
		return this.food;
	}

	public boolean hasFood() {
		return this.food > 0;
	}

	public boolean isCellType(CellType type) {
		return this.cellType == type;
	}

	public Point getPoint() {
		return point;
	}

	// modifier
	void setFood(int food) {
		this.food = food;
	}

	void addFood(int food) {
		this.food += food;
	}

	void removeFood(int food) {
		this.food -= food;
	}

	/**
	 * Returns the live list, not a copy, so callers see later additions and removals.
	 */
	public List<Ant> getAnts() {
		return this.ants;
	}

	public List<AntKiller> getAntKillers() {
		return this.antKillers;
	}

	/**
	 * Also sets the ant's cell to this one; removeAnt does not reset it.
	 */
	void addAnt(Ant ant) {
		this.ants.add(ant);
		ant.setCell(this);
	}

	void addAntKiller(AntKiller killer) {
		killer.setCell(this);
		this.antKillers.add(killer);
	}

	void removeAnt(Ant ant) {
		this.ants.remove(ant);
	}

	void removeAntKiller(AntKiller killer) {
		this.antKillers.remove(killer);
	}

	AntHill getAntHill() {
		return antHill;
	}

	/**
	 * Images come in a fixed order: background, decoration if any, food level, then each killer's
	 * images and each ant's images.
	 */
	List<Image> getImages() {
		ArrayList<Image> images = new ArrayList<>();
		images.add(this.backgroundImage);
		if (this.decorationImage != null) {
			images.add(this.decorationImage);
		}

		if (hasFood()) {
			int regeneratingFoodAmount = antHill.getMapConfiguration()
					.getRegeneratingFoodAmount();
			// With integer division and a regenerating amount of 30, food above 20 gives level 2,
			// 11 to 20 gives level 1, and 1 to 10 gives the carrying image.
			if (this.food > (2 * regeneratingFoodAmount) / 3) {
				images.add(Image.FOOD_LEVEL_2);
			} else if (this.food > regeneratingFoodAmount / 3) {
				images.add(Image.FOOD_LEVEL_1);
			} else {
				images.add(Image.FOOD_CARRYING);
			}
		}

		// iterate over copies of the lists
		@SuppressWarnings("unchecked")
		ArrayList<AntKiller> clonedList = (ArrayList<AntKiller>) antKillers
				.clone();
		// Iterates over a clone so that list changes made while images are gathered do not disturb
		// the loop.
		for (AntKiller antKiller : clonedList) {
			images.addAll(antKiller.getImages());
		}

		@SuppressWarnings("unchecked")
		ArrayList<Ant> clonedList2 = (ArrayList<Ant>) ants.clone();
		for (Ant ant : clonedList2) {
			images.addAll(ant.getImages());
		}
		return images;
	}
	
	public String getContentString(){
		StringBuilder string = new StringBuilder();
		
		string.append("This cell is " + this.cellType);
		// Blocking cells report only their type, never counts or food.
		if(!cellType.equals(CellType.BLOCKING)){
			string.append(", nb Ant: ");
			string.append(this.getAnts().size());
			string.append(", nb killers: " + this.getAntKillers().size());
			string.append(", food: " + this.getFood());
		}
		return string.toString();
	}

	public enum CellType {
		NORMAL, REGENERATE_FOOD, LAYABLE, BLOCKING;
	}
}
