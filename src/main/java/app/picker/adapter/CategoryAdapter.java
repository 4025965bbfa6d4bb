/*
 * Shows one card per template category, each holding a horizontal strip of its templates and a
 * button that opens that category in CategoryActivity. Rows come from an Object list whose entries
 * must be TemplateCategory values. Every bind builds a fresh TemplateAdapter over a copy of the
 * category's templates and hooks its clicks to a TemplateClickListener made from this adapter.
 */
package app.picker.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Adapters.CategoryActivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.TemplateCategory;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public ArrayList<Object> categories;
    public CategoryCallback categoryListener;
    public Context context;


    public interface CategoryCallback {
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public RecyclerView templatesList;
        public ImageButton expandButton;

        public TemplateAdapter templatesAdapter;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.category_title);
            templatesList = itemView.findViewById(R.id.category_templates_rv);
            expandButton = itemView.findViewById(R.id.category_expand_btn);
        }
    }

    public CategoryAdapter(ArrayList<Object> categories) {
        this.categories = categories;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so onCreateViewHolder takes its first branch, though both branches inflate
        // card_category anyway.
        return 0;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which uses it for the layout manager and the intent, so this
        // has to run before any bind.
        this.context = parent.getContext();
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_category, parent, false);
            return new CategoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_category, parent, false);
            return new CategoryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i("AdapterCategory", "onBindViewHolder: " + getItemViewType(position) + " " + position +
                " " + categories.get(position));


        // Entries must be TemplateCategory; any other type throws ClassCastException at this cast.
        final TemplateCategory category = (TemplateCategory) categories.get(position);
        Log.i("AdapterCategory", "onBindViewHolder: " + category.getCategory());

        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        viewHolder.titleText.setText(category.getCategory());

        viewHolder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the category's name under the extra key "category_name" and starts the
                // activity from the context saved in onCreateViewHolder.
                Intent intent = new Intent(context, CategoryActivity.class);
                intent.putExtra("category_name", category.getCategory());
                context.startActivity(intent);
            }
        });

        // Copies the templates into a new Object list, so the child adapter works on its own list
        // and not on the category's.
        ArrayList<Object> templates = new ArrayList<>();
        templates.addAll(category.getTemplates());

        // Replaced on every bind, so a recycled row drops the adapter it held for its previous
        // category.
        viewHolder.templatesAdapter = new TemplateAdapter(templates);
        viewHolder.templatesList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        viewHolder.templatesList.setAdapter(viewHolder.templatesAdapter);

        // Assigned after setAdapter, which still works because TemplateAdapter reads listener only
        // when a click happens.
        viewHolder.templatesAdapter.listener = new TemplateClickListener(this);
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }
}
