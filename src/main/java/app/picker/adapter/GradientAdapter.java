/*
 * Shows gradient swatches and outlines the selected one. Each bind sets the GradientBackground as
 * the row's background, then gives it a white stroke if its index equals selectedPosition and a
 * transparent one otherwise. A tap, handled by GradientClickListener, changes selectedPosition and
 * redraws all rows. The stroke is set on the list's own drawables, so the outline state lives in
 * those shared GradientBackground objects, not in the views.
 */
package app.picker.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.textanimation.promovideomaker.R;

import app.media.helper.GradientBackground;

import java.util.List;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientHolder> {
    public List<GradientBackground> gradients;
    public GradientListener listener;
    /**
     * -1 means nothing is selected, so no row is outlined until the first tap.
     */
    public int selectedPosition = -1;

    public GradientAdapter(List<GradientBackground> gradients) {
        this.gradients = gradients;
    }

    @NonNull
    @Override
    public GradientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_gradient, parent, false);
        return new GradientHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GradientHolder holder, int position) {
        GradientBackground gradient = gradients.get(position);

        holder.background.setBackground(gradient);

        // Both colours are set on every bind so that the drawable selected earlier loses its white
        // outline when the rows are redrawn.
        if (selectedPosition == position) {
            gradient.setStrokeColor(Color.WHITE);
        } else {
            gradient.setStrokeColor(Color.TRANSPARENT);
        }

        // Rows can be tapped only while a listener is set.
        if (listener != null) {
            holder.background.setOnClickListener(new GradientClickListener(this, position, gradient));
        }
    }

    @Override
    public int getItemCount() {
        return gradients.size();
    }

    /**
     * Holds no methods; GradientClickListener casts it to ColorPanelCallbackAlt to reach the
     * panel.
     */
    public interface GradientListener {

    }

    public class GradientHolder extends RecyclerView.ViewHolder {
        public LinearLayout background;

        public GradientHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.card_gradient_background);
            // The check icon is hidden once per holder; the selection is shown by the stroke
            // instead.
            ImageView ic_selected = itemView.findViewById(R.id.card_gradient_selected);
            ic_selected.setVisibility(View.GONE);

        }
    }
}
