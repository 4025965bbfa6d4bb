package com.selvolor.textanimation.promovideomaker.typography.Template;

import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.EffectElementColor;

import java.util.ArrayList;
import java.util.List;

/**
 * A template: an effect with its texts and background, as the server lists it.
 */
public class Template {
    /** What the background is, one of TemplateUtils.BgType. */
    private int bgType;
    /** Colours given to the effect's layers, by their key paths. */
    private List<EffectElementColor> effectElementColors = new ArrayList<>();

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public List<EffectElementColor> getEffectElementColors() {
        return effectElementColors;
    }
}
