package app.picker.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class VideoClickListener implements View.OnClickListener {

    public final VideoAdapter2 adapter;
    public final int position;

    public VideoClickListener(VideoAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Hands the file to any app that plays video/mp4. startActivity throws
        // ActivityNotFoundException if no app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new java.io.File(adapter.paths.get(position))));
        intent.setDataAndType(Uri.fromFile(new java.io.File(adapter.paths.get(position))), "video/mp4");
        adapter.context.startActivity(intent);
    }
}
