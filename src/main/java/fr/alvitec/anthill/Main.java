package fr.alvitec.anthill;

import fr.alvitec.anthill.gota.GotA;
import fr.alvitec.anthill.simulator.AntHillException;
import fr.alvitec.anthill.simulator.GotAInterface;
import fr.alvitec.anthill.simulator.Simulator;

import java.lang.reflect.InvocationTargetException;

/**
 * Main class for Guardian Of The Ants
 */
public class Main {


	/**
	 * Main method
	 * 
	 * @param args
	 *            Order for the simulation.<br>
	 *            args[0] is the path of the map to load.<br>
	 *            args[1] (optional) is the fully qualified name of a class implementing
	 *            fr.alvitec.anthill.simulator.GotAInterface, with a public constructor without arguments.
	 *            If it is missing, fr.alvitec.anthill.gota.GotA is used.
	 * 
	 * @throws AntHillException
	 *             Thrown by the simulator.
	 * @throws ClassNotFoundException
	 *             Thrown if the class args[1] is not found
	 * @throws NoSuchMethodException
	 *             Thrown if the constructor () of args[1] is not found
	 * @throws IllegalArgumentException
	 *             Thrown if no map is given
	 * @throws InvocationTargetException
	 *             Thrown if the constructor of class args[1] throws an exception
	 * @throws InstantiationException
	 *             Thrown if the class args[1] is an abstract class
	 * @throws IllegalAccessException
	 *             Thrown if the constructor of class args[1] is not accessible
	 */
	public static void main(String[] args) throws AntHillException, ClassNotFoundException, NoSuchMethodException,
			InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// The map path in args[0] is required, while args[1] is optional, so a single argument is
		// enough to run.
		if (args.length == 0) {
			throw new IllegalArgumentException("No map found!");
		}
		GotAInterface gota;
		if (args.length > 1) {
			// The class needs a public no-argument constructor. A class that does not implement
			// GotAInterface fails at this cast with a ClassCastException, which is not one of the
			// declared exceptions.
			gota = (GotAInterface) Class.forName(args[1]).getConstructor().newInstance();
		} else {
			gota = new GotA();
		}
		Simulator.start(gota, args[0]);
	}
}
