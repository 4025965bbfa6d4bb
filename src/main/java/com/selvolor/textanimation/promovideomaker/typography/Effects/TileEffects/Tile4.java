/*
 * Configures a Tile animation from raw resource tile4 that shows the text "THANK YOU" and recolors
 * two named groups. The constructor only stores references, and init runs its steps in order,
 * ending with _load.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile4 extends Tile {
    public LottieAnimationView animationView;
    public Context context;
    public LinearLayout linearLayout;

    public Tile4(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }

    public void init() {
        init(R.raw.tile4);
        addTextDelegateField("THANK YOU");
        // Unlike the other tiles, colors here go by layer name: "pur" is set to green and "whi" to
        // white, with "**" reaching the content nested under each.
        changePathColor(Color.GREEN, "pur", "**");
        changePathColor(Color.WHITE, "whi", "**");
        _load();
    }
}
