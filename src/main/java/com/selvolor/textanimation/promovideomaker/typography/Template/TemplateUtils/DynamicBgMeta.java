/*
 * Mutable holder for a named background: a list of EffectElementColor entries plus a transparency
 * float that starts at 0.0f. The list starts empty rather than null, but setBgElementColors stores
 * the caller's list itself and the getter returns that same list, so edits on either side show
 * through.
 */
package com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicBgMeta {
    public String name;

    public List<EffectElementColor> getBgElementColors() {
        return bgElementColors;
    }

    public List<EffectElementColor> bgElementColors= new ArrayList<>() ;
    public float transperency=0.0f;

    public float getTransperency() {
        return transperency;
    }

    public String getName() {
        return name;
    }

    public void setBgElementColors(List<EffectElementColor> bgElementColors) {
        this.bgElementColors = bgElementColors;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTransperency(float transperency) {
        this.transperency = transperency;
    }
}
