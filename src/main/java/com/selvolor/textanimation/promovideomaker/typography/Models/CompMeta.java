package com.selvolor.textanimation.promovideomaker.typography.Models;

import android.widget.EditText;

import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.DynamicBgMeta;

import java.io.Serializable;
import java.util.List;

/**
 * What the editor opens: the effect's name and whether it is a pro effect. The edit fields are views
 * and are not carried in an intent.
 */
public class CompMeta implements Serializable {
    private String effectName;
    private boolean proTemplate;
    private transient List<EditText> editTexts;
    /** For a dynamic background: which one it is. */
    private DynamicBgMeta dynamicBg;

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public boolean isProTemplate() {
        return proTemplate;
    }

    public void setProTemplate(boolean proTemplate) {
        this.proTemplate = proTemplate;
    }

    public List<EditText> getEditTexts() {
        return editTexts;
    }

    public void setEditTexts(List<EditText> editTexts) {
        this.editTexts = editTexts;
    }

    public DynamicBgMeta getDynamicBg() {
        return dynamicBg;
    }

    public void setDynamicBg(DynamicBgMeta dynamicBg) {
        this.dynamicBg = dynamicBg;
    }
}
