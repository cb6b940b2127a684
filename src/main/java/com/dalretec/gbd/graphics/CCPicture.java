package com.dalretec.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.utils.CCDisposable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A pixmap over an ARGB_8888 Bitmap: filled in the current colour, read back a pixel at a time,
 * and handed to a texture as RGBA bytes.
 */
public class CCPicture implements CCDisposable {
	/**
	 * The layout a texture made from the picture takes.
	 */
	public enum Format {
		RGB888, RGBA8888
	}

	/**
	 * How fills meet the pixels already there: replaced (None) or blended over them.
	 */
	public enum Blending {
		None, SourceOver
	}

	/**
	 * Static, so one setting governs fills on every picture.
	 */
	private static Blending blending = Blending.SourceOver;

	public final Format format;
	private Bitmap bitmap;
	private int color;

	public CCPicture(int width, int height, Format format) {
		// The bitmap is always ARGB_8888; format only records the layout a texture made from it
		// takes.
		this.format = format;
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Decodes an image file (PNG, JPEG, ...).
	 */
	public CCPicture(FileHandle file) {
		format = Format.RGBA8888;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoded bitmaps are immutable unless asked otherwise, and fillRectangle calls setPixels
		// on them.
		options.inMutable = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		InputStream in = file.read();
		try {
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read " + file.path(), e);
		}
		// decodeStream returns null for data it cannot decode.
		if (bitmap == null)
			throw new RuntimeException("Couldn't decode " + file.path());
	}

	public static Blending getBlending() {
		return blending;
	}

	public static void setBlending(Blending blending) {
		CCPicture.blending = blending;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void setColor(Color color) {
		this.color = color.toARGB8888();
	}

	public void setColor(float r, float g, float b, float a) {
		this.color = new Color(r, g, b, a).toARGB8888();
	}

	public void fill() {
		fillRectangle(0, 0, getWidth(), getHeight());
	}

	/**
	 * Fills the part of the rectangle that lies on the picture.
	 */
	public void fillRectangle(int x, int y, int width, int height) {
		// The rectangle is clipped to the picture. For example, x = -5 and width 10 on a 100-wide
		// picture fills columns 0 to 4; a rectangle wholly off the picture fills nothing.
		int x0 = Math.max(x, 0), y0 = Math.max(y, 0);
		int x1 = Math.min(x + width, getWidth()), y1 = Math.min(y + height, getHeight());
		if (x1 <= x0 || y1 <= y0)
			return;
		int w = x1 - x0, h = y1 - y0;
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, x0, y0, w, h);
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = blending == Blending.None ? color : blend(color, pixels[i]);
		bitmap.setPixels(pixels, 0, w, x0, y0, w, h);
	}

	private static int blend(int src, int dst) {
		int sa = src >>> 24;
		int da = dst >>> 24;
		// Straight-alpha source-over. With sa = 128 and da = 255: oa = 128 + 255 * 127 / 255 =
		// 255.
		int oa = sa + da * (255 - sa) / 255;
		// Both pixels fully transparent; returning early also avoids dividing by oa.
		if (oa == 0)
			return 0;
		int out = oa << 24;
		for (int shift = 0; shift < 24; shift += 8) {
			int sc = (src >> shift) & 0xff, dc = (dst >> shift) & 0xff;
			// Integer division truncates, so blended channels can come out one below the exact
			// value.
			int c = (sc * sa + dc * da * (255 - sa) / 255) / oa;
			out |= c << shift;
		}
		return out;
	}

	/**
	 * The pixel packed as RGBA8888: red in the top byte, alpha in the low byte.
	 */
	public int getPixel(int x, int y) {
		int c = bitmap.getPixel(x, y);
		// Rotates ARGB to RGBA: 0x80FF0000 becomes 0xFF000080.
		return (c << 8) | (c >>> 24);
	}

	/**
	 * The top-left width by height part as RGBA bytes, rows top first.
	 */
	public ByteBuffer getPixels(int width, int height) {
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length * 4);
		for (int c : pixels)
			buffer.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
		// Readers start at byte 0, with the limit at the pixel data's end.
		buffer.flip();
		return buffer;
	}

	public void dispose() {
		bitmap.recycle();
	}
}
