package app.media.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A custom item decoration for RecyclerViews.
 * Adds spacing around each item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public final int spanCount;

    /**
     * Constructor to initialize the spacing value and span count.
     *
     * @param spacing   The spacing value to apply around each item.
     * @param spanCount The number of columns in the grid.
     */
    public SpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    /**
     * Overrides the getItemOffsets method to set the item decoration offsets.
     *
     * @param outRect Rect to receive the output.
     * @param view    The current item view.
     * @param parent  The parent RecyclerView.
     * @param state   The current state of the RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        // Apply the spacing value to the right and bottom of each item in the grid.
        outRect.right = spacing;
        // Every item gets right and bottom spacing, so the gap between neighbours is one spacing,
        // not two.
        outRect.bottom = spacing;

        // Add the top spacing only for the first row of items.
        if (position < spanCount) {
            // With spanCount 3, only positions 0 to 2 get top spacing.
            outRect.top = spacing;
        }

        // Add the left spacing only for items in the first column.
        if (position % spanCount == 0) {
            // Positions 0, 3, 6 start a row for spanCount 3; spanCount must be positive or this
            // divides by zero.
            outRect.left = spacing;
        }
    }
}
