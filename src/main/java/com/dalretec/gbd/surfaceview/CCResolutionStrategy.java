package com.dalretec.gbd.surfaceview;

/**
 * How a surface view sizes itself; null keeps the size its layout gives it.
 */
public interface CCResolutionStrategy {
}
