/*
 * Binds the home-category layout, whose root is a CoordinatorLayout kept here as rootLayout. An
 * eight-slot array is mapped from the view tree: the content layout comes from slot 1 and the rest
 * from the ids in viewIndexMap. Both the root and content layouts have their tags cleared before
 * the root view is tagged with this binding and a rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.textanimation.promovideomaker.R;

public  class HomeCategoryBinding extends HomeCategoryBaseBinding  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
    // Ids start at slot 2 because slots 0 and 1 hold the root and content layouts, which have no
    // entry here.
    viewIndexMap.put(R.id.toolbar, 2);
    viewIndexMap.put(R.id.toolbar_title, 3);
    viewIndexMap.put(R.id.card_recycler_view, 4);
    viewIndexMap.put(R.id.home_category_loading_container, 5);
    viewIndexMap.put(R.id.banner_container, 6);
    viewIndexMap.put(R.id.spaceForAds, 7);
        }
// views
    public final CoordinatorLayout rootLayout;
// status bit flags
        public long dirtyFlags = -1;
public HomeCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent,View root)
        {
        // Eight slots: root, content layout and six mapped ids.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,8, viewIndexMap));
        }
private HomeCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[]bindings)
        {
        super(bindingComponent,root,0,(LinearLayout)bindings[6],(RecyclerView)bindings[4],(LinearLayout)bindings[1],(RelativeLayout)bindings[5],(TextView) bindings[7],(Toolbar)bindings[2],(TextView)bindings[3]);
        this.contentLayout.setTag(null);
        // Slot 0 is cast to CoordinatorLayout and kept in this class, since the base holds no root
        // field.
        this.rootLayout=(CoordinatorLayout)bindings[0];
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
