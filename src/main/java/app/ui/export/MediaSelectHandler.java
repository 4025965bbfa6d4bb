/*
 * Applies taps from MediaTouchListener to MediaGalleryFragment's shared static selection and
 * copies the resulting count into GalleryImageActivity.selectedCount.
 */
package app.ui.export;

import android.view.View;

import com.selvolor.textanimation.promovideomaker.typography.GalleryImageActivity;

public class MediaSelectHandler implements MediaGalleryFragment.MediaSelectListener {
    public final MediaGalleryFragment fragment;

    public MediaSelectHandler(MediaGalleryFragment frag){
        fragment = frag;
    }

    public void onLongPress(View view,int position){
    }

    // Allows at most one selected item; tapping a selected item deselects it
    public void toggleSelection(View view, int pos){

        // Entered when this image is ticked or another is already selected; e.g. with
        // selectedPaths [x], a tap on unticked y changes nothing, while a tap on ticked x empties
        // the list.
        if(MediaGalleryFragment.checkedStates.get(pos).equals(true) || MediaGalleryFragment.selectedPaths.size() >= 1){
            if(MediaGalleryFragment.checkedStates.get(pos).equals(true) && MediaGalleryFragment.selectedPaths.indexOf(fragment.paths.get(pos)) != -1){
                MediaGalleryFragment.selectedPaths.remove(MediaGalleryFragment.selectedPaths.indexOf(fragment.paths.get(pos)));
                MediaGalleryFragment.checkedStates.set(pos, !MediaGalleryFragment.checkedStates.get(pos));
                fragment.adapter.notifyItemChanged(pos);
            }
        } else{
            MediaGalleryFragment.selectedPaths.add(fragment.paths.get(pos));
            MediaGalleryFragment.checkedStates.set(pos, !MediaGalleryFragment.checkedStates.get(pos));
            fragment.adapter.notifyItemChanged(pos);
        }

        // Runs after both branches, so the count is 0 or 1 while the one-item rule holds.
        GalleryImageActivity.selectedCount = MediaGalleryFragment.selectedPaths.size();
    }
}
