package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.math.Matrix4;
import com.dalretec.gbd.opengl.GL10;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Collects textured quads in a y-up space and draws them with GL vertex arrays, one draw per run
 * of quads that share a texture. The constructor makes no GL call.
 */
public class CCSpriteBatch {
	/** x, y, r, g, b, a, u, v */
	private static final int VERTEX_SIZE = 8;
	/**
	 * The stride in bytes: 8 floats of 4 bytes each.
	 */
	private static final int STRIDE = VERTEX_SIZE * 4;

	private final float[] vertices;
	private final FloatBuffer vertexBuffer;
	private final ShortBuffer indexBuffer;
	private int idx = 0;
	private CCTexture lastTexture = null;
	private boolean drawing = false;
	private final Matrix4 projection = new Matrix4();
	private float r = 1, g = 1, b = 1, a = 1;
	private int blendSrc = GL10.GL_SRC_ALPHA, blendDst = GL10.GL_ONE_MINUS_SRC_ALPHA;
	/** Corners of the quad being built: bottom-left, top-left, top-right, bottom-right. */
	private final float[] corners = new float[8];

	/**
	 * @param size the most quads one GL draw takes (at most 16383, the short index range)
	 */
	public CCSpriteBatch(int size) {
		// 16383 quads use vertex indices up to 65531, inside what GL_UNSIGNED_SHORT can index.
		size = Math.min(size, 16383);
		vertices = new float[size * 4 * VERTEX_SIZE];
		vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// 6 indices of 2 bytes each per quad.
		indexBuffer = ByteBuffer.allocateDirect(size * 12).order(ByteOrder.nativeOrder()).asShortBuffer();
		// Two triangles per quad over its corners bottom-left, top-left, top-right, bottom-right:
		// v, v+1, v+2, then v+2, v+3, v.
		for (int i = 0, v = 0; i < size; i++, v += 4)
			indexBuffer.put((short) v).put((short) (v + 1)).put((short) (v + 2))
					.put((short) (v + 2)).put((short) (v + 3)).put((short) v);
		indexBuffer.flip();
	}

	public void begin() {
		GL10 gl = Gbd.gl10;
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// The blend function set before begin() takes effect here.
		gl.glBlendFunc(blendSrc, blendDst);
		loadMatrices();
		idx = 0;
		// null makes the first quad of the frame take on its texture.
		lastTexture = null;
		drawing = true;
	}

	public void end() {
		flush();
		drawing = false;
	}

	private void loadMatrices() {
		Gbd.gl10.glMatrixMode(GL10.GL_PROJECTION);
		Gbd.gl10.glLoadMatrixf(projection.val, 0);
		Gbd.gl10.glMatrixMode(GL10.GL_MODELVIEW);
		Gbd.gl10.glLoadIdentity();
	}

	/**
	 * Draws the quads collected so far.
	 */
	public void flush() {
		// Nothing is queued after end() or before the first quad, so calling this then does
		// nothing.
		if (idx == 0)
			return;
		GL10 gl = Gbd.gl10;
		// idx > 0 means addQuad has set lastTexture.
		lastTexture.bind();
		vertexBuffer.clear();
		vertexBuffer.put(vertices, 0, idx);
		vertexBuffer.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, STRIDE, vertexBuffer);
		// Colour starts 2 floats into each vertex and texture coordinates 6 floats in; all three
		// arrays share the 32-byte stride.
		vertexBuffer.position(2);
		gl.glColorPointer(4, GL10.GL_FLOAT, STRIDE, vertexBuffer);
		vertexBuffer.position(6);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, STRIDE, vertexBuffer);
		// The index count is six per quad: 3 quads leave idx at 96 floats, giving 18 indices.
		gl.glDrawElements(GL10.GL_TRIANGLES, idx / (4 * VERTEX_SIZE) * 6, GL10.GL_UNSIGNED_SHORT, indexBuffer);
		idx = 0;
	}

	public void setProjectionMatrix(Matrix4 matrix) {
		// Quads already queued are drawn with the old matrix before it changes.
		if (drawing)
			flush();
		projection.set(matrix);
		if (drawing)
			loadMatrices();
	}

	/**
	 * The matrix that the next begin() loads; changing it between begin and end has no effect.
	 */
	public Matrix4 getProjectionMatrix() {
		return projection;
	}

	public void setColor(float r, float g, float b, float a) {
		// Stored per vertex, so a change applies to later quads without a flush.
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public void setBlendFunction(int src, int dst) {
		// Queued quads are drawn under the old blend function before it changes.
		flush();
		blendSrc = src;
		blendDst = dst;
		if (drawing)
			Gbd.gl10.glBlendFunc(src, dst);
	}

	/**
	 * Draws the source box srcX, srcY (top-down texture pixels) sized srcWidth by srcHeight into
	 * the width by height box at x, y, scaled and rotated (degrees, counter-clockwise) about
	 * originX, originY from its bottom-left corner.
	 */
	public void draw(CCTexture texture, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth,
			int srcHeight, boolean flipX, boolean flipY) {
		setCorners(x, y, originX, originY, width, height, scaleX, scaleY, rotation);
		addQuad(texture, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
	}

	/**
	 * As above with the sprite's own texture and source box, each corner then moved by its
	 * offset: x1, y1 the bottom-left, x2, y2 the top-left, x3, y3 the top-right, x4, y4 the
	 * bottom-right.
	 */
	public void draw(CCSprite sprite, float x, float y, float originX, float originY, float width,
			float height, float x1, float y1, float x2, float y2, float x3, float y3, float x4,
			float y4, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		setCorners(x, y, originX, originY, width, height, scaleX, scaleY, rotation);
		corners[0] += x1;
		corners[1] += y1;
		corners[2] += x2;
		corners[3] += y2;
		corners[4] += x3;
		corners[5] += y3;
		corners[6] += x4;
		corners[7] += y4;
		addQuad(sprite.texture, (int) sprite.getSrcX(), (int) sprite.getSrcY(), (int) sprite.getWidth(),
				(int) sprite.getHeight(), flipX, flipY);
	}

	/**
	 * The source box unscaled with its bottom-left corner at x, y.
	 */
	public void draw(CCTexture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
		draw(texture, x, y, 0, 0, srcWidth, srcHeight, 1, 1, 0, srcX, srcY, srcWidth, srcHeight, false, false);
	}

	private void setCorners(float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		float worldOriginX = x + originX, worldOriginY = y + originY;
		float left = -originX * scaleX, bottom = -originY * scaleY;
		float right = (width - originX) * scaleX, top = (height - originY) * scaleY;
		float[] local = { left, bottom, left, top, right, top, right, bottom };
		// With no rotation the trigonometry is skipped.
		float cos = 1, sin = 0;
		if (rotation != 0) {
			double radians = Math.toRadians(rotation);
			cos = (float) Math.cos(radians);
			sin = (float) Math.sin(radians);
		}
		for (int i = 0; i < 8; i += 2) {
			// Rotation is about the origin point placed at x + originX, y + originY. With x = 10,
			// y = 20, origin 0, size 4 x 2 and no rotation, the corners are (10,20), (10,22),
			// (14,22), (14,20).
			corners[i] = cos * local[i] - sin * local[i + 1] + worldOriginX;
			corners[i + 1] = sin * local[i] + cos * local[i + 1] + worldOriginY;
		}
	}

	private void addQuad(CCTexture texture, int srcX, int srcY, int srcWidth, int srcHeight,
			boolean flipX, boolean flipY) {
		// The batch is flushed when the texture changes or the arrays are full, so each GL draw
		// uses one texture.
		if (texture != lastTexture || idx == vertices.length) {
			flush();
			lastTexture = texture;
		}
		// u and v are divided by the texture's getWidth and getHeight, not its origin size.
		float invWidth = 1.0f / texture.getWidth(), invHeight = 1.0f / texture.getHeight();
		float u = srcX * invWidth, u2 = (srcX + srcWidth) * invWidth;
		// Texture rows run top-first while quads are y-up, so the bottom corners take the source
		// box's lower edge, srcY + srcHeight.
		float v = (srcY + srcHeight) * invHeight, v2 = srcY * invHeight;
		if (flipX) {
			float t = u;
			u = u2;
			u2 = t;
		}
		if (flipY) {
			float t = v;
			v = v2;
			v2 = t;
		}
		// Paired with the corners in the same order: bottom-left, top-left, top-right,
		// bottom-right.
		float[] uv = { u, v, u, v2, u2, v2, u2, v };
		for (int i = 0; i < 8; i += 2) {
			vertices[idx++] = corners[i];
			vertices[idx++] = corners[i + 1];
			vertices[idx++] = r;
			vertices[idx++] = g;
			vertices[idx++] = b;
			vertices[idx++] = a;
			vertices[idx++] = uv[i];
			vertices[idx++] = uv[i + 1];
		}
	}
}
