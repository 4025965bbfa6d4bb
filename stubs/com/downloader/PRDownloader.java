// Stand-in for PRDownloader (com.downloader), which no registry serves here: a file download over HTTP on a
// background thread with progress, its callbacks on the main thread; only the members the app calls.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    private static PRDownloaderConfig config = new PRDownloaderConfig.Builder().build();

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    /** A download of url into the file fileName in dirPath, sent when its request is started. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName, config);
    }
}
