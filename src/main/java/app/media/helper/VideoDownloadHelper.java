package app.media.helper;

import android.content.Context;
import android.net.Uri;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.util.Locale;

/**
 * Downloads a video through PRDownloader into folder (under the app's external files dir), under
 * the url's file name; the listener hears the progress ("x.x MB / y.y MB"), the end or the error on
 * the main thread.
 */
public class VideoDownloadHelper {
    public DownloadListener downloadListener;
    /** Bytes written so far. */
    public long downloadedSize;
    private final String url;
    private final String dirPath;
    private final String fileName;
    private int downloadId;
    private boolean failed;

    public interface DownloadListener {
        void onProgress(int progress, String message);

        void onComplete();

        void onError(Error error);
    }

    public VideoDownloadHelper(Context context, String url, String folder) {
        this.url = url;
        this.dirPath = context.getExternalFilesDir(null) + folder;
        this.fileName = Uri.parse(url).getLastPathSegment();
    }

    public void start() {
        failed = false;
        new File(dirPath).mkdirs();
        downloadId = PRDownloader.download(url, dirPath, fileName).build()
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        downloadedSize = progress.currentBytes;
                        if (downloadListener != null && progress.totalBytes > 0) {
                            downloadListener.onProgress((int) (progress.currentBytes * 100 / progress.totalBytes), String.format(Locale.US,
                                    "%.1f MB / %.1f MB", progress.currentBytes / 1e6, progress.totalBytes / 1e6));
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        if (downloadListener != null) downloadListener.onComplete();
                    }

                    @Override
                    public void onError(Error error) {
                        failed = true;
                        if (downloadListener != null) downloadListener.onError(error);
                    }
                });
    }

    public void pause() {
        PRDownloader.pause(downloadId);
    }

    /** Goes on from where a pause stopped; a failed download, which PRDownloader has dropped, starts again. */
    public void resume() {
        if (failed) start();
        else PRDownloader.resume(downloadId);
    }

    public String getFilePath() {
        return new File(dirPath, fileName).getPath();
    }
}
