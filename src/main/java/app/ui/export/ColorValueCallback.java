package app.ui.export;

/**
 * Ignores the dialog and the frame info, so every frame gets the same color.
 */
class ColorValueCallback implements c.a.a.z.e_2 {
    private final int color;

    public ColorValueCallback(RenderDialog renderDialog, int color) {
        this.color = color;
    }

    @Override
    public Object getValue(c.a.a.z.b_2 frameInfo) {
        return new c.a.a.r(this.color);
    }
}
