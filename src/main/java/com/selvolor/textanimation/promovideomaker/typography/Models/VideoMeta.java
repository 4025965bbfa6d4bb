package com.selvolor.textanimation.promovideomaker.typography.Models;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * A video of the video search: its renditions by name ({height, width, size, url, thumbnail}) and
 * the picture shown for it.
 */
public class VideoMeta {
    private final JSONObject videos;
    private String thumbnail;

    public VideoMeta(JSONObject hit) {
        videos = hit.optJSONObject("videos") != null ? hit.optJSONObject("videos") : new JSONObject();
        // Every rendition carries the same picture.
        for (Iterator<String> keys = videos.keys(); keys.hasNext() && thumbnail == null; ) {
            thumbnail = videos.optJSONObject(keys.next()).optString("thumbnail", null);
        }
    }

    public JSONObject getVideos() {
        return videos;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
