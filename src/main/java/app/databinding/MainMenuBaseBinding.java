/*
 * Holds the main-menu views that callers use (the menu entry layouts, the more frame and the
 * loading animation) for a binding subclass that maps them out of its layout and passes them to
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract  class MainMenuBaseBinding extends ViewDataBinding {

public final  LinearLayout textAnimationLayout;

public final  FrameLayout frameMore;

public final  LinearLayout shareLayout;

public final  LinearLayout videoTemplateLayout;

 /**
  * The loading indicator is a Lottie animation view rather than a platform widget.
  */
 public final  LottieAnimationView loadingAnimation;

public final  LinearLayout rateAppLayout;

    public final  LinearLayout myPostLayout;

/**
 * Forwards the binding component, root and local field count to ViewDataBinding and keeps seven of
 * the view arguments as public final fields.
 */
public MainMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bannerContainer, FrameLayout frameMore, ImageView imgGift, ImageView imgLogo, LottieAnimationView loadingAnimation, LinearLayout llButton, LinearLayout myPostLayout, LinearLayout textAnimationLayout, LinearLayout videoTemplateLayout, LinearLayout rateAppLayout, LinearLayout shareLayout, TextView spaceForAds) {
    super(_bindingComponent, _root, _localFieldCount);
        this.frameMore = frameMore;
        this.loadingAnimation = loadingAnimation;
        this.myPostLayout = myPostLayout;
        this.textAnimationLayout = textAnimationLayout;
        this.videoTemplateLayout = videoTemplateLayout;
        this.rateAppLayout = rateAppLayout;
        this.shareLayout = shareLayout;
        }

        }
