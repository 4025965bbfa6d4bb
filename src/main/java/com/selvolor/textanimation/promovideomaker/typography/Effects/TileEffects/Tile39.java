/*
 * Plays the tile39 animation in a loop with one edit field whose text replaces "TOP CHOICE" in it.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile39 extends Tile {

    public Tile39(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
    }

    public void init() {
        init(R.raw.tile39);
        addTextDelegateField("TOP CHOICE");
        // Runs after the field is added, so the view gets the delegate the field writes to.
        _load();
    }
}
