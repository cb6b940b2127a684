package com.dalretec.gbd.math;

import java.io.Serializable;

/**
 * A 3D vector. Serializable because CCSegment and CCSphere hold it.
 */
public class Vector3 implements Serializable {
	/**
	 * Fixed, so serialized copies stay readable while the fields keep their names and types.
	 */
	private static final long serialVersionUID = 1L;

	public float x;
	public float y;
	public float z;

	public Vector3() {
	}

	public Vector3(Vector3 v) {
		set(v);
	}

	public Vector3 set(Vector3 v) {
		return set(v.x, v.y, v.z);
	}

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
}
