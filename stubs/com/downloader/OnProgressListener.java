// Stand-in for PRDownloader (com.downloader), which no registry serves here: a file download over HTTP on a
// background thread with progress, its callbacks on the main thread; only the members the app calls.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
