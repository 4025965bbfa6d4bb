package com.selvolor.textanimation.promovideomaker.typography;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.ads.AdManager;
import app.callback.CompletionListener;
import app.permission.PermissionChecker;
import app.render.FrameRenderer;
import app.ui.export.EditPanelFragment;
import app.ui.export.RenderDialog;
import app.ui.listeners.MainBackgroundListener;
import app.ui.listeners.MainDismissListener;
import app.ui.listeners.MainExitListener;
import app.ui.listeners.MainResetListener;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.ExportResolutions;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateHelper;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.BgType;

import imagebg.AlphaSeekListener;
import imagebg.ImageBgFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

/**
 * The editor: plays the effect named by the "CompMeta" extra in frameLayout2, over its background,
 * with the effect's edit panel below.
 */
public class MainActivity extends AppCompatActivity implements RenderDialog.RenderListener {
    public GlobalClass global;
    public EditPanelFragment templateFragment;
    public PermissionChecker permissionHelper;
    /** The last export's resolution. */
    public ExportResolutions lastResolution;
    public RenderDialog renderDialog;
    public FrameRenderer renderer;
    /** The composition, as TemplateHelper hands it to VideoRenderer: frameLayout2 with the effect over its background. */
    public ViewGroup sceneData;
    public LottieAnimationView layerData;
    /** The effect's text fields. */
    public LinearLayout textData;
    public LottieAnimationView elementData;
    /** The editor has no audio. */
    public String audioData;
    /** The background video's file, none while an image or a colour is the background. */
    public String videoPath;
    /** The editor last opened; the pickers it starts reach it here (ImageBackgroundActivity.mainActivity). */
    public static MainActivity editor;
    public ImageBgFactory imageBgFactory;
    /** Pending downloads of the video background picker count here: an interstitial goes with every other one. */
    public static int adCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        global = (GlobalClass) getApplication();
        // A raw effect (AnimPickerFragment's "effectName") starts a new template of that effect, which
        // TemplateHelper publishes; a template opened with Use is edited as it is, with its own effect name.
        if (getIntent().hasExtra("effectName")) {
            Template template = new Template();
            template.setEffectName(getIntent().getStringExtra("effectName"));
            global.setTemplate(template);
        }
        templateFragment = new EditPanelFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.edit_panel_container, templateFragment).commit();
        findViewById(R.id.background_btn).setOnClickListener(new MainBackgroundListener(this));
        permissionHelper = new PermissionChecker(this);
        permissionHelper.checkStoragePermission();
        findViewById(R.id.export_button).setOnClickListener(v -> {
            renderDialog = new RenderDialog();
            renderDialog.renderListener = this;
            renderDialog.show(getSupportFragmentManager(), "render");
        });
        sceneData = findViewById(R.id.frameLayout2);
        layerData = findViewById(R.id.animation_view);
        elementData = findViewById(R.id.animation_view_bg);
        findViewById(R.id.publish_button).setOnClickListener(v -> {
            textData = templateFragment.dynamicLayout;
            new TemplateHelper(this).selectCategoryType();
        });
        editor = this;
        imageBgFactory = new ImageBgFactory(this);
        imageBgFactory.imageView = findViewById(R.id.image_bg);
        imageBgFactory.videoView = findViewById(R.id.video_bg);
        imageBgFactory.animationView = findViewById(R.id.animation_view_bg);
        imageBgFactory.container = findViewById(R.id.image_bg_alpha_container);
        imageBgFactory.seekBar = findViewById(R.id.image_bg_alpha_seekbar);
        imageBgFactory.activity = this;
        imageBgFactory.template = global.getTemplate();
        imageBgFactory.seekBar.setOnSeekBarChangeListener(new AlphaSeekListener(imageBgFactory));
        findViewById(R.id.image_bg_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, ImageBackgroundActivity.class), 1001);
            }
        });
        findViewById(R.id.video_bg_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, VideoBackgroundActivity.class), 1003);
            }
        });
        // A template whose background is a video plays it from the server.
        if (global.getTemplate().getBgType() == BgType.VIDEO && global.getTemplate().getVideoBgMeta().getUrl() != null) {
            applyVideo(global.getTemplate().getVideoBgMeta().getUrl());
        }
        // A template whose background is an image shows it from the server.
        if (imageBgFactory.template.getBgType() == BgType.IMAGE && imageBgFactory.template.getImageBgMeta().getUrl() != null) {
            try {
                imageBgFactory.applyRemoteImage(imageBgFactory.template.getImageBgMeta().getUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResolutionSelected(ExportResolutions resolution, int position, LinearLayout linearLayout) {
        linearLayout.setVisibility(View.VISIBLE);
        exportVideo(resolution);
    }

    /** Exports what frameLayout2 shows at the resolution's height into the media folder. */
    public void exportVideo(ExportResolutions resolution) {
        lastResolution = resolution;
        File folder = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getPackageName() + "/");
        folder.mkdirs();
        File video = new File(folder, "IntroFilm_" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".mp4");
        renderer = new FrameRenderer(findViewById(R.id.frameLayout2), findViewById(R.id.animation_view), resolution.getHeight(), video);
        renderer.backgroundVideo = videoPath;
        renderer.renderListener = new FrameRenderer.RenderListener() {
            @Override
            public void onProgressChange(float progress) {
                renderDialog.progressBar.setProgress((int) (progress * 100));
            }

            @Override
            public void onRenderError(Exception e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this, "Rendering failed, please try again", Toast.LENGTH_LONG).show();
                renderDialog.dismiss();
            }

            @Override
            public void onRendered(File file) {
                renderDialog.onVideoRendered(file);
            }
        };
        renderer.render();
    }

    /** Closing or cancelling the dialog stops a render still under way. */
    @Override
    public void onDismissed() {
        if (renderer != null) renderer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image background picker returns the image's path as "file".
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            imageBgFactory.applyLocalImage(data.getStringExtra("file"));
        }
        // So does the video background picker with the video's path.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            applyVideo(data.getStringExtra("file"));
        }
    }

    /** Plays the video behind the effect, over and over, as the template's background. */
    public void applyVideo(String path) {
        videoPath = path;
        global.getTemplate().setBgType(BgType.VIDEO);
        global.getTemplate().getVideoBgMeta().setLocalUrl(path);
        findViewById(R.id.image_bg).setVisibility(View.GONE);
        findViewById(R.id.image_bg_alpha_container).setVisibility(View.GONE);
        findViewById(R.id.animation_view_bg).setVisibility(View.GONE);
        VideoView video = findViewById(R.id.video_bg);
        video.setVisibility(View.VISIBLE);
        video.setOnPreparedListener(player -> player.setLooping(true));
        video.setVideoPath(path);
        video.start();
    }

    /** Shows an interstitial when one is ready and calls the listener once it is closed; at once otherwise. */
    public void showAd(final CompletionListener listener) {
        if (AdManager.showInterstitial(this, true)) {
            AdManager.interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    listener.onComplete();
                }
            });
        } else {
            listener.onComplete();
        }
    }

    /**
     * Asks for the storage permissions through Dexter's own screen, so the answer comes while a picker
     * started from here is in front; the listener runs once they are granted.
     */
    public void requestPermission(final CompletionListener listener) {
        Dexter.withActivity(this).withPermissions(permissionHelper.permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    listener.onComplete();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure do you want to exit?");
        builder.setPositiveButton("No", new MainDismissListener(this));
        builder.setNegativeButton("Yes", new MainExitListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.TRANSPARENT);
        nbutton.setTextColor(getResources().getColor(R.color.colorAccent));
        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.TRANSPARENT);
        pbutton.setTextColor(getResources().getColor(R.color.colorAccent));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.rounded_dialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Storage Permission is required!");
            builder.setMessage("We are not able to store video until you grant this permission.");
            builder.setPositiveButton("ok", new MainResetListener(this));
            builder.create().show();
            Toast.makeText(this, "Storage Permission is required in order to save the video !", Toast.LENGTH_LONG).show();
        }
    }
}
