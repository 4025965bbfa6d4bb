/*
 * Lists AccentColor swatches as tinted MaterialCards in a RecyclerView. Each bound card gets a
 * ColorCardClickListener that reads this adapter's listener field when tapped, so the field can be
 * assigned after binding. ColorSelectionListener declares no methods, and the click listener casts
 * it to a concrete type to reach a picker panel.
 */
package app.picker.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.AccentColor;

import java.util.ArrayList;

public class ColorCardAdapter extends RecyclerView.Adapter {
    public ArrayList<AccentColor> colors;

    /**
     * Null until the owner assigns it, and taps do nothing while it is null. For taps to work it
     * must be a ColorHistoryBridge.
     */
    public ColorSelectionListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color_card, parent, false);

        return new ColorCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorCardViewHolder vh = (ColorCardViewHolder) holder;

        AccentColor color = colors.get(position);

        vh.cardView.setBackgroundTintList(ColorStateList.valueOf(color.getColor()));
        // Replaced on every bind, so a recycled holder always reports the color at its current
        // position.
        vh.cardView.setOnClickListener(new ColorCardClickListener(this, color));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public ColorCardAdapter(ArrayList<AccentColor> colors) {
        this.colors = colors;
    }

    public class ColorCardViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardView;

        public ColorCardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.color_card);
        }
    }

    public interface ColorSelectionListener {
    }

}
