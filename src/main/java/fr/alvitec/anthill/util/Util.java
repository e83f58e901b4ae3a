package fr.alvitec.anthill.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Classe regroupant différentes méthodes 'utilitaires'
 */
public final class Util {

	private Util() {
	}
	
	private static Random random = new Random();

	
	
	/**
	 * Renvoie un point aléatoire parmi les points entourant le point en paramètre
	 * sur l'axe des 'x' et des 'y'
	 * @param point
	 * @return
	 */
	public static Point getRandomPoint(Point point) {
		return getRandomValue(getPointsPossibleAroundPoint(point));
	}
	

	/**
	 * Renvoie une liste comportant nbPoints ajouté à la liste passé en paramètre
	 * après intialisation.
	 * Chaque point ajouté à la liste est adjacent au point précédemment ajouté.
	 */
	public static List<Point> getRandomAdjacentPoints(Point source, int nbPoints, int sx, int sy) {
		if(isPointValid(source, sx, sy) == false)
			throw new IllegalArgumentException(source + " is invalid");
		// The source already takes one cell, so at most sx*sy - 1 points can be added; in a 3x3
		// grid nbPoints may be 0 to 8 and the list then holds nbPoints + 1 points.
		if(nbPoints >= sx * sy) // la source occupe déjà un point
			throw new IllegalArgumentException(nbPoints + " is invalid");
		
		
		List<Point> result = new ArrayList<Point>();
		result.add(source);
		List<Point> possiblePoints = new ArrayList<Point>();
		Point current = source;
		
		// Each new point is adjacent to some point already in the list, not always the last one
		// added.
		int i = 0;
		while(i < nbPoints) { // Ajout de 'nbPoints' dans le list-résultat.
			
			possiblePoints = getPointsPossibleAroundPoint(current, sx, sy,  result);
			
			// When current is boxed in, step through the list in insertion order, wrapping to the
			// start, until a point with a free neighbour is found. The size check guarantees one
			// exists, since the list stays connected and never fills the grid.
			while(possiblePoints.size() == 0) {
				current = getNextPoint(current, result );
				possiblePoints = getPointsPossibleAroundPoint(current, sx, sy, result);
			}
			current = getRandomValue(possiblePoints);
			result.add(current);
			i++;
		}
		return result;
	
	}
	
	/**
	 * Renvoie une liste de points possibles autour du point current passé en paramètre.
	 * les points doivent être supérieurs ou égaux à zéros et être inférieurs à sx ou à sy.
	 * @param current
	 * @param sx
	 * @param sy
	 * @param exclude
	 * @return
	 */
	public static List<Point> getPointsPossibleAroundPoint(Point current, int sx, int sy, List<Point> exclude) {
		List<Point> possiblePoints = new ArrayList<Point>();
		int x = current.getX();
		int y = current.getY();
		// Tout d'abord, on ajoute les points voisins possibles : à gauche, en y + 1,
		// en y - 1 et à droite
		if(x - 1 >= 0)
			possiblePoints.add(new Point(x - 1, y));
		if(y + 1 < sy)
			possiblePoints.add(new Point(x, y + 1));
		if(y - 1 >= 0)
			possiblePoints.add(new Point(x, y - 1));
		if(x + 1 < sx)
			possiblePoints.add(new Point(x + 1, y));
		// On retire de possiblePoints tous les points de exclude (pcq déjà ajouté)
		possiblePoints.removeAll(exclude);

		return possiblePoints;
	}
	
	/**
	 * No bounds check: coordinates may be negative or past the grid, so callers filter through
	 * their cells map.
	 */
	public static List<Point> getPointsPossibleAroundPoint(Point current) {
		List<Point> possiblePoints = new ArrayList<Point>();
		possiblePoints.add(new Point(current.getX() - 1, current.getY()));
		possiblePoints.add(new Point(current.getX() + 1, current.getY()));	
		possiblePoints.add(new Point(current.getX(), current.getY() - 1));
		possiblePoints.add(new Point(current.getX(), current.getY() + 1));
		return possiblePoints;
	}
	
	
	private static boolean isPointValid(Point p, int sx, int sy) {
		int x = p.getX();
		int y = p.getY();
		
		return (x >= 0 && y >= 0 && x < sx && y < sy);
	}
	

	public static <T> T getRandomValue(List<T> list) {
		if(list.size() == 0)
			throw new IllegalArgumentException("size == 0");
		return list.get(random.nextInt(list.size()));
	}
	
	/**
	 * Returns null when the list is empty or holds only point.
	 */
	public static Point getBestPoint(Point point, List<Point> possiblePoints) {
		Point nearestPoint = null;
		double minimumDistance = Double.MAX_VALUE;
		
		
		for(int i = 0; i < possiblePoints.size(); i++) {
			Point next = possiblePoints.get(i);
			if(next.equals(point))
				continue;
			double currentDistance = distance(point, next);
			if(currentDistance < minimumDistance) {
				minimumDistance = currentDistance;
				nearestPoint = possiblePoints.get(i);
			}
			else {
				if(currentDistance == minimumDistance) {
					
					// Each tie replaces the choice with probability 1/2, so later ties are
					// favoured: with three equal distances the picks come out 1/4, 1/4, 1/2.
					if(random.nextInt(2) == 1) {
						nearestPoint = next;
					}
				}
			}
		} 
		return nearestPoint;
	}
	
	
	
	/**
	 * Renvoie le successeur de 'current' par rapport à la liste et à sa position.
	 * S'il n'y a pas de successeur, le premier élément de la liste est retourné.
	 * Par exemple, si i est position dans l'ordre de la liste (begin) et que lst.size() est
	 * la taille de la liste, la valeur i+1 est retournée si i < size-1, le premier élément
	 * sinon 
	 */
	public static <T> T getNextPoint(T current, List<T> lst) {
		if(lst.size() == 0)
			throw new IllegalArgumentException("size == 0");
		// An absent current gives index -1 and so the first element, as the last element does; in
		// [a, b, c], both c and an absent value give a.
		int index = lst.indexOf(current);
		if(index < lst.size() - 1)
			return lst.get(index + 1);
		return lst.get(0);
	}
	
	
	/**
	 * renvoie la distance entre le source et le point end
	 * @param source
	 * @param end
	 * @return
	 */
	public static double distance(Point source, Point end) {
		int x1 = source.getX();
		int x2 = end.getX();
		int y1 = source.getY();
		int y2 = end.getY();

		// Euclidean distance, e.g. (0,0) to (3,4) gives 5; grid neighbours are 1 apart. The
		// squares are computed in int before sqrt.
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
}
