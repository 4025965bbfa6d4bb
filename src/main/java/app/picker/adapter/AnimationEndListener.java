package app.picker.adapter;

public class AnimationEndListener extends c.f.a.e_2.m
{
    public final TileAdapter.TileViewHolder listener;

    /**
     * Runs the same animation-view call as FavouriteClickListener, then always takes the toggle's
     * c branch.
     */
    @Override
    public void c(c.f.a.e_2 animation)
    {
        listener.animationView.h();
        listener.toggle.c(true);
        animation.a(true);

    }

    public AnimationEndListener(TileAdapter animationAdapter, TileAdapter.TileViewHolder listener)
    {
        this.listener = listener;
    }
}
