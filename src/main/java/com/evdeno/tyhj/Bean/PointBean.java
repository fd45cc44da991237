package com.evdeno.tyhj.Bean;

/**
 * A point in view coordinates (pixels).
 */
public class PointBean {
    private float x;
    private float y;

    public PointBean(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
