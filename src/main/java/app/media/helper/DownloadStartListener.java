package app.media.helper;

import com.downloader.OnStartOrResumeListener;

/**
 * Ignores the downloader and does nothing when a download starts or resumes.
 */
public class DownloadStartListener implements OnStartOrResumeListener {

    public DownloadStartListener(ImageDownloader downloader) {
    }

    @Override
    public void onStartOrResume() {
    }
}
