/*
 * Toggles a video card's expansion panel with animation and records the card's current adapter
 * position in the adapter's expandedPosition.
 */
package app.picker.adapter;

import android.util.Log;
import android.view.View;

public class VideoExpandListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;

    public VideoExpandListener(VideoAdapter videoAdapter, VideoAdapter.VideoViewHolder holder) {
        this.adapter = videoAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Log.e("adjahsgdshjda", " ---clicked...");
        // getAdapterPosition gives RecyclerView.NO_POSITION while the row has no settled position.
        adapter.expandedPosition = holder.getAdapterPosition();


        if (holder.expansionPanel.isExpanded())

            holder.expansionPanel.collapse(true);
        else
            holder.expansionPanel.expand(true);

    }
}
