package app.media.helper;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.KeyPath;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.EffectElementColor;

/**
 * The colour of one text layer of an effect: ColorChangeListener recolours the layer, keeps the colour
 * here and in the template, and shows it on the colour card.
 */
public class TextColorHelper {
    /** May be null; the layer is then found by layerName. */
    public KeyPath keyPath;
    public LottieAnimationView animationView;
    public String layerName;
    public int textColor;
    public Template template;
    public CardView colorCard;

    /** One colour per layer: a new colour replaces the layer's earlier one. */
    public void saveTextColor(Template template, String layerName, int color) {
        for (EffectElementColor elementColor : template.getEffectElementColors()) {
            if (elementColor.getPathNames()[0].equals(layerName)) {
                elementColor.setValue(color);
                return;
            }
        }
        EffectElementColor elementColor = new EffectElementColor();
        elementColor.setValue(color);
        elementColor.setPathNames(new String[]{layerName, "**"});
        template.getEffectElementColors().add(elementColor);
    }
}
