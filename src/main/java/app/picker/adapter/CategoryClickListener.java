/*
 * Handles a tap on a category card. It stores the tapped position as the adapter's selection and
 * redraws every row so the selection shows. It then opens SubCategoryActivity with the category
 * attached, and last tells the adapter's item listener, if one is set.
 */
package app.picker.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.selvolor.textanimation.promovideomaker.typography.SubCategoryActivity;
import com.selvolor.textanimation.promovideomaker.typography.model.TemplateDetail;

public class CategoryClickListener implements View.OnClickListener {
    public final CardCategoryAdapter adapter;
    public final int position;
    public final TemplateDetail.CardCategory category;
    public final CardCategoryAdapter.CardCategoryViewHolder holder;

    public CategoryClickListener(CardCategoryAdapter adapter, int position, TemplateDetail.CardCategory category, CardCategoryAdapter.CardCategoryViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.category = category;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;


        adapter.notifyDataSetChanged();

        Log.e("AdapterPricingList", "onClick: ");

        Intent i = new Intent(adapter.context, SubCategoryActivity.class);
        // putExtra compiles here only because TemplateDetail.CardCategory is one of the types an
        // Intent extra accepts, such as Parcelable or Serializable.
        i.putExtra("carddetail", category);
        adapter.context.startActivity(i);

        // itemListener is optional; when it is null the callback is skipped, but the new screen
        // has already been started above.
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemSelected(category, holder, position);
        }
    }
}
