// Stand-in for PRDownloader (com.downloader), which no registry serves here: a file download over HTTP on a
// background thread with progress, its callbacks on the main thread; only the members the app calls.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger lastId = new AtomicInteger();

    private final DownloadRequestBuilder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener listener;
    private Thread thread;
    private volatile boolean paused;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    /**
     * This stub keeps the cancel listener but never calls it, because it has no way to cancel a
     * download. In PRDownloader, cancelling a download calls onCancel.
     */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download on its own thread and returns its id; every listener hears of it on the main thread. */
    public int start(final OnDownloadListener listener) {
        this.listener = listener;
        // Ids here come from a counter, so the same url, directory and file name get a new id on
        // each start. PRDownloader instead derives the id from the url, dirPath and fileName.
        int id = lastId.incrementAndGet();
        PRDownloader.requests.put(id, this);
        run(false);
        return id;
    }

    /** Stops writing; until resume, the end of the download is not told. */
    public void pause() {
        paused = true;
    }

    /** Goes on from the bytes already written (from the start if the server sends the whole file again). */
    public void resume() {
        if (!paused) return;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        paused = false;
        run(true);
    }

    private void run(boolean resume) {
        if (onStartOrResumeListener != null) {
            mainHandler.post(onStartOrResumeListener::onStartOrResume);
        }
        thread = new Thread(() -> download(listener, resume), "PRDownloader");
        thread.start();
    }

    private void download(OnDownloadListener listener, boolean resume) {
        File file = new File(builder.dirPath, builder.fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
            if (resume) connection.setRequestProperty("Range", "bytes=" + file.length() + "-");
            connection.setConnectTimeout(builder.config.getConnectTimeout());
            connection.setReadTimeout(builder.config.getReadTimeout());
            int code = connection.getResponseCode();
            if (code >= 400) {
                InputStream err = connection.getErrorStream();
                String message = err == null ? connection.getResponseMessage() : new String(readAll(err), StandardCharsets.UTF_8);
                connection.disconnect();
                mainHandler.post(() -> listener.onError(new Error(message)));
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? file.length() : 0;
            long total = Math.max(0, connection.getContentLengthLong()) + current;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (paused) {
                        if (onPauseListener != null) mainHandler.post(onPauseListener::onPause);
                        connection.disconnect();
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(current, total);
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            connection.disconnect();
            mainHandler.post(() -> {
                if (!paused) listener.onDownloadComplete();
            });
        } catch (IOException e) {
            file.delete();
            mainHandler.post(() -> listener.onError(new Error(null)));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
