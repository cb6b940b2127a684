package com.dalretec.gbd.opengl;

/**
 * OpenGL ES 1.1; the engine makes no call beyond those of GL10.
 */
public interface GL11 extends GL10 {
}
