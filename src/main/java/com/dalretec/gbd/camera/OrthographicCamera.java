package com.dalretec.gbd.camera;

import com.dalretec.gbd.math.Matrix4;
import com.dalretec.gbd.math.Vector3;

/**
 * Orthographic 2D camera with y pointing up, looking down -z with near 0 and far 100. update()
 * rebuilds combined so the viewport, scaled by zoom, is centred on position: a camera of size
 * w x h at (w/2, h/2) maps world (0,0) to the bottom-left corner of the view.
 */
public class OrthographicCamera {
	private float viewportWidth;
	private float viewportHeight;
	public float zoom = 1;
	public final Vector3 position = new Vector3();
	/** Projection times view, recomputed by update(). */
	public final Matrix4 combined = new Matrix4();

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/**
	 * Takes effect only at the next update(); combined keeps the old size until then.
	 */
	public void updateViewport(int width, int height) {
		viewportWidth = width;
		viewportHeight = height;
	}

	public void update() {
		// zoom scales the visible area. An 800 x 480 viewport at zoom 2 spans 1600 x 960 world
		// units, so zoom above 1 shows more of the world.
		float w = viewportWidth * zoom, h = viewportHeight * zoom;
		// The view's translation by -position folds into the ortho bounds, including z.
		combined.setToOrtho2D(position.x - w / 2, position.y - h / 2, w, h, 0 - position.z,
				100 - position.z);
	}
}
