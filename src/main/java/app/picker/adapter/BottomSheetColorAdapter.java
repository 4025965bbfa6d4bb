/*
 * Shows AccentColor swatches as tinted cards in a RecyclerView and reports taps through the public
 * listener field. Each bind tints the card with the color's value and attaches a
 * ColorSwatchClickListener holding this adapter, the color and the holder. That listener reads
 * this adapter's listener field only at tap time, so the field can be set or replaced after
 * binding.
 */
package app.picker.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.AccentColor;

import java.util.List;

public class BottomSheetColorAdapter extends RecyclerView.Adapter {
    public List<AccentColor> colors;

    /**
     * Set by the owner; taps are ignored while it is null.
     */
    public ColorPickedListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_main_bottom_sheet_color, parent, false);

        return new BottomSheetColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BottomSheetColorViewHolder vh = (BottomSheetColorViewHolder) holder;

        AccentColor color = colors.get(position);

        // ViewCompat applies the tint on platform versions where View.setBackgroundTintList is
        // unavailable.
        ViewCompat.setBackgroundTintList(vh.colorCard, ColorStateList.valueOf(color.getColor()));
        // A new click listener per bind captures the color at this position, so a recycled holder
        // reports the color it shows now.
        vh.colorCard.setOnClickListener(new ColorSwatchClickListener(this, color, vh));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public BottomSheetColorAdapter(List<AccentColor> colors) {
        this.colors = colors;
    }

    public class BottomSheetColorViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView colorCard;

        public BottomSheetColorViewHolder(@NonNull View itemView) {
            super(itemView);
            this.colorCard = itemView.findViewById(R.id.colorCard);
        }
    }

    public interface ColorPickedListener {
        /**
         * Receives the tapped color together with the card view that displays it.
         */
        void colorPicked(AccentColor color, MaterialCardView cardView);
    }
}
