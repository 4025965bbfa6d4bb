/*
 * Pairs a category name with its templates for one home row. Both are fixed at construction, and
 * the getter returns the same list it was given, so callers share and can change it.
 */
package com.selvolor.textanimation.promovideomaker.typography.Models;

import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import java.util.ArrayList;

/**
 * One row of the home list: a category's name and its templates.
 */
public class TemplateCategory {
    private final String category;
    private final ArrayList<Template> templates;

    public TemplateCategory(String category, ArrayList<Template> templates) {
        this.category = category;
        this.templates = templates;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<Template> getTemplates() {
        return templates;
    }
}
