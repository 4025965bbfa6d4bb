/*
 * Same shape as ImageBgMeta: url, localUrl and alpha, but alpha has no initializer.
 */
package com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils;

public class VideoBgMeta {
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
     * Defaults to 0.0f, unlike ImageBgMeta's 1.0f, so a fresh instance reports zero until setAlpha
     * is called.
     */
    public float alpha;

    public String url;

}
