package app.media.helper;

import android.util.Log;

import com.selvolor.textanimation.promovideomaker.typography.ImageBackgroundActivity;

public class DownloadProgressListener implements c.e.e_2 {

    public final ImageDownloader downloader;

    public DownloadProgressListener(ImageDownloader downloader) {
        this.downloader = downloader;
    }


    @Override
    public void a(c.e.i progressInfo) {

        // b times 100 over c_4, e.g. 512 and 2048 give 25. Multiplying first keeps integer
        // division from flooring to 0; a zero c_4 throws ArithmeticException.
        final long i = (progressInfo.b * 100L)/progressInfo.c_4;
        int progress = (int)i;


        Log.i("ImageDonloaderHelper", "onProgress: " + progress);

        if (downloader.listener != null)
            ((ImageBackgroundActivity.ImageDownloadListener)downloader.listener).val$a.progressBar.setProgress(progress);

    }
}
