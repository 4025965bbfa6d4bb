/*
 * Configures the tile33 Lottie effect. Init selects the raw resource, adds one text field, colors
 * two groups separately, and calls _load only after all of these settings have been passed.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile33 extends Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;


    public Tile33(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;

    }

    public void init() {

        init(R.raw.tile33);
        addTextDelegateField("PIXELFLOW","comp","g2", "Text 01-1", "**");

        // The two color calls differ only in the group segment. Green goes under "comp" and "g1",
        // and white goes under "comp" and "g2", the same segment the text field call uses.
        changePathColor(Color.GREEN, "comp","g1","**");
        changePathColor(Color.WHITE, "comp","g2","**");
        _load();

    }
}
