package app.media.helper;

/**
 * Ignores the downloader and does nothing when a download pauses.
 */
public class DownloadPauseListener implements c.e.d_2 {

    public DownloadPauseListener(ImageDownloader downloader) {
    }

    @Override
    public void onPause() {
    }
}
