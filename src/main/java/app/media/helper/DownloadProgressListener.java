package app.media.helper;

import android.util.Log;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import com.selvolor.textanimation.promovideomaker.typography.ImageBackgroundActivity;

public class DownloadProgressListener implements OnProgressListener {

    public final ImageDownloader downloader;

    public DownloadProgressListener(ImageDownloader downloader) {
        this.downloader = downloader;
    }


    @Override
    public void onProgress(Progress progressInfo) {

        // An unknown total (0) gives no percentage.
        if (progressInfo.totalBytes <= 0) return;
        // currentBytes times 100 over totalBytes, e.g. 512 and 2048 give 25. Multiplying first keeps
        // integer division from flooring to 0.
        int progress = (int) ((progressInfo.currentBytes * 100L)/progressInfo.totalBytes);


        Log.i("ImageDonloaderHelper", "onProgress: " + progress);

        if (downloader.listener != null)
            ((ImageBackgroundActivity.ImageDownloadListener)downloader.listener).holder.progressBar.setProgress(progress);

    }
}
