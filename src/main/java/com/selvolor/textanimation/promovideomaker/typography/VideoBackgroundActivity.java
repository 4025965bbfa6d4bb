/*
 * Lets the user choose a background video from an online catalogue browsed by category, from the
 * device gallery, or by recording one with the camera, and returns the chosen file path to the
 * caller through setResult and finish. Each category chip moves a single visible marker image and
 * restarts loading through loadVideos, which creates a new VideoLoader, attaches its result
 * listener and adds a scroll listener that requests another page at the bottom of the list.
 * Picking a catalogue video checks storage permission and pro status, then downloadVideo fetches
 * the file behind a progress dialog and, depending on isAdPending and the shared
 * MainActivity.adCounter, may show an interstitial before returning. Camera capture keeps its
 * target path in the static capturedVideoPath, which onSaveInstanceState and onCreate carry across
 * process death.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.helper.AppUtils;

import com.android.volley.VolleyError;
import com.downloader.Error;
import app.ads.AdManager;
import app.databinding.VideoPickerBaseBinding;
import app.picker.adapter.VideoAdapter;
import app.callback.CompletionListener;
import app.media.helper.MediaScanCompletedListener;
import app.media.helper.VideoDownloadHelper;
import app.video.editor.common.feature.media.VideoLoader;
import app.ui.export.ColorPicker;
import app.ui.export.VideoDownloadDialog;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.material.snackbar.Snackbar;
import com.selvolor.textanimation.promovideomaker.GalleryVideoActivity;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.BgUtils;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Models.VideoMeta;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.TemplateUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for all eight category chips; onClick maps each chip id to a marker
 * index and a category name.
 */
public class VideoBackgroundActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it outlives a single instance within the process; startVideoCapture writes it
     * only when a file was created, and the request 200 result reads it.
     */
    public static String capturedVideoPath;
    /**
     * Replaced on every downloadVideo call; the completion and error callbacks reach the current
     * dialog through this field.
     */
    public VideoDownloadDialog downloadDialog;
    public VideoPickerBaseBinding binding;
    public VideoAdapter adapter;
    public VideoLoader videoLoader;
    public Snackbar snackbar;
    /**
     * Never set back to null here: loadVideos only clears it in place, so after the first result
     * every batch, including a new category's first page, is appended to this same list and shown
     * by the same adapter.
     */
    public List<VideoMeta> videoList;
    public GlobalClass globalData;
    /**
     * Target of requestPermission and showAd when storage permission is missing; any call through
     * it needs MainActivity.editor to have been set.
     */
    public MainActivity mainActivity;
    public TemplateUtils templateUtils;
    /**
     * Set to the catalogue entry just before its download starts.
     */
    public JSONObject selectedVideo;
    /**
     * Loaded by reloadVideos in onCreate; it is the same name the Abstract chip passes in onClick.
     */
    public String defaultCategory = "Abstract";
    /**
     * Marker views in setSelectedImage index order: 0 Abstract, 1 Education, 2 Nature, 3 Flower, 4
     * Background, 5 City, 6 Ocean, 7 Summer, as onClick uses them.
     */
    public Integer[] imageViewIds = new Integer[]{R.id.img_vid_1,R.id.img_vid_02,R.id.img_vid_3,R.id.img_vid_4,R.id.img_vid_5,R.id.img_vid_6,R.id.img_vid_7,R.id.img_vid_8};

    // activity lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the toolbar, markers and chips below are touched.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_background);
        // A capture path lost with a killed process comes back from the saved state.
        if (savedInstanceState != null) {
            capturedVideoPath = savedInstanceState.getString("capturedVideoPath", capturedVideoPath);
        }
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow uses a custom drawable; pressing it goes through onOptionsItemSelected
            // to onBackPressed.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.next);

        }
        // Hides all eight markers and shows the Abstract one; this needs the layout set above.
        setSelectedImage(0);

        new ColorPicker();
        // The cast requires the application class to be GlobalClass; getPro on this object decides
        // downloads later.
        globalData = (GlobalClass) getApplication();
        globalData.getTemplate();
        // The editor that started this screen, so the ad and permission calls reach a started activity.
        mainActivity = MainActivity.editor;
        templateUtils = new TemplateUtils();
        new BgUtils();


        // One indefinite snackbar serves both the first load and paging; the scroll listener
        // checks isShownOrQueued on it so only one page request runs at a time.
        snackbar = Snackbar.make(
                VideoBackgroundActivity.this.findViewById(R.id.llmain),
                "loading video(s) , please wait..",
                Snackbar.LENGTH_INDEFINITE
        );

        // The switched value is the Abstract chip id itself, so only that case runs: marker 0 and
        // the Abstract chip made checkable, in step with defaultCategory.
        switch (R.id.chip_abstarct) {
            case R.id.chip_Education:
                setSelectedImage(1);
                binding.chipEducation.setCheckable(true);
                break;
            case R.id.chip_abstarct:
                setSelectedImage(0);
                binding.chipAbstarct.setCheckable(true);
                break;
            case R.id.chip_nature:
                setSelectedImage(2);
                binding.chipNature.setCheckable(true);
                break;
            case R.id.chip_flower:
                setSelectedImage(3);
                binding.chipFlower.setCheckable(true);
                break;
            case R.id.chip_background:
                setSelectedImage(4);
                binding.chipBackground.setCheckable(true);
                break;
            case R.id.chip_city:
                setSelectedImage(5);
                binding.chipCity.setCheckable(true);
                break;
            case R.id.chip_ocen:
                setSelectedImage(6);
                binding.chipOcen.setCheckable(true);
                break;
            case R.id.chip_summer:
                setSelectedImage(7);
                binding.chipSummer.setCheckable(true);
                break;
        }

        // Runs after the snackbar exists, since loadVideos shows it.
        reloadVideos(defaultCategory);
        binding.chipAbstarct.setOnClickListener(this);
        binding.chipEducation.setOnClickListener(this);
        binding.chipFlower.setOnClickListener(this);
        binding.chipBackground.setOnClickListener(this);
        binding.chipCity.setOnClickListener(this);
        binding.chipOcen.setOnClickListener(this);
        binding.chipSummer.setOnClickListener(this);
        binding.chipNature.setOnClickListener(this);
        binding.btngallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VideoBackgroundActivity.this, GalleryVideoActivity.class);

                // The gallery screen reports back under request code 1002.
                startActivityForResult(intent, 1002);
            }
        });
        binding.btncamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getApplicationContext().getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_ANY)) {
                    Toast.makeText(getApplicationContext(),
                            "Sorry! Your device doesn't support camera",
                            Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                // With permissions already granted capture starts at once; otherwise mode 2 asks
                // for them and opens the camera only when all are granted.
                if (AppUtils.hasCameraPermissions(getApplicationContext())) {
                    openCamera(VideoBackgroundActivity.this);
                } else {
                    requestCameraPermissions(VideoBackgroundActivity.this, 2);
                }            }
        });


    }


    /**
     * Callers null the previous loader's listener first, so a late reply for an old category is
     * dropped instead of being appended after the new one.
     */
    public void loadVideos( final String category) {
        videoLoader = new VideoLoader();
// start loading
        videoLoader.load(this, category);

        // The layout manager is replaced on each call: a two-column vertical staggered grid.
        binding.bsVideoPickerRv.setLayoutManager(
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        );

        // Clearing in place keeps the list object the adapter already holds.
        if (videoList != null)
            videoList.clear();

        snackbar.show();

        // The listener is set after load starts and is read from this new loader only.
        videoLoader.listener = new VideoLoader.LoadListener() {
            @Override
            public void onVideosLoaded(List<VideoMeta> videoMetas) {

                // Null only before this activity's first result: that batch becomes the list, the
                // adapter is created and its selection listener attached once; every later batch
                // takes the else branch.
                if (videoList == null) {
                    videoList = videoMetas;
                    adapter = new VideoAdapter(videoList);
                    binding.bsVideoPickerRv.setAdapter(adapter);

                    snackbar.dismiss();

                    adapter.listener = new VideoAdapter.VideoSelectionListener() {
                        @Override
                        public void onVideoSelected(final JSONObject videoData, int videoHeight) {
                            // Heights of exactly 720 or at least 1080 set isAdPending, so their
                            // download completion goes through the ad counter; 540 or 900 take the
                            // else branch and leave the flag as it is.
                            if (videoHeight >= 1080 || videoHeight == 720) {
                                // Nothing here resets the flag, so once one such video is picked
                                // it stays true for this activity.
                                isAdPending =true;
                                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // checkSelfPermission returns 0 for PERMISSION_GRANTED, so both
                                // storage permissions must be granted to download directly.
                                Boolean isPermissionGranted = true;
                                // A result other than 0 (PERMISSION_GRANTED) for either storage
                                // permission sends the selection down the ad path, which asks for
                                // them first, instead of downloading directly.
                                if (ContextCompat.checkSelfPermission(VideoBackgroundActivity.this, permissions[0]) != 0
                                        || ContextCompat.checkSelfPermission(VideoBackgroundActivity.this, permissions[1]) != 0) {
                                    isPermissionGranted = false;
                                }
                                if (isPermissionGranted) {
                                    try {
                                        // Height arrives as a JSON string and is parsed each time;
                                        // only JSONException is caught, so a non-numeric value
                                        // would raise NumberFormatException from parseInt.
                                        String height = videoData.getString("height");
                                        // Pro users get any video; others only heights outside 720
                                        // to 1080 inclusive. Example: 2160 downloads, 480
                                        // downloads, 1080 and 720 open the pro screen.
                                        if (globalData.getPro() || Integer.parseInt(height) > 1080 || Integer.parseInt(height) < 720) {
                                            selectedVideo = videoData;

                                            // caching is false, so completion never calls
                                            // cacheAssets for catalogue picks.
                                            downloadVideo(videoData.getString("url"), false);
                                        } else {
                                            // The pro screen opens on top; this picker stays open
                                            // and no download starts.
                                            Intent intent = new Intent(VideoBackgroundActivity.this, ProFeaturesActivity.class);
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The storage permission is asked for first; once it is
                                    // granted the ad shows, then the same pro rule applies.
                                    mainActivity.requestPermission(new CompletionListener() {
                                        @Override
                                        public void onComplete() {
                                    // The ad runs only after requestPermission completes; its
                                    // completion then applies the same height and pro rule as the
                                    // direct path.
                                    mainActivity.showAd(new CompletionListener() {
                                        @Override
                                        public void onComplete() {
                                            try {
                                                String height = videoData.getString("height");
                                                if (globalData.getPro() || Integer.parseInt(height) > 1080 || Integer.parseInt(height) < 720) {

                                                    selectedVideo = videoData;
                                                    downloadVideo(videoData.getString("url"), false);
                                                }
                                                else {
                                                    Intent intent = new Intent(VideoBackgroundActivity.this, ProFeaturesActivity.class);
                                                    startActivity(intent);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                        }
                                    });
                                }
                            }
                            else {
                                // Same permission test as the first branch, but isAdPending is not
                                // set here.
                                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                Boolean isPermissionGranted = true;
                                if (ContextCompat.checkSelfPermission(VideoBackgroundActivity.this, permissions[0]) != 0
                                        || ContextCompat.checkSelfPermission(VideoBackgroundActivity.this, permissions[1]) != 0) {
                                    isPermissionGranted = false;
                                }
                            if (isPermissionGranted){
                                try {
                                    String height =videoData.getString("height") ;
                                    // Same rule as above: 900 for a non-pro user is inside 720 to
                                    // 1080 and opens the pro screen, 600 downloads.
                                    if (globalData.getPro() || Integer.parseInt(height)>1080 || Integer.parseInt(height)<720){
                                        selectedVideo = videoData;
                                        downloadVideo(videoData.getString("url"),false);
                                    } else {

                                        Intent intent=new Intent(VideoBackgroundActivity.this,ProFeaturesActivity.class);
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Missing storage permission again routes through
                                // requestPermission and then showAd before the pro check.
                                mainActivity.requestPermission(new CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                mainActivity.showAd(new CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        try {
                                            String height = videoData.getString("height");
                                            if (globalData.getPro() || Integer.parseInt(height) > 1080 || Integer.parseInt(height) < 720) {

                                                selectedVideo = videoData;
                                                downloadVideo(videoData.getString("url"), false);
                                            }
                                            else {
                                                Intent intent = new Intent(VideoBackgroundActivity.this, ProFeaturesActivity.class);
                                                startActivity(intent);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                    }
                                });
                            }
                            }

                        }
                    };
                } else {
                    // Later batches are appended and the whole list redrawn; dismissing the
                    // snackbar lets the scroll listener page again.
                    videoList.addAll(videoMetas);
                    adapter.notifyDataSetChanged();
                    snackbar.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The list keeps what it had; only the loading bar goes and a short network error
                // appears.
                snackbar.dismiss();
                Snackbar.make(findViewById(R.id.llmain),
                        "Network error",
                        Snackbar.LENGTH_LONG)
                        .show();
            }
        };

        // One listener pages the newest loader: it reads the videoLoader field when it fires.
        binding.bsVideoPickerRv.clearOnScrollListeners();
        binding.bsVideoPickerRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once the list is at its bottom; this is checked
                // on every scroll state change, including going idle.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!snackbar.isShownOrQueued()) {
                        snackbar.show();
                        // Uses the videoLoader field at the moment of firing, so paging follows
                        // the most recent category.
                        videoLoader.loadMore(VideoBackgroundActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Detaches the old loader's listener before starting the new one, the same step each chip
     * branch in onClick performs inline.
     */
    public final void  reloadVideos(final String category) {

        if (videoLoader != null) {
            videoLoader.listener = null;
        }

        this.loadVideos(category);
    }

    /**
     * Static entry point that forwards to the instance method with the given mode.
     */
    public static void  requestCameraPermissions(VideoBackgroundActivity activity, int mode) {
        activity.checkCameraPermissions(mode);
    }

    /**
     * Asks for camera, storage write and audio recording together. All granted opens the camera
     * unless mode is 1; a permanent denial opens the settings dialog; a plain denial does nothing.
     */
    public final void checkCameraPermissions(final int mode) {

        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (mode != 1) {
                                openCamera(VideoBackgroundActivity.this);
                            }
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionSettingsDialog(VideoBackgroundActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing a rationale.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putString("capturedVideoPath", capturedVideoPath);
    }

    /**
     * Handle result of gallery selection and video recording
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A gallery pick is forwarded as the file extra plus a code extra of 1002, and the picker
        // closes.
        if ((requestCode == 1002) && (resultCode == RESULT_OK)) {

            String videoUrl = intent.getStringExtra("file");
            Log.e("videoonActivityResult: ", videoUrl);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("file", videoUrl);
            returnIntent.putExtra("code", "1002");
            setResult(RESULT_OK, returnIntent);
            finish();

        }
        // Recording result under request code 200, the code startVideoCapture uses.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // The path was fixed before the camera launched, possibly restored from saved
                // state if the process was killed meanwhile.
                String videoUrl = capturedVideoPath;

                // successfully captured the video
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{videoUrl}, null,
                        new MediaScanCompletedListener());

                Intent returnIntent = new Intent();
                // Unlike the gallery case, no code extra is added here.
                returnIntent.putExtra("file", videoUrl);
                setResult(RESULT_OK, returnIntent);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled recording
                Toast.makeText(getApplicationContext(),
                        "User cancelled video recording", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to record video
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to record video", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each chip shows its marker, becomes checkable, detaches the old loader's listener and
        // loads its category; the names are passed exactly as written, some lower case such as
        // city, ocean and summer.
        switch (view.getId()) {
            case R.id.chip_abstarct:
                this.setSelectedImage(0);

                binding.chipAbstarct.setCheckable(true);

                if (videoLoader != null) {
                    videoLoader.listener = null;
                }

                this.loadVideos("Abstract");
                break;
            case R.id.chip_background:
                this.setSelectedImage(4);
                binding.chipBackground.setCheckable(true);
                if (videoLoader != null) {
                    videoLoader.listener = null;
                }
                this.loadVideos("Background");
                break;
            case R.id.chip_city:
                this.setSelectedImage(5);
                binding.chipCity.setCheckable(true);
                if (videoLoader != null) {
                    videoLoader.listener = null;
                }
                this.loadVideos("city");
                break;
            case R.id.chip_Education:
                this.setSelectedImage(1);
                binding.chipEducation.setCheckable(true);
                if (videoLoader != null) {
                    videoLoader.listener = null;
                }
                this.loadVideos("Education");
                break;
            case R.id.chip_flower:
                this.setSelectedImage(3);
                binding.chipFlower.setCheckable(true);
                if (videoLoader != null) {
                    videoLoader.listener = null;
                }
                this.loadVideos("Flower");
                break;

            case R.id.chip_ocen:
                this.setSelectedImage(6);
                binding.chipOcen.setCheckable(true);
                if (videoLoader != null) {
                    videoLoader.listener = null;
                }
                this.loadVideos("ocean");
                break;

            case R.id.chip_nature:
                this.setSelectedImage(2);
                binding.chipNature.setCheckable(true);
                if (videoLoader != null) {
                    videoLoader.listener = null;
                }
                this.loadVideos("Nature");
                break;

            case R.id.chip_summer:
                this.setSelectedImage(7);
                binding.chipSummer.setCheckable(true);
                if (videoLoader != null) {
                    videoLoader.listener = null;
                }
                this.loadVideos("summer");
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled here; it behaves like the back key.
        switch (item.getItemId()){

            case android.R.id.home:

                onBackPressed();
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows a non-cancelable progress dialog and starts a VideoDownloadHelper into
     * /IntroFilm/temp/; completion returns the file path as the activity result, error leaves the
     * dialog up with a retry button. caching chooses whether cacheAssets runs after the result.
     */
    public void downloadVideo(String url,Boolean caching){
try {
    downloadDialog = new VideoDownloadDialog();
    downloadDialog.show(getSupportFragmentManager(), "video_download_process_from_video_picker");

    final VideoDownloadHelper helper = new VideoDownloadHelper(this, url, "/IntroFilm/temp/");
    helper.start();
    // The dialog keeps a reference to the helper that is already running.
    downloadDialog.downloadHelper = helper;
    downloadDialog.setCancelable(false);
    // The listener is assigned after start, and all result handling happens through it.
    helper.downloadListener = new VideoDownloadHelper.DownloadListener() {
        @Override
        public void onProgress(int progress, String message) {
            // Progress values and messages are passed to the dialog as received.
            downloadDialog.updateProgress(progress, message);
        }

        @Override
        public void onComplete() {
            // The result steps run on the UI thread because they touch the dialog and finish the
            // activity.
            VideoBackgroundActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Without a pending ad the file is returned at once. With one, a
                                // counter of 1 tries an interstitial; any other value sets it to 1
                                // and returns without an ad. Example: counter 2, no ad, counter
                                // becomes 1; next pending download shows the ad and dismissal sets
                                // it to 2.
                                if (isAdPending) {
                                    if (MainActivity.adCounter == 1) {
                                        Log.e("adsfullscreen", MainActivity.adCounter + "----");

                                        // When the ad shows, returning the file waits until the ad
                                        // is dismissed.
                                        if (AdManager.showInterstitial(VideoBackgroundActivity.this, true)) {
                                            AdManager.interstitialAd.setAdListener(new AbstractAdListener() {
                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    super.onInterstitialDismissed(ad);
                                                    // Setting 2 makes the next pending download skip the
                                                    // ad and reset the counter to 1.
                                                    MainActivity.adCounter = 2;
                                                    // The returned path is the absolute form of the
                                                    // helper's file path.
                                                    String filePath = helper.getFilePath();
                                                    File file = new File(filePath);
                                                    String videoUrl = file.getAbsolutePath();
                                                    Intent returnIntent = new Intent();
                                                    returnIntent.putExtra("file", videoUrl);
                                                    setResult(RESULT_OK, returnIntent);
                                                    // finish only schedules teardown, so the caching
                                                    // step and dialog dismissal below still run.
                                                    finish();
                                                    if (caching) {
                                                        templateUtils.cacheAssets();
                                                    }
                                                    downloadDialog.dismiss();

                                                }
                                            });
                                        } else {
                                            // If the ad cannot show, the counter stays 1, so the
                                            // next pending download tries the ad again.
                                            Log.e("adsfullscreen", MainActivity.adCounter + "--notloaded--");

                                            String filePath = helper.getFilePath();
                                            File file = new File(filePath);
                                            String videoUrl = file.getAbsolutePath();
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("file", videoUrl);
                                            setResult(RESULT_OK, returnIntent);
                                            finish();
                                            if (caching) {
                                                templateUtils.cacheAssets();
                                            }
                                            downloadDialog.dismiss();
                                        }
                                    } else {
                                        // Arms the ad for the next pending download while
                                        // returning this one without an ad.
                                        MainActivity.adCounter = 1;
                                        String filePath = helper.getFilePath();
                                        File file = new File(filePath);
                                        String videoUrl = file.getAbsolutePath();
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("file", videoUrl);
                                        setResult(RESULT_OK, returnIntent);
                                        finish();
                                        if (caching) {
                                            templateUtils.cacheAssets();
                                        }
                                        downloadDialog.dismiss();
                                    }
                                }
                                else {
                                    // No ad pending: the file goes straight back to the caller.
                                    String filePath = helper.getFilePath();
                                    File file = new File(filePath);
                                    String videoUrl = file.getAbsolutePath();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("file", videoUrl);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                    if (caching) {
                                        templateUtils.cacheAssets();
                                    }
                                    downloadDialog.dismiss();

                                }
                            } catch (IllegalStateException e){
                                Toast.makeText(VideoBackgroundActivity.this, "something went wrong", Toast.LENGTH_LONG).show();
                            }
                        }
                    });


        }

        @Override
        public void onError(Error error) {
            // The dialog stays up, being non-cancelable, with progress indeterminate and the retry
            // button shown.
            downloadDialog.progressBar.setIndeterminate(true);
            downloadDialog.progressText.setText("Error while downloading video");
            downloadDialog.retryButton.setVisibility(View.VISIBLE);

        }
    };
} catch (IllegalStateException e){

}
    }


    /**
     * Set by selecting a 720 or at least 1080 video and read when a download completes.
     */
    public boolean isAdPending = false;

    /**
     * Shown after a permanent permission denial; the positive button opens this app's settings
     * page and the negative one only closes the dialog.
     */
    public final void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoBackgroundActivity.this);
        builder.setTitle("Permissions required!");
        builder.setMessage("Camera needs few permissions to work properly. Grant them in settings.");
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.openAppSettings(VideoBackgroundActivity.this);
            }
        };
        builder.setPositiveButton("GOTO SETTINGS", onClickListener);
        DialogInterface.OnClickListener onClickListener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        builder.setNegativeButton("CANCEL", onClickListener1);
        builder.create().show();
    }
    /**
     * Static entry point used by the camera button and the permission callback.
     */
    public static void openCamera(VideoBackgroundActivity activity) {
        activity.startVideoCapture();
    }

    /**
     * Static entry point used when a camera-related permission is permanently denied.
     */
    public static void showPermissionSettingsDialog(VideoBackgroundActivity activity) {
        activity.showSettingsDialog();
    }

    /**
     * Launches the system video recorder, writing to a file created beforehand so the result
     * handler knows the path.
     */
    public final void startVideoCapture() {
        Intent captureVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        File videoFile = AppUtils.createMediaFile(2);
        // If no file is created, capturedVideoPath keeps its earlier value and a null file goes to
        // getUriForFile.
        if (videoFile != null) {
            capturedVideoPath = videoFile.getAbsolutePath();
        }

        Uri fileUri = AppUtils.getUriForFile(getApplicationContext(), videoFile);

        // Quality 1 is the high-quality setting of EXTRA_VIDEO_QUALITY.
        captureVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        captureVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // The result comes back under request code 200.
        startActivityForResult(captureVideoIntent, 200);

    }
    /**
     * Hides every marker then shows one; position must be 0 to 7 or the array lookup throws.
     * Example: the City chip passes 5, showing img_vid_6.
     */
    public final void setSelectedImage(int position) {

        for (int i=0; i<imageViewIds.length; i++) {
            findViewById(imageViewIds[i]).setVisibility(View.GONE);
        }

        findViewById(imageViewIds[position]).setVisibility(View.VISIBLE);


    }

    @Override
    public void onBackPressed() {

        // Default back handling finishes with the last result set, which is RESULT_CANCELED if
        // none was.
        super.onBackPressed();
    }




}
