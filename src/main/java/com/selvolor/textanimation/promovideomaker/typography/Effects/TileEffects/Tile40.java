/*
 * Configures a Tile animation from raw resource tile40 with the text "TRENDY DESIGN" and a green
 * color. The constructor passes its arguments to Tile and also keeps them in this class's public
 * fields.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.Tile;

public class Tile40 extends Tile {
    public LottieAnimationView animationView;
    public Context context;
    public LinearLayout linearLayout;

    public Tile40(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }

    public void init() {
        init(R.raw.tile40);
        // The key path "comp" > "Text 11-1" > "**" picks out the one text layer to fill.
        addTextDelegateField("TRENDY DESIGN", "comp", "Text 11-1", "**");
        changePathColor(Color.GREEN, "**");
        _load();
    }
}
