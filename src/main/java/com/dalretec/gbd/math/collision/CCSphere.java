/*
 * Holds a sphere as a centre and a radius. The centre field is a new Vector3 built from the
 * argument, not the argument itself.
 */
package com.dalretec.gbd.math.collision;

import com.dalretec.gbd.math.Vector3;

import java.io.Serializable;

/** 球体，由中心的3D坐标和半径决定。
 */
public class CCSphere implements Serializable {
	public static final long serialVersionUID = -6487336868908521596L;

	public final Vector3 center;

	public float radius;

	public CCSphere(Vector3 center, float radius) {
		this.center = new Vector3(center);
		this.radius = radius;
	}
}
