/*
 * Holds two string locations, url and localUrl, plus an alpha for an image background; neither
 * string is checked or loaded here.
 */
package com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils;

public class ImageBgMeta {
    public String localUrl;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getUrl() {
        return url;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Starts fully opaque at 1.0f; nothing here clamps values set later.
     */
    public float alpha=1.0f;

    public String url;

}
