/*
 * Plays, shares and saves an already exported video whose path arrives in the "videopath" extra.
 * onCreate builds the file and routes every button except close to the single onClick, which
 * compares the tapped view with each binding field. The generic share button and the four app
 * buttons all go through share, with null or a package name. The play button hides itself while
 * the video plays and comes back when playback completes.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ads.AdManager;
import app.databinding.VideoExportBaseBinding;
import app.media.helper.AlertDialogHelper;

import com.selvolor.textanimation.promovideomaker.R;

import java.io.File;

/**
 * Shows the exported video named by the "videopath" extra: plays it, shares it, saves it and goes home.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public VideoExportBaseBinding binding;
    public File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        AdManager.loadBanner(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The extra must be present: getStringExtra gives null without it, and new File(null)
        // throws a NullPointerException.
        videoFile = new File(getIntent().getStringExtra("videopath"));
        binding.videoView.setVideoPath(videoFile.getAbsolutePath());
        // Bringing the play button back at the end lets the user replay; onClick hides it again on
        // start.
        binding.videoView.setOnCompletionListener(mp -> binding.playButton.setVisibility(View.VISIBLE));
        binding.playButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.homeButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.facebookShareButton.setOnClickListener(this);
        binding.instagramShareButton.setOnClickListener(this);
        binding.whatsappShareButton.setOnClickListener(this);
        binding.youtubeShareButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onClick(View view) {
        if (view == binding.playButton) {
            binding.playButton.setVisibility(View.GONE);
            binding.videoView.start();
        } else if (view == binding.saveButton) {
            // The video is already in the app's media folder (My posts); the scan shows it in the gallery too.
            MediaScannerConnection.scanFile(this, new String[]{videoFile.getAbsolutePath()}, null, null);
            // Only the media scan is requested here, and nothing waits for it to finish before the
            // toast is shown.
            Toast.makeText(this, "Video saved: " + videoFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } else if (view == binding.homeButton) {
            // Targets this package's launcher activity. If it is already in the task, CLEAR_TOP
            // removes the activities above it, and finish also closes this screen.
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(getPackageName());
            startActivity(home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else if (view == binding.shareButton) {
            share(null);
        } else if (view == binding.facebookShareButton) {
            share("com.facebook.katana");
        } else if (view == binding.instagramShareButton) {
            share("com.instagram.android");
        } else if (view == binding.whatsappShareButton) {
            share("com.whatsapp");
        } else if (view == binding.youtubeShareButton) {
            share("com.google.android.youtube");
        }
    }

    /** Shares the video to the app of that package, or through the chooser when it is null. */
    private void share(String packageName) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "#MadeWithSampleApp");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If the named app is not installed, or nothing handles the send, startActivity throws
        // ActivityNotFoundException, which becomes an alert instead of a crash.
        try {
            if (packageName == null) {
                startActivity(Intent.createChooser(shareIntent, "Share video with..."));
            } else {
                startActivity(shareIntent.setPackage(packageName));
            }
        } catch (ActivityNotFoundException ex) {
            AlertDialogHelper.showAlertDialog(this, "App not found");
        }
    }
}
