package com.selvolor.textanimation.promovideomaker.typography.Models;

/**
 * A colour as an ARGB int: a swatch, or an entry of the colour history.
 */
public class AccentColor {
    private final int color;

    public AccentColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
