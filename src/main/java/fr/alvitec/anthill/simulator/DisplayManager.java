/*
 * Contract for showing an anthill, refreshing single cells and printing messages.
 */
package fr.alvitec.anthill.simulator;

public interface DisplayManager extends Runnable
{
	void display(AntHill antHill);
	
	void updateCell(Cell cell);
	
	void displayMessage(String message);
}
