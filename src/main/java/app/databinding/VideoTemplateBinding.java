/*
 * Binds the template screen layout. viewIds gives six views slot indices 1 to 6, mapBindings fills
 * a 7-slot array from the root, and the private constructor casts those slots into the base fields
 * plus its own rootLayout field. One dirty flag, guarded by the instance lock, records whether a
 * rebind is pending. It is set on construction and by invalidateAll, and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.textanimation.promovideomaker.R;

public class VideoTemplateBinding extends VideoTemplateBaseBinding {

    public static final SparseIntArray viewIds;

    /**
     * Starts at -1, so it reads as pending until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    /**
     * Filled from slot 0 of the mapped array and kept in this class, not the base class.
     */
    @NonNull
    public final LinearLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.toolbar_title, 2);
        viewIds.put(R.id.home_category_no_internet_container, 3);
        viewIds.put(R.id.home_category_refresh_btn, 4);
        viewIds.put(R.id.home_category_loading_container, 5);
        viewIds.put(R.id.card_recycler_view, 6);
    }

    public VideoTemplateBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: index 0 for rootLayout and 1 to 6 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIds));
    }

    // Views are mapped once and then handed to the base constructor.
    private VideoTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from viewIds: 6 is card_recycler_view, 5 the loading container, 3 the
        // no-internet container and 4 the refresh button.
        super(bindingComponent, root, 0, (RecyclerView) bindings[6],
                (RelativeLayout) bindings[5], (RelativeLayout) bindings[3],
                (Button) bindings[4], (Toolbar) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on root under the dataBinding id; invalidateAll then schedules
        // the first executeBindings pass.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * The lock keeps this write from interleaving with executeBindings() and hasPendingBindings(). requestRebind() runs after it is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; the layout has no bound expressions.
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to zero makes hasPendingBindings false until the next invalidateAll.
            dirtyFlags = 0x0L;
        }
    }
}
