/*
 * Turns a tap in a video's resolution list into a callback that carries that rendition's JSON and
 * its height as an int.
 */
package app.picker.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemHeightClickListener implements AdapterView.OnItemClickListener {
    public final VideoAdapter adapter;
    public final ArrayList<JSONObject> items;

    public ItemHeightClickListener(VideoAdapter videoAdapter, ArrayList<JSONObject> renditions) {
        this.adapter = videoAdapter;
        this.items = renditions;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


        JSONObject object = items.get(position);
        try {
            // VideoAdapter keeps only renditions whose height already parsed as an int, so
            // parseInt succeeds for them; a missing "height" is logged and no callback runs.
            String height = object.getString("height");
            if (adapter.listener != null)
                adapter.listener.onVideoSelected(object, Integer.parseInt(height));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
