// Stand-in for PRDownloader (com.downloader), which no registry serves here: a file download over HTTP on a
// background thread with progress, its callbacks on the main thread; only the members the app calls.
package com.downloader;

/** Why a download failed: the server's answer for an HTTP error, null for a connection failure. */
public class Error {
    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
