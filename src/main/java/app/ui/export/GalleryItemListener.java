/*
 * Gallery callback holding the VideoGalleryFragment that RecyclerItemTouchListener reaches by
 * casting to this class, so a tapped album's videos can be loaded.
 */
package app.ui.export;

import android.view.View;

public class GalleryItemListener implements VideoGalleryFragment.GalleryItemCallback
{
    public final VideoGalleryFragment fragment;


    public GalleryItemListener(VideoGalleryFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onLongPress(View childView, int position)
    {

    }
}
