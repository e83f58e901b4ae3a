package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;
import fr.alvitec.lawrence.Application;
import fr.alvitec.lawrence.DefaultGridModel;
import fr.alvitec.lawrence.GridPane;
import fr.alvitec.lawrence.InputListener;
import fr.alvitec.lawrence.Key;
import fr.alvitec.lawrence.svg.SVGImageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This is the DisplayManager's implementation for Lawrence.
 */
final class DisplayManagerLawrenceImpl implements DisplayManager {
	/**
	 * The table of elements for display.
	 */
	private final HashMap<Image, Value> values = new HashMap<Image, Value>();

	/**
	 * The Lawrence's graphic grid model.
	 */
	private DefaultGridModel<Value> model;
	
	/**
	 * The Lawrence's graphic pane.
	 */
	private GridPane<Value> pane;
	
	/**
	 * The time interval between two refresh.
	 */
	private int updateDisplay;
	
	@Override
	public void display(final AntHill antHill) {
		// The refresh interval is read here and used as the timer period in run(), so display must
		// be called before run.
		this.updateDisplay = antHill.getMapConfiguration().getDisplayUpdateFrequency();
		
		final MapConfiguration mapConfig = antHill.getMapConfiguration();
		
		this.model = new DefaultGridModel<Value>(mapConfig.getMapWidth(), mapConfig.getMapHeight());
		final SVGImageProvider<Value> imageProvider = new SVGImageProvider<Value>();
		imageProvider.setDPI(93);
		
		// Every Image constant is registered before createGrid, so each image lookup in
		// setCellElements finds a Value.
		registerImages(imageProvider);
		
		this.pane = new GridPane<Value>(this.model, imageProvider, mapConfig.getCellSize(), mapConfig.getCellSize());
		
		// add an InputListener to the pane
		this.pane.addInputListener(new InputListener() {
			@Override
			public void mouseClicked(final int x, final int y, final int button) {
				displayMessage(antHill.getCell(new Point(x, y)).getContentString());
			}

			@Override
			public void keyTyped(final int x, final int y, final Key key) {
				if (key.equals(Key.S)) {
					displayMessage(antHill.getStatistic().getStringStatistics());
				}
			}
		});
		
		// The grid is filled and swapped before the window opens, so the first frame already shows
		// the whole map.
		createGrid(antHill);

		Application.display(this.pane, mapConfig.getAntHillName(), true, 1.1, 10, 200);
	}

	/**
	 * Set the elements of all the cells of the grid.
	 *  
	 * @param antHill an Anthill
	 */
	private void createGrid(final AntHill antHill) {
		for (int x = 0; x < this.model.getWidth(); x++) {
			for (int y = 0; y < this.model.getHeight(); y++) {
				setCellElements(antHill.getCell(new Point(x, y)));
			}
		}

		// Values written with setDeffered only show after swap; the timer in run() swaps again at
		// each interval.
		this.model.swap();
	}

	/**
	 * Set the elements of a cell.
	 * 
	 * @param cell the cell to set the elements
	 */
	private void setCellElements(final Cell cell) {
		final List<Value> elements = new ArrayList<Value>();
		
		for (final Image elementCode : cell.getImages()) {
			elements.add(this.values.get(elementCode));
		}
		
		final Point p = cell.getPoint();
		// The list replaces everything on the cell; an empty list leaves the cell with no images.
		this.model.setDeffered(p.getX(), p.getY(), elements);
	}

	/**
	 * Register the images in the provider of the grid.
	 *  
	 * @param imageProvider the grid image's provider
	 */
	private void registerImages(final SVGImageProvider<Value> imageProvider) {
		for (final Image elementCode : Image.values()) {
			final Value value = new Value(elementCode.getPath());
			value.register(imageProvider);
			this.values.put(elementCode, value);
		}
	}

	@Override
	public void updateCell(final Cell cell) {
		setCellElements(cell);
	}

	@Override
	public void displayMessage(final String message) {
		
		// The message is shown on a new thread, so the caller returns without waiting on the pane.
		new Thread(new Runnable() {
			@Override
			public void run() {
				DisplayManagerLawrenceImpl.this.pane.displayMessage(message);
			}
		}).start();
		
	}

	@Override
	public void run() {
		final Timer timer = new Timer();
		final TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				DisplayManagerLawrenceImpl.this.model.swap();
			}
		};
		// The first swap runs at once, then every updateDisplay milliseconds; Timer rejects a
		// period of zero or less with IllegalArgumentException.
		timer.scheduleAtFixedRate(timerTask, 0, this.updateDisplay);
	}

/**
 * One Value exists per Image constant and serves as the key for that sprite in both the grid model
 * and the image provider.
 */
private static class Value {
		/** The path of the *.svg image file. */
		private String pathSvg;
		
		/**
		 * Constructor.
		 * 
		 * @param pathSvg The path of the *.svg image file
		 */
		private Value(final String pathSvg) {
			this.pathSvg = pathSvg;
		}
		
		/**
		 * Register the image in the image's provider.
		 * 
		 * @param imageProvider the grid image's provider
		 */
		void register(final SVGImageProvider<Value> imageProvider) {
			// The path from Image.getPath starts with "/", so it is looked up from the classpath
			// root; a missing file gives a null URL.
			imageProvider.registerImage(this, Value.class.getResource(this.pathSvg));
		}
	}

}
