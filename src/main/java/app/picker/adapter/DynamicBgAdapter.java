/*
 * Lists animated background choices, each shown by a drawable thumbnail picked by its row index,
 * with one row marked as selected. Binding shows the check icon on the row whose index equals
 * selectedPosition and loads the thumbnail with Glide. It attaches a DynamicBgClickListener only
 * when a listener is set. A tap changes selectedPosition and redraws every row, which moves the
 * icon. The context used for loading is captured in onCreateViewHolder, which RecyclerView always
 * runs before the first bind.
 */
package app.picker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;

import java.util.List;

public class DynamicBgAdapter extends RecyclerView.Adapter<DynamicBgAdapter.DynamicBgHolder> {
    public List<CompMeta> items;
    public DynamicBgListener listener;
    /**
     * Taken from the parent view in onCreateViewHolder; every bind uses it for resources and
     * Glide.
     */
    public Context context;
    /**
     * -1 matches no row, so no check icon is shown until the first tap.
     */
    public int selectedPosition = -1;

    public DynamicBgAdapter(List<CompMeta> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public DynamicBgAdapter.DynamicBgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_dynamic_background, parent, false);
        context = parent.getContext();
        return new DynamicBgAdapter.DynamicBgHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicBgAdapter.DynamicBgHolder holder, int position) {
        CompMeta meta = items.get(position);

        // Both branches are needed because holders are recycled; without the GONE branch, a reused
        // view would keep the icon from its earlier row.
        if (selectedPosition == position)
            holder.selectedIcon.setVisibility(View.VISIBLE);
        else
            holder.selectedIcon.setVisibility(View.GONE);

        Resources resources = context.getResources();
        // The drawable is looked up by the name "dbg_" plus the row index, e.g. row 3 loads the
        // drawable named dbg_3, and getIdentifier gives 0 when no drawable has that name. The
        // thumbnail thus follows the position, not the CompMeta item.
        Log.e("onBindViewHolder: ", "" + resources.getIdentifier("dbg_" + position, "drawable", context.getPackageName()));
        Glide.with(context).load(resources.getIdentifier("dbg_" + position, "drawable", context.getPackageName()))
                .into(holder.image);

        // Rows become tappable only while a listener is set.
        if (listener != null) {
            holder.frame.setOnClickListener(new DynamicBgClickListener(this, position, holder, meta));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds no methods; DynamicBgClickListener casts it to ColorPanelCallback to reach the panel.
     */
    public interface DynamicBgListener {

    }

    public class DynamicBgHolder extends RecyclerView.ViewHolder {
        public ImageView image, selectedIcon;
        public FrameLayout frame;

        public DynamicBgHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.dyn_image);
            frame = itemView.findViewById(R.id.card_dyn_frame_layout);
            LottieAnimationView animationView = itemView.findViewById(R.id.card_dyn_picker_animation_view);
            // Looping is switched on once per holder, when the view is created.
            animationView.loop(true);
            selectedIcon = itemView.findViewById(R.id.dyn_selected);
            selectedIcon.setVisibility(View.GONE);
        }
    }


}
