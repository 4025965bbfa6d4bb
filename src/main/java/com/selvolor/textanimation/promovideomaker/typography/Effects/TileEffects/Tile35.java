/*
 * Plays the tile35 animation in a loop with one edit field whose text replaces "JUST LAUNCHED" in
 * it.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile35 extends Tile {

    public Tile35(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
    }

    public void init() {
        init(R.raw.tile35);
        // No capitals filter is set, so lowercase typed here stays lowercase in the animation.
        addTextDelegateField("JUST LAUNCHED");
        _load();
    }
}
