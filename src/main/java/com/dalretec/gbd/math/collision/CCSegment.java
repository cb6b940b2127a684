/*
 * Holds a 3D line segment as two endpoint vectors, a and b. Both are created with the object, and
 * either constructor fills them from two vectors or from six coordinates.
 */
package com.dalretec.gbd.math.collision;

import com.dalretec.gbd.math.Vector3;

import java.io.Serializable;

public class CCSegment implements Serializable{
	public static final long serialVersionUID = 2739667069736519602L;
	
	public final Vector3 a = new Vector3();
	public final Vector3 b = new Vector3();

	public CCSegment(Vector3 start, Vector3 end) {
		this.a.set(start);
		this.b.set(end);
		
	}

	public CCSegment(float startX, float startY, float startZ, float endX, float endY, float endZ) {
		this.a.set(startX, startY, startZ);
		this.b.set(endX, endY, endZ);
	}
	
}
