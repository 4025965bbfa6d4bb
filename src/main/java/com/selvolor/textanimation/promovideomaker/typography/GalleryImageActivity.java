package com.selvolor.textanimation.promovideomaker.typography;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import b.b.k.j;
import b.k.e_2;
import b.m.a.s;

import app.databinding.AlbumVideoBaseBinding;
import app.ui.export.ImageBucketFragment;
import app.ui.export.MediaGalleryFragment;

import com.selvolor.textanimation.promovideomaker.R;

/**
 * Image picker that returns one chosen path under the "file" extra with RESULT_OK.
 */
public class GalleryImageActivity extends j {


    public static int selectedCount;
    public static int maxSelection;


    public AlbumVideoBaseBinding binding;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = e_2.a(this,R.layout.activity_gallery_image);
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().d(false);
            getSupportActionBar().c(true);
            getSupportActionBar().a(R.drawable.next);

        }

        int permissionCheck = b.h.d.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (!b.h.c.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                b.h.c.a_2.a(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }

        // These counters are static and outlive any one instance, so they are reset on every
        // creation. With maxSelection 1, only one image can be chosen.
        selectedCount = 0;
        maxSelection = 1;

        // A limit of 0 means unlimited.
        if (maxSelection == 0) {
            maxSelection = Integer.MAX_VALUE;
        }

        // set default album fragment
        final s transaction = getSupportFragmentManager().a();
        final ImageBucketFragment fragment = new ImageBucketFragment();
        transaction.a(R.id.frm_album, fragment);
        transaction.a();

        // The selection lists are static on MediaGalleryFragment and are cleared so choices from
        // an earlier visit do not carry over.
        MediaGalleryFragment.checkedStates.clear();
        MediaGalleryFragment.selectedPaths.clear();

        binding.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next with nothing selected does nothing. Only the first selected path is
                // returned.
                if (MediaGalleryFragment.selectedPaths !=null && MediaGalleryFragment.selectedPaths.size() >0){
                    String path = MediaGalleryFragment.selectedPaths.get(0);
                    Intent intent = new Intent();
                    intent.putExtra("file",path);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPostResume() {
        super.onPostResume();

        // The title shows the count only once something is selected.
        if (selectedCount > 0) {
            setTitle(String.valueOf(selectedCount));
        }

    }

}
