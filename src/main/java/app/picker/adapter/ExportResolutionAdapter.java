/*
 * Fills a list or spinner, through ArrayAdapter, with export resolutions. Each row shows the
 * height with a "p" suffix and the resolution type beneath it. getView reuses the recycled row
 * when one is given and inflates item_video_resolution only when it is null. It then sets the
 * text, the accent colour and the hidden lock on every row.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.ExportResolutions;

import java.util.List;

public class ExportResolutionAdapter extends ArrayAdapter<ExportResolutions> {

    /**
     * The same list given to the ArrayAdapter superclass, so the count the superclass reports and
     * the item getView reads come from one source.
     */
    public List<ExportResolutions> resolutions;
    public Context context;


    public ExportResolutionAdapter(@NonNull Context context, List<ExportResolutions> resolutions) {
        super(context, R.layout.item_video_resolution, resolutions);
        this.resolutions = resolutions;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ExportResolutions exportResolutions = resolutions.get(position);

        // The context must be an AppCompatActivity. Any other context throws ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) context;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_video_resolution, parent, false);
        }
        TextView txt_resolution = convertView.findViewById(R.id.item_video_resolution_text);
        TextView txt_size = convertView.findViewById(R.id.item_video_size);
        // For example, a height of 720 shows as "720p".
        txt_resolution.setText(exportResolutions.getHeight() + "p");
        txt_size.setText(exportResolutions.getResType());

        txt_resolution.setTextColor(context.getResources().getColor(R.color.colorAccent));
        ImageView proLock = convertView.findViewById(R.id.pro_res_lock);
        // INVISIBLE rather than GONE keeps the lock's space in the layout, so the row's text stays
        // in the same place.
        proLock.setVisibility(View.INVISIBLE);
        return convertView;
    }
}
