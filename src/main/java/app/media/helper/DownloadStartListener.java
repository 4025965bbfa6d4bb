package app.media.helper;

/**
 * Ignores the downloader and does nothing when a download starts.
 */
public class DownloadStartListener implements c.e.b_2 {

    public DownloadStartListener(ImageDownloader downloader) {
    }

    @Override
    public void a() {
    }
}
