/*
 * Applies taps from GalleryTouchListener to GalleryFragment's shared static selection and copies
 * the resulting count into GalleryActivity.selectedCount.
 */
package app.ui.export;

import android.view.View;

public class GallerySelectHandler implements GalleryFragment.GallerySelectListener {
    public final GalleryFragment fragment;

    public GallerySelectHandler(GalleryFragment frag){
        fragment = frag;
    }

    public void onLongPress(View view,int position){
    }

    // Allows at most one selected item; tapping a selected item deselects it
    public void toggleSelection(View view, int pos){

        // With one path already selected, a tap on a different unticked item enters this branch
        // but fails the inner check, so nothing changes; e.g. selectedPaths [a], tap b: the count
        // stays 1.
        if(GalleryFragment.checkedStates.get(pos).equals(true) || GalleryFragment.selectedPaths.size() >= 1){
            if(GalleryFragment.checkedStates.get(pos).equals(true) && GalleryFragment.selectedPaths.indexOf(fragment.paths.get(pos)) != -1){
                GalleryFragment.selectedPaths.remove(GalleryFragment.selectedPaths.indexOf(fragment.paths.get(pos)));
                GalleryFragment.checkedStates.set(pos, !GalleryFragment.checkedStates.get(pos));
                fragment.adapter.notifyItemChanged(pos);
            }
        } else{
            GalleryFragment.selectedPaths.add(fragment.paths.get(pos));
            GalleryFragment.checkedStates.set(pos, !GalleryFragment.checkedStates.get(pos));
            fragment.adapter.notifyItemChanged(pos);
        }

        // Runs after either branch, so under the one-item rule the count is 0 or 1.
        GalleryActivity.selectedCount = GalleryFragment.selectedPaths.size();
    }
}
