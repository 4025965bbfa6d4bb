/*
 * Sets up a background animation from raw resource bg9. The constructor only passes its arguments
 * to BackgroundEffect, and init loads the resource, calls removeColorPickers, then finishes with
 * _load.
 */
package com.selvolor.textanimation.promovideomaker.typography.Effects.backgrounds;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.BackgroundEffect;

public class Bg9 extends BackgroundEffect {
    public Bg9(Context context, LottieAnimationView animationView) {
        super(context, animationView);
    }

    public void init() {
        init(R.raw.bg9);
        removeColorPickers();
        _load();
    }
}
