/*
 * Binds Template objects to thumbnail cards that show a background-type label, a favourite toggle
 * and, for pro templates when the user isn't pro, a lock overlay. Taps on a card's container and
 * changes to its toggle go to TemplateActionListener, which is read when each event happens. Rows
 * get a fixed 200 by 112 dp size unless layoutParamsSet is true. The template list is held by
 * reference and setTemplates only swaps it, so the caller has to notify the adapter afterwards.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media.helper.AppUtils;

import com.bumptech.glide.Glide;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import java.util.ArrayList;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public ArrayList<Object> templates;
    public TemplateActionListener listener;
    public Context context;
    /**
     * When true, every toggle is shown checked regardless of the template's own flag.
     */
    public boolean favouritesOnly = false;
    public GlobalClass globalClass;

    public boolean layoutParamsSet = false;

    public interface TemplateActionListener {
        void onTemplateSelected(Template template, TemplateViewHolder viewHolder);

        void onFavouriteToggled(Template template, int index);
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout wrapper;
        public TextView backgroundTypeText;
        public ImageView thumbnail;
        public ToggleButton favouriteToggle;
        public LinearLayout container;
        public LinearLayout lockedContainer;


        public TemplateViewHolder(View itemView) {
            super(itemView);

            wrapper = itemView.findViewById(R.id.templates_wrapper);
            thumbnail = itemView.findViewById(R.id.templates_card_image_view);
            backgroundTypeText = itemView.findViewById(R.id.templates_card_background_type);
            favouriteToggle = itemView.findViewById(R.id.toggle_favourite);
            container = itemView.findViewById(R.id.card_template_container);
            lockedContainer = itemView.findViewById(R.id.card_template_locked_container);
        }
    }

    public TemplateAdapter(ArrayList<Object> templates) {
        this.templates = templates;
    }

    public void setTemplates(ArrayList<Object> templates) {
        this.templates = templates;
    }

    @Override
    public int getItemViewType(int position) {

        // Always 0, so only the first branch of onCreateViewHolder runs; both branches inflate
        // card_template.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // The application object must be a GlobalClass or this cast throws; each bind reads its
        // pro flag.
        globalClass = (GlobalClass) context.getApplicationContext();

        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_template, parent, false);
            return new TemplateViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_template, parent, false);
            return new TemplateViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        final Template template = (Template) templates.get(position);

        // While layoutParamsSet is false, every bind replaces the wrapper's params with 200 and
        // 112 passed through AppUtils.dpToPx, and the card wraps it instead of filling its column.
        if (!layoutParamsSet) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(AppUtils.dpToPx(200), AppUtils.dpToPx(112));
            viewHolder.wrapper.setLayoutParams(params);
            viewHolder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Loads the thumbnail through Glide, using the context saved in onCreateViewHolder.
        Glide.with(context)
                .load(template.getThumbnail())
                .into(viewHolder.thumbnail);

        // Maps bgType 1 to 5 onto labels; any other value leaves whatever text the view already
        // had, from the layout or from a previous bind.
        if (template.getBgType() == 1)
            viewHolder.backgroundTypeText.setText("DYNAMIC");
        else if (template.getBgType() == 2)
            viewHolder.backgroundTypeText.setText("VIDEO");
        else if (template.getBgType() == 3)
            viewHolder.backgroundTypeText.setText("IMAGE");
        else if (template.getBgType() == 4)
            viewHolder.backgroundTypeText.setText("SOLID");
        else if (template.getBgType() == 5)
            viewHolder.backgroundTypeText.setText("GRADIENT");
        


        // Detaching the old listener first keeps setChecked below from firing the previous bind's
        // callback, which would report a favourite change for whatever template the recycled row
        // last showed.
        viewHolder.favouriteToggle.setOnCheckedChangeListener(null);
        viewHolder.wrapper.setOnClickListener(null);

        viewHolder.favouriteToggle.setChecked(template.isFavourite());
        if (favouritesOnly)
            viewHolder.favouriteToggle.setChecked(true);

        // A pro template is locked only for non-pro users, and locking also hides the toggle, so
        // the template can't be favourited from this card.
        if (!globalClass.getPro() && template.isProTemplate()) {
            viewHolder.lockedContainer.setVisibility(View.VISIBLE);
            viewHolder.favouriteToggle.setVisibility(View.GONE);
        } else {
            viewHolder.lockedContainer.setVisibility(View.GONE);
            viewHolder.favouriteToggle.setVisibility(View.VISIBLE);
        }

        // Selection is wired to container only; the wrapper's click listener was cleared above and
        // gets none here.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTemplateSelected(template, viewHolder);
            }
        });


        // Uses the bind-time position. onFavouriteToggled runs before setFavourite, so the
        // callback still sees the template's old favourite state; with no listener, the checked
        // change is not stored on the template.
        viewHolder.favouriteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onFavouriteToggled(template, position);
                    template.setFavourite(isChecked);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return templates.size();
    }
}
