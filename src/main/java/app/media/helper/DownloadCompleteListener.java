package app.media.helper;

/**
 * Ignores the downloader and does nothing when a download completes.
 */
public class DownloadCompleteListener implements c.e.f_2 {

    public DownloadCompleteListener(ImageDownloader downloader) {
    }

    @Override
    public void a() {
    }
}
