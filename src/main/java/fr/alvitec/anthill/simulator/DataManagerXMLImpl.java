/*
 * Builds an AntHill from an XML configuration by streaming it through a SAX handler that maps
 * element names to small parser objects. createAntHill makes the AntHill and a SAX parser with
 * external entities switched off, then hands both to a MapConfigurationHandler that fills the
 * AntHill's MapConfiguration and cells as start and end events arrive. The map element picks
 * MANUAL or RANDOM mode and has to come before the others, because their handlers branch on that
 * mode. cells sets the grid size, its cell children record fixed cells or random zones, and
 * closing cells builds the cells and the queen. antWorker elements place workers, and in random
 * mode they need the cells already built; entry elements set single configuration values by id.
 */
package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;
import fr.alvitec.anthill.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the anthill configuration from an XML file. Any bad input ends the whole parse with a
 * ConfigurationParseException.
 */
final class DataManagerXMLImpl implements DataManager
{	
	@Override
	public AntHill createAntHill(File configurationFilePath)
	{		
		//Parse the anthill XML configuration file and return the corresponding AntHill instance.
		AntHill antHill = new AntHill();
		// Stays null if the factory cannot configure or build a parser; the two catches below only
		// print the stack trace.
		SAXParser saxParser = null;
		
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			//External entities are never resolved.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParser = factory.newSAXParser();		
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
		
		// The handler fills antHill while it parses, so the instance returned below is complete
		// only if parse returns normally.
		try
		{
			saxParser.parse(configurationFilePath, new MapConfigurationHandler(antHill));
		}
		catch (SAXException e)
		{
			// SAX and I/O failures are rethrown as ConfigurationParseException, keeping only their
			// message.
			throw new ConfigurationParseException(e.getMessage());
		}
		catch (IOException e)
		{
			throw new ConfigurationParseException(e.getMessage());
		}		
		
		return antHill;
	}

	/**
	 * SAX handler that holds the parse state. mapType is set by the map element and decides which
	 * one of fixedCells or randomZones is created and filled by the cell elements.
	 */
	private class MapConfigurationHandler extends DefaultHandler
	{
		private final AntHill antHill;
		private final MapConfiguration mapConfiguration;
		private final HashMap<String, Cell.CellType> decorations;
		/**
		 * Created only in RANDOM mode; holds one Zone per cell element, in document order.
		 */
		private List<Zone> randomZones;
		/**
		 * Created only in MANUAL mode; maps each declared grid point to its cell type and rejects
		 * duplicate points.
		 */
		private HashMap<Point, Cell.CellType> fixedCells;
		private MapType mapType;
		private final AntHillManager antHillManager = SimulatorFactory.getAntHillManager();
		
		/**
		 * Element name to handler. Elements with no entry here are ignored.
		 */
		private final HashMap<String, XMLElementParser> xmlElementParsers;
		/**
		 * Entry id to handler, used only by the "entry" element handler.
		 */
		private final HashMap<String, XMLConfigEntryParser> xmlConfigEntryParsers;
		
		MapConfigurationHandler(AntHill antHill)
		{
			this.antHill = antHill;
			mapConfiguration = antHill.getMapConfiguration();
			decorations = new HashMap<String, Cell.CellType>();
			randomZones = null;
			fixedCells = null;
			xmlElementParsers = new HashMap<String, XMLElementParser>();
			xmlConfigEntryParsers = new HashMap<String, XMLConfigEntryParser>();
			// Both registries are filled before any SAX event can arrive, because parse is called
			// only after this constructor returns.
			createXMLElementParsers();
			createConfigEntryParsers();
		}
		
		@Override
		public void startElement(String uri, String localName, String elementName, Attributes attributes) throws SAXException
		{
			// Lookup uses the qualified element name. Unknown elements, including whatever root
			// element wraps these, are skipped without error.
			XMLElementParser elementParser = xmlElementParsers.get(elementName);
			if (elementParser == null)
			{
				return;
			}		
			elementParser.start(attributes);
		}
		
		@Override
		public void endElement(String uri, String localName, String elementName) throws SAXException
		{	
			XMLElementParser elementParser = xmlElementParsers.get(elementName);
			if (elementParser == null)
			{
				return;
			}		
			elementParser.end();
		}
		
		private void createXMLElementParsers()
		{		
			xmlElementParsers.put("map", createMapElementParser());
			xmlElementParsers.put("cells", createCellsElementParser());
			xmlElementParsers.put("cell", createCellElementParser());
			xmlElementParsers.put("antWorker", createAntWorkerElementParser());
		}
		
		
		private XMLElementParser createMapElementParser()
		{		
			return new XMLElementParser()
			{
				@Override
				public void start(Attributes attributes)
				{
					// The type attribute is required.
					String mapType = attributes.getValue("type");
					if (mapType == null)
					{
						throw new ConfigurationParseException("Unknown map type");
					}
					
					try
					{
						// Upper-casing makes the attribute case-insensitive: "random" becomes
						// RANDOM. If valueOf rejects the name, mapType keeps its previous value,
						// which is still null on the first map element, so the else branch below
						// reports the unknown type.
						MapConfigurationHandler.this.mapType = MapType.valueOf(mapType.toUpperCase());
					}
					catch (IllegalArgumentException e)
					{
					}
					if (MapConfigurationHandler.this.mapType == MapType.MANUAL)
					{
						fixedCells = new HashMap<Point, Cell.CellType>();
					}
					else if (MapConfigurationHandler.this.mapType == MapType.RANDOM)
					{
						randomZones = new ArrayList<Zone>();
					}
					else
					{
						throw new ConfigurationParseException("Unknown map type -> " + mapType);
					}
				}
		
				@Override
				public void end()
				{										
				}					
			};
		}
		
		private XMLElementParser createCellsElementParser()
		{		
			return new XMLElementParser()
			{
				@Override
				public void start(Attributes attributes)
				{				
					// x is the map width and y is the map height. Both are required, because
					// Integer.parseInt(null) throws NumberFormatException.
					String value_x = attributes.getValue("x");
					String value_y = attributes.getValue("y");
						
					int valueX = -1;
					int valueY = -1;
					try
					{
						valueX = Integer.parseInt(value_x);
						valueY = Integer.parseInt(value_y);
					}
					catch (NumberFormatException e)
					{
						throw new ConfigurationParseException("Invalid configuration value");
					}
					
					// Zero or negative sizes are rejected, so area below is at least 1.
					if (valueY <= 0 || valueX <= 0)
					{
						throw new ConfigurationParseException("Invalid map size");
					}
					
					// The size is stored when cells opens, so the cell handlers inside it can
					// check coordinates against it.
					mapConfiguration.setMapHeight(valueY);
					mapConfiguration.setMapWidth(valueX);			
				}
		
				@Override
				public void end()
				{	
					// Runs at the closing cells tag, once every cell child has been recorded, and
					// turns that record into real cells.
					int height = mapConfiguration.getMapHeight();
					int width = mapConfiguration.getMapWidth();			
					Point queenPoint = null; 
					int area = width * height;		
					
					if (mapType == MapType.MANUAL)
					{				
						// Each stored point has already been checked to be inside the grid and not
						// duplicated, so a count equal to width * height means every grid point
						// was declared exactly once. A 3 x 2 map needs exactly 6 cell elements.
						if (fixedCells.size() != area)
						{							
							throw new ConfigurationParseException("Cells count doesnt match");
						}
						
						for (Point point : fixedCells.keySet())
						{
							Cell.CellType cellType = fixedCells.get(point);
							// The queen goes on the first LAYABLE point that the HashMap iteration
							// yields, so which layable cell it is does not follow document order.
							if (queenPoint == null && cellType == Cell.CellType.LAYABLE)
							{
								queenPoint = point;
							}
							createCell(point, cellType);
						}
						
						if (queenPoint == null)
						{
							throw new ConfigurationParseException("No existing layable cell");
						}
						
					}				
					else //mapType == MapType.RANDOM
					{
						Zone randomCellZone = null;
						Zone layableCellZone = null;
						List<Zone> fixedCellsZones = new ArrayList<Zone>();
						int cellsCount = 0;

						// Sorts the zones into three kinds. A count of 0 marks the single filler
						// zone that takes whatever cells are left, a LAYABLE zone must be unique
						// and finite, and every other zone is fixed-size.
						for (Zone zone : randomZones)
						{
							int zoneCellsCount = zone.getCellsCount();
							if (zoneCellsCount == 0)
							{								
								if (randomCellZone != null)
								{
									throw new ConfigurationParseException(
											"Only one infinite zone is possible");
								}
								if (zone.getCellType() == Cell.CellType.LAYABLE)
								{
									throw new ConfigurationParseException(
											"Layable zones cant be infinite");
								}
								randomCellZone = zone;
							}
							else
							{
								if (zone.getCellType() == Cell.CellType.LAYABLE)
								{
									if (layableCellZone != null)
									{
										throw new ConfigurationParseException(
												"Only one layable zone is possible");
									}
									layableCellZone = zone;
								}
								else
								{
									fixedCellsZones.add(zone);
								}			
							}
							cellsCount +=  zoneCellsCount;
						}
						// Example: on a 4 x 3 map (area 12), a 3-cell layable zone plus a 4-cell
						// blocking zone gives 7. That passes only if a filler zone takes the other
						// 5, and any total above 12 always fails.
						if ((randomCellZone == null && cellsCount < area) 
								|| cellsCount > area)													
						{
							throw new ConfigurationParseException("Invalid count of cells");
						}
						
						List<Point> cellsPool = new ArrayList<Point>();
						
						// The pool starts with every grid point, for instance 6 points for width 3
						// and height 2. Zones then draw points from it without replacement, so no
						// two zones share a cell.
						for (int i = 0; i < width; i++)
						{
							for (int j = 0; j < height; j++)
							{
								cellsPool.add(new Point(i, j));
							}
						}
						
						if (layableCellZone == null)
						{
							throw new ConfigurationParseException("No existing layable cell");
						}
						
						//Saving the queen point.
						queenPoint = Util.getRandomValue(cellsPool);
						
						//Creating the remaining layable cells around the queen point.
						List<Point> layableCells = Util.getRandomAdjacentPoints(queenPoint, 
								layableCellZone.getCellsCount() - 1, width, height);
						
						layableCells.add(queenPoint);
						// Removing the layable points keeps the fixed zones and the filler zone
						// from drawing them again.
						cellsPool.removeAll(layableCells);
						
						for (Point point : layableCells)
						{
							createCell(point, layableCellZone.getCellType());
						}
						
						for (Zone zone : fixedCellsZones)
						{
							// Each zone takes its cells one at a time, and each point is removed
							// from the pool as soon as it is used.
							for (int i = 0; i < zone.getCellsCount(); i++)
							{
								Point point = Util.getRandomValue(cellsPool);
								cellsPool.remove(point);
								createCell(point, zone.getCellType());								
							}			
						}
						
						if (randomCellZone != null)
						{
							// The size is read once, because removing points inside the loop
							// shrinks the pool.
							int cellsRemaining = cellsPool.size();
							for (int i = 0; i < cellsRemaining; i++)
							{
								Point point = Util.getRandomValue(cellsPool);
								cellsPool.remove(point);
								createCell(point, randomCellZone.getCellType());								
							}
						}
					}
					
					// The queen is created only after every cell exists, on the point chosen in
					// whichever branch ran.
					antHillManager.createQueen(antHill, queenPoint);
				}
			};
		}
		
		private XMLElementParser createCellElementParser()
		{		
		
			return new XMLElementParser()
			{
				@Override
				public void start(Attributes attributes)
				{				
					
					
					String type = attributes.getValue("type");
					if (type == null)
					{
						throw new ConfigurationParseException("Invalid cell type");
					}
					Cell.CellType cellType = null;
					try
					{
						// Unlike the map type, the cell type must match the enum constant's exact
						// case.
						cellType = Cell.CellType.valueOf(type);
					}
					catch (IllegalArgumentException e)
					{
					}
					if (cellType == null)
					{
						throw new ConfigurationParseException("Invalid cell type -> " + type);
					}
					// In MANUAL mode each cell element is one grid point. In RANDOM mode it is a
					// zone of count cells of this type.
					if (mapType == MapType.MANUAL)
					{
						int height = mapConfiguration.getMapHeight();
						int width = mapConfiguration.getMapWidth();
						int valueX = 0;
						int valueY = 0;
						
						try
						{
							valueX = Integer.parseInt(attributes.getValue("x"));
							valueY = Integer.parseInt(attributes.getValue("y"));
						}
						catch (NumberFormatException e)
						{
							throw new ConfigurationParseException("Invalid configuration value");
						}
						
						// Coordinates are zero-based. On a 4 x 3 map, x ranges over 0 to 3 and y
						// over 0 to 2.
						if (valueX < 0 || valueY < 0 
								|| valueX >= width || valueY >= height)
						{
							throw new ConfigurationParseException("Invalid cell location");
						}
						
						Point point = new Point(valueX, valueY);
						Cell.CellType cellTypeInMap = fixedCells.get(point);
						if (cellTypeInMap != null)
						{
							throw new ConfigurationParseException(
									"Redundant cell location -> " + point);
						}
						
						// The first layable cell can go anywhere. Every later one must be next to
						// a layable cell already declared, according to
						// Util.getPointsPossibleAroundPoint, so the result depends on the order of
						// the cell elements in the document.
						if (cellType == Cell.CellType.LAYABLE 
								&& fixedCells.values().contains(Cell.CellType.LAYABLE))
						{
							boolean adjacentCellFound = false;
							for (Point possiblePoint : 
								Util.getPointsPossibleAroundPoint(point))
							{
								if (fixedCells.get(possiblePoint) == Cell.CellType.LAYABLE)
								{
									adjacentCellFound = true;
									break;
								}
							}
							if (!adjacentCellFound)
							{
								throw new ConfigurationParseException(
										"Layable cells are not adjacents");
							}
						}
						
						fixedCells.put(new Point(valueX, valueY), cellType);
					}
					else
					{
						// If count is missing, the zone has one cell. A count of 0 makes it the
						// filler zone checked when cells closes.
						String count = attributes.getValue("count");
						if (count == null)
						{
							count = "1";
						}		
					
						int cellsCount;				
						try
						{
							cellsCount = Integer.parseInt(count);
						}
						catch (NumberFormatException e)
						{
							throw new ConfigurationParseException("Invalid configuration value");
						}				
					
						randomZones.add(new Zone(cellType, cellsCount));
					}
				}
		
				@Override
				public void end()
				{										
				}					
			};
		}
		
		private XMLElementParser createAntWorkerElementParser()
		{		
			return new XMLElementParser()
			{
				@Override
				public void start(Attributes attributes)
				{
					// In MANUAL mode each antWorker element places one worker at its own x and y,
					// checked against the grid bounds.
					if (mapType == MapType.MANUAL)
					{
						int height = mapConfiguration.getMapHeight();
						int width = mapConfiguration.getMapWidth();
						int valueX = 0;
						int valueY = 0;
						
						try
						{
							valueX = Integer.parseInt(attributes.getValue("x"));
							valueY = Integer.parseInt(attributes.getValue("y"));
						}
						catch (NumberFormatException e)
						{
							throw new ConfigurationParseException("Invalid configuration value");
						}
						
						if (valueX < 0 || valueY < 0 
								|| valueX >= width || valueY >= height)
						{
							throw new ConfigurationParseException("Invalid antWorker location ->" 
									+ new Point(valueX, valueY));
						}
						Point point = new Point(valueX, valueY);
						
						antHillManager.createAntWorker(antHill, point);
					}
					else
					{
						int antWorkerCount;
						try
						{
							// In random mode count is required, because a missing attribute also
							// makes parseInt throw.
							antWorkerCount = Integer.parseInt(attributes.getValue("count"));
						}
						catch (NumberFormatException e)
						{
							throw new ConfigurationParseException("Invalid configuration value");
						}
						// Reads the cells already created when cells closed, so in random mode
						// antWorker elements must follow the closing cells tag.
						Map<Point, Cell> cells = antHill.getCellsWithoutCopy();
						List<Point> pool = new ArrayList<Point>();
						for (Point point : cells.keySet())
						{
							// Workers are never placed on blocking cells.
							if (cells.get(point).isCellType(Cell.CellType.BLOCKING))
							{
								continue;
							}
							pool.add(point);
						}
						Collections.shuffle(pool);
						for (int i = 0; i < antWorkerCount; i++)
						{
							Point point = Util.getRandomValue(pool);
							// Removing each chosen point gives every worker a distinct cell.
							pool.remove(point);
							antHillManager.createAntWorker(antHill, point);
						}
					}
				}
		
				@Override
				public void end()
				{										
				}					
			};
		}
		
		private void createConfigEntryParsers()
		{
			// A generic "entry" element sends its attributes to the XMLConfigEntryParser named by
			// its id attribute. A missing or unregistered id stops the parse.
			xmlElementParsers.put("entry", new XMLElementParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					String id = attributes.getValue("id");
					if (id == null)
					{
						throw new ConfigurationParseException("Invalid config id");
					}
					if (!xmlConfigEntryParsers.containsKey(id))
					{
						throw new ConfigurationParseException("Invalid config id -> " + id);
					}
					xmlConfigEntryParsers.get(id).start(attributes);
				}

				@Override
				public void end() 
				{
				}
				
			});
			
			// Each parser below reads the entry's value attribute, converts it and stores it with
			// one MapConfiguration setter.
			xmlConfigEntryParsers.put("antWorkersMaxCount", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setAntWorkersMaxCount(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("antKillersMaxCount", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setAntKillersMaxCount(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("movingDuration", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setMovingDuration(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("eatingDuration", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setEatingDuration(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("layingDuration", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setLayingDuration(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("releasingFoodDuration", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setReleasingFoodDuration(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("antWorkerHealthMax", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setAntWorkerHealthMax(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("antQueenHealthMax", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setAntQueenHealthMax(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("regeneratingFoodDuration", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setRegeneratingFoodDuration(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("regeneratingFoodAmount", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setRegeneratingFoodAmount(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("foodNeededToLay", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setFoodNeededToLay(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("antWorkerFoodMax", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setAntWorkerFoodMax(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("antQueenFoodMax", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setAntQueenFoodMax(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("cellSize", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setCellSize(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("antHillName", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					// The only entry kept as a raw string, without numeric conversion.
					mapConfiguration.setAntHillName(XMLConfigEntryParser.getValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("proportionOfAntKillersPerAntWorkers", 
					new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setProportionOfAntKillersPerAntWorkers(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("healthLostPerMs", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					// The only entry parsed as a float.
					mapConfiguration.setHealthLostPerMs(XMLConfigEntryParser.getFloatValue(attributes));
				}
				
			});
			
			xmlConfigEntryParsers.put("displayUpdateFrequency", new XMLConfigEntryParser()
			{
				@Override
				public void start(Attributes attributes) 
				{
					mapConfiguration.setDisplayUpdateFrequency(XMLConfigEntryParser.getIntValue(attributes));
				}
				
			});
		}
		
		/**
		 * Creates one cell on the default background. BLOCKING and LAYABLE cells get their own
		 * overlay image, and every other type gets none.
		 */
		private void createCell(Point point, Cell.CellType cellType)
		{
			Image image = null;
			if (cellType == Cell.CellType.BLOCKING)
			{
				image = Image.BLOCKING;
			}
			else if (cellType == Cell.CellType.LAYABLE)
			{
				image = Image.LAYABLE;
			}
			Cell cell = antHillManager.createCell(antHill, point, 
					cellType, Image.DEFAULT_BACKGROUND, image);
			// A REGENERATE_FOOD cell gets a regenerate-food task right after it is created.
			if (cellType == Cell.CellType.REGENERATE_FOOD)
			{
				SimulatorFactory.getTaskManager().addRegenerateFoodImmediatelyTask(cell);
			}
		}
	}
	
	/**
	 * A request for count cells of one type in a RANDOM map. A count of 0 stands for the filler
	 * zone that takes whatever cells are left.
	 */
	private static class Zone
	{
		public Zone(Cell.CellType cellType, int count)
		{				
			this.cellType = cellType;
			this.count = count;
		}
		
		private final Cell.CellType cellType;
		private final int count;
		
		public int getCellsCount()
		{
			return count;
		}

		public Cell.CellType getCellType()
		{
			return cellType;
		}
	}
	
	private static enum MapType
	{
		MANUAL, RANDOM;
	}
	
	/**
	 * Callback pair called from startElement and endElement for one registered element name.
	 */
	private static abstract class XMLElementParser
	{
		public abstract void start(Attributes atts);
		public abstract void end();
	}
	
	/**
	 * Base class for entry handlers. Entries are empty elements, so end does nothing, and the
	 * static helpers share the value-attribute parsing.
	 */
	private static abstract class XMLConfigEntryParser extends XMLElementParser
	{
		@Override
		public void end()
		{			
		}
		
		private static int getIntValue(Attributes attributes)
		{
			// Starts as null so the error message can include the text that failed to parse. A
			// missing attribute fails earlier, in getValue.
			String value = null;
			try
			{
				value = getValue(attributes);
				return Integer.parseInt(value);
			}
			catch (NumberFormatException e)
			{
				throw new ConfigurationParseException("Invalid config value ->" + value);
			}
		}
		
		private static float getFloatValue(Attributes attributes)
		{
			String value = null;
			try
			{
				value = getValue(attributes);
				return Float.parseFloat(value);
			}
			catch (NumberFormatException e)
			{
				throw new ConfigurationParseException("Invalid config value" + value);
			}
		}
		
		private static String getValue(Attributes attributes)
		{
			// Every config entry stores its data in a value attribute, for example value="10".
			String value = attributes.getValue("value");
			if (value == null)
			{
				throw new ConfigurationParseException("Invalid config entry");
			}
			return value;
		}
	}
}
