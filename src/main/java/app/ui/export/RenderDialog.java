/*
 * Dialog fragment for one video export: it lists three output heights, hands the chosen one to a
 * RenderListener, and loops a tinted animation from creation until onVideoRendered is called.
 * onVideoRendered stores the finished file, enables the open and close buttons, reveals the share
 * row and opens ShareActivity, after an interstitial ad when one is shown. The share buttons send
 * the file's URI either to a chooser or to one fixed app package. The context stored in onAttach
 * is used throughout and must be an AppCompatActivity; the encoder switch also needs it to be
 * MainActivity.
 */
package app.ui.export;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import app.media.helper.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.MainActivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.ExportResolutions;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.ShareActivity;

import app.ads.AdManager;
import app.picker.adapter.ExportResolutionAdapter;
import app.media.helper.AlertDialogHelper;

import java.io.File;
import java.util.ArrayList;

public class RenderDialog extends DialogFragment
        implements View.OnClickListener, Animator.AnimatorListener {
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public Context context;
    public View dialogView;
    /**
     * Set by the caller and may stay null, in which case selecting a resolution and dismissing
     * notify no one.
     */
    public RenderListener renderListener;
    public ProgressBar progressBar;
    public Button openVideoButton;
    public TextView closeButton, cancelButton, switchMethodButton, metaText;
    public GlobalClass globalClass;
    public LottieAnimationView animationView;
    public Boolean loading = false;
    /**
     * Set once the open-video chooser has been launched; nothing here resets it.
     */
    public boolean videoOpened = false;
    public ImageButton whatsappShareButton, instagramShareButton, twitterShareButton, shareButton;
    public LinearLayout shareContainer, resolutionSelection, renderingProcessLayout, renderingWarning, switchContainer;
    public ListView resolutionList;
    /**
     * Null until onVideoRendered; the open button checks it, and the share buttons are only
     * visible after it is set.
     */
    public File videoFile;
    public ImageButton facebookButton, instagramButton, youtubeButton;
    public LinearLayout externalShareContainer;
    /**
     * Read once from preferences in onCreateDialog; it is an empty string when nothing was stored.
     */
    public String encoderMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // getDialog() is non-null here because DialogFragment builds the dialog in onCreateDialog
        // before it calls onCreateView.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialogone);
        return super.onCreateView(inflater, viewGroup, bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_rendering, null);

        progressBar = dialogView.findViewById(R.id.dialog_rendering_progress);
        openVideoButton = dialogView.findViewById(R.id.dialog_rendering_open_video);
        closeButton = dialogView.findViewById(R.id.dialog_rendering_button_close);
        animationView = dialogView.findViewById(R.id.dialog_animation_view);
        resolutionList = dialogView.findViewById(R.id.export_res_list);
        renderingProcessLayout = dialogView.findViewById(R.id.rendering_process);
        resolutionSelection = dialogView.findViewById(R.id.resolution_selection);
        cancelButton = dialogView.findViewById(R.id.dialog_rendering_cancel_0);
        whatsappShareButton = dialogView.findViewById(R.id.export_share_wa);
        instagramShareButton = dialogView.findViewById(R.id.export_share_insta);
        twitterShareButton = dialogView.findViewById(R.id.export_share_tw);
        shareButton = dialogView.findViewById(R.id.export_share);
        shareContainer = dialogView.findViewById(R.id.share_container);
        renderingWarning = dialogView.findViewById(R.id.rendering_process_warning);
        metaText = dialogView.findViewById(R.id.rendering_meta_text);

        facebookButton = dialogView.findViewById(R.id.export_o_facebook);
        instagramButton = dialogView.findViewById(R.id.export_o_instagram);
        youtubeButton = dialogView.findViewById(R.id.export_o_youtube);
        externalShareContainer = dialogView.findViewById(R.id.export_o_container);
        switchMethodButton = dialogView.findViewById(R.id.dialog_rendering_switch_rendering_method);
        switchContainer = dialogView.findViewById(R.id.rendering_switch_container);

        // context comes from onAttach, which runs before onCreateDialog, so it is already set
        // here; the stored value is shown as is in metaText.
        encoderMode = PreferenceManager.getDefaultSharedPreferences(context).getString("software encoder", "");
        metaText.setText(encoderMode);

        dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogView);
        openVideoButton.setOnClickListener(this);
        // Open and close stay disabled until onVideoRendered enables them.
        openVideoButton.setEnabled(false);
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setEnabled(false);
        whatsappShareButton.setOnClickListener(this);
        instagramShareButton.setOnClickListener(this);
        twitterShareButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Hidden until onAnimationEnd decides whether to offer the hardware encoder switch.
        switchContainer.setVisibility(View.GONE);
        switchMethodButton.setOnClickListener(this);
        youtubeButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        dialog = dialogBuilder.create();
        // context must be an AppCompatActivity whose application is a GlobalClass, otherwise this cast
        // throws.
        globalClass=(GlobalClass)((AppCompatActivity)context).getApplication();

        // The rendering animation repeats without end until onVideoRendered replaces it.
        animationView.setAnimation(R.raw.rendering);
        animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        int color = Color.parseColor("#50e3c2");
        // The key path ** matches every layer, so the whole animation is tinted with this colour.
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new ColorValueCallback(this, color));
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        animationView.setRepeatCount(ValueAnimator.INFINITE);

        // The share row appears only in onVideoRendered, so the share buttons cannot be tapped
        // before videoFile is set.
        shareContainer.setVisibility(View.GONE);
        boolean isPro=globalClass.getPro();
        // List positions map straight to these entries: position 0 is 540, position 1 is 720 and
        // position 2 is 1080.
        final ArrayList<ExportResolutions> resolutionsList = new ArrayList<>();
        resolutionsList.add(new ExportResolutions("Faster in render", 540));
        resolutionsList.add(new ExportResolutions("Medium in render", 720));
        resolutionsList.add(new ExportResolutions("Slow in render", 1080));
        ExportResolutionAdapter resolutionAdapter = new ExportResolutionAdapter(context, resolutionsList);
        resolutionList.setAdapter(resolutionAdapter);
        progressBar.setVisibility(View.VISIBLE);
        renderingWarning.setVisibility(View.VISIBLE);
        // The dialog starts on the resolution list; this class never shows the progress layout
        // itself and passes it to the listener on selection instead.
        renderingProcessLayout.setVisibility(View.GONE);
        resolutionSelection.setVisibility(View.VISIBLE);
        externalShareContainer.setVisibility(View.GONE);

        resolutionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes resolutionsList, which is final so the anonymous listener can
                // read it; tapping the middle row yields the 720 entry.
                ExportResolutions resolutions = resolutionsList.get(position);
                if(dialog!=null){
                    // dialog_rendering's own message line: the AlertDialog's one is hidden, as it has no message.
                    TextView txt=dialogView.findViewById(android.R.id.message);
                    txt.setText("Preparing video file...");
                    // The dialog stays to show the progress, then the video's actions.
                    resolutionSelection.setVisibility(View.GONE);
                }
                // Without a listener, a selection only hides the resolution list.
                if (renderListener != null)
                    renderListener.onResolutionSelected(resolutions, position,renderingProcessLayout);




            }
        });

        // The built AlertDialog becomes the fragment's dialog; onCreateView then only styles its
        // window.
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; each of the eleven buttons registered in
        // onCreateDialog has a case here.
        switch (view.getId()) {
            // Close and cancel both dismiss, which also notifies the listener through onDismiss.
            case R.id.dialog_rendering_button_close:
            case R.id.dialog_rendering_cancel_0:
                dismiss();
                break;
            case R.id.dialog_rendering_open_video:
                // Before onVideoRendered the file is null, so a toast is shown instead of the
                // chooser.
                if (videoFile != null) {
                    videoOpened = true;
                    // As for the shares below: an empty VM policy lets the file URI leave the app.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri videoUri = Uri.fromFile(videoFile);
                    intent.setDataAndType(videoUri, "video/mp4");
                    startActivity(Intent.createChooser(intent, "Open video"));
                } else {
                    Toast.makeText(getContext(),"video is not rendered yet",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.dialog_rendering_switch_rendering_method:
                // Dismissing first fires onDismiss, so the listener hears onDismissed before
                // MainActivity, which context must be here, restarts the export at its last
                // resolution.
                dismiss();
                // Stores "hardware_encoder" under the key "software encoder", the same key read in
                // onCreateDialog; encoderMode in this instance keeps its old value.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString("software encoder", "hardware_encoder");
                editor.apply();
                ((MainActivity)context).exportVideo(((MainActivity)context).lastResolution);
                Toast.makeText(context,"Switched to hardware rendering method",Toast.LENGTH_LONG).show();
                break;
            // Each share case passes the rendered file; the row holding these buttons is hidden
            // until that file exists.
            case R.id.export_share_wa:
                shareItWhatsApp(context, videoFile);
                break;
            case R.id.export_share_insta:
                shareItInstagram(context, videoFile);
                break;
            case R.id.export_share_tw:
                shareItTwitter(context, videoFile);
                break;
            case R.id.export_share:
                shareIt(context, videoFile);
                break;
            // These three cases open fixed web pages through AppUtils and need no rendered file.
            case R.id.export_o_facebook:
                AppUtils.openUrl(context,"https://facebook.example/pages/sample-app");

                break;

            case R.id.export_o_instagram:
                AppUtils.openUrl(context,"https://instagram.example/sample_app/");
                break;

            case R.id.export_o_youtube:
                AppUtils.openUrl(context,"https://youtube.example/channel/sample-channel");
                break;

        }
    }

    /**
     * Adds another colour callback for the given key path parts, on top of the all-layer tint set
     * at creation; animationView must already exist, so call this only after onCreateDialog.
     */
    public void setColorFilter(final int color, String... keypath) {
        animationView.addValueCallback(new KeyPath(keypath), LottieProperty.COLOR_FILTER, new ColorValueCallback(this, color));
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach so that onCreateDialog and the click handlers have a
        // context.
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Moves the dialog from rendering to finished: the looping animation is replaced by a single
     * run of the loader, whose end reaches onAnimationEnd through the listener registered below.
     */
    public void onVideoRendered(final File file) {
        loading = false;
        // The running rendering loop is cancelled before the new composition is loaded.
        animationView.cancelAnimation();
        animationView.setAnimation(R.raw.loader);
        progressBar.setVisibility(View.GONE);
        // A repeat count of zero plays the loader once, so onAnimationEnd is reached.
        animationView.setRepeatCount(0);
        animationView.playAnimation();
        animationView.addAnimatorListener(this);
        shareContainer.setVisibility(View.VISIBLE);

        Uri videoUri = Uri.parse(file.toString());
        // Stored before the ShareActivity intents below read its absolute path.
        videoFile = file;
        openVideoButton.setEnabled(true);
        closeButton.setEnabled(true);
        boolean isPro=globalClass.getPro();
        // When an interstitial is shown, ShareActivity opens only after the ad is dismissed;
        // otherwise it opens at once. Both routes pass the absolute path under the videopath
        // extra.
        if (AdManager.showInterstitial(context,true)) {
            AdManager.interstitialAd.setAdListener(new AbstractAdListener() {

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    Intent intent=new Intent(context, ShareActivity.class);
                    intent.putExtra("videopath",videoFile.getAbsolutePath());
                    context.startActivity(intent);
                    AdManager.showInterstitial(context,false);

                }
            });
        }else {
            Intent intent=new Intent(context, ShareActivity.class);
            intent.putExtra("videopath",videoFile.getAbsolutePath());
            context.startActivity(intent);

        }

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // Stops the loader after its single run; encoderMode holds the value read at creation, so
        // a switch made from this dialog is not reflected in it.
        animationView.cancelAnimation();
        // Any mode other than "hardware_encoder", including the empty default, offers the switch.
        if (!encoderMode.equals("hardware_encoder"))
            switchContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Sends the video to any app the user picks from a chooser, with the tag text alongside; the
     * type starts as plain text and becomes video/mp4 once a stream URI is attached.
     */
    private void shareIt(Context context, File videoFile) {
        Uri videoUri;

        // An empty VM policy replaces the current one, so the file URI below is sent
        // without StrictMode penalties.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        videoUri = Uri.fromFile(videoFile);

        // context must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) context;
        String shareText = "#MadeWithSampleApp";

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,  shareText);

        if (videoUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM,  videoUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("video/mp4");
        }

        try {
            // A chooser is used here, unlike the three app-specific shares, which start their
            // intent directly.
            activity.startActivity(Intent.createChooser(shareIntent, "Share video with..."));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AlertDialogHelper.showAlertDialog(activity, "App not found");
        }


    }

    /**
     * Builds the same intent as shareIt, but pins it to one app package and starts it without a
     * chooser; if that app is absent, startActivity throws ActivityNotFoundException and an alert
     * is shown.
     */
    private void shareItInstagram(Context context, File videoFile) {
        Uri videoUri;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        videoUri = Uri.fromFile(videoFile);

        AppCompatActivity activity = (AppCompatActivity) context;
        String shareText = "#MadeWithSampleApp";

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.instagram.android");
        shareIntent.putExtra(Intent.EXTRA_TEXT,  shareText);
        if (videoUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM,  videoUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("video/mp4");
        }

        try {
            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AlertDialogHelper.showAlertDialog(activity, "App not found");
        }


    }

    /**
     * Same as shareItInstagram except for the target package.
     */
    private void shareItWhatsApp(Context context, File videoFile) {
        Uri videoUri;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        videoUri = Uri.fromFile(videoFile);

        AppCompatActivity activity = (AppCompatActivity) context;
        String shareText = "#MadeWithSampleApp";

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT,  shareText);
        if (videoUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM,  videoUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("video/mp4");
        }

        try {
            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AlertDialogHelper.showAlertDialog(activity, "App not found");
        }


    }

    /**
     * Same as shareItInstagram except for the target package.
     */
    private void shareItTwitter(Context context, File videoFile) {
        Uri videoUri;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        videoUri = Uri.fromFile(videoFile);

        AppCompatActivity activity = (AppCompatActivity) context;
        String shareText = "#MadeWithSampleApp";

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.twitter.android");
        shareIntent.putExtra(Intent.EXTRA_TEXT,  shareText);
        if (videoUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM,  videoUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("video/mp4");
        }

        try {
            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AlertDialogHelper.showAlertDialog(activity, "App not found");
        }


    }

    /**
     * Implemented by the caller that runs the export; renderingProcessLayout is handed over
     * because this dialog never makes it visible itself.
     */
    public interface RenderListener {
        void onResolutionSelected(ExportResolutions resolution, int position, LinearLayout renderingProcessLayout );

        void onDismissed();
    }

    /**
     * Notifies the listener on every dismissal, whether it comes from close, cancel, the encoder
     * switch or the system.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (renderListener != null)
            renderListener.onDismissed();
        super.onDismiss(dialog);
    }
}
