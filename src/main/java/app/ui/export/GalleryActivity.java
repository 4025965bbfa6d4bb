/*
 * Hosts a VideoGalleryFragment in frm_album and returns the paths collected in
 * GalleryFragment.selectedPaths. onCreate reads title, maxSelection and mode from the intent
 * extras, and treats a maxSelection of 0 as no limit. Only a fresh start adds the fragment and
 * clears GalleryFragment's static checked states and paths. The floating button calls
 * confirmSelection, which calls sendResult. onPostResume shows the pick count as the title once it
 * is above zero.
 */
package app.ui.export;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvolor.textanimation.promovideomaker.R;

/**
 * Picker screen that returns the chosen paths under "result". Title, limit and count are static,
 * so every instance shares one value, and onCreate resets them (the count only on a first start).
 */
public class GalleryActivity extends AppCompatActivity {
    public static String title;
    public static int maxSelection;
    public static int selectedCount;

    public static void confirmSelection(GalleryActivity activity) {
        activity.sendResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_gallery);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryActivity.confirmSelection(GalleryActivity.this);
            }

        });

        // The launching intent must carry extras, because getExtras() is dereferenced without a
        // null check.
        title = this.getIntent().getExtras().getString("title");
        maxSelection = this
                .getIntent()
                .getExtras()
                .getInt("maxSelection");
        // An absent or zero limit becomes Integer.MAX_VALUE, so any number of items can be picked.
        if (maxSelection == 0) maxSelection = Integer.MAX_VALUE;

        int mode = this
                .getIntent()
                .getExtras()
                .getInt("mode");
        setTitle(title);
        // Recreated (e.g. rotated): the fragments and the picks are kept.
        if (savedInstanceState != null) return;
        selectedCount = 0;


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frm_album, new VideoGalleryFragment());
        transaction.commit();

        // The static selections are cleared on a fresh start, so picks from an earlier launch do
        // not carry over into this result.
        GalleryFragment.checkedStates.clear();
        GalleryFragment.selectedPaths.clear();
    }

    public final void sendResult() {
        Intent data = new Intent();
        // Sends the static selectedPaths list as the "result" string list.
        data.putStringArrayListExtra("result", GalleryFragment.selectedPaths);
        setResult(Activity.RESULT_OK, data);
        // Finishes right after setResult, so the result reaches the caller when this screen
        // closes.
        finish();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // For example, 3 picks set the title to "3"; with 0 picks, the title from the intent
        // stays.
        if (selectedCount > 0) setTitle(String.valueOf(selectedCount));
    }

}
