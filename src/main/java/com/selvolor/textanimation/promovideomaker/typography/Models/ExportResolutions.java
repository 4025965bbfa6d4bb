package com.selvolor.textanimation.promovideomaker.typography.Models;

/**
 * An export choice of RenderDialog: the video height and the words that go with it.
 */
public class ExportResolutions {
    private final String resType;
    private final int height;

    public ExportResolutions(String resType, int height) {
        this.resType = resType;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getResType() {
        return resType;
    }
}
