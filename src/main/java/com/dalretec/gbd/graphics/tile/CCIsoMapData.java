/*
 * Holds one tile's position, terrain, attribute and cell/row; the constructor sets terrain to 0
 * and cell and row to -1.
 */
package com.dalretec.gbd.graphics.tile;

public class CCIsoMapData {
	public int tileX;
	public int tileY;
	public int terrainIndex;
	public int tileAttr;
	public int tileRow;
	public int tileCell;

	public CCIsoMapData() {
		this.terrainIndex = 0;
		this.tileCell = -1;
		this.tileRow = -1;
	}
}
