package imagebg;

import android.util.Log;
import android.widget.SeekBar;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageBgFactory factory;


    public AlphaSeekListener(ImageBgFactory factory) {
        this.factory = factory;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.i("ImageBgFactory", "onProgressChanged: ");

        float value = progress;
        // Inverts the slider: progress 0 shows the image opaque, 100 fully transparent, and 30
        // gives 0.7. The meta keeps the same opacity.
        factory.imageView.setAlpha(  Math.abs(value/100 -1));
        factory.template.getImageBgMeta().setAlpha(Math.abs(value/100 -1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
