package com.selvolor.textanimation.promovideomaker.typography.Effects;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Base of the dynamic backgrounds: plays one Lottie animation behind the text effect.
 */
public class BackgroundEffect {
    private final LottieAnimationView animationView;

    public BackgroundEffect(Context context, LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    public void init(int raw) {
        animationView.setAnimation(raw);
    }

    /** Drops the colours picked for a previous background, so the animation shows its own. */
    public void removeColorPickers() {
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR, (LottieValueCallback<Integer>) null);
    }

    public void _load() {
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
    }
}
