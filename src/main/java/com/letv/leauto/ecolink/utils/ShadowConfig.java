package com.letv.leauto.ecolink.utils;

/** A drop shadow: offset and blur radius in pixels, shift in x and y, and colour. */
public class ShadowConfig {
    private final int shadowOffset;
    private final float shadowRadius;
    private final float shadowDx;
    private final float shadowDy;
    private final int shadowColor;

    public ShadowConfig(int shadowOffset, float shadowRadius, float shadowDx, float shadowDy, int shadowColor) {
        this.shadowOffset = shadowOffset;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowColor = shadowColor;
    }

    public int getShadowOffset() {
        return shadowOffset;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public int getShadowColor() {
        return shadowColor;
    }
}
