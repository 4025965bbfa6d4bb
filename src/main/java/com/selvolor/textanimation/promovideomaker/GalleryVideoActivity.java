package com.selvolor.textanimation.promovideomaker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.AlbumSelectBaseBinding;
import app.ui.export.GalleryFragment;
import app.ui.export.VideoGalleryFragment;

/**
 * Video picker, the twin of GalleryImageActivity: the video albums (VideoGalleryFragment), an
 * album's videos (GalleryFragment); Next returns the chosen video's path as "file" with RESULT_OK.
 */
public class GalleryVideoActivity extends AppCompatActivity {

    public AlbumSelectBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_video);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        // Recreated (e.g. rotated): the fragments and the pick are kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frm_album, new VideoGalleryFragment()).commit();

            // The selection is static in GalleryFragment: a pick of an earlier visit is not returned.
            GalleryFragment.checkedStates.clear();
            GalleryFragment.selectedPaths.clear();
        }

        binding.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next with nothing selected does nothing.
                if (GalleryFragment.selectedPaths.size() > 0) {
                    setResult(RESULT_OK, new Intent().putExtra("file", GalleryFragment.selectedPaths.get(0)));
                    finish();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The albums were read before the grant: read them again.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frm_album, new VideoGalleryFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
