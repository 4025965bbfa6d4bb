/*
 * Marks a category row as selected without opening anything: it stores the tapped position in the
 * adapter and redraws all rows so the adapter's bind code can show the new selection.
 */
package app.picker.adapter;

import android.view.View;

public class CategoryPositionClickListener implements View.OnClickListener {
    public final CardCategoryAdapter adapter;
    public final int position;

    public CategoryPositionClickListener(CardCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;

        adapter.notifyDataSetChanged();
    }
}
