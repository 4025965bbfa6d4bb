/*
 * When Lottie finishes loading a tile's composition, jumps its animation view to the last frame,
 * so the tile shows the animation's end state rather than its start.
 */
package app.picker.adapter;

import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

public class AnimationLoadListener implements LottieOnCompositionLoadedListener {

    public final TileAdapter.TileViewHolder holder;


    public AnimationLoadListener(TileAdapter adapter, TileAdapter.TileViewHolder holder) {
        this.holder = holder;

    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        // getMaxFrame returns a float and the cast drops any fraction, so 59.9 becomes frame 59.
        int progress = (int) holder.animationView.getMaxFrame();
        Log.i("AdapterAnimationPicker", "onBindViewHolder: " + progress);
        holder.animationView.setFrame(progress);
    }
}
