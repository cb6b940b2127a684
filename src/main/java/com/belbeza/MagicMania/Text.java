/*
 * Lists the file names of the game's scripts: three menu scripts and four scene scripts, all with
 * the .tex extension.
 */
package com.belbeza.MagicMania;

public final class Text {
	// Scripts
	public static final String MENUA_SCR = "menua.tex";
	public static final String MENUB_SCR = "menub.tex";
	public static final String MENUC_SCR = "menuc.tex";
	public static final String SCENE1_SCR = "scene1.tex";
	public static final String SCENE2_SCR = "scene2.tex";
	public static final String SCENE3_SCR = "scene3.tex";
	public static final String SCENE4_SCR = "scene4.tex";
}
