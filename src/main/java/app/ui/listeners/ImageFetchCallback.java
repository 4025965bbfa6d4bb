/*
 * On completion, reads the large image URL from the JSON object it was built with. It then asks
 * the image background activity, reached through the listener's activity field, to download that
 * image into the given adapter holder.
 */
package app.ui.listeners;

import app.callback.CompletionListener;
import app.picker.adapter.ImageBgAdapter;

import com.selvolor.textanimation.promovideomaker.typography.ImageBackgroundActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageFetchCallback implements CompletionListener {
    public final ImageBackgroundActivity.ImagePickListener loader;
    public final JSONObject imageObject;
    public final ImageBgAdapter.ImageBgHolder holder;

    public ImageFetchCallback(ImageBackgroundActivity.ImagePickListener loader, JSONObject imageObject, ImageBgAdapter.ImageBgHolder holder) {
        this.loader = loader;
        this.imageObject = imageObject;
        this.holder = holder;
    }

    @Override
    public void onComplete() {
        try {
            // getString throws JSONException when the key is missing or null; no download starts
            // then, and the error is only printed.
            String imageUrl = imageObject.getString("largeImageURL");
            loader.activity.downloadImage(imageUrl, holder);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
