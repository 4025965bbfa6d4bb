/*
 * Lists the device's video albums from MediaStore and opens one on tap. onCreate builds one row
 * per album, each with its newest existing video, into lists that onCreateView hands to an
 * AlbumAdapter shown in a single-column grid. A tap, seen by RecyclerItemTouchListener, calls
 * loadVideosFromBucket for that row's album and then swaps GalleryFragment into frm_vdo. The
 * album's paths and a parallel list of selection flags live in static lists that outlive this
 * fragment.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.textanimation.promovideomaker.R;

import app.picker.adapter.AlbumAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VideoGalleryFragment extends Fragment {


    public RecyclerView recyclerView;

    /**
     * These lists are parallel: entry i of videoPaths is the newest video in the album at
     * bucketNames index i, and the tap handler indexes bucketNames by adapter position.
     */
    public List<String> bucketNames=new ArrayList<>();
    public List<String> videoPaths=new ArrayList<>();

    public AlbumAdapter adapter;
    /**
     * Column 0 is the album name and column 1 the file path; the loops read them by these indexes.
     */
    public final String[] bucketColumns={MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,MediaStore.Video.Media.DATA};
    public final String[] fileColumns={MediaStore.Images.Media.DISPLAY_NAME,MediaStore.Video.Media.DATA};
    /**
     * Static, so they outlive this fragment; loadVideosFromBucket keeps selectionFlags the same
     * size as videoPathsInBucket, with one false per path.
     */
    public static List<String> videoPathsInBucket = new ArrayList<>();
    public static List<Boolean> selectionFlags=new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_one, container, false);
        recyclerView=view.findViewById(R.id.recycler_view);
        // The adapter gets the same list objects that onCreate filled, which is why onCreate
        // refills them in place instead of reassigning them.
        adapter = new AlbumAdapter(bucketNames,videoPaths,getContext());
        // A span count of 1 gives one album per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(),
                recyclerView, new GalleryItemListener(VideoGalleryFragment.this)));
        adapter.notifyDataSetChanged();

        return view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize

        bucketNames.clear();
        videoPaths.clear();
        // A restored fragment keeps the bucket, which the restored GalleryFragment lists.
        if (savedInstanceState == null) videoPathsInBucket.clear();

        {
            // Sorted by DATE_ADDED ascending, so walking back from the last row visits the newest
            // videos first.
            Cursor cursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, bucketColumns, null, null, MediaStore.Video.Media.DATE_ADDED);
            // Local lists shadow the fields while the cursor is read; the fields are replaced only
            // after the loop completes.
            List<String> bucketNames = new ArrayList<>(cursor.getCount());
            List<String> videoPaths = new ArrayList<>(cursor.getCount());
            HashSet<String> albumSet = new HashSet<>();
            if (cursor.moveToLast()) {
                do {
                    // An interrupt stops the scan and leaves the fields as they were cleared
                    // above.
                    if (Thread.interrupted()) {
                        return;
                    }
                    String album = cursor.getString(cursor.getColumnIndex(bucketColumns[0]));
                    String path = cursor.getString(cursor.getColumnIndex(bucketColumns[1]));

                    // Rows whose file no longer exists are skipped, so an album whose files are
                    // all missing gets no row.
                    if(!new File(path).exists()) continue;

                    // The first path kept for an album is its newest; with videos added at times 1
                    // and 3, the one from time 3 is shown.
                    if (!albumSet.contains(album)) {
                        bucketNames.add(album);
                        videoPaths.add(path);
                        albumSet.add(album);
                    }

                } while (cursor.moveToPrevious());
            }

            cursor.close();

            this.bucketNames.clear();
            this.videoPaths.clear();
            this.bucketNames.addAll(bucketNames);
            this.videoPaths.addAll(videoPaths);

        }
    }

    /**
     * Fills the static bucket lists with each existing video of one album, newest first and each
     * path once; the flags are cleared at the start, while the paths are replaced only at the end.
     */
    public void loadVideosFromBucket(String bucketName) {
        selectionFlags.clear();
        // The album name is bound through the ? placeholder rather than joined into the selection
        // text.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileColumns, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{bucketName}, MediaStore.Images.Media.DATE_ADDED);
        List<String> files = new ArrayList<>(cursor.getCount());
        HashSet<String> pathSet = new HashSet<>();
        if (cursor.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    return;
                }
                String path = cursor.getString(cursor.getColumnIndex(fileColumns[1]));
                if(!new File(path).exists()) continue;
                if (!pathSet.contains(path)) {
                    files.add(path);
                    pathSet.add(path);
                    // Adding one false flag per kept path keeps selectionFlags index-aligned with
                    // files.
                    selectionFlags.add(false);
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();

        videoPathsInBucket.clear();
        videoPathsInBucket.addAll(files);


    }
    /**
     * Declares no methods; RecyclerItemTouchListener casts the callback to GalleryItemListener to
     * reach its fragment, so any other implementation would fail that cast.
     */
    public interface GalleryItemCallback
    {

    }

    /**
     * Opens an album on tap; long presses go to GalleryItemListener.onLongPress.
     */
    public static class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener
    {

        public GalleryItemCallback itemListener;
        public GestureDetector gestureDetector;

        public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, GalleryItemCallback itemListener)
        {
            this.itemListener = itemListener;

            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e)
                {
                    // Returning true makes gestureDetector.onTouchEvent report a completed tap,
                    // which onInterceptTouchEvent uses as its trigger.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e)
                {
                    // Finds the row under the press; a press between rows finds none and is
                    // ignored.
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());


                    if (childView != null && itemListener != null) {
                        ((GalleryItemListener) itemListener).onLongPress(childView, recyclerView.getChildPosition(childView));
                    }
                }
            });
        }
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());




            // The album opens only when a row is under the touch and the detector reports a tap;
            // that row's adapter position indexes bucketNames.
            if (childView != null && itemListener != null && gestureDetector.onTouchEvent(motionEvent)) {
                int index=recyclerView.getChildPosition(childView);

                ((GalleryItemListener)itemListener).fragment.loadVideosFromBucket(((GalleryItemListener) itemListener).fragment.bucketNames.get(index));
                // Replaces the frm_vdo container with GalleryFragment, created after
                // loadVideosFromBucket so that the bucket lists are already filled.
                FragmentTransaction transaction=((GalleryItemListener)itemListener).fragment.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frm_vdo,new GalleryFragment());
                transaction.commit();

            }
            // Always false, so the RecyclerView keeps receiving the events and scrolls as usual;
            // the tap is handled as a side effect.
            return false;
        }
        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
        {

        }
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
        {

        }

    }
}
