package com.dalretec.gbd.graphics.tile;

/**
 * A single tile of a map.
 */
public class CCMapTile {

	/**
	 * The tile id.
	 */
	public int tileId;

	/**
	 * The x-index of this tile within a map.
	 */
	public int x;

	/**
	 * The y-index of this tile within a map.
	 */
	public int y;
}
