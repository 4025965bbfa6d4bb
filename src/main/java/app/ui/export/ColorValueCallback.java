/*
 * Lottie value callback that returns a SimpleColorFilter of one fixed colour on every frame;
 * RenderDialog uses it to tint the animation layers its key path matches.
 */
package app.ui.export;

import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

class ColorValueCallback implements SimpleLottieValueCallback {
    private final int color;

    public ColorValueCallback(RenderDialog renderDialog, int color) {
        this.color = color;
    }

    @Override
    public Object getValue(LottieFrameInfo frameInfo) {
        return new SimpleColorFilter(this.color);
    }
}
