package com.dalretec.gbd.opengl;

/**
 * OpenGL ES 2.0; the engine never creates one, so its handles stay null.
 */
public interface GL20 extends GLCommon {
}
