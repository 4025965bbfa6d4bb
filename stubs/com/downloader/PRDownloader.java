// Stand-in for PRDownloader (com.downloader), which no registry serves here: a file download over HTTP on a
// background thread with progress, its callbacks on the main thread; only the members the app calls.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PRDownloader {
    /** The downloads started, by id, for pause and resume. */
    public static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private static PRDownloaderConfig config = new PRDownloaderConfig.Builder().build();

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    /** A download of url into the file fileName in dirPath, sent when its request is started. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName, config);
    }

    public static void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) request.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) request.resume();
    }
}
