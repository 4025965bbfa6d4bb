/*
 * Applies a colour chosen in the picker panel to the owner's Lottie animation, keeps it on the
 * owner, saves it for the owner's template and layer, and paints the owner's colour card with it.
 */
package app.media.helper;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

public class ColorChangeListener implements ColorPickerPanel.OnColorChangedListener {

    public final TextColorHelper owner;

    public ColorChangeListener(TextColorHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onColorChanged(int color) {
        // A set key path wins; otherwise the "**" wildcard recolours every descendant of the layer
        // named layerName.
        if(this.owner.keyPath!=null){
            this.owner.animationView.addValueCallback(this.owner.keyPath, LottieProperty.COLOR, new LottieValueCallback<>(color));
        }
        else {
            this.owner.animationView.addValueCallback(new KeyPath(this.owner.layerName, "**"), LottieProperty.COLOR, new LottieValueCallback<>(color));
        }

        this.owner.textColor = color;
        this.owner.saveTextColor(this.owner.template, this.owner.layerName, color);
        this.owner.colorCard.setCardBackgroundColor(color);
    }
}
