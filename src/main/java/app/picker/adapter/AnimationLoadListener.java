package app.picker.adapter;

import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

public class AnimationLoadListener implements LottieOnCompositionLoadedListener {

    public final TileAdapter.TileViewHolder listener;


    public AnimationLoadListener(TileAdapter animationAdapter, TileAdapter.TileViewHolder listener) {
        this.listener = listener;

    }

    /**
     * Once the composition loads, the view jumps to its last frame, so the tile shows the finished
     * pose. The int cast drops any fractional part of the frame.
     */
    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        int progress = (int) listener.animationView.getMaxFrame();
        Log.i("AdapterAnimationPicker", "onBindViewHolder: " + progress);
        listener.animationView.setFrame(progress);
    }
}
