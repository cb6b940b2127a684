package com.dalretec.gbd.opengl.android;

import com.dalretec.gbd.opengl.GL11;

/**
 * GL11 over the javax GL11; it adds nothing to the GL10 calls.
 */
public class AndroidGL11 extends AndroidGL10 implements GL11 {
	/**
	 * The GL11 is passed on as a plain GL10; no GL11-only call is forwarded.
	 */
	public AndroidGL11(javax.microedition.khronos.opengles.GL11 gl) {
		super(gl);
	}
}
