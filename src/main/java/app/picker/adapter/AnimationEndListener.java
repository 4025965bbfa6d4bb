package app.picker.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter
{
    public final TileAdapter.TileViewHolder holder;

    /**
     * Plays the animation again, as FavouriteClickListener does, then always expands the toggle.
     */
    @Override
    public void onAnimationEnd(Animator animation)
    {
        holder.animationView.playAnimation();
        holder.toggle.expand(true);

    }

    public AnimationEndListener(TileAdapter adapter, TileAdapter.TileViewHolder holder)
    {
        this.holder = holder;
    }
}
