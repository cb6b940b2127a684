/*
 * Callback contract with one draw method that receives a depth value.
 */
package com.dalretec.gbd.graphics.g2d;

public interface CanvasDrawListenner {
	public void onDraw(int depth);
}
