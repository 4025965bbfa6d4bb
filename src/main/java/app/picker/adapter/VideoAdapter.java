/*
 * Shows video cards whose thumbnail frame expands a panel that lists the video's renditions with a
 * height up to 1080, and picking one reports its JSON and height through VideoSelectionListener.
 * Each bind filters the renditions and sizes the list so every row shows without scrolling. It
 * then wires the list to ItemHeightClickListener and the frame to VideoExpandListener.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.VideoMeta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdapter extends RecyclerView.Adapter {

    public List<VideoMeta> videos;
    public VideoSelectionListener listener;
    public Context context;
    /**
     * Written by VideoExpandListener with the position of the card tapped last.
     */
    public int expandedPosition;
    public final ExpansionLayoutCollection expansionCollection = new ExpansionLayoutCollection();



    public interface VideoSelectionListener {
        void onVideoSelected(JSONObject selectedAsset, int height);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ListView list;
        public ExpansionLayout expansionPanel;
        public FrameLayout frame;

        public VideoViewHolder(final View view) {
            super(view);
            TextView credit = view.findViewById(R.id.bs_vp_credit_text);
            thumbnail = view.findViewById(R.id.bs_vp_image);
            expansionPanel = view.findViewById(R.id.bs_vp_expanction_pannel);
            frame = view.findViewById(R.id.bs_vp_frame_layout);
            list = view.findViewById(R.id.bs_vp_list_view);
        }
    }

    public VideoAdapter(List<VideoMeta> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions above 0 that are multiples of 3 get type 1, so 3, 6 and 9 give 1 while 0, 1, 2
        // and 4 give 0; both types inflate the same layout.
        return position > 0 && position % 3 == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_video_thumb, parent, false);
        this.context = parent.getContext();
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final VideoViewHolder viewHolder = (VideoViewHolder) holder;
        VideoMeta video = videos.get(position);

        // Registers the panel with the shared collection on every bind, including each rebind of a
        // recycled row.
        expansionCollection.add(viewHolder.expansionPanel);

        JSONObject videoMap = video.getVideos();
        ArrayList<JSONObject> renditions = new ArrayList<>();
        Iterator<String> keys = videoMap.keys();
        String key;
        while (keys.hasNext()) {
            try {
                key = keys.next();
                JSONObject object = videoMap.getJSONObject(key);
                String fileHeight = object.getString("height");
                // Keeps a rendition only if its height string isn't "0" and parses to at most
                // 1080, so heights "720", "1440" and "0" leave only the 720 entry. A JSONException
                // for one key shows a toast, and the loop moves on.
                if (!fileHeight.equals("0"))
                    if (Integer.parseInt(fileHeight) <= 1080)
                        renditions.add(object);
            } catch (JSONException e) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }

        // A recycled row may still be expanded from an earlier tap, so each bind starts it
        // collapsed.
        viewHolder.expansionPanel.collapse(true);

        viewHolder.list.setAdapter(new ResolutionAdapter(context, renditions));
        ListView lv = viewHolder.list;

        ListAdapter adapter = lv.getAdapter();
        if (adapter != null) {
            int numberOfItems = adapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = adapter.getView(itemPos, null, lv);
                // measure(0, 0) passes an unspecified size, so each row reports its natural
                // height.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = lv.getDividerHeight() *
                    Math.max(numberOfItems - 1, 0);

            // Set list height.
            ViewGroup.LayoutParams params = lv.getLayoutParams();
            // Sizes the list to its full content, so 3 rows of 48 px with 2 px dividers give 144 +
            // 4 = 148, and every rendition shows inside the panel without scrolling.
            params.height = totalItemsHeight + totalDividersHeight;
            lv.setLayoutParams(params);
            lv.requestLayout();
        }

        Glide.with(context)
                .load(video.getThumbnail())
                .into(viewHolder.thumbnail);

        viewHolder.list.setOnItemClickListener(new ItemHeightClickListener(this, renditions));
        viewHolder.frame.setOnClickListener(new VideoExpandListener(this, viewHolder));
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }
}
