/*
 * Loads maps from XML through the data manager and checks what the anthill holds: entries, cell
 * types, where the queen and workers stand, and for random maps the cell counts and layable
 * adjacency. The parameterized test pairs each malformed map with the exact message of the
 * ConfigurationParseException it must raise.
 */
package fr.alvitec.anthill.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.alvitec.anthill.util.Point;
import fr.alvitec.anthill.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MapTest {

	@Test
	void loadsManualMap() throws Exception {
		// The rows give a width of 3 and a height of 2. (0,0) is blocking, (0,1) regenerates food,
		// and the lone layable cell (2,0) takes the queen. The lowercase cells (1,0) and (2,1)
		// hold workers.
		final AntHill antHill = TestMaps.manual("antHillName=Test healthLostPerMs=0.5 antWorkerHealthMax=7 antQueenHealthMax=9",
				"BnL",
				"FNn");
		final MapConfiguration config = antHill.getMapConfiguration();
		assertEquals("Test", config.getAntHillName());
		assertEquals(0.5f, config.getHealthLostPerMs());
		assertEquals(3, config.getMapWidth());
		assertEquals(2, config.getMapHeight());
		assertTrue(antHill.getCell(new Point(0, 0)).isCellType(Cell.CellType.BLOCKING));
		assertTrue(antHill.getCell(new Point(0, 1)).isCellType(Cell.CellType.REGENERATE_FOOD));
		assertEquals(new Point(2, 0), antHill.getAntQueen().getPoint());
		// Queen and worker health come from the antQueenHealthMax (9) and antWorkerHealthMax (7)
		// entries.
		assertEquals(9, antHill.getAntQueen().getHealth());
		assertEquals(2, antHill.getAntWorkers().size());
		assertEquals(7, TestMaps.worker(antHill, 1, 0).getHealth());
		assertEquals(new Point(2, 1), TestMaps.worker(antHill, 2, 1).getPoint());
	}

	@Test
	void loadsRandomMap() throws Exception {
		// A 6 by 5 grid gives the 30 cells asserted below, of which 4 must be layable and 20
		// blocking.
		final AntHill antHill = TestMaps.load("<map type=\"random\"><cells x=\"6\" y=\"5\">"
				+ "<cell type=\"LAYABLE\" count=\"4\"/><cell type=\"BLOCKING\" count=\"20\"/>"
				+ "<cell type=\"REGENERATE_FOOD\" count=\"0\"/></cells><antWorker count=\"5\"/></map>");
		final List<Point> layable = new ArrayList<Point>();
		int blocking = 0;
		for (final Cell cell : antHill.getCells().values()) {
			if (cell.isCellType(Cell.CellType.LAYABLE)) {
				layable.add(cell.getPoint());
			} else if (cell.isCellType(Cell.CellType.BLOCKING)) {
				blocking++;
				// No worker is ever placed on a blocking cell.
				assertTrue(cell.getAnts().isEmpty());
			}
		}
		assertEquals(30, antHill.getCells().size());
		assertEquals(4, layable.size());
		assertEquals(20, blocking);
		assertTrue(layable.contains(antHill.getAntQueen().getPoint()));
		// Each layable cell must have at least one layable neighbour within the 6 by 5 bounds.
		for (final Point point : layable) {
			assertTrue(Util.getPointsPossibleAroundPoint(point, 6, 5, List.of()).stream().anyMatch(layable::contains));
		}
		assertEquals(5, antHill.getAntWorkers().size());
	}

	@Test
	void rejectsMalformedMap() {
		// The unclosed tags make the XML ill-formed, and the parse failure still surfaces as
		// ConfigurationParseException.
		assertThrows(ConfigurationParseException.class, () -> TestMaps.load("<map type=\"manual\"><cells x=\"1\" y=\"1\">"));
	}

	/**
	 * The maps use single quotes and one message contains a comma. The double quote therefore
	 * serves as the quote character and '|' as the delimiter, and JUnit trims the space after '|'
	 * from the unquoted message.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', quoteCharacter = '"', value = {
		"<map><cells x='1' y='1'/></map>| Unknown map type",
		"<map type='manual'><cells x='0' y='2'/></map>| Invalid map size",
		"<map type='manual'><cells x='2' y='1'><cell type='LAYABLE' x='0' y='0'/></cells></map>| Cells count doesnt match",
		"<map type='manual'><cells x='1' y='1'><cell type='NORMAL' x='0' y='0'/></cells></map>| No existing layable cell",
		"<map type='manual'><cells x='3' y='1'><cell type='LAYABLE' x='0' y='0'/><cell type='LAYABLE' x='2' y='0'/>"
				+ "</cells></map>| Layable cells are not adjacents",
		"<map type='manual'><cells x='2' y='1'><cell type='LAYABLE' x='0' y='0'/><cell type='NORMAL' x='0' y='0'/>"
				+ "</cells></map>| Redundant cell location -> (0, 0)",
		"<map type='manual'><cells x='2' y='1'><cell type='LAYABLE' x='2' y='0'/></cells></map>| Invalid cell location",
		"<map type='random'><cells x='2' y='2'><cell type='LAYABLE' count='1'/><cell type='NORMAL' count='0'/>"
				+ "<cell type='BLOCKING' count='0'/></cells></map>| Only one infinite zone is possible",
		"<map type='random'><cells x='2' y='2'><cell type='LAYABLE' count='0'/></cells></map>| Layable zones cant be infinite",
		"<map type='random'><cells x='2' y='2'><cell type='LAYABLE' count='1'/><cell type='NORMAL' count='2'/>"
				+ "</cells></map>| Invalid count of cells",
		"<map type='manual'><entry id='cellSize' value='big'/></map>| Invalid config value ->big",
		"<map type='manual'><entry id='cellSize'/></map>| Invalid config entry" })
	void rejectsBadMap(final String xml, final String message) {
		// The message is compared exactly, so any change to its wording breaks these cases.
		assertEquals(message, assertThrows(ConfigurationParseException.class, () -> TestMaps.load(xml)).getMessage());
	}
}
