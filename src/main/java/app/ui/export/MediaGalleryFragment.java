/*
 * Shows the images of the album last loaded by ImageBucketFragment as a two-column grid in which
 * at most one image can be ticked. onCreateView copies ImageBucketFragment's static imagePaths and
 * imageChecked, recomputes each flag from the static selectedPaths, and attaches a MediaAdapter
 * and a MediaTouchListener. Taps reach MediaSelectHandler, which edits selectedPaths and
 * checkedStates and notifies the adapter. Every instance shares the static selection, so a choice
 * made in one album stays in selectedPaths when another album is opened.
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

public class MediaGalleryFragment extends Fragment {

    public interface MediaSelectListener{
    }

    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static List<Boolean> checkedStates = new ArrayList<>();
    public List<String> paths = new ArrayList<>();
    /**
     * Static and reassigned to "Images" on every onCreateView, so the branch below is always
     * taken.
     */
    public static String mediaType;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_open_gallery, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);


        mediaType = "Images";
        paths.clear();
        // Cleared first so that repeated view creation does not append duplicates.
        checkedStates.clear();
        if(mediaType.equals("Images")){
            paths.addAll(ImageBucketFragment.imagePaths);
            // imageChecked holds one false per path in imagePaths, so the loop below sees lists of
            // equal length.
            checkedStates.addAll(ImageBucketFragment.imageChecked);
        }
        // Restore the checked state of items that are already selected
        for(int i = 0; i < checkedStates.size(); i++){
            checkedStates.set(i, selectedPaths.contains(paths.get(i)));
        }
        adapter = new MediaAdapter(paths, checkedStates, getContext());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // With no change animation, notifyItemChanged redraws a toggled image at once.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new MediaTouchListener(getActivity(), recyclerView, new MediaSelectHandler(MediaGalleryFragment.this)));

        return view;
    }

    /**
     * Routes a completed single tap to toggleSelection and a long press to onLongPress. Both
     * require a MediaSelectHandler.
     */
    public static class MediaTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Because onSingleTapUp returns true, gestureDetector.onTouchEvent returns true on the up
         * event that ends a tap, which is when onInterceptTouchEvent toggles the item.
         */
        public MediaTouchListener(Context context, final RecyclerView recyclerView, final MediaSelectListener listener){
            callback = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e){
                    View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if(child != null && listener != null){
                        int pos = recyclerView.getChildPosition(child);
                        ((MediaSelectHandler)listener).onLongPress(child,pos);
                    }
                }
                @Override
                public boolean onSingleTapUp(MotionEvent e){ return true;}
            });
        }

        public MediaSelectListener callback;
        public GestureDetector gestureDetector;
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
            View child = view.findChildViewUnder(event.getX(), event.getY());
            if (child != null && callback != null && gestureDetector.onTouchEvent(event)) {
                ((MediaSelectHandler) callback).toggleSelection(child, view.getChildPosition(child));
            }
            // Returning false keeps the gesture with the RecyclerView for scrolling and child
            // touches.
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
