package app.media.helper;

import android.content.Context;
import android.util.Log;

public class ImageDownloader implements c.e.c_2 {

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
    public void a() {
        //When image is downloaded.
        Log.i("ImageDonloaderHelper", "onDownloadComplete: image has been stored in the internal storage");
        // The path is a plain join, so folderPath must end with a separator and both fields must
        // be set before completion.
        String filePath = folderPath + savedFileName;
        if (listener != null) listener.onDoneImageDownload(filePath);
    }

    @Override
    public void a(c.e.a_2 error) {
        //When an error occurrs
        if (listener != null) listener.on_image_download_error(error.a);
        Log.i("ImageDonloaderHelper", "onError: " + error.a);
    }


    public interface Callback {

        void onDoneImageDownload(String path);

        void on_image_download_error(String error);

    }

}
