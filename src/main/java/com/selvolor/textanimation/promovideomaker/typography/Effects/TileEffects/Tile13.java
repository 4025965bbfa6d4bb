/*
 * Plays the tile13 animation in a loop with one edit field whose text replaces "SUBSCRIBE" in it.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile13 extends Tile {

    public Tile13(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
    }

    public void init() {
        init(R.raw.tile13);
        addTextDelegateField("SUBSCRIBE");
        // Comes after the field: it hands the filled delegate to the view and starts the endless
        // loop.
        _load();
    }
}
