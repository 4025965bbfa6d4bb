/*
 * Configures the tile30 Lottie effect with two text fields. Init selects the raw resource, adds
 * both fields with their default words, applies green, and calls _load at the end.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile30 extends Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;


    public Tile30(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;

    }

    public void init() {
        init(R.raw.tile30);



        // Both text fields share the "comp" segment and the "**" tail and differ only in the
        // middle segment, "Text A" here and "Text B" in the next call.
        addTextDelegateField("PIXELFLOW","comp","Text A", "**");

        addTextDelegateField("PRESENTS","comp", "Text B","**");
        changePathColor(Color.GREEN, "**");
        _load();

    }
}
