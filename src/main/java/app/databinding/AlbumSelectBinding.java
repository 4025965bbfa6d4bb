/*
 * Binds the album-select layout. The public constructor maps the inflated tree into a seven-slot
 * array using viewIndexMap. The private one picks views out by slot for the base class, tags the
 * root view with this binding and queues a rebind. The dirtyFlags word is read and written under
 * the instance lock and tracks whether a rebind is pending; executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.selvolor.textanimation.promovideomaker.R;

public  class AlbumSelectBinding extends AlbumSelectBaseBinding  {

    /**
     * Maps each view id to its array slot. Slot 0 has no entry here, and the constructor reads it
     * as the root layout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
    viewIndexMap.put(R.id.toolbar, 1);
    viewIndexMap.put(R.id.toolbar_title, 2);
    viewIndexMap.put(R.id.llnext, 3);
    viewIndexMap.put(R.id.next_button, 4);
    viewIndexMap.put(R.id.frm_album, 5);
    viewIndexMap.put(R.id.frm_vdo, 6);
        }
// status bit flags
        public long dirtyFlags = -1;
public AlbumSelectBinding(androidx.databinding.DataBindingComponent bindingComponent,View root)
        {
        // Seven slots: 0 for the root plus the six ids mapped above.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,7, viewIndexMap));
        }
private AlbumSelectBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[]bindings)
        {
        super(bindingComponent,root,0,(FrameLayout)bindings[5],(FrameLayout)bindings[6],(LinearLayout)bindings[0],(LinearLayout)bindings[3],(TextView)bindings[4],(Toolbar)bindings[1],(TextView)bindings[2]);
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
