/*
 * Configures the tile19 Lottie effect. Init selects the raw resource, registers one text field and
 * a green color, and calls _load as its last step.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile19 extends Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;


    public Tile19(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;

    }

    public void init() {
        init(R.raw.tile19);
        // The default text is the first argument, and "Text A" and then "**" follow it, in that
        // order.
        addTextDelegateField("CLEAN DESIGN", "Text A", "**");
        changePathColor(Color.GREEN, "**");

        _load();

    }
}
