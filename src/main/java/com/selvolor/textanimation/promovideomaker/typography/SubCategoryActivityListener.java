package com.selvolor.textanimation.promovideomaker.typography;

import app.picker.adapter.CardTemplateAdapter;

import com.selvolor.textanimation.promovideomaker.typography.model.TemplateDetail;

/**
 * SubCategoryActivity's answer to its templates' taps (CardTemplateAdapter).
 */
public class SubCategoryActivityListener implements CardTemplateAdapter.TemplateActionListener {
    public final SubCategoryActivity activity;

    public SubCategoryActivityListener(SubCategoryActivity activity) {
        this.activity = activity;
    }

    /** The favourites list holds editor templates, not these; nothing to do. */
    public void onFavouriteToggled(TemplateDetail.Template template, int position) {
    }

    /** A template's zip is unzipped into folder: open it. */
    public void onTemplateUnzipped(String folder, String thumbUrl) {
        activity.thumbUrl = thumbUrl;
        activity.loadTemplate(folder);
    }
}
