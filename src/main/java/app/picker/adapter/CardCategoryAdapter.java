/*
 * Fills a RecyclerView of category cards from a list held by reference, giving each card an icon
 * and a tint chosen by its row position. The first rows take bundled icons and matching colours.
 * Later rows load their icon over the network and take colours from a shared rotating counter.
 * Taps on the inner container go to CategoryClickListener, and taps on the whole card record
 * selectedPosition and redraw every row.
 */
package app.picker.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.API.Utils.BaseLine;
import com.selvolor.textanimation.promovideomaker.typography.model.TemplateDetail;

import java.util.List;

/**
 * Binds each TemplateDetail.CardCategory to a card with a title, an icon and a background colour.
 * Taps on the inner container go to CategoryClickListener.
 */
public class CardCategoryAdapter extends RecyclerView.Adapter {

    public List<TemplateDetail.CardCategory> categories;
    public CardCategoryListener itemListener;
    public int selectedPosition;
    public Context context;
    public TypedArray backgroundArray;
    /**
     * Indexed by adapter position in step with cardColors; both hold 13 entries, so positions 0 to
     * 12 get a bundled icon and the matching colour.
     */
    public Integer[] categoryIcons = {
            R.drawable.ic_celebratioi,
            R.drawable.ic_cooking,
            R.drawable.ic_education,
            R.drawable.ic_fashion,
            R.drawable.ic_gamming,
            R.drawable.ic_general,
            R.drawable.ic_gradient,
            R.drawable.ic_health_fitness,
            R.drawable.ic_minimaldesign,
            R.drawable.ic_motivation,
            R.drawable.ic_solid,
            R.drawable.ic_sport,
            R.drawable.ic_technology };
    public String[] cardColors = {
            "#D5F0DF",
            "#FBD7E9",
            "#E6E7FD",
            "#FDE4D2",
            "#E6E8FD",
            "#FBDCEC",
            "#FFDDEA",
            "#D3F1DD",
            "#FDE5D4",
            "#F4D9F3",
            "#D0F0DB",
            "#FFE8E7",
            "#E7DFFE",

    };
    /**
     * Adapter-wide rotation index for rows past the bundled ones. It carries over between binds,
     * so the colour a remote row gets depends on how many such rows were bound before it, not on
     * its position.
     */
    public int count = 0;

    public interface CardCategoryListener {
        void onItemSelected(TemplateDetail.CardCategory category, CardCategoryViewHolder viewHolder, int position);

    }

    public class CardCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconImage;
        public LinearLayout container;
        public CardView cardView;

        public CardCategoryViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.card_1);
            titleText = view.findViewById(R.id.txt_name);
            container = view.findViewById(R.id.llcontainer);
            iconImage = view.findViewById(R.id.img_icon);
            // Reads the adapter's context, which onCreateViewHolder assigns just before building
            // this holder; each new holder obtains the catbg array again into the same shared
            // field.
            backgroundArray = context.getResources().obtainTypedArray(R.array.catbg);
        }
    }

    public CardCategoryAdapter(List<TemplateDetail.CardCategory> cardCategoryList, Context context) {
        this.categories = cardCategoryList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_templatecategory, parent, false);
        // Must stay before the holder is constructed, because the holder constructor reads context
        // to obtain backgroundArray.
        this.context = parent.getContext();
        return new CardCategoryAdapter.CardCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CardCategoryViewHolder viewHolder = (CardCategoryViewHolder) holder;
        final TemplateDetail.CardCategory category = categories.get(position);
        viewHolder.titleText.setText(category.getCardCategoryName());

        // Bundled icons cover the first categories; the rest load their thumbnail remotely
        if (position<categoryIcons.length)
        {
            viewHolder.iconImage.setImageResource(categoryIcons[position]);
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor(cardColors[position]));
        }else {
            Glide.with(context).load(BaseLine.getServerUrl() + category.getCardThumbImg()).into(viewHolder.iconImage);
            // Keeps count within 0 to 4: the first remote row uses colour 0 and the fifth uses 4,
            // then the sixth finds count at 5, resets it and uses colour 0 again.
            if (count == 5)
                count = 0;
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor(cardColors[count]));
            count++;
        }


        // Opens the category's templates, then tells itemListener if one is set.
        viewHolder.container.setOnClickListener(new CategoryClickListener(this, position, category, viewHolder));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; notifyDataSetChanged rebinds every row,
                // which also advances count once for each remote row shown.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }


}
