package com.selvolor.textanimation.promovideomaker.typography.API.Utils;

/**
 * The server addresses. All of them are built from one setting, the system property "server.url",
 * which points at the content server (stubs/server/ContentServer.java); without it, port 8080 on
 * this machine.
 */
public class BaseLine {

    public static String getServerUrl() {
        return System.getProperty("server.url", "http://127.0.0.1:8080");
    }

    /** All categories with their templates: {"supportVersionCode", "collections": {name: [...]}}. */
    public static String getApiAllCollections() {
        return getServerUrl() + "/api/collections";
    }

    /** One category, asked for with "?cat=name": {"templates": [...]}. */
    public static String getApiCollection() {
        return getServerUrl() + "/api/collection";
    }

    /** Takes a template as the POST body and adds it to its category. */
    public static String getApiAddTemplate() {
        return getServerUrl() + "/api/template";
    }

    /** Takes a file's bytes as the POST body, asked for with "?name=file": {"location": its URL}. */
    public static String getApiUpload() {
        return getServerUrl() + "/api/upload";
    }

    /** The image search, asked with "?q=words&page=n&per_page=n": {"totalHits", "hits": [...]}. */
    public static String getApiImages() {
        return getServerUrl() + "/api/images";
    }

    /** The more-apps list: [{"appname", "applink", "logo", "description", "rating"}]. */
    public static String getApiMoreApps() {
        return getServerUrl() + "/api/moreapps";
    }

    /** The video search, asked with "?q=words&page=n&per_page=n": {"totalHits", "hits": [{"videos": {name: {...}}}]}. */
    public static String getApiVideos() {
        return getServerUrl() + "/api/videos";
    }
}
