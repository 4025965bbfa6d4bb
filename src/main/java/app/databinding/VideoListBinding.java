/*
 * Binds the video-list layout. A six-slot array is mapped from the view tree; slots 1 to 5 go to
 * the base constructor, and slot 0, the root LinearLayout, is kept here as rootLayout. After
 * tagging the root view with this binding, the constructor calls requestUpdate(), which sets
 * dirtyFlags to 1 and asks ViewDataBinding for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.textanimation.promovideomaker.R;

public  class VideoListBinding extends VideoListBaseBinding  {

    /**
     * Slot numbers match the casts in the private constructor, so changing one means changing
     * both.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
    viewIndexMap.put(R.id.toolbar, 1);
    viewIndexMap.put(R.id.toolbar_title, 2);
    viewIndexMap.put(R.id.rv_video, 3);
    viewIndexMap.put(R.id.banner_container, 4);
    viewIndexMap.put(R.id.spaceForAds, 5);
        }
// views
    public final LinearLayout rootLayout;
// status bit flags
        public long dirtyFlags = -1;
public VideoListBinding(androidx.databinding.DataBindingComponent bindingComponent,View root)
        {
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,6, viewIndexMap));
        }
private VideoListBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[]bindings)
        {
        // The banner container, list, ad-space text, toolbar and title come from slots 4, 3, 5, 1
        // and 2, in base parameter order.
        super(bindingComponent,root,0,(LinearLayout)bindings[4],(RecyclerView)bindings[3],(TextView) bindings[5],(Toolbar)bindings[1],(TextView)bindings[2]);
        this.rootLayout=(LinearLayout)bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.requestUpdate();
        }
/**
 * Clears every bit. Until then, the initial -1 keeps hasPendingBindings() true.
 */
@Override
public void executeBindings(){
        synchronized(this){
        dirtyFlags=0;
        }
        }
@Override
public boolean hasPendingBindings(){
        synchronized(this){
        return dirtyFlags!=0;
        }
        }

    /**
     * The flag is set under the lock and requestRebind() is called after the lock is released.
     */
    public void requestUpdate(){
        synchronized(this){
        dirtyFlags=1;
        }
        this.requestRebind();
        }

    }
