/*
 * Lists font file names, previews each one in its own typeface loaded from the app's fonts asset
 * folder, and reports the name on a tapped card through FontSelectionListener by way of
 * FontClickListener.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.textanimation.promovideomaker.R;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter {

    public List<String> fontNames;
    public FontSelectionListener listener;
    public Context context;

    public FontAdapter(List<String> fonts) {
        this.fontNames = fonts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_typeface, parent, false);
        this.context = parent.getContext();
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder viewHolder = (FontViewHolder) holder;
        final String fontName = fontNames.get(position);
        // Builds a new Typeface from "fonts/" plus the name on every bind, so "a.ttf" reads
        // fonts/a.ttf; nothing is cached between binds.
        viewHolder.previewText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));


        // The click handler is attached only if listener is already set when the row binds; rows
        // bound before it is assigned have no handler until they rebind.
        if (listener != null)
            viewHolder.card.setOnClickListener(new FontClickListener(this, fontName));

    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        public TextView previewText;
        public CardView card;

        public FontViewHolder(View itemView) {
            super(itemView);
            previewText = itemView.findViewById(R.id.card_typeface_text_view);
            card = itemView.findViewById(R.id.card_typeface_card_view);
        }
    }

    public interface FontSelectionListener {
        void onClicked(String fontName);
    }

}
