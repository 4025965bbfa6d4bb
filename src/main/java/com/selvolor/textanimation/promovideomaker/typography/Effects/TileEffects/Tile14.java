/*
 * Configures the tile14 Lottie effect without setting a scale type of its own. Init picks the raw
 * resource, adds one text field and a green color, and calls _load once these are set.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile14 extends Tile {

    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;


    public Tile14(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;

    }

    public void init() {
        init(R.raw.tile14);


            // Unlike the single-argument text calls in the other tiles, this one also passes "**"
            // after its default text.
            addTextDelegateField("YOUR TITLE","**");


        changePathColor(Color.GREEN, "**");
        _load();

    }
}
