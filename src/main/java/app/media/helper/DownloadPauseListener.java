/*
 * Pause callback for downloads that ignores its downloader argument and does nothing.
 */
package app.media.helper;

import com.downloader.OnPauseListener;

public class DownloadPauseListener implements OnPauseListener {

    public DownloadPauseListener(ImageDownloader downloader) {
    }

    @Override
    public void onPause() {
    }
}
