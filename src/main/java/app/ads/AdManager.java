/*
 * Loads and displays Facebook Audience Network ads, using static state shared across screens: one
 * interstitial, a pair of native ads and one banner. showInterstitial either shows an interstitial
 * that has already loaded, behind a short loading dialog handed to DelayedAdShower, or starts a
 * load for a later call. loadNativeAd fills a NativeAdLayout once its ad loads and then starts a
 * second request, which waits in loadingNativeAd. loadBanner moves a banner that has already
 * loaded into the current screen, then always starts loading a replacement. The methods change
 * views and create Handlers, so callers should be on the UI thread.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.selvolor.textanimation.promovideomaker.R;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    public static String TAG;

    static {
        TAG = AdManager.class.getSimpleName();
    }

    /**
     * True only while the current bannerView has finished loading; it is reset to false when a new
     * banner is created or when its load fails.
     */
    public static boolean bannerLoaded = false;

    /**
     * Shared with DelayedAdShower, which shows it once the dialog delay ends; it is null until the
     * first showInterstitial call.
     */
    public static com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Returns true only when canShowImm is true and the ad has already loaded, in which case the
     * ad is shown. Example: canShowImm false with a loaded ad returns false and keeps that ad for
     * a later call; with no loaded ad, either flag falls through to loadAd and returns false.
     */
    public static boolean showInterstitial(Context context, boolean canShowImm) {
        // One ad is kept until it has loaded and been shown; a new instance would drop its load.
        if (interstitialAd == null) interstitialAd = new com.facebook.ads.InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                Log.e("showFullScreenAd", " --- > ad is loadedd ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                Log.e("showFullScreenAd", " ---  > " + adError.getErrorMessage());
            }
        });

        // The listener set just above replaces any earlier one and only logs, so the loaded state
        // is read here through isAdLoaded rather than from callbacks.
        if (canShowImm) {
            if (interstitialAd.isAdLoaded()) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    try {
                        // This dismisses the dialog held in the static field by showLoadingDialog;
                        // the new dialog below is a local that shadows the field, so only
                        // DelayedAdShower keeps a reference to it.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
                        loadingDialog.setCancelable(false);
                        loadingDialog.show(activity.getFragmentManager(), "");
                        // new Handler() binds to the calling thread's Looper; after 800 ms
                        // DelayedAdShower dismisses the dialog and shows interstitialAd.
                        new Handler().postDelayed(new DelayedAdShower(activity, loadingDialog), 800);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("adhaskjdhsadjksad", " 2222--- ");
                        // If showing the dialog or scheduling the delay throws, the ad is shown at
                        // once without the dialog.
                        interstitialAd.show();
                    }
                } else
                    interstitialAd.show();
                // True is returned even though, on the dialog path, the ad only appears 800 ms
                // later.
                return true;
            }
        } else if (interstitialAd.isAdLoaded())
            return false;
        // Reached whenever no ad has loaded yet; the request lets a later call show it.
        interstitialAd.loadAd();
        return false;
    }

    /**
     * Holds the ad whose request is in flight; when it loads it is copied to shownNativeAd, which
     * holds the ad bound to views.
     */
    public static NativeAd loadingNativeAd;
    public static NativeAd shownNativeAd;
    /**
     * bannerView is the most recently created banner; bannerContainer is the layout it was last
     * added to, so it can be detached before it moves to another screen.
     */
    public static AdView bannerView;
    public static ViewGroup bannerContainer;
    /**
     * Set by showLoadingDialog and dismissed by showInterstitial before it shows an ad.
     */
    public static LoadingDialogFragment loadingDialog;

    /**
     * Returns the shown dialog, or null if showing throws; the field keeps the new instance in
     * both cases.
     */
    public static LoadingDialogFragment showLoadingDialog(Activity activity) {
        try {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setCancelable(false);
            loadingDialog.show(activity.getFragmentManager(), "");
            return loadingDialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each call replaces loadingNativeAd with a fresh request; with a null adLayout the loaded ad
     * is only kept in loadingNativeAd and is not displayed.
     */
    public static void loadNativeAd(final Activity activity, final NativeAdLayout adLayout) {
        loadingNativeAd = new com.facebook.ads.NativeAd(activity, "YOUR_NATIVE_PLACEMENT_ID");
        loadingNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("loadFacebookNative", " ---> " + loadingNativeAd.isAdLoaded());
                if (adLayout != null) {
                    shownNativeAd = loadingNativeAd;
                    com.facebook.ads.NativeAd nativeAd = shownNativeAd;
                    Log.e("adhsakjdhsakjdas", " ---- claeedd");
                    // Clears any earlier view registration before the ad is bound to the newly
                    // inflated layout.
                    nativeAd.unregisterView();

                    // Add the Ad view into the ad container.
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    // Inflate the Ad view.
                    LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad, adLayout, false);
                    // The view is inflated with attachToRoot false and added here, so adView is
                    // the LinearLayout itself rather than adLayout.
                    adLayout.addView(adView);

                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adLayout);
                    // Clearing the container first keeps a single AdOptionsView, at index 0.
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE keeps the button's layout space when the ad has no call to action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdMedia);

                    // Register the title, CTA button and media view to listen for clicks.
                    nativeAd.registerViewForInteraction(
                            adView,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews);

                    // Starts the next request right away with a null layout, so this branch is
                    // skipped for it and the loaded ad waits in loadingNativeAd while
                    // shownNativeAd keeps the displayed one.
                    loadNativeAd(activity, null);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("loadFacebookNative", " ---> " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        loadingNativeAd.loadAd();
    }

    /**
     * The activity layout must contain spaceForAds, a placeholder, and banner_container; if either
     * is missing, the banner still loads but is never placed.
     */
    public static void loadBanner(Activity activity) {
        TextView spaceView = activity.findViewById(R.id.spaceForAds);
        LinearLayout container = activity.findViewById(R.id.banner_container);
        Log.e(TAG, "loadFacebookBanner ---- "+bannerLoaded);

        // A banner that already loaded on another screen is moved here; it is removed from its old
        // parent first, since a View cannot have two parents.
        if (bannerLoaded && spaceView != null && container != null) {
            AdView adView = bannerView;
            if (bannerContainer != null) {
                bannerContainer.removeView(adView);
            }
            spaceView.setVisibility(View.GONE);
            container.removeAllViews();
            container.addView(adView);
            bannerContainer = container;
        }
        // A banner placed in no screen is dropped here, so its request ends with it.
        if (bannerView != null && bannerView.getParent() == null) bannerView.destroy();
        // A new banner replaces bannerView on each call, so the one just placed keeps showing
        // while the next one loads.
        bannerView = new AdView(activity, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        bannerLoaded = false;
        // Set an ad listener to notify on ad events
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "loadFacebookBanner --- " + adError.getErrorMessage());
                bannerLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // An earlier request's banner is not the one that bannerView and the flag stand for.
                if (ad != bannerView) return;
                bannerLoaded = true;
                Log.e("loadFacebookBanner", " ---banner loaded ");
                // Placement happens only while the placeholder is still visible, that is, when no
                // banner was moved in at the start of this call; otherwise the loaded banner waits
                // for the next loadBanner call.
                if (spaceView != null && container != null && spaceView.getVisibility() == View.VISIBLE) {
                    if (bannerContainer != null) {
                        bannerContainer.removeView(bannerView);
                    }
                    spaceView.setVisibility(View.GONE);
                    container.removeAllViews();
                    container.addView(bannerView);
                    bannerContainer = container;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Initiate a request to load an ad.
        bannerView.loadAd();
    }

}
