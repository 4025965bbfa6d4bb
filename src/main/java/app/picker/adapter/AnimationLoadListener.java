package app.picker.adapter;

import android.util.Log;

public class AnimationLoadListener implements c.a.a.j {

    public final TileAdapter.TileViewHolder listener;


    public AnimationLoadListener(TileAdapter animationAdapter, TileAdapter.TileViewHolder listener) {
        this.listener = listener;

    }

    /**
     * Once the composition loads, the view jumps to its last frame, so the tile shows the finished
     * pose. The int cast drops any fractional part of the frame.
     */
    @Override
    public void onCompositionLoaded(c.a.a.d_2 composition) {
        int progress = (int) listener.animationView.getMaxFrame();
        Log.i("AdapterAnimationPicker", "onBindViewHolder: " + progress);
        listener.animationView.setFrame(progress);
    }
}
