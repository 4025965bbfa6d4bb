package com.selvolor.textanimation.promovideomaker.typography.Template;

import com.google.gson.Gson;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.ImageBgMeta;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.VideoBgMeta;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.EffectElementColor;

import java.util.ArrayList;
import java.util.List;

/**
 * A template: an effect with its texts and background, as the server lists it. Gson fills it from
 * a server "template" object; the id comes from the entry around it. The background metas are
 * never null, so callers set on them directly.
 */
public class Template {
    private String id;
    private String effectName;
    private String category;
    private int bgType;
    private String thumbnail;
    private String videoPreview;
    private boolean proTemplate;
    private boolean favourite;
    private ImageBgMeta imageBgMeta = new ImageBgMeta();
    private VideoBgMeta videoBgMeta = new VideoBgMeta();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** "folder/name": the last part names the effect class (see BgUtils.toCamelCase). */
    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** Colours given to the effect's layers, by their key paths. */
    private List<EffectElementColor> effectElementColors = new ArrayList<>();

    /** One of BgType's codes. */
    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoPreview() {
        return videoPreview;
    }

    public void setVideoPreview(String videoPreview) {
        this.videoPreview = videoPreview;
    }

    public boolean isProTemplate() {
        return proTemplate;
    }

    public void setProTemplate(boolean proTemplate) {
        this.proTemplate = proTemplate;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public ImageBgMeta getImageBgMeta() {
        return imageBgMeta;
    }

    public VideoBgMeta getVideoBgMeta() {
        return videoBgMeta;
    }

    /** The template as the server takes it: the JSON of its fields. */
    public String makeJson() {
        return new Gson().toJson(this);
    }

    public List<EffectElementColor> getEffectElementColors() {
        return effectElementColors;
    }
}
