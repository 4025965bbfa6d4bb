/*
 * Mutable scale and x/y triple, set all at once by the constructor or one field at a time. The
 * accessors use X/Y names while the public fields are posX/posY.
 */
package com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils;

public class EffectPosition {
    public float scale;
    public float posX;
    public float posY;

    /**
     * Argument order is scale, then x, then y; swapping them still compiles because all three are
     * floats.
     */
    public EffectPosition(float scale, float posX, float posY) {
        this.scale = scale;
        this.posX = posX;
        this.posY = posY;
    }

    public void setX(float posX) {
        this.posX = posX;
    }

    public void setY(float posY) {
        this.posY = posY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public float getX() {
        return posX;
    }

    public float getY() {
        return posY;
    }
}
