/*
 * Switches the editor background to an image. Each method sets the template's background type to 3
 * and clears the activity's video path. It stores the image location in the template's image meta,
 * loads it into imageView with Glide, and shows the image view and container while hiding the
 * video and animation views. Only context is set by the constructor, so the view, activity and
 * template fields must be assigned before either method runs. applyLocalImage loads a small
 * cropped cross-faded image, while applyRemoteImage loads the URL with default options.
 */
package imagebg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.selvolor.textanimation.promovideomaker.typography.MainActivity;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import org.json.JSONException;

public class ImageBgFactory {

    public ImageView imageView;
    public SeekBar seekBar;
    public VideoView videoView;
    public LottieAnimationView animationView;
    public LinearLayout container;
    public Context context;
    public MainActivity activity;
    public Template template;


    public void applyLocalImage(String localUrl) {

        Log.e("setImage: ",localUrl );
        animationView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        template.setBgType(3);
        // The activity's video path is cleared.
        activity.videoPath = null;

        Log.e("setImage: ",Environment.getExternalStorageDirectory() + "/unzipFolder" + "/files/" + "background" + ".jpg" );
        template.getImageBgMeta()
                .setLocalUrl(localUrl);


        RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable().load(localUrl);

        // Decodes at 153 by 160 px, centre-cropped, bypassing Glide's memory cache.
        RequestBuilder<Drawable> optionsRequest = requestBuilder.apply(new RequestOptions().override(153, 160).centerCrop().dontAnimate().skipMemoryCache(true));
        optionsRequest.transition(DrawableTransitionOptions.withCrossFade());
        optionsRequest.into(imageView);
    }

    /**
     * Stores the URL as both url and localUrl, so later reads of localUrl return the remote
     * address.
     */
    public void applyRemoteImage(String url) throws JSONException {


        template.setBgType(3);
        activity.videoPath = null;
        template.getImageBgMeta()
                .setUrl(url);
        imageView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        animationView.setVisibility(View.GONE);

        Log.i("ImageBgFactory", "setImage: " + url);
        template.setBgType(3);
        activity.videoPath = null;
        template.getImageBgMeta()
                .setLocalUrl(url);
        Log.i("ImageBgFactory", "onDoneImageDownload: " + "ImageBgFactory");


        RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable().load(url);

        // Loaded with no size override or cross-fade, unlike applyLocalImage.
        requestBuilder.into(imageView);


        container.setVisibility(View.VISIBLE);


    }

    /**
     * Only context is set here; every other field starts null.
     */
    public ImageBgFactory(Context context) {
        this.context = context;
    }



}
