/*
 * Shows accent colours as tinted cards in a RecyclerView and reports taps through
 * ColorPickedListener. Each bind tints the card with its colour's value and attaches a
 * ColorClickListener that holds that colour and holder. The callback therefore gets both the
 * picked colour and the card view that was tapped. The adapter keeps no selection state of its
 * own.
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

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    public List<AccentColor> colors;
    /**
     * Assigned by the caller after construction; while it is null, taps do nothing.
     */
    public ColorPickedListener listener;

    public ColorAdapter(List<AccentColor> colors) {
        this.colors = colors;
    }

    public interface ColorPickedListener {
        void colorPicked(AccentColor color, MaterialCardView card);
    }

    @NonNull
    @Override
    public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_bottom_sheet_color, parent, false);
        return new ColorHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorAdapter.ColorHolder holder, int position) {
        AccentColor color = colors.get(position);
        // The tint is set on every bind because holders are recycled; a reused card would
        // otherwise keep the colour of the row it showed before.
        ViewCompat.setBackgroundTintList(holder.card, ColorStateList.valueOf(color.getColor()));
        // A new listener is made on each bind so a tap always refers to the colour now bound to
        // this holder.
        holder.card.setOnClickListener(new ColorClickListener(this, color, holder));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        public MaterialCardView card;

        public ColorHolder(@NonNull View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.colorCard);
        }
    }
}
