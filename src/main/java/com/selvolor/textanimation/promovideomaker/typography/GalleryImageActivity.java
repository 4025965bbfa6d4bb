/*
 * Single-image picker screen. It asks for read-storage permission if missing, shows an album
 * fragment, and returns to the caller the first path held in MediaGalleryFragment.selectedPaths.
 * Selection state lives in static fields here and in MediaGalleryFragment, so it is reset only on
 * a fresh start and survives re-creation.
 */
package com.selvolor.textanimation.promovideomaker.typography;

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
import androidx.fragment.app.FragmentTransaction;

import app.databinding.AlbumVideoBaseBinding;
import app.ui.export.ImageBucketFragment;
import app.ui.export.MediaGalleryFragment;

import com.selvolor.textanimation.promovideomaker.R;

public class GalleryImageActivity extends AppCompatActivity {


    /**
     * Static and public, so it outlives the instance and any class can change it; reset to 0 in
     * each onCreate.
     */
    public static int selectedCount;
    /**
     * Upper bound on picked items, fixed at 1 in onCreate.
     */
    public static int maxSelection;


    public AlbumVideoBaseBinding binding;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_gallery_image);
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow uses the next drawable but is still handled as home in
            // onOptionsItemSelected.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.next);

        }

        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Asked whenever it is missing, also after an earlier denial.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one onRequestPermissionsResult checks before it reloads the
            // albums.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        selectedCount = 0;
        maxSelection = 1;

        // A limit of 0 would become Integer.MAX_VALUE, meaning no bound; with 1 set just above,
        // the limit stays 1.
        if (maxSelection == 0) {
            maxSelection = Integer.MAX_VALUE;
        }

        // Recreated (e.g. rotated): the fragments and the pick are kept.
        if (savedInstanceState == null) {
            // set default album fragment
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            final ImageBucketFragment fragment = new ImageBucketFragment();
            transaction.replace(R.id.frm_album, fragment);
            transaction.commit();

            // The static pick lists are cleared on a fresh start so that a pick from an earlier
            // visit is not returned.
            MediaGalleryFragment.checkedStates.clear();
            MediaGalleryFragment.selectedPaths.clear();
        }

        binding.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until a path is chosen. Then only the first path is sent back
                // under the extra 'file' with RESULT_OK, and the screen closes.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The albums were read before the grant: read them again.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A new ImageBucketFragment replaces the old one in the same container; the pick lists
            // are not cleared here.
            getSupportFragmentManager().beginTransaction().replace(R.id.frm_album, new ImageBucketFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // Up goes through onBackPressed, which finishes without setResult, so the caller
                // gets RESULT_CANCELED.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPostResume() {
        super.onPostResume();

        // The title is set only when the count is above zero, so a fresh screen keeps its own
        // title.
        if (selectedCount > 0) {
            setTitle(String.valueOf(selectedCount));
        }

    }

}
