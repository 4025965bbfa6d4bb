/*
 * Pairs one int value with an array of path names; the array starts null and is stored and
 * returned as the same reference.
 */
package com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils;

public class EffectElementColor {
    public int value;
    public String [] pathNames;

    public void setPathNames(String[] pathNames) {
        this.pathNames = pathNames;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String[] getPathNames() {
        return pathNames;
    }
}
