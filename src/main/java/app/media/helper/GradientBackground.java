/*
 * Gradient drawable for colour swatches, with a fixed-width outline helper.
 */
package app.media.helper;

import android.graphics.drawable.GradientDrawable;

public class GradientBackground extends GradientDrawable {
    /**
     * Filled only by setColorArray; the constructor does not store its array here.
     */
    public int[] colors;

    public GradientBackground(Orientation orientation, int[] colors) {
        super(orientation, colors);
    }

    /** Outlines the swatch: 6 px in the given colour. */
    public void setStrokeColor(int strokeColor) {
        setStroke(6, strokeColor);
    }


    public void setColorArray(int[] colors) {
        this.colors = colors;
    }


}
