/*
 * Configures a Tile animation from raw resource tile42 with two lines of text and a green color.
 * It sets the resource, then the text, then the color, in that order, before _load.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile42 extends Tile {
    public LottieAnimationView animationView;
    public Context context;
    public LinearLayout linearLayout;

    public Tile42(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }

    public void init() {
        init(R.raw.tile42);
        // Each line targets its own layer under "comp", either "Text 14-1" or "Text 14-2". In
        // Lottie key paths, "**" matches any depth below that layer.
        addTextDelegateField("SMOOTH ANIMATIONS", "comp", "Text 14-1", "**");
        addTextDelegateField("WITH PIXELFLOW", "comp", "Text 14-2", "**");
        changePathColor(Color.GREEN, "**");
        _load();
    }
}
