/*
 * Lists the files saved in this app's folder under shared storage's Android/media directory,
 * newest first, in a two-column staggered grid. onCreate reads the folder once, sorts the array,
 * copies the absolute paths into filePaths and hands them to SavedVideoAdapter. When the folder is
 * missing, unreadable or empty, no adapter is set and the list stays blank. A banner ad is loaded
 * on start.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.AdManager;
import app.databinding.VideoListBaseBinding;
import app.picker.adapter.SavedVideoAdapter;

import com.selvolor.textanimation.promovideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SavePostActivity extends AppCompatActivity {
    public VideoListBaseBinding binding;
    public SavedVideoAdapter fileAdapter;
    /**
     * Null until a directory is listed; listFiles returns null on an I/O error, which the checks
     * below allow.
     */
    public File[] videoFiles;
    public List<String> filePaths = new ArrayList<>();
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_save_post);
        this.context = this;
        AdManager.loadBanner(this);
        setSupportActionBar(this.binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.next);
        }
        // Built from the shared external storage root, not from the app-specific files folder.
        File videoDirectory = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.selvolor.textanimation.promovideomaker/");
        if (videoDirectory.isDirectory()) {
            this.videoFiles = videoDirectory.listFiles();
            // Newest files first
            if (videoFiles != null) Arrays.sort(videoFiles, (f1, f2) -> {
                // Descending by modification time: files stamped 2000 and 1000 compare as -1, so
                // the 2000 one comes first; equal stamps compare as 0.
                Long l1 = f1.lastModified();
                Long l2 = f2.lastModified();
                if (l1 > l2) {
                    return -1;
                } else if (f1.lastModified() < f2.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        }
        if (videoFiles != null && videoFiles.length > 0) {
            for (int i = 0; i < videoFiles.length; i++) {
                // Logged at error level, one line per file.
                Log.e("Video:" + i + " File name", videoFiles[i].getName());
                // Paths keep the sorted order, which is the order the adapter shows.
                filePaths.add(videoFiles[i].getAbsolutePath());
            }
            binding.videoList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            fileAdapter = new SavedVideoAdapter(filePaths, context);
            binding.videoList.setAdapter(fileAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {

        // Only finishes, skipping the default back handling.
        finish();
    }


}
