/*
 * Configures the tile20 Lottie effect. Init selects the raw resource, adds one text field with the
 * extra true flag, applies green, and finishes with _load.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile20 extends Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;


    /**
     * Passes the three arguments to Tile and also keeps them in this class's public fields, as
     * every tile here does.
     */
    public Tile20(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout=linearLayout;
    }

    public void init() {
        init(R.raw.tile20);
        addTextDelegateField("ELEGANT", true);
        changePathColor(Color.GREEN, "**");

        _load();

    }
}
