package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * This task is for an Insect to move.
 */
final class MoveTask extends Task {
	private final Point point;
	
	
	/**
	 * Create a moveTask for an Insect to go to a point.
	 * @param taskable the ant who will move
	 * @param timeToExecute the time to execute the move
	 * @param point to the next position
	 */
	MoveTask(final Insect taskable, final long timeToExecute, final Point point) {
		super(taskable, timeToExecute);
		this.point = point;
	}

	
	
	/**
	 * Modify the cell of the Insect with the insect's image.<BR>
	 * Put the insect in the wanted position and remove the Insect from the actual cell.<BR>
	 * Change the Insect actual cell with the cell returned by the method.
	 */
	@Override
	List<Cell> execute() throws AntHillException {
		final List<Cell> modify = new ArrayList<Cell>();
		final Insect insect = (Insect) this.getTaskable();
				

		// remove ant
		modify.add(insect.getCell());

		// move ant in
		if (insect instanceof AntKiller) {
			// Killers go through moveAntKiller and every other insect through moveAnt.
			SimulatorFactory.getAntHillManager().moveAntKiller((AntKiller) insect, this.point);
		} else {
			SimulatorFactory.getAntHillManager().moveAnt((Ant) insect, this.point);
		}
		modify.add(insect.getCell());
		
		return modify;
	}

	/**
	 * Is possible if the insect is alive and the wanted point is an executable move.<BR>
	 * See also {@link #movePossible(Insect, Point)} method
	 */
	@Override
	boolean isPossible() throws AntHillException {
		final Insect insect = (Insect) this.getTaskable();
		
		// movePossible runs first: it rejects points off the grid before getCell(this.point)
		// below, and it already sets the direction even when the killer check then refuses.
		if (!insect.isAlive() || !movePossible(insect, this.point))
			return false;
		
		// the antKiller can not move on a cell if they are already a ant on it
		if (insect instanceof AntKiller && insect.getAntHill().getCell(this.point).getAnts().size() != 0)
			return false;
		
		return true;
	}
	
	/**
	 * Verifies if the wanted position is a valid move.<BR>
	 * The position has to be positive, in the grid and the next cell available.<BR>
	 * Also prepares the next direction of the Insect if the move is correct.
	 * @param taskable the ant who want to move
	 * @param point the next position
	 * @return true if the move is possible false otherwise
	 */
	private static boolean movePossible(final Insect taskable, final Point point) throws AntHillException {
		
		// A null point or insect is refused rather than throwing.
		if (point == null || taskable == null) {
			return false;
		}
		
		final AntHill antHill = taskable.getAntHill();
		
		final int xAnt = taskable.getPoint().getX();
		final int yAnt = taskable.getPoint().getY();
		
		final int x = point.getX();
		final int y = point.getY();
		
		// Example: with width 32, x from 0 to 31 is inside.
		if (x >= 0 && y >= 0 && x < antHill.getMapConfiguration().getMapWidth() && y < antHill.getMapConfiguration().getMapHeight()) {
			
		    // Only the four side neighbours pass; diagonals, staying in place and longer jumps are
		    // refused.
		    if (x == (xAnt+1) && y == yAnt
		     || x == (xAnt-1) && y == yAnt
		     || x == xAnt && y == (yAnt+1)
		     || x == xAnt && y == (yAnt-1)) {
		    	
		    	if (antHill.getCell(point).isCellType(Cell.CellType.BLOCKING)) {
		    		return false;
		    	}
		    	
		    	// Exactly one axis differs here, so exactly one direction is set.
		    	if (y > yAnt)
		    		taskable.setDirection(Insect.Direction.DOWN);
		    	else if (y < yAnt)
		    		taskable.setDirection(Insect.Direction.UP);
		    	else if (x < xAnt)
		    		taskable.setDirection(Insect.Direction.LEFT);
		    	else if (x > xAnt)
		    		taskable.setDirection(Insect.Direction.RIGHT);
		    	
		    	return true;
		    }
		    
		} 
		
		return false;
	}
	
	@Override
	boolean foodAdded() {
		return false;
	}
}
