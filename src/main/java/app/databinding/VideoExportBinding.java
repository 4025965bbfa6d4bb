/*
 * Binds the video-export layout. A 15-slot array is mapped from the view tree using viewIndexMap,
 * and the slots are cast and handed to the base constructor in its parameter order. The root
 * LinearLayout is kept here as rootLayout, and the root view is tagged with this binding. The
 * constructor ends with requestUpdate(), so a rebind is pending until executeBindings() sets
 * dirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.selvolor.textanimation.promovideomaker.R;

public  class VideoExportBinding extends VideoExportBaseBinding  {

    /**
     * Fourteen ids fill slots 1 to 14; slot 0 is the root layout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
    viewIndexMap.put(R.id.toolbar, 1);
    viewIndexMap.put(R.id.toolbar_title, 2);
    viewIndexMap.put(R.id.btnhome, 3);
    viewIndexMap.put(R.id.share_video, 4);
    viewIndexMap.put(R.id.play_button, 5);
    viewIndexMap.put(R.id.btn_save, 6);
    viewIndexMap.put(R.id.dialog_rendering_button_close, 7);
    viewIndexMap.put(R.id.export_share_facebook, 8);
    viewIndexMap.put(R.id.export_share_insta, 9);
    viewIndexMap.put(R.id.export_share_whatsapp, 10);
    viewIndexMap.put(R.id.export_youtube, 11);
    viewIndexMap.put(R.id.export_share, 12);
    viewIndexMap.put(R.id.banner_container, 13);
    viewIndexMap.put(R.id.spaceForAds, 14);
        }
// views
    public final LinearLayout rootLayout;
// status bit flags
        public long dirtyFlags = -1;
public VideoExportBinding(androidx.databinding.DataBindingComponent bindingComponent,View root)
        {
        // 15 slots: the root plus fourteen mapped ids.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,15, viewIndexMap));
        }
private VideoExportBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[]bindings)
        {
        // Slots map by parameter, not by order: the general shareButton receives bindings[12], the
        // videoView bindings[4] and the closeButton bindings[7].
        super(bindingComponent,root,0,(LinearLayout)bindings[13],(LinearLayout)bindings[6],(LinearLayout)bindings[3],(TextView)bindings[7],(ImageButton)bindings[12],(ImageButton)bindings[8],(ImageButton)bindings[9],(ImageButton)bindings[10],(ImageButton)bindings[11],(ImageView)bindings[5],(VideoView)bindings[4],(TextView)bindings[14],(Toolbar)bindings[1],(TextView)bindings[2]);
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
        // Any nonzero value, -1 or 1, counts as pending.
        synchronized(this){
        return dirtyFlags!=0;
        }
        }

    /**
     * The flag is set before requestRebind() is called, so hasPendingBindings() is true while requestRebind() runs.
     */
    public void requestUpdate(){
        synchronized(this){
        // 1 marks the whole binding dirty; executeBindings() resets it without touching any view.
        dirtyFlags=1;
        }
        this.requestRebind();
        }

    }
