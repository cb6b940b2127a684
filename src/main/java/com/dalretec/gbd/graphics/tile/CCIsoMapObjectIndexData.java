/*
 * Fixed-capacity list of sprite indices: init allocates the array and capacity, writeObjectIndex
 * appends, and clear resets the count so the same array is refilled.
 */
package com.dalretec.gbd.graphics.tile;

public class CCIsoMapObjectIndexData {
	public int[] mObjectIndex;
	public int mCurWriteCount;
	public int mObjectIndexTotal;

	public void clear() {
		this.mCurWriteCount = 0;
	}

	public void init(int objectIndexTotal) {
		this.mObjectIndex = new int[objectIndexTotal];
		this.mObjectIndexTotal = objectIndexTotal;
		this.mCurWriteCount = 0;
	}

	public void writeObjectIndex(int spriteIndex) {
		// Writes beyond capacity are dropped; before init the capacity is 0, so nothing is written
		// and the null array is never touched.
		if (this.mCurWriteCount < this.mObjectIndexTotal) {
			this.mObjectIndex[this.mCurWriteCount++] = spriteIndex;
		}
	}
}
