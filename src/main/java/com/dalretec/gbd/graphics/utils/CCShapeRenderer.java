package com.dalretec.gbd.graphics.utils;

/**
 * Draws outlines and filled shapes; no caller draws one yet.
 */
public class CCShapeRenderer {
}
