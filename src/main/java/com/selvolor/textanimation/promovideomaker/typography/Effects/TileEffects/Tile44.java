/*
 * Configures a Tile animation from raw resource tile44 that shows "PIXELFLOW" in green. The public
 * fields repeat the constructor arguments already given to Tile.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile44 extends Tile {
    public LottieAnimationView animationView;
    public Context context;
    public LinearLayout linearLayout;

    public Tile44(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }

    public void init() {
        init(R.raw.tile44);
        addTextDelegateField("PIXELFLOW", "comp", "Text 17-1", "**");
        // This passes only "**", which in Lottie key paths matches every layer, instead of a layer
        // name as in Tile4.
        changePathColor(Color.GREEN, "**");
        _load();
    }
}
