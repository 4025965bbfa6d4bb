/*
 * Configures the tile12 Lottie effect. Init selects the raw resource, sets crop scaling, adds one
 * text field, applies two colors and ends with _load, working on the view and layout the
 * constructor handed to Tile.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile12 extends Tile {

    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;


    public Tile12(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;

    }

    public void init() {
        init(R.raw.tile12);


        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        addTextDelegateField("TRENDY DESIGN");

        changePathColor(Color.WHITE, "**");
        // White goes to the "**" path first, and green follows only for the paths under "line", so
        // this narrower call is made after the broad one.
        changePathColor(Color.GREEN, "line", "**");

        _load();

    }
}
