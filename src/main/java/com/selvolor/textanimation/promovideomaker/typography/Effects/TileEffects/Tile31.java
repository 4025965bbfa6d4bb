/*
 * Plays the tile31 animation in a loop with one edit field whose text replaces "CONGRATS" in it.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile31 extends Tile {

    public Tile31(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
    }

    public void init() {
        // This has to run first: it sets the animation and creates the delegate and field list the
        // field uses.
        init(R.raw.tile31);
        addTextDelegateField("CONGRATS");
        _load();
    }
}
