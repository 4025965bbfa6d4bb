/*
 * Starts the full-size download of a background image when its set button is tapped. It reaches
 * ImageBackgroundActivity through the adapter's listener, which must be an
 * ImageBackgroundActivity.ImagePickListener, and checks read and write storage permissions. With
 * both granted, it downloads "largeImageURL" into the row's holder straight away. Otherwise it
 * hands an ImageFetchCallback to the main activity's permission request. With no listener set, a
 * tap does nothing.
 */
package app.picker.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selvolor.textanimation.promovideomaker.typography.ImageBackgroundActivity;

import app.ui.listeners.ImageFetchCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageDownloadClickListener implements View.OnClickListener {
    public final ImageBgAdapter adapter;
    public final JSONObject imageJson;
    public final ImageBgAdapter.ImageBgHolder holder;

    public ImageDownloadClickListener(ImageBgAdapter adapter, JSONObject imageJson, ImageBgAdapter.ImageBgHolder holder) {
        this.adapter = adapter;
        this.imageJson = imageJson;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            ImageBackgroundActivity.ImagePickListener listener = (ImageBackgroundActivity.ImagePickListener) adapter.listener;
            ImageBackgroundActivity activity = listener.activity;
            String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            final boolean hasPermission = isPermissionsGranted(activity, permissions);

            if (hasPermission) {
                try {
                    // A missing "largeImageURL" throws JSONException, which is only printed, so
                    // the tap has no visible effect.
                    String url = imageJson.getString("largeImageURL");
                    activity.downloadImage(url, holder);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The callback carries the same listener, JSON object and holder that the direct
                // download branch uses.
                activity.mainActivity.requestPermission(new ImageFetchCallback(listener, imageJson, holder));
            }
        }
    }

    // Requests both permissions when either one is missing.
    private boolean isPermissionsGranted(Activity context, String[] permissions) {

        // Reads indices 0 and 1, so the array must hold at least two entries; the system returns
        // request code 1 with the result of the request below.
        if (ContextCompat.checkSelfPermission(context, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(context, permissions, 1);
            return false;
        }
    }

}
