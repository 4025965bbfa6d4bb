/*
 * Binds the video picker layout. A static table gives each view id a slot index, the public
 * constructor has ViewDataBinding.mapBindings fill a 24-slot array from the root view, and the
 * private constructor casts those slots into the base class's fields. A single dirty flag field
 * records whether a rebind is due: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, all under the instance lock. Construction ends by marking the
 * binding dirty and requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.selvolor.textanimation.promovideomaker.R;

public class VideoPickerBinding extends VideoPickerBaseBinding {

    /**
     * Ids map to slots 1 to 23; slot 0 is read in the private constructor as the root
     * LinearLayout.
     */
    public static final SparseIntArray viewIds;

    /**
     * Starts at -1, with all bits set, which hasPendingBindings reports as pending; the
     * constructor's invalidateAll then replaces it with 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.toolbar_title, 2);
        viewIds.put(R.id.btngallery, 3);
        viewIds.put(R.id.btncamera, 4);
        viewIds.put(R.id.bs_video_picker_container, 5);
        viewIds.put(R.id.background_type_chip_group, 6);
        viewIds.put(R.id.chip_abstarct, 7);
        viewIds.put(R.id.img_vid_1, 8);
        viewIds.put(R.id.chip_Education, 9);
        viewIds.put(R.id.img_vid_02, 10);
        viewIds.put(R.id.chip_nature, 11);
        viewIds.put(R.id.img_vid_3, 12);
        viewIds.put(R.id.chip_flower, 13);
        viewIds.put(R.id.img_vid_4, 14);
        viewIds.put(R.id.chip_background, 15);
        viewIds.put(R.id.img_vid_5, 16);
        viewIds.put(R.id.chip_city, 17);
        viewIds.put(R.id.img_vid_6, 18);
        viewIds.put(R.id.chip_ocen, 19);
        viewIds.put(R.id.img_vid_7, 20);
        viewIds.put(R.id.chip_summer, 21);
        viewIds.put(R.id.img_vid_8, 22);
        viewIds.put(R.id.bs_video_picker_rv, 23);
    }

    public VideoPickerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: indices 0 to 23, one more than the highest index in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, viewIds));
    }

    // Views are mapped once and then handed to the base constructor.
    private VideoPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that viewIds gave that view, for example bindings[23] for
        // bs_video_picker_rv and bindings[7] for chip_abstarct. Changing viewIds without changing
        // these indices would hand over the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0, (ChipGroup) bindings[6],
                (LinearLayout) bindings[5], (RecyclerView) bindings[23],
                (LinearLayout) bindings[4], (LinearLayout) bindings[3],
                (Chip) bindings[7], (Chip) bindings[15],
                (Chip) bindings[17], (Chip) bindings[9],
                (Chip) bindings[13], (Chip) bindings[11],
                (Chip) bindings[19], (Chip) bindings[21],
                (ImageView) bindings[10], (ImageView) bindings[8],
                (ImageView) bindings[12], (ImageView) bindings[14],
                (ImageView) bindings[16], (ImageView) bindings[18],
                (ImageView) bindings[20], (ImageView) bindings[22],
                (LinearLayout) bindings[0], (Toolbar) bindings[1],
                (TextView) bindings[2]);
        // The root layout's tag is cleared before the binding object is stored on the root view.
        rootLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding id, so it can be found
        // from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the new binding dirty and schedules its first executeBindings pass.
        invalidateAll();
    }

    /**
     * The lock keeps this write from interleaving with executeBindings() and hasPendingBindings(). requestRebind() is called only after the
     * lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; any nonzero value means a rebind is pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1; the read uses the
            // same lock that guards the writes.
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
            // After this, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
            dirtyFlags = 0x0L;
        }
    }
}
