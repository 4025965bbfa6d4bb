/*
 * Opens the saved video at the stored position in an outside player app, using an ACTION_VIEW
 * intent built from the path's file URI with the video/mp4 type.
 */
package app.picker.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media.helper.AlertDialogHelper;

public class VideoClickListener implements View.OnClickListener {

    public final SavedVideoAdapter adapter;
    public final int position;

    public VideoClickListener(SavedVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Hands the file to any app that plays video/mp4; if none exists, an alert is shown.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new java.io.File(adapter.paths.get(position))));
        // setDataAndType sets the same URI again together with the MIME type; calling setType
        // alone would clear the data set in the constructor, so both are set in one call.
        intent.setDataAndType(Uri.fromFile(new java.io.File(adapter.paths.get(position))), "video/mp4");
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            AlertDialogHelper.showAlertDialog(adapter.context, "App not found");
        }
    }
}
