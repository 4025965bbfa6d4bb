/*
 * Lists image albums from the MediaStore in one column and, when an album is tapped, loads its
 * images into static lists and swaps in MediaGalleryFragment to show them. onCreate runs before
 * onCreateView, so the album lists are filled before the AlbumAdapter is built over them.
 * loadImagesFromBucket writes imagePaths and imageChecked, which MediaGalleryFragment copies when
 * its view is created. ImageBucketTouchListener calls that load and then commits the fragment
 * replacement.
 */
package app.ui.export;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.AlbumAdapter;

import com.selvolor.textanimation.promovideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImageBucketFragment extends Fragment {

    public interface ImageBucketListener{

    }

    /**
     * Column order matters: index 0 is read as the album name and index 1 as the file path in
     * onCreate.
     */
    public final String[] bucketProjection = {
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Images.ImageColumns.DATA
    };

    /**
     * loadImagesFromBucket reads the file path from index 1.
     */
    public final String[] fileProjection = {
        MediaStore.Images.ImageColumns.DISPLAY_NAME,
        MediaStore.Images.ImageColumns.DATA
    };

    public RecyclerView recyclerView;
    public AlbumAdapter adapter;
    /**
     * Parallel lists: bucketNames.get(i) is an album and bucketPaths.get(i) is the path of its
     * newest existing image; both are handed to the adapter.
     */
    public List<String> bucketNames = new ArrayList<>();
    public List<String> bucketPaths = new ArrayList<>();
    /**
     * Static so MediaGalleryFragment can copy them; after a completed load imageChecked holds one
     * false per entry of imagePaths.
     */
    public static List<String> imagePaths = new ArrayList<>();
    public static List<Boolean> imageChecked = new ArrayList<>();

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

       // The adapter holds these same list instances, so onCreate refills them in place instead of
       // replacing them.
       adapter = new AlbumAdapter(bucketNames,bucketPaths, getContext());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(),1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new ImageBucketTouchListener(getContext(), recyclerView, new ImageBucketItemListener(ImageBucketFragment.this)));
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        bucketPaths.clear();
        // A restored fragment keeps the album, which the restored MediaGalleryFragment lists.
        if (savedInstanceState == null) imagePaths.clear();
        bucketNames.clear();
        // Rows are sorted ascending by DATE_ADDED, which is why the loop starts at moveToLast and
        // steps backwards.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,bucketProjection,null,null,MediaStore.Images.Media.DATE_ADDED);
        // These locals shadow the fields, so the adapter's lists stay untouched until the scan
        // ends and are then refilled in one step.
        List<String> bucketNames = new ArrayList<>(cursor.getCount());
        List<String> bucketPaths = new ArrayList<>(cursor.getCount());
        Set<String> albumSet = new HashSet<>();
        // Newest first; one entry per bucket
        if (cursor.moveToLast()) {
            do {
                // Thread.interrupted also clears the interrupt flag; returning here leaves the
                // field lists empty, since they were cleared above.
                if (Thread.interrupted()) {
                    return;
                }

                String name = cursor.getString(cursor.getColumnIndex(bucketProjection[0]));
                String path = cursor.getString(cursor.getColumnIndex(bucketProjection[1]));
                File file = new File(path);
                // Rows whose file is missing on disk are skipped, so an album whose files are all
                // gone never appears; because newer rows come first, each album keeps its newest
                // surviving image as its path.
                if (file.exists() && !albumSet.contains(name)) {
                    bucketNames.add(name);
                    bucketPaths.add(path);
                    albumSet.add(name);
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        this.bucketNames.clear();
        this.bucketPaths.clear();
        this.bucketNames.addAll(bucketNames);
        this.bucketPaths.addAll(bucketPaths);
    }

    /**
     * Fills imagePaths with the named album's existing files, newest first and without duplicate
     * paths. It also gives imageChecked one false per kept path, so both lists have the same
     * length for MediaGalleryFragment. Example: rows x, y, z in DATE_ADDED order with y missing
     * yield imagePaths [z, x] and imageChecked [false, false].
     */
    public void loadImagesFromBucket(String bucketName){
        // Cleared before the query so flags from the previous album do not sit in front of the new
        // ones.
        imageChecked.clear();
        // The album name is bound through the ? placeholder rather than joined into the selection
        // string.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileProjection, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " =?", new String[]{bucketName}, MediaStore.Images.Media.DATE_ADDED);
        List<String> paths = new ArrayList<>(cursor.getCount());
        Set<String> pathSet = new HashSet<>();
        if (cursor.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    return;
                }
                String path = cursor.getString(cursor.getColumnIndex(fileProjection[1]));
                File file = new File(path);
                if (file.exists() && !pathSet.contains(path)) {
                    paths.add(path);
                    pathSet.add(path);
                    imageChecked.add(false);
                }
            } while(cursor.moveToPrevious());
        }
        cursor.close();
        // Refilled in place only after the scan, keeping the same static list instance.
        imagePaths.clear();
        imagePaths.addAll(paths);
    }

    /**
     * Turns a tap on a bucket row into loading that bucket and showing MediaGalleryFragment. Long
     * presses go to onLongPress.
     */
    public static class ImageBucketTouchListener implements RecyclerView.OnItemTouchListener {

        public ImageBucketTouchListener(Context context, final RecyclerView recyclerView, final ImageBucketListener listener){
            callback = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e){
                    View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if(child != null && listener != null){
                        int pos = recyclerView.getChildPosition(child);
                        ((ImageBucketItemListener)listener).onLongPress(child,pos);
                    }
                }
                @Override
                public boolean onSingleTapUp(MotionEvent e){ return true;}
            });
        }

        public ImageBucketListener callback;
        public GestureDetector gestureDetector;
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
            View child = view.findChildViewUnder(event.getX(), event.getY());
            if (child != null && callback != null && gestureDetector.onTouchEvent(event)) {
                int pos = view.getChildPosition(child);
                // Load the tapped bucket's images and show them in the image grid
                ImageBucketFragment fragment = ((ImageBucketItemListener) callback).folderFragment;
                // This must finish before the commit below, because the new MediaGalleryFragment
                // copies imagePaths and imageChecked in its onCreateView, which runs after the
                // transaction executes.
                fragment.loadImagesFromBucket(fragment.bucketNames.get(pos));
                FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frm_vdo, new MediaGalleryFragment());
                transaction.commit();
            }
            // Returning false leaves scrolling and child touch handling to the RecyclerView.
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
