package app.picker.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter
{
    public final TileAdapter.TileViewHolder listener;

    /**
     * Plays the animation again, as FavouriteClickListener does, then always expands the toggle.
     */
    @Override
    public void onAnimationEnd(Animator animation)
    {
        listener.animationView.playAnimation();
        listener.toggle.expand(true);

    }

    public AnimationEndListener(TileAdapter animationAdapter, TileAdapter.TileViewHolder listener)
    {
        this.listener = listener;
    }
}
