/*
 * Stand-in for the display library fr.alvitec.lawrence, which cannot be had:
 * a small Swing replacement with only the members that the simulator calls.
 */
package fr.alvitec.lawrence.svg;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.batik.transcoder.SVGAbstractTranscoder;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;

/**
 * The SVG images of the values shown in a grid, rendered with Apache Batik.
 * @param <T> the type of the values
 */
public class SVGImageProvider<T> {
	/** The SVG file of each value. */
	private final Map<T, URL> urls = new LinkedHashMap<T, URL>();

	/** The resolution used to render. */
	private int dpi = 96;

	/**
	 * Set the resolution used to render.
	 * @param dpi the dots per inch
	 */
	public void setDPI(final int dpi) {
		this.dpi = dpi;
	}

	/**
	 * Register the SVG image of a value.
	 * @param value the value
	 * @param url the SVG file
	 */
	public void registerImage(final T value, final URL url) {
		this.urls.put(value, url);
	}

	/**
	 * Render every registered image.
	 * @param width the width of the images in pixels
	 * @param height the height of the images in pixels
	 * @return the image of each value
	 */
	public Map<T, BufferedImage> render(final int width, final int height) {
		final Map<T, BufferedImage> images = new HashMap<T, BufferedImage>();
		for (final Map.Entry<T, URL> entry : this.urls.entrySet()) {
			images.put(entry.getKey(), render(entry.getValue(), width, height));
		}
		return images;
	}

	/**
	 * Render one SVG file.
	 * @param url the SVG file
	 * @param width the width of the image in pixels
	 * @param height the height of the image in pixels
	 * @return the image
	 */
	private BufferedImage render(final URL url, final int width, final int height) {
		final BufferedImage[] image = new BufferedImage[1];
		final ImageTranscoder transcoder = new ImageTranscoder() {
			@Override
			public BufferedImage createImage(final int w, final int h) {
				return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			}

			@Override
			public void writeImage(final BufferedImage rendered, final TranscoderOutput output) {
				image[0] = rendered;
			}
		};
		transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_WIDTH, (float) width);
		transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_HEIGHT, (float) height);
		transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_PIXEL_UNIT_TO_MILLIMETER, 25.4f / this.dpi);
		try {
			transcoder.transcode(new TranscoderInput(url.toString()), null);
		} catch (final TranscoderException e) {
			throw new IllegalArgumentException("Cannot render " + url, e);
		}
		return image[0];
	}
}
