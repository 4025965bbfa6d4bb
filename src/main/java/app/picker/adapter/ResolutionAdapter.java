/*
 * Fills a list of export resolutions from JSON objects with string fields size and height. Each
 * row shows a height label such as 720p and a size in megabytes, a lock icon, and highlighted
 * colors for non-pro users in the 720 to 1080 range. Pro status comes from the GlobalClass
 * application reached through the context, so the adapter must be built with an AppCompatActivity.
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
import androidx.appcompat.app.AppCompatActivity;

import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ResolutionAdapter extends ArrayAdapter<JSONObject> {
    /**
     * The same list is handed to the ArrayAdapter superclass, which reads it for its count.
     */
    public ArrayList<JSONObject> items;
    public Context context;

    public ResolutionAdapter(Context c, ArrayList<JSONObject> results) {
        super(c, R.layout.item_video_resolution, results);
        this.items = results;
        this.context = c;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        final JSONObject o = items.get(position);
        // A recycled row would keep another item's text, lock and colours, so each row is new.
        convertView = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_resolution, parent, false);

            try {
                String videoSize = o.getString("size");
                String videoHeight = o.getString("height");
                // Height is used as text, so "720" becomes the label "720p".
                String videoResolution = o.getString("height") + "p";
                TextView videoResolutionText = convertView.findViewById(R.id.item_video_resolution_text);
                TextView videoSizeText = convertView.findViewById(R.id.item_video_size);
                ImageView proLock = convertView.findViewById(R.id.pro_res_lock);
                videoResolutionText.setText(videoResolution);
                // Size is read as a byte count. Dividing by 1,000,000 and formatting with the
                // pattern # rounds to a whole number: "15600000" gives 15.6 and shows "16 MB". A
                // non-numeric size throws NumberFormatException, which the JSONException catch
                // does not handle.
                videoSizeText.setText((new DecimalFormat("#").format(Float.valueOf(videoSize) / 1000000)) + " MB");


                // The lock shows on the pro resolutions only.
                if (!(videoResolution.equalsIgnoreCase("720p") || videoResolution.equalsIgnoreCase("1080p")))

                proLock.setVisibility(View.GONE);


                // Casts the context to AppCompatActivity and its application to GlobalClass. The
                // height is parsed as an integer, so for a non-pro user both 720 and 1080 fall in
                // range and get a white row with accent-colored text.
                if (!(((GlobalClass) ((AppCompatActivity)this.context).getApplication()).getPro()) && Integer.parseInt(videoHeight) <= 1080 && Integer.parseInt(videoHeight) >= 720) {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    videoSizeText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    videoResolutionText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }


            } catch (JSONException e) {
                // A missing size or height key stops filling partway, leaving the freshly inflated
                // row partly set instead of failing the whole list.
                e.printStackTrace();
            }



        }
        return convertView;
    }
}
