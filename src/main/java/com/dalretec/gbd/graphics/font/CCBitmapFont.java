package com.dalretec.gbd.graphics.font;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.utils.CCDisposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * A bitmap font read from an AngelCode BMFont text file (.fnt) and its one page image. Text is
 * placed in app coordinates: x, y is the top-left of the line, y growing downward.
 */
public class CCBitmapFont implements CCDisposable {
	public enum HAlignment {
		LEFT, CENTER, RIGHT
	}

	/**
	 * The size a text takes, in app units.
	 */
	public static class TextBounds {
		public float width;
		public float height;
	}

	static class Glyph {
		int srcX, srcY, width, height, xOffset, yOffset, xAdvance;
	}

	private final Map<Integer, Glyph> glyphs = new HashMap<Integer, Glyph>();
	private CCTexture texture;
	private float lineHeight;
	private float scaleX = 1, scaleY = 1;
	private boolean integer;
	private final Color color = new Color(1, 1, 1, 1);

	/**
	 * @param batch not kept: draw() is handed the batch to use
	 */
	public CCBitmapFont(CCSpriteBatch batch) {
	}

	/**
	 * @param flip  the .fnt's y offsets already count downward, so no flip is needed either way
	 * @param integer rounds glyph positions to whole units
	 */
	public void init(FileHandle fontFile, FileHandle imageFile, int index, boolean flip, boolean integer) {
		this.integer = integer;
		BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.read()));
		try {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.startsWith("common ")) {
					lineHeight = value(line, "lineHeight");
				} else if (line.startsWith("char ")) {
					Glyph glyph = new Glyph();
					glyph.srcX = value(line, "x");
					glyph.srcY = value(line, "y");
					glyph.width = value(line, "width");
					glyph.height = value(line, "height");
					glyph.xOffset = value(line, "xoffset");
					glyph.yOffset = value(line, "yoffset");
					glyph.xAdvance = value(line, "xadvance");
					// A later char line with the same id replaces the earlier glyph.
					glyphs.put(value(line, "id"), glyph);
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read font " + fontFile.path(), e);
		}
		// The page image loads only after the .fnt parses; a read failure throws before any
		// texture exists.
		texture = new CCTexture(imageFile);
	}

	private static int value(String line, String key) {
		// The leading space and the '=' keep "x" from matching "xoffset" or "xadvance". start
		// skips past the space, the key and the '='.
		int start = line.indexOf(" " + key + "=") + key.length() + 2;
		// A value runs to the next space or to the end of the line.
		int end = line.indexOf(' ', start);
		return Integer.parseInt(line.substring(start, end < 0 ? line.length() : end).trim());
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	/**
	 * Draws characters start to end - 1 of str on one line.
	 */
	public void draw(CCSpriteBatch batch, CharSequence str, int start, int end, int x, int y,
			HAlignment alignment) {
		float penX = x;
		float width = getBounds(str, start, end).width;
		// The whole range is measured first. CENTER with width 40 at x = 100 starts drawing at 80.
		if (alignment == HAlignment.CENTER)
			penX -= width / 2;
		else if (alignment == HAlignment.RIGHT)
			penX -= width;
		// gy turns the top-down y into the batch's y-up bottom edge. With appHeight 480, y 10,
		// yOffset 2 and h 20, gy = 480 - 32 = 448.
		int appHeight = Gbd.graphics.getAppHeight();
		batch.setColor(color.r, color.g, color.b, color.a);
		for (int i = start; i < end; i++) {
			Glyph glyph = glyphs.get((int) str.charAt(i));
			// Characters the font lacks are skipped and add no advance, as in getBounds.
			if (glyph == null)
				continue;
			float w = glyph.width * scaleX, h = glyph.height * scaleY;
			float gx = penX + glyph.xOffset * scaleX;
			float gy = appHeight - (y + glyph.yOffset * scaleY + h);
			if (integer) {
				gx = Math.round(gx);
				gy = Math.round(gy);
			}
			// Zero-width glyphs such as a space only move the pen.
			if (glyph.width > 0)
				batch.draw(texture, gx, gy, 0, 0, w, h, 1, 1, 0, glyph.srcX, glyph.srcY,
						glyph.width, glyph.height, false, false);
			penX += glyph.xAdvance * scaleX;
		}
	}

	/**
	 * Width and line height of characters start to end - 1 of str.
	 */
	public TextBounds getBounds(CharSequence str, int start, int end) {
		TextBounds bounds = new TextBounds();
		for (int i = start; i < end; i++) {
			Glyph glyph = glyphs.get((int) str.charAt(i));
			if (glyph != null)
				bounds.width += glyph.xAdvance * scaleX;
		}
		// The height is one line's, even for an empty range.
		bounds.height = lineHeight * scaleY;
		return bounds;
	}

	/**
	 * The widest line and the height of all lines, lines split at '\n'.
	 */
	public TextBounds getMultiLineBounds(CharSequence str) {
		TextBounds bounds = new TextBounds();
		int lines = 0;
		// start may equal the length, so an empty string counts one line and a trailing '\n' adds
		// an empty line: "ab\ncd" and "ab\n" both give 2 lines.
		for (int start = 0; start <= str.length(); lines++) {
			int end = start;
			while (end < str.length() && str.charAt(end) != '\n')
				end++;
			bounds.width = Math.max(bounds.width, getBounds(str, start, end).width);
			start = end + 1;
		}
		bounds.height = lines * lineHeight * scaleY;
		return bounds;
	}

	public void dispose() {
		if (texture != null)
			texture.dispose();
	}
}
