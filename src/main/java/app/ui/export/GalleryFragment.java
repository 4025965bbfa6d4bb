/*
 * Shows video paths copied from VideoGalleryFragment's static lists as a two-column grid in which
 * at most one item can be ticked. onCreateView copies the paths and flags, recomputes each flag
 * from the static selectedPaths, and attaches a MediaAdapter and a GalleryTouchListener. Taps
 * reach GallerySelectHandler, which edits selectedPaths and checkedStates and notifies the
 * adapter. Both of those lists are static, so every instance shares them and a selection survives
 * recreation of the fragment.
 */
package app.ui.export;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.MediaAdapter;

import com.selvolor.textanimation.promovideomaker.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment {

    /**
     * Declares no methods, so callers cast it to GallerySelectHandler to reach toggleSelection and
     * onLongPress.
     */
    public interface GallerySelectListener{
    }

    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    /**
     * Static so the chosen path outlives this fragment; GallerySelectHandler adds and removes
     * entries here.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Parallel to paths: entry i tells whether paths.get(i) is ticked; it is passed to the adapter
     * and updated in place by GallerySelectHandler.
     */
    public static List<Boolean> checkedStates = new ArrayList<>();
    public List<String> paths = new ArrayList<>();

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_open_gallery, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

                // Cleared before refilling so that a recreated view does not append a second copy
                // of the old contents.
                paths.clear();
                checkedStates.clear();
            paths.addAll(VideoGalleryFragment.videoPathsInBucket);
            // The loop below reads paths.get(i) for every flag index, so the two copied source
            // lists must be parallel or it throws.
            checkedStates.addAll(VideoGalleryFragment.selectionFlags);
                // Restore the checked state of items that are already selected
                for(int i = 0; i < checkedStates.size(); i++){
                    checkedStates.set(i, selectedPaths.contains(paths.get(i)));
                }
                adapter = new MediaAdapter(paths, checkedStates, getContext());
                GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
                recyclerView.setLayoutManager(mLayoutManager);
                // Zero change duration makes notifyItemChanged redraw a toggled cell at once
                // instead of cross-fading it.
                recyclerView.getItemAnimator().setChangeDuration(0L);
                recyclerView.setAdapter(adapter);
                recyclerView.addOnItemTouchListener(new GalleryTouchListener(getActivity(), recyclerView, new GallerySelectHandler(GalleryFragment.this)));

        return view;
    }

    /**
     * Routes a completed single tap to toggleSelection and a long press to onLongPress. Both
     * require a GallerySelectHandler.
     */
    public static class GalleryTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Because onSingleTapUp returns true, gestureDetector.onTouchEvent returns true on the up
         * event that ends a tap, which is when onInterceptTouchEvent toggles the item.
         */
        public GalleryTouchListener(Context context, final RecyclerView recyclerView, final GallerySelectListener listener){
            callback = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e){
                    View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if(child != null && listener != null){
                        int pos = recyclerView.getChildPosition(child);
                        ((GallerySelectHandler)listener).onLongPress(child,pos);
                    }
                }
                @Override
                public boolean onSingleTapUp(MotionEvent e){ return true;}
            });
        }

        public GallerySelectListener callback;
        public GestureDetector gestureDetector;
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
            View child = view.findChildViewUnder(event.getX(), event.getY());
            if (child != null && callback != null && gestureDetector.onTouchEvent(event)) {
                ((GallerySelectHandler) callback).toggleSelection(child, view.getChildPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView keeps scrolling and
            // its children still get touches.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
