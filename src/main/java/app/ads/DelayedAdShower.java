/*
 * Runnable posted with a delay by AdManager.showInterstitial: on the UI thread it dismisses the
 * loading dialog, then shows the shared interstitial.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

public final class DelayedAdShower implements Runnable {
    public final Activity activity;
    public final LoadingDialogFragment dialog;

    public DelayedAdShower(Activity activity, LoadingDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Allowing state loss lets the dismissal proceed even if the activity has already
                // saved its state.
                dialog.dismissAllowingStateLoss();
                Log.e("adhaskjdhsadjksad", " 11111--- ");
                AdManager.interstitialAd.show();
            }
        });
    }
}
