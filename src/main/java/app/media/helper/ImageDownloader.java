/*
 * Receives the outcome of one image download and relays it to an optional Callback: on success the
 * saved file's path, on failure the server's error message. The caller fills the public listener,
 * folderPath and savedFileName fields before the download finishes; a null listener means both
 * events are only logged.
 */
package app.media.helper;

import android.content.Context;
import android.util.Log;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

public class ImageDownloader implements OnDownloadListener {

    public Context context;
    public String imageUrl;

    public String fileName;

    public Callback listener;

    public String folderPath;

    public String savedFileName;

    public ImageDownloader(Context context, String imageUrl, String fileName) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadComplete() {
        //When image is downloaded.
        Log.i("ImageDonloaderHelper", "onDownloadComplete: image has been stored in the internal storage");
        // The two parts are joined without a separator, so folderPath must end with one; an unset
        // field becomes the text "null" in the path.
        String filePath = folderPath + savedFileName;
        if (listener != null) listener.onDoneImageDownload(filePath);
    }

    @Override
    public void onError(Error error) {
        //When an error occurrs
        if (listener != null) listener.onImageDownloadError(error.getServerErrorMessage());
        Log.i("ImageDonloaderHelper", "onError: " + error.getServerErrorMessage());
    }


    public interface Callback {

        void onDoneImageDownload(String path);

        void onImageDownloadError(String error);

    }

}
