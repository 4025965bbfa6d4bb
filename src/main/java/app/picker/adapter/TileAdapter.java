/*
 * Binds each CompMeta in the list to a card_tile card. onCreateViewHolder inflates the card once
 * per holder, keeps the parent's context and attaches the holder-level animation and favourite
 * listeners. onBindViewHolder runs for each position shown: it fills the name, looks up the
 * preview by name and sets a new tap listener that carries that position and meta. Binding depends
 * on the context stored at creation, which RecyclerView always provides before it binds a holder.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;

import java.util.List;

/**
 * The raw effects' tiles (AnimPickerFragment). A tile previews its effect's animation where the
 * app has one (raw resource named after the effect), and a tap on it picks the effect.
 */
public class TileAdapter extends RecyclerView.Adapter<TileAdapter.TileViewHolder> {

    /**
     * The shown list; getItemCount and binding read it directly, so it must not be null.
     */
    public List<CompMeta> tiles;
    public TileListener selectionListener;
    public Context context;

    public interface TileListener {
        void onEffectSelected(CompMeta meta, TileViewHolder holder);
    }

    public class TileViewHolder extends RecyclerView.ViewHolder {

        public LottieAnimationView animationView;
        public ExpansionLayout toggle;
        public TextView name;

        public TileViewHolder(View itemView) {
            super(itemView);

            animationView = itemView.findViewById(R.id.tile_animation_view);
            toggle = itemView.findViewById(R.id.tile_toggle);
            name = itemView.findViewById(R.id.tile_name);
        }
    }

    public TileAdapter(List<CompMeta> tiles) {
        this.tiles = tiles;
    }

    /** Only swaps the list; the caller notifies. */
    public void setTiles(List<CompMeta> tiles) {
        this.tiles = tiles;
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which has no parent to take a context from.
        this.context = parent.getContext();
        TileViewHolder holder = new TileViewHolder(LayoutInflater.from(context).inflate(R.layout.card_tile, parent, false));
        holder.animationView.addLottieOnCompositionLoadedListener(new AnimationLoadListener(this, holder));
        holder.animationView.addAnimatorListener(new AnimationEndListener(this, holder));
        holder.itemView.findViewById(R.id.tile_favourite_btn).setOnClickListener(new FavouriteClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        CompMeta meta = tiles.get(position);
        holder.name.setText(meta.getEffectName());
        // getIdentifier gives 0 when no raw resource has that name; for an effect named "Wave" it
        // looks up raw/wave.
        int animation = context.getResources().getIdentifier(meta.getEffectName().toLowerCase(), "raw", context.getPackageName());
        if (animation != 0) holder.animationView.setAnimation(animation);
        // INVISIBLE rather than GONE keeps the card's layout the same with or without a preview; a
        // recycled holder with no match keeps its old animation, only hidden.
        holder.animationView.setVisibility(animation != 0 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new EffectClickListener(this, position, meta, holder));
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }
}
