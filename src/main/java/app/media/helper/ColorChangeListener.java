package app.media.helper;

public class ColorChangeListener implements ColorPickerPanel.OnColorChangedListener {

    public final TextColorHelper owner;

    public ColorChangeListener(TextColorHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onColorChanged(int color) {
        // Without a keyPath, one is built from layerName and "**". The color is then saved to the
        // template and shown on the card.
        if(this.owner.keyPath!=null){
            final c.a.a.v.e_2 mKeyPath = this.owner.keyPath;
            final TextColorHelper owner = this.owner;
            final Integer value = color;
            owner.animationView.a(mKeyPath, c.a.a.k.a, new c.a.a.z.c_2(value));
        }
        else {
            this.owner.animationView.a(new c.a.a.v.e_2(this.owner.layerName, "**"), c.a.a.k.a, new c.a.a.z.c_2(Integer.valueOf(color)));
        }

        this.owner.textColor = color;
        this.owner._saveTextColor(this.owner.template, this.owner.layerName, color);
        this.owner.colorCard.setCardBackgroundColor(color);
    }
}
