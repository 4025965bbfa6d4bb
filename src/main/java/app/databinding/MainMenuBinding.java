/*
 * Binds the main-menu layout, whose root is a RelativeLayout kept here as rootLayout. A 13-slot
 * array is mapped from the view tree using viewIndexMap, each slot is cast and passed to the base
 * constructor, and the root view is then tagged with this binding. dirtyFlags starts at -1 and is
 * set to 1 by requestUpdate() at the end of construction. So a rebind is pending until
 * executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;

public  class MainMenuBinding extends MainMenuBaseBinding  {

    /**
     * Twelve ids fill slots 1 to 12; slot 0 is the root layout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
    viewIndexMap.put(R.id.imglogo, 1);
    viewIndexMap.put(R.id.ll_button, 2);
    viewIndexMap.put(R.id.ll_videoiemplate, 3);
    viewIndexMap.put(R.id.ll_textanimation, 4);
    viewIndexMap.put(R.id.ll_mypost, 5);
    viewIndexMap.put(R.id.lnr_rateapp, 6);
    viewIndexMap.put(R.id.lnr_share, 7);
    viewIndexMap.put(R.id.frm_more, 8);
    viewIndexMap.put(R.id.img_gift, 9);
    viewIndexMap.put(R.id.iv_Loading, 10);
    viewIndexMap.put(R.id.banner_container, 11);
    viewIndexMap.put(R.id.spaceForAds, 12);
        }
// views
    public final RelativeLayout rootLayout;
// status bit flags
        public long dirtyFlags = -1;
public MainMenuBinding(androidx.databinding.DataBindingComponent bindingComponent,View root)
        {
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,13, viewIndexMap));
        }
private MainMenuBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[]bindings)
        {
        // Arguments follow the base parameter order: the gift image is bindings[9], the logo is
        // bindings[1] and the loading animation is bindings[10].
        super(bindingComponent,root,0,(LinearLayout)bindings[11],(FrameLayout)bindings[8],(ImageView)bindings[9],(ImageView)bindings[1],(LottieAnimationView)bindings[10],(LinearLayout)bindings[2],(LinearLayout)bindings[5],(LinearLayout)bindings[4],(LinearLayout)bindings[3],(LinearLayout)bindings[6],(LinearLayout)bindings[7],(TextView) bindings[12]);
        this.rootLayout=(RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.requestUpdate();
        }
/**
 * dirtyFlags starts at -1, so hasPendingBindings() reports true until this method sets it to 0.
 */
@Override
public void executeBindings(){
        synchronized(this){
        dirtyFlags=0;
        }
        }
/**
 * Returns true for -1 before the first executeBindings() and for 1 after requestUpdate().
 */
@Override
public boolean hasPendingBindings(){
        synchronized(this){
        return dirtyFlags!=0;
        }
        }

    /**
     * The flag is set before requestRebind() is called, so hasPendingBindings() already returns true while requestRebind() runs.
     */
    public void requestUpdate(){
        // Uses the same lock as executeBindings(), so the set and the clear never interleave.
        synchronized(this){
        dirtyFlags=1;
        }
        this.requestRebind();
        }

    }
