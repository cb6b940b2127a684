/*
 * Static 2D collision tests for polygons, circles, axis-aligned rectangles and line segments, with
 * polygons stored as flat x,y float arrays plus a vertex count. Polygon tests use separating axes:
 * each edge normal, and for circles each vertex-to-centre direction, is used to project both
 * shapes, and any axis where the two intervals do not meet proves there is no contact. Projection
 * helpers leave their interval in the static mProjectMin and mProjectMax, and rotation leaves its
 * point in mTargetX and mTargetY. Callers therefore copy those fields right after each call,
 * before the next call overwrites them. The overloads that take a centre and angle rotate the
 * given vertex arrays in place before testing.
 */
package com.dalretec.gbd.math.collision;

import com.dalretec.gbd.math.MathUtils;

public class CCShapeCollision {

	/**
	 * Interval written by the latest projectPolygon, projectCircle, polygonInterval or
	 * sphereInterval call.
	 */
	public static float mProjectMin;
	public static float mProjectMax;
	// 计算旋转碰撞的坐标
	public static float mTargetX, mTargetY;

	/**
	 * Tests the segment against each edge i to i+1 of a flat x,y array, and last the closing edge
	 * from the last point to the first.
	 */
	public static final boolean collideLineonPolygon(final float p_startX,
			final float p_startY, final float p_endX, final float p_endY,
			final float[] p_polygon, final int p_pointCount) {
		// Returns at the first edge that crosses the segment. A vertex count of zero runs no test
		// and returns false.
		for (int i = 0; i < p_pointCount; i++) {
			if (i < p_pointCount - 1) {
				if (isLineSegmentCross(p_startX, p_startY, p_endX, p_endY,
						p_polygon[i * 2], p_polygon[i * 2 + 1], p_polygon[(i + 1) * 2], p_polygon[(i + 1) * 2 + 1])) {
					return true;
				}
			}
			else {
				if (isLineSegmentCross(p_startX, p_startY, p_endX, p_endY,
						p_polygon[i * 2], p_polygon[i * 2 + 1], p_polygon[0], p_polygon[1])) {
					return true;
				}
			}
		}
		return false;
	}

	public static final boolean collideLineonPolygon(final float lineStartX,
			final float lineStartY, final float lineEndX, final float lineEndY,
			final float[] polygon, final int polygonPointCount,float cX,float cY,float angle) {
		// Vertices are rotated about (cX, cY) in place, overwriting the caller's array. Passing
		// the same array again rotates it again from its new positions.
		if (angle != 0) {
			for (int i = 0; i < polygonPointCount; i++) {
				// rotation has no return value, so its result is read from mTargetX and mTargetY
				// straight away.
				rotation(cX, cY, polygon[i * 2], polygon[i * 2 + 1], angle);
				polygon[i * 2] = mTargetX;
				polygon[i * 2 + 1] = mTargetY;
			}
		}
		return collideLineonPolygon(lineStartX, lineStartY, lineEndX, lineEndY, polygon, polygonPointCount);
	}

	public static final boolean collidePolygonPolygon(final float[] polygonA,
			final int polygonAPointCount, final float[] polygonB,
			final int polygonBPointCount) {

		// j trails i and starts at the last vertex, so the first edge is the closing edge. For 3
		// vertices the (j, i) pairs are (2,0), (0,1), (1,2).
		for (int i = 0, j = polygonAPointCount - 1; i < polygonAPointCount; j = i, i++) {
			float edgeX = vectSub(polygonA[i * 2], polygonA[j * 2]);
			float edgeY = vectSub(polygonA[i * 2 + 1], polygonA[j * 2 + 1]);

			// The axis is the edge turned a quarter turn and is not normalised. Both shapes are
			// projected onto the same axis and only compared with each other, so its length does
			// not change the result.
			float axisX = vectPerpX(edgeX, edgeY);
			float axisY = vectPerpY(edgeX, edgeY);

			if (!collidePolygonPolygonAxis(axisX, axisY, polygonA,
					polygonAPointCount, polygonB, polygonBPointCount)) {
				return false;
			}
		}
		// As with any separating-axis test, the answer is exact only for convex polygons.
		for (int i = 0, j = polygonBPointCount - 1; i < polygonBPointCount; j = i, i++) {
			float edgeX = vectSub(polygonB[i * 2], polygonB[j * 2]);
			float edgeY = vectSub(polygonB[i * 2 + 1], polygonB[j * 2 + 1]);

			float axisX = vectPerpX(edgeX, edgeY);
			float axisY = vectPerpY(edgeX, edgeY);

			if (!collidePolygonPolygonAxis(axisX, axisY, polygonA,
					polygonAPointCount, polygonB, polygonBPointCount)) {
				return false;
			}
		}

		// No edge normal of either polygon separated them. Touching intervals count as overlap
		// because collidePolygonPolygonAxis compares with <=.
		return true;
	}

	public static final boolean collidePolygonPolygon(final float[] polygonA,
			final int polygonAPointCount, float cx1, float cy1, float angle1,
			final float[] polygonB, final int polygonBPointCount, float cx2,
			float cy2, float angle2) {
		// Each polygon is rotated in place about its own centre, and only when its angle is
		// nonzero.
		if (angle1 != 0) {
			for (int i = 0; i < polygonAPointCount; i++) {
				rotation(cx1, cy1, polygonA[i * 2], polygonA[i * 2 + 1], angle1);
				polygonA[i * 2] = mTargetX;
				polygonA[i * 2 + 1] = mTargetY;
			}
		}
		if (angle2 != 0) {
			for (int i = 0; i < polygonBPointCount; i++) {
				rotation(cx2, cy2, polygonB[i * 2], polygonB[i * 2 + 1], angle2);
				polygonB[i * 2] = mTargetX;
				polygonB[i * 2 + 1] = mTargetY;
			}
		}
		return collidePolygonPolygon(polygonA, polygonAPointCount, polygonB,
				polygonBPointCount);
	}

	public static final boolean collidePolygonSphere(final float[] p_polygon,
			final int p_pointCount, final float p_circleX,
			final float p_circleY, final float p_circleRadius) {

		for (int i = 0, j = p_pointCount - 1; i < p_pointCount; j = i, i++) {
			float edgeX = vectSub(p_polygon[i * 2], p_polygon[j * 2]);
			float edgeY = vectSub(p_polygon[i * 2 + 1], p_polygon[j * 2 + 1]);

			float axisX = vectPerpX(edgeX, edgeY);
			float axisY = vectPerpY(edgeX, edgeY);

			if (!collidePolygonSphereAxis(axisX, axisY, p_polygon,
					p_pointCount, p_circleX, p_circleY, p_circleRadius)) {
				return false;
			}
		}

		// Axes from each vertex to the centre catch a circle lying off a corner, which edge
		// normals alone can miss. If the centre sits exactly on a vertex the axis is (0,0), both
		// intervals collapse to 0 and overlap, so that axis never separates.
		for (int i = 0; i < p_pointCount; i++) {
			float edgeX = vectSub(p_circleX, p_polygon[i * 2]);
			float edgeY = vectSub(p_circleY, p_polygon[i * 2 + 1]);

			if (!collidePolygonSphereAxis(edgeX, edgeY, p_polygon,
					p_pointCount, p_circleX, p_circleY, p_circleRadius)) {
				return false;
			}
		}

		return true;
	}

	 /**
	  * Runs the same two axis sets as collidePolygonSphere, but checks edge axes with
	  * projectPolygon, projectCircle and intervalDistance.
	  */
	 public static boolean polygonCircleCollision(float[] polygon, int pointCount, float circleX, float circleY,
	 float circleRadius) {

	  //计算多边形各轴向。
	
	  for (int i = 0, j = pointCount - 1; i < pointCount; j = i, i++) {
		   float edgeX = vectSub(polygon[i * 2], polygon[j * 2]);
		   float edgeY = vectSub(polygon[i * 2 + 1], polygon[j * 2 + 1]);
		   //法向量（X，Y）和顶点向量（X，Y）之z轴相乘。计算出来对应边的法线
		   float axisX = vectPerpX(edgeX, edgeY);
		   float axisY = vectPerpY(edgeX, edgeY);
	
		   // Project the polygon and circle onto the current axis
		   //多边形不规则。自轴上分别，找到两个点。目的是获取到相对于轴向上的最近边缘到最远边缘的距离
		   projectPolygon(axisX, axisY, polygon, pointCount);
		   float minA = mProjectMin;
		   float maxA = mProjectMax;
		   //自轴向上获取从圆到相对于轴向的最近边缘到最远边缘的距离
		   projectCircle(axisX, axisY, circleX, circleY, circleRadius);
		   float minB = mProjectMin;
		   float maxB = mProjectMax;
		   //检查圆和多边形的投影是否重叠
		   float distance = intervalDistance(minA, maxA, minB, maxB);
		   // A distance of 0 means the shapes are just touching, which still counts as a hit.
		   if (distance > 0)
		    return false;
	  }
	  // Axes from each vertex to the centre also rule out a circle that lies off a corner.
	  for (int i = 0; i < pointCount; i++) {
		   if (!collidePolygonSphereAxis(circleX - polygon[i * 2], circleY - polygon[i * 2 + 1], polygon,
				   pointCount, circleX, circleY, circleRadius))
		    return false;
	  }
	
	  return true;
	 }

	public static boolean polygonCollision(float[] polygon, int pointCount, float[] polygon2, int pointCount2) {
	    float minA, maxA, minB, maxB, distance;
	    // One loop walks the edges of both polygons: indices below pointCount are polygon edges,
	    // and the rest are shifted down into polygon2.
	    for (int i = 0, j = pointCount - 1; i < pointCount + pointCount2; j = i, i++)
	    {
		    float edgeX, edgeY;
		    if (i < pointCount) {
			    edgeX = vectSub(polygon[i * 2], polygon[j * 2]);
			    edgeY = vectSub(polygon[i * 2 + 1], polygon[j * 2 + 1]);
		    }else {
			    // 多边形2的边，第一条边从其最后一个顶点开始
			    int current = i - pointCount;
			    // When i first equals pointCount, j is still pointCount-1, so previous wraps to
			    // polygon2's last vertex. With pointCount 3 and pointCount2 4, i=3 gives edge 3→0
			    // and i=4 gives edge 0→1.
			    int previous = j < pointCount ? pointCount2 - 1 : j - pointCount;
			    edgeX = vectSub(polygon2[current * 2], polygon2[previous * 2]);
			    edgeY = vectSub(polygon2[current * 2 + 1], polygon2[previous * 2 + 1]);
		    }
		    float axisX = vectPerpX(edgeX, edgeY);
		    float axisY = vectPerpY(edgeX, edgeY);
		
		    // 求多边形1投影，获得长度
		    projectPolygon(axisX, axisY, polygon, pointCount);
		    minA = mProjectMin;
		    maxA = mProjectMax;
		
		    // 求多边形2投影，获得长度
		    projectPolygon(axisX, axisY, polygon2, pointCount2);
		    minB = mProjectMin;
		    maxB = mProjectMax;
		
		    // 判断投影是否有重叠的间隔
		    distance = intervalDistance(minA, maxA, minB, maxB);
		    if (distance > 0) {
		        return false;
		    }
	     }
	     return true;
	 }

	/**
	 * Seeds min and max with vertex 0, so the array must hold at least one vertex even when
	 * pointCount is 0.
	 */
	public static final void projectPolygon(float axisX, float axisY,
			final float[] polygon, final int pointCount) {
		// To project a point on an axis use the dot product
		float dotProduct = vectDot(axisX, axisY, polygon[0], polygon[1]);
		mProjectMin = dotProduct;
		mProjectMax = dotProduct;

		for (int i = 1; i < pointCount; i++) {
			dotProduct = vectDot(axisX, axisY, polygon[i * 2],
					polygon[i * 2 + 1]);
			// The else branch is enough: min never exceeds max, so a value below min cannot also
			// be above max.
			if (dotProduct < mProjectMin) {
				mProjectMin = dotProduct;
			} else {
				if (dotProduct > mProjectMax) {
					mProjectMax = dotProduct;
				}
			}
		}
	}

	public static final void projectCircle(float axisX, float axisY,
			final float p_circleX, final float p_circleY,
			final float p_circleRadius) {//法向量，顶点向量
		float dotProduct = vectDot(axisX, axisY, p_circleX, p_circleY);
		// The axis is not unit length, so the centre's dot product is scaled by the axis length,
		// and the radius is scaled to match. With axis (0,2), centre (0,5) and radius 1, the
		// interval is [8,12], which is twice [4,6].
		float radius = p_circleRadius * (float) Math.sqrt(axisX * axisX + axisY
				* axisY);

		mProjectMin = dotProduct - radius;
		mProjectMax = dotProduct + radius;
	}

	/**
	 * Gives the same interval as projectPolygon; the dot product's argument order does not matter.
	 */
	public static final void polygonInterval(float axisX, float axisY,
			final float[] polygon, final int polygonPointCount) {
		float p = vectDot(polygon[0], polygon[1], axisX, axisY);
		mProjectMin = p;
		mProjectMax = p;

		for (int j = 1; j < polygonPointCount; j++) {
			p = vectDot(polygon[j * 2], polygon[j * 2 + 1], axisX, axisY);
			if (p < mProjectMin) {
				mProjectMin = p;
			} else {
				if (p > mProjectMax) {
					mProjectMax = p;
				}
			}
		}
	}

	/**
	 * Gives the same interval as projectCircle.
	 */
	public static final void sphereInterval(float axisX, float axisY,
			final float p_circleX, final float p_circleY,
			final float p_circleRadius) {
		final float length = vectLength(axisX, axisY);
		final float dotProduct = vectDot(axisX, axisY, p_circleX, p_circleY);

		final float radius = p_circleRadius * length;

		mProjectMin = dotProduct - radius;
		mProjectMax = dotProduct + radius;
	}

	/**
	 * Closed integer interval overlap, so shared ends count: [0,5] and [5,9] overlap.
	 */
	public static final boolean collideSegmentonSegment(final int minA,
			final int maxA, final int minB, final int maxB) {
		if (minA > maxB) {
			return false;
		}

		if (maxA < minB) {
			return false;
		}

		return true;
	}

	public static final boolean collidePolygonPolygonAxis(float lineX,
			float lineY, final float[] polygonA, final int polygonAPointCount,
			final float[] polygonB, final int polygonBPointCount) {
		polygonInterval(lineX, lineY, polygonA, polygonAPointCount);
		final float minA = mProjectMin;
		final float maxA = mProjectMax;

		polygonInterval(lineX, lineY, polygonB, polygonBPointCount);
		final float minB = mProjectMin;
		final float maxB = mProjectMax;

		// The intervals are closed, so intervals that only touch still count as overlapping on
		// this axis.
		return minA <= maxB && minB <= maxA;
	}

	public static final boolean collidePolygonSphereAxis(float axisX,
			float axisY, final float[] p_polygon, final int p_pointCount,
			final float p_circleX, final float p_circleY,
			final float p_circleRadius) {
		polygonInterval(axisX, axisY, p_polygon, p_pointCount);
		final float minA = mProjectMin;
		final float maxA = mProjectMax;

		sphereInterval(axisX, axisY, p_circleX, p_circleY, p_circleRadius);
		final float minB = mProjectMin;
		final float maxB = mProjectMax;

		return minA <= maxB && minB <= maxA;
	}

	public static final boolean isLineSegmentCross(float pFirstStartX,
			float pFirstStartY, float pFirstEndX, float pFirstEndY,
			float pSecondStartX, float pSecondStartY, float pSecondEndX,
			float pSecondEndY) {
		// 用叉积的符号判断两条线段是否互相跨立
		float side1 = pFirstStartX * (pSecondStartY - pFirstEndY)
				+ (pFirstStartY - pSecondStartY) * pFirstEndX
				+ pSecondStartX * (pFirstEndY - pFirstStartY);
		// side1 and side2 place the second segment's start and end against the first segment's
		// line. For first (0,0)-(2,0) and second (1,-1)-(1,1), they are 2 and -2, so the test goes
		// on.
		float side2 = (pSecondEndY - pFirstEndY) * pFirstStartX
				+ pFirstEndX * (pFirstStartY - pSecondEndY)
				+ (pFirstEndY - pFirstStartY) * pSecondEndX;
		// The same signs (zero counts as positive) mean both ends of the second segment lie on one
		// side of the first line. Both zero means collinear, which goes on to the second test.
		if ((side1 < 0) == (side2 < 0) && (side1 != 0 || side2 != 0)) {
			return false;
		}
		// Same test with the roles swapped. In the example side3 is -2 and side4 is 2, so the
		// result is true.
		float side3 = pSecondStartX * (pFirstStartY - pSecondEndY)
				+ (pSecondStartY - pFirstStartY) * pSecondEndX
				+ pFirstStartX * (pSecondEndY - pSecondStartY);
		float side4 = (pFirstEndY - pSecondEndY) * pSecondStartX
				+ (pSecondStartY - pFirstEndY) * pSecondEndX
				+ pFirstEndX * (pSecondEndY - pSecondStartY);
		// The first segment's ends must lie on opposite sides of the second line, or, both
		// collinear with it, the two segments must overlap on x and on y.
		return (side3 < 0) != (side4 < 0) || side3 == 0 && side4 == 0
				&& Math.min(pFirstStartX, pFirstEndX) <= Math.max(pSecondStartX, pSecondEndX)
				&& Math.min(pSecondStartX, pSecondEndX) <= Math.max(pFirstStartX, pFirstEndX)
				&& Math.min(pFirstStartY, pFirstEndY) <= Math.max(pSecondStartY, pSecondEndY)
				&& Math.min(pSecondStartY, pSecondEndY) <= Math.max(pFirstStartY, pFirstEndY);
	}

	public static final float vectLength(final float p_x, final float p_y) {
		return (float) Math.sqrt(p_x * p_x + p_y * p_y);
	}

	public static final float vectDot(final float p_firstX,
			final float p_firstY, final float p_secondX, final float p_secondY) {
		return p_firstX * p_secondX + p_firstY * p_secondY;
	}

	/**
	 * Together with vectPerpY this maps (x, y) to (-y, x), keeping the length. For example, (3,4)
	 * becomes (-4,3).
	 */
	public static final float vectPerpX(final float p_x, final float p_y) {
		return -1f * p_y;
	}

	public static final float vectPerpY(final float p_x, final float p_y) {
		return p_x;
	}

	public static final float vectSub(final float p_first, final float p_second) {
		return p_first - p_second;
	}

	/**
	 * 计算一个点绕某点旋转给定角度后的坐标
	 * 
	 * @param angle
	 *            角度
	 */
	public static final void rotation(float centerX, float centerY,
			float targetX, float targetY, float angle) {
		// x'=(x-cx)*cosA+(y-cy)*sinA+cx; y'=-(x-cx)*sinA+(y-cy)*cosA+cy;
		mTargetX = ((targetX - centerX) * MathUtils.cos(angle)
				+ (targetY - centerY)
				* MathUtils.sin(angle) + centerX);
		// In the comment's formula, an angle whose cosine is 0 and sine is 1 takes (1,0) about the
		// origin to (0,-1).
		mTargetY = (-(targetX - centerX)
				* MathUtils.sin(angle) + (targetY - centerY)
				* MathUtils.cos(angle) + centerY);
	}


    /**
     * 矩形和圆形碰撞
     */
    public static boolean rectangleCircleCollision(float rect_left, float rect_top, float rect_right,
            float rect_bottom, float circle_x, float circle_y, float circle_r) {
		// Treats top as the smaller y. The first test keeps the centre inside the rectangle grown
		// by r on every side, then the four corner checks reject a centre beyond a corner by more
		// than r. For a rectangle 0,0,10,10, a circle at (12,12) with r 3 hits (8 ≤ 9), but at
		// (12.5,12.5) it misses (12.5 > 9).
		if (circle_x > rect_left-circle_r && circle_x < rect_right+circle_r && circle_y > rect_top-circle_r && circle_y < rect_bottom+circle_r) {
	        //case1:圆心位置在顶点左边；
	        if (circle_x<rect_left && circle_y<rect_top && disSquare(rect_left,rect_top,circle_x,circle_y)> circle_r*circle_r){
		        return false;
	        }
	        //case2:圆心位置在顶点右边；
	        if (circle_x>rect_right && circle_y<rect_top && disSquare(rect_right,rect_top,circle_x,circle_y)> circle_r*circle_r){
		        return false;
	        }
	        //case3:圆心位置在顶点左下边；
	        if (circle_x<rect_left && circle_y>rect_bottom && disSquare(rect_left,rect_bottom,circle_x,circle_y)> circle_r*circle_r){
		        return false;
	        }
	        //case4:圆心位置在顶点右下边；
	        if (circle_x>rect_right && circle_y>rect_bottom && disSquare(rect_right,rect_bottom,circle_x,circle_y)> circle_r*circle_r){
		        return false;
	        }
	        return true;
		 }
		 return false;
	}
    
	/**
	 *  计算两点间距离的平方
	 */
	public static final float disSquare(float rect_x,float rect_y,float circle_x,float circle_y){
		// The squared distance is compared with the squared radius, so no square root is needed.
		return (rect_x-circle_x)*(rect_x-circle_x)+(rect_y-circle_y)*(rect_y-circle_y);
	}
    
    /**
     * 圆形和圆形碰撞
     */
    public static boolean circleCollision(float circle1_x, float circle1_y, float circle1_r, 
    		float circle2_x, float circle2_y, float circle2_r) {
        // Compares squared distance with squared radius sum, so exact touching counts as a hit.
        // For example, (0,0) r 1 and (3,0) r 2 give 9 > 9, which is false, so the result is true.
        if ((circle1_x - circle2_x) * (circle1_x - circle2_x) +
        		(circle1_y - circle2_y) * (circle1_y - circle2_y)
        		> (circle1_r + circle2_r) * (circle1_r + circle2_r)) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * A positive result is the gap between the intervals, zero means they touch, and a negative
     * result is the overlap depth. [0,4] and [6,9] give 2, while [0,4] and [3,9] give -1.
     */
    public static final float intervalDistance(float minA, float maxA, float minB, float maxB) {
        if (minA < minB) {
            return minB - maxA;
        }
        else {
            return minA - maxB;
        }
    }

}
