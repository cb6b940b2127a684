package com.dalretec.gbd.graphics.texture;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.utils.CCDisposable;

/**
 * A GL texture. Its size is the image's (the origin size) rounded up to powers of two; the image
 * fills the top-left corner.
 */
public class CCTexture implements CCDisposable {
	private final FileHandle file;
	private final TextureData data;
	/**
	 * A one-element array because the GL calls take an array and offset; 0 means no texture is
	 * held.
	 */
	private final int[] handle = new int[1];

	/**
	 * Decodes the image file and uploads it.
	 */
	public CCTexture(FileHandle file) {
		this.file = file;
		CCPicture picture = new CCPicture(file);
		// The size is set before upload, so getWidth and getHeight are ready for glTexImage2D.
		data = new TextureData(picture.getWidth(), picture.getHeight(), picture.format);
		upload(picture);
	}

	public CCTexture(String path) {
		this(Gbd.files.internal(path));
	}

	/**
	 * A blank texture to draw pictures into.
	 */
	public CCTexture(int width, int height, CCPicture.Format format) {
		// With no file, reload() brings this texture back blank.
		file = null;
		data = new TextureData(width, height, format);
		upload(null);
	}

	/**
	 * Smallest power of two at least value: 100 gives 128, 128 stays 128, and 0 or a negative
	 * value gives 1.
	 */
	private static int nextPowerOfTwo(int value) {
		int pot = 1;
		while (pot < value)
			pot <<= 1;
		return pot;
	}

	/**
	 * Reserves the full power-of-two storage with no pixels, then copies the picture into its
	 * top-left corner and disposes the picture.
	 */
	private void upload(CCPicture picture) {
		GL10 gl = Gbd.gl10;
		gl.glGenTextures(1, handle, 0);
		bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Picture rows are read with no padding, so any width copies correctly.
		gl.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
		// Null pixels only reserve storage; contents outside what draw later fills stay undefined.
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, getWidth(), getHeight(), 0,
				GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
		if (picture != null) {
			draw(picture, 0, 0);
			picture.dispose();
		}
	}

	public void bind() {
		Gbd.gl10.glBindTexture(GL10.GL_TEXTURE_2D, handle[0]);
	}

	public int getTextureObjectHandle() {
		return handle[0];
	}

	/**
	 * Copies the whole picture into the texture with its top-left corner at x, y.
	 */
	public void draw(CCPicture picture, int x, int y) {
		draw(picture, x, y, picture.getWidth(), picture.getHeight());
	}

	/**
	 * Copies the top-left width by height part of the picture to x, y, clipped to the texture.
	 */
	public void draw(CCPicture picture, int x, int y, int width, int height) {
		// Clips to the picture and to the texture's right and bottom edges: x 200 with width 100
		// on a 256-wide texture copies 56 columns.
		width = Math.min(Math.min(width, picture.getWidth()), getWidth() - x);
		height = Math.min(Math.min(height, picture.getHeight()), getHeight() - y);
		// If nothing is left after clipping, or x or y lies past the edge, the GL call is skipped.
		if (width <= 0 || height <= 0)
			return;
		// glTexSubImage2D writes to the bound texture, so this one is bound first.
		bind();
		Gbd.gl10.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, x, y, width, height, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, picture.getPixels(width, height));
	}

	public int getWidth() {
		return data.getWidth();
	}

	public int getHeight() {
		return data.getHeight();
	}

	public int getOriginWidth() {
		return data.getOriginWidth();
	}

	public int getOriginHeight() {
		return data.getOriginHeight();
	}

	public CCTextureData getTextureData() {
		return data;
	}

	/**
	 * Uploads the image again after the GL context was lost; a blank texture comes back blank.
	 */
	public void reload() {
		// The file is decoded again because upload disposes the picture it is given.
		upload(file == null ? null : new CCPicture(file));
	}

	public void dispose() {
		// The GL call is skipped when nothing is held, so a second dispose does nothing.
		if (handle[0] != 0)
			Gbd.gl10.glDeleteTextures(1, handle, 0);
		handle[0] = 0;
	}

	/**
	 * The sizes and format of a texture whose pixels come from pictures drawn into it.
	 */
	static class TextureData implements CCTextureData {
		private int width, height, originWidth, originHeight;
		private final CCPicture.Format format;

		TextureData(int originWidth, int originHeight, CCPicture.Format format) {
			this.originWidth = originWidth;
			this.originHeight = originHeight;
			// width and height are the power-of-two texture size; the origin fields keep the
			// image's own size.
			this.width = nextPowerOfTwo(originWidth);
			this.height = nextPowerOfTwo(originHeight);
			this.format = format;
		}

		public TextureDataType getType() { return TextureDataType.Picture; }
		public boolean isManaged() { return false; }
		public CCPicture getPicture() { return null; }
		public boolean disposePicture() { return false; }
		public int getWidth() { return width; }
		public int getHeight() { return height; }
		public int getOriginWidth() { return originWidth; }
		public int getOriginHeight() { return originHeight; }
		public void setWidth(int width) { this.width = width; }
		public void setHeight(int height) { this.height = height; }
		public void setOriginWidth(int width) { originWidth = width; }
		public void setOriginHeight(int height) { originHeight = height; }
		public CCPicture.Format getFormat() { return format; }
		public boolean useMipMaps() { return false; }
		public CCPicture consumePicture() { return null; }
		public void uploadCompressedData() { }
	}
}
