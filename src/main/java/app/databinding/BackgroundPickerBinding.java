/*
 * Binds the background-picker layout. The public constructor maps the view tree into a 30-slot
 * array using viewIndexMap. The private constructor casts each slot to its view type and passes it
 * into the base constructor in that constructor's parameter order. It then clears the root
 * layout's tag, tags the root view with this binding and calls requestUpdate(), which sets
 * dirtyFlags to 1 and asks the base class for a rebind; executeBindings() later sets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.selvolor.textanimation.promovideomaker.R;

public  class BackgroundPickerBinding extends BackgroundPickerBaseBinding  {

    /**
     * Chips take the odd slots 7 to 27 and images the even slots 8 to 28, alternating. The video
     * picker list is last at 29, and slot 0 is the root.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
    viewIndexMap.put(R.id.toolbar, 1);
    viewIndexMap.put(R.id.toolbar_title, 2);
    viewIndexMap.put(R.id.btngallery, 3);
    viewIndexMap.put(R.id.btncamera, 4);
    viewIndexMap.put(R.id.bs_video_picker_container, 5);
    viewIndexMap.put(R.id.background_type_chip_group, 6);
    viewIndexMap.put(R.id.chip_wallpaper, 7);
    viewIndexMap.put(R.id.img_1, 8);
    viewIndexMap.put(R.id.chip_abstarct, 9);
    viewIndexMap.put(R.id.img_2, 10);
    viewIndexMap.put(R.id.chip_Education, 11);
    viewIndexMap.put(R.id.img_3, 12);
    viewIndexMap.put(R.id.chip_nature, 13);
    viewIndexMap.put(R.id.img_4, 14);
    viewIndexMap.put(R.id.chip_flower, 15);
    viewIndexMap.put(R.id.img_5, 16);
    viewIndexMap.put(R.id.chip_cooking, 17);
    viewIndexMap.put(R.id.img_6, 18);
    viewIndexMap.put(R.id.chip_technology, 19);
    viewIndexMap.put(R.id.img_7, 20);
    viewIndexMap.put(R.id.chip_background, 21);
    viewIndexMap.put(R.id.img_8, 22);
    viewIndexMap.put(R.id.chip_city, 23);
    viewIndexMap.put(R.id.img_9, 24);
    viewIndexMap.put(R.id.chip_ocen, 25);
    viewIndexMap.put(R.id.img_10, 26);
    viewIndexMap.put(R.id.chip_summer, 27);
    viewIndexMap.put(R.id.img_11, 28);
    viewIndexMap.put(R.id.bs_video_picker_rv, 29);
        }
// status bit flags
        public long dirtyFlags = -1;
public BackgroundPickerBinding(androidx.databinding.DataBindingComponent bindingComponent,View root)
        {
        // 30 slots: slot 0 for the root plus the ids mapped to 1 through 29.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,30, viewIndexMap));
        }
private BackgroundPickerBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[]bindings)
        {
        // Arguments follow the base parameter list, not slot order: chipAbstract gets bindings[9],
        // chipBackground gets bindings[21], and the camera and gallery buttons get bindings[4] and
        // bindings[3].
        super(bindingComponent,root,0,(ChipGroup)bindings[6],(LinearLayout)bindings[5],(RecyclerView)bindings[29],(LinearLayout)bindings[4],(LinearLayout)bindings[3],(Chip)bindings[9],(Chip)bindings[21],(Chip)bindings[23],(Chip)bindings[17],(Chip)bindings[11],(Chip)bindings[15],(Chip)bindings[13],(Chip)bindings[25],(Chip)bindings[27],(Chip)bindings[19],(Chip)bindings[7],(ImageView)bindings[8],(ImageView)bindings[26],(ImageView)bindings[28],(ImageView)bindings[10],(ImageView)bindings[12],(ImageView)bindings[14],(ImageView)bindings[16],(ImageView)bindings[18],(ImageView)bindings[20],(ImageView)bindings[22],(ImageView)bindings[24],(LinearLayout)bindings[0],(Toolbar)bindings[1],(TextView)bindings[2]);
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.requestUpdate();
        }
/**
 * Clears every bit. Until then, the initial -1 keeps hasPendingBindings() true.
 */
@Override
public void executeBindings(){
        // Shares the instance lock with requestUpdate(). A request racing this clear either lands
        // first and is cleared, or lands after and stays pending.
        synchronized(this){
        dirtyFlags=0;
        }
        }
/**
 * The lock keeps this 64-bit read consistent with writes from executeBindings() and requestUpdate().
 */
@Override
public boolean hasPendingBindings(){
        synchronized(this){
        return dirtyFlags!=0;
        }
        }

    /**
     * The flag is set before requestRebind() is called, so hasPendingBindings() is true while requestRebind() runs.
     */
    public void requestUpdate(){
        // 1 is the only value set here; any nonzero value reads as pending.
        synchronized(this){
        dirtyFlags=1;
        }
        this.requestRebind();
        }

    }
