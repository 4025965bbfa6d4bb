/*
 * Carries the ImageBucketFragment that ImageBucketTouchListener reads through folderFragment; its
 * onLongPress does nothing.
 */
package app.ui.export;

import android.view.View;

public class ImageBucketItemListener implements ImageBucketFragment.ImageBucketListener {
    public final ImageBucketFragment folderFragment;

    public ImageBucketItemListener(ImageBucketFragment f){
        folderFragment = f;
    }

    public void onLongPress(View v, int pos){

    }
}
