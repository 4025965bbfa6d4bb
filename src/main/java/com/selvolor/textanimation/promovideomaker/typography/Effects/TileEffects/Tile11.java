/*
 * Sets up one Lottie tile effect. The constructor hands the context, animation view and layout to
 * Tile and also keeps them in its own fields. Then init loads the tile11 raw resource, sets crop
 * scaling, adds two text fields and a green color, and calls _load last.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile11 extends Tile {

    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;


    public Tile11(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout=linearLayout;

    }

    public void init() {
        init(R.raw.tile11);


        // CENTER_CROP scales the animation evenly until it fills the view, cutting off whatever
        // overflows on either axis.
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        addTextDelegateField("TYPOGRAPHY");

        addTextDelegateField("ELEGANT", true);

        changePathColor(Color.GREEN, "**");

        _load();

    }
}
