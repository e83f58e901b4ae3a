/*
 * Finds routes on a grid described by a map from points to flags, where false marks a free cell,
 * true a blocked one and a missing key a cell outside the grid. calculateShortestPath runs an
 * A*-style search with open and closed maps keyed by point, four-way moves and straight-line
 * distance as heuristic, then follows parent links back from the end. calculate first walks
 * greedily toward the end and, only if that walk stalls, falls back to the full search; either way
 * it returns just the next step from start.
 */
package fr.alvitec.anthill.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ShortestPath {

	private ShortestPath() {
		
	}
	
	
	private static class Node {
		/**
		 * The g, h and f costs are Euclidean distances; between four-way neighbours each step adds
		 * 1.
		 */
		private double cout_g; //  pcc
		private double cout_h; //  heuristique
		private double cout_f; // cout_g + cout_h
		private Point parent;
		
		
		{
			this.cout_g = 0;
			this.cout_h = 0;
			this.cout_f = 0;
			this.parent = null;
		}

		
	}
	
	

	/**
	 * Requires current to already be in closedList, since its g cost is read there. An open entry
	 * is replaced only when the new f is strictly lower.
	 */
	private static void addAdjacentCells(Point current, Map<Point,Boolean> cells, Map<Point,Node> closedList, Map<Point,Node> openList, Point end) {
		List<Point> adjacents = new ArrayList<Point>();
		adjacents.add(new Point(current.getX() - 1, current.getY()));
		adjacents.add(new Point(current.getX() + 1, current.getY()));
		adjacents.add(new Point(current.getX(), current.getY() - 1));
		adjacents.add(new Point(current.getX(), current.getY() + 1));
		
		for(Point adjacent : adjacents) {
			Boolean isUnreachable = cells.get(adjacent);
			if(isUnreachable == null || isUnreachable || closedList.containsKey(adjacent))
				continue;
			Node newNode = new Node();
			newNode.cout_g = closedList.get(current).cout_g + Util.distance(adjacent, current);
			newNode.cout_h = Util.distance(adjacent, end);
			newNode.cout_f = newNode.cout_g + newNode.cout_h;
			newNode.parent = current;

			if(openList.containsKey(adjacent)) {
				if(newNode.cout_f  < openList.get(adjacent).cout_f)
					openList.put(adjacent, newNode);
			}
			else
				openList.put(adjacent, newNode);
		}
	}

	/**
	 * renvoie la meilleure cellule la openList
	 * @param openList
	 * @return
	 */
	private static Point bestNode(Map<Point,Node> openList) {
		// A linear scan. On equal f the first point met in HashMap iteration order is kept.
		if(openList.isEmpty())
			return null;
		Iterator<Point> iterator = openList.keySet().iterator();
		Point result = iterator.next();
		double min_f = openList.get(result).cout_f;
		
		while(iterator.hasNext()) {
			Point next = iterator.next();
			double x = openList.get(next).cout_f;
			if(x < min_f) {
				min_f = x;
				result = next;
			}
		}
		
		return result;
	}

	
	
	/**
	 * Moves the node across; a point absent from openList ends up mapped to null.
	 */
	private static void addToClosedList(Point point, Map<Point,Node> openList, Map <Point,Node> closedList) {
		closedList.put(point, openList.remove(point)); 
	}
	
	
	/**
	 * Pushing to the front yields start-to-end order, with end included and start left out. For
	 * start (0,0) and end (2,0) this gives [(1,0),(2,0)].
	 */
	private static void generatePath(Map<Point,Node> closedList,  LinkedList<Point> result, Node startNode,  Point end) {
		Node endNode = closedList.get(end);
		Point current = end;
		Point parent = endNode.parent;

		result.push(current);

		while (!parent.equals(new Point(startNode.parent))) {
			result.push(parent);
			endNode = closedList.get(endNode.parent);
			parent = endNode.parent;
		}
	}

	/**
	 * Renvoie une liste contenant les différents points faisant le chemin
	 * le plus court entre le couple de points passés en paramètre/
	 * @param start
	 * @param end
	 * @return
	 */
	public static List<Point> calculateShortestPath(Map<Point,Boolean> cells, Point start, Point end) {
		Map<Point, Node> openList = new HashMap<Point, Node>();
		Map<Point, Node> closedList = new HashMap<Point, Node>();
		LinkedList<Point> result = new LinkedList<Point>();
		

		
		
		Node startNode = new Node();
		startNode.parent = start;
		Point current = startNode.parent;

		openList.put(current, startNode);
		


		// Start is closed before expansion so its zero g cost can be read by its neighbours.
		addToClosedList(current, openList, closedList);
		addAdjacentCells(current, cells, closedList, openList, end);
		
		// Ends when end has been taken from the open list, or when nothing is left to explore,
		// which returns an empty list.
		while (!current.equals(end) && !openList.isEmpty()) {
			current = bestNode(openList); 
			addToClosedList(current, openList, closedList);
			addAdjacentCells(current, cells, closedList, openList, end);
		}

		if(current.equals(end)) {
			generatePath(closedList, result, startNode, end);
		}
		
		return result;
	}
	
	
	
	
	
	/**
	 * Cette version optimisée de calculateShortestPath parcourt ensemble l'anthill et le
	 * calcul du chemin le plus court afin d'optimiser les performances.
	 * @param cells
	 * @param start
	 * @param end
	 * @return null s'il n'existe pas de chemin.
	 */
	public static Point calculate(Map<Point,Boolean> cells, Point start, Point end) {
		// possiblePoints is only a scratch buffer that simpleBestPoint fills and clears on each
		// call.
		List<Point> possiblePoints = new ArrayList<Point>();
		List<Point> lastPoints =  new ArrayList<Point>();
		
		Point result = simpleBestPoint(cells, possiblePoints, start, end);
		if(result == null)
			return null;
		
		lastPoints.add(start);

		Point other = result;
		// lastPoints catches the greedy walk revisiting a point; null means a point with no free
		// neighbour.
		while(!lastPoints.contains(other) && other != null) {
			lastPoints.add(other);
			other = simpleBestPoint(cells, possiblePoints, other, end);
			if(other != null && other.equals(end))
				return result;
		}

		List<Point> path = calculateShortestPath(cells, start, end);
		// path.get(0) is the first step after start.
		if(path.size() > 0)
			return path.get(0);
		return  null;
	}


	/**
	 * Returns the free neighbour (mapped to false) nearest to end, or null if none. Ties keep the
	 * earlier one in the order left, right, y-1, y+1. Points already visited are not excluded.
	 */
	private static Point simpleBestPoint(Map<Point,Boolean> cells, List<Point> possiblePoints, Point source, Point end) {

		Point point = null;
		double bestDistance = Integer.MAX_VALUE;
		
		
		possiblePoints.addAll(Util.getPointsPossibleAroundPoint(source));
		for(int i = 0; i < possiblePoints.size(); i++) {
			double distance = Util.distance(possiblePoints.get(i), end);
			Boolean b = cells.get(possiblePoints.get(i));
			if(distance < bestDistance && b != null && b == false) {
				bestDistance = distance;
				point = possiblePoints.get(i);
			}
		}
		
		possiblePoints.clear();
		
		return point;
	}
}
