/*
 * Configures a Tile animation from raw resource tile45 that shows "MOTION GRAPHICS" in green. The
 * constructor only stores references, and all setup waits for init.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile45 extends Tile {
    public LottieAnimationView animationView;
    public Context context;
    public LinearLayout linearLayout;

    public Tile45(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }

    public void init() {
        init(R.raw.tile45);
        // The text goes to layer "Text 18-1" inside "comp", and "**" matches at any depth below
        // it.
        addTextDelegateField("MOTION GRAPHICS", "comp", "Text 18-1", "**");
        changePathColor(Color.GREEN, "**");
        _load();
    }
}
