/*
 * Holds process-wide static references to the application, graphics, audio, files, GL interfaces
 * and shared caches and canvas, so any code can reach them without passing them around. Each field
 * is null until assigned; CCAndroidApplicationListen.setupGL fills the GL fields when the surface
 * is first created.
 */
package com.dalretec.gbd;

import com.dalretec.gbd.application.CCApplication;
import com.dalretec.gbd.audio.CCAndroidAudio;
import com.dalretec.gbd.graphics.font.CCBitmapFontCache;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.particle.CCParticleSystem;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.opengl.GL11;
import com.dalretec.gbd.opengl.GL20;
import com.dalretec.gbd.opengl.GLCommon;
import com.dalretec.gbd.opengl.GLU;

public class Gbd {
	public static Graphics graphics;
	
	public static CCApplication app;
	public static CCAndroidAudio audio;
	public static Files files;
	
	public static GLCommon gl;
	public static GL10 gl10;
	public static GL11 gl11;
	public static GL20 gl20;
	public static GLU glu;
	
	public static CCTextureCache textureCache;
	public static CCBitmapFontCache fontCache;
	public static CCParticleSystem particle;
	public static CCCanvas canvas;
}
