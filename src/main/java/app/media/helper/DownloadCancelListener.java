package app.media.helper;

import com.downloader.OnCancelListener;

/**
 * Ignores the downloader and does nothing when a download is cancelled.
 */
public class DownloadCancelListener implements OnCancelListener {

    public DownloadCancelListener(ImageDownloader downloader) {
    }

    @Override
    public void onCancel() {
    }
}
