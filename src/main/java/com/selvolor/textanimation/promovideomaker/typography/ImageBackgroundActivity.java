/*
 * Lets the user pick a background image from a searched category, the gallery or the camera, and
 * hands its file path back to the caller. Tapping a category chip restarts paging: loadImages
 * builds a fresh PixabayLoader, list and adapter. The scroll listener then asks for the next page
 * once the grid reaches its bottom and canLoadMore allows it. Tapping a row's set button goes
 * through ImagePickListener to downloadImage, and an ImageDownloadListener returns the saved file.
 * The gallery button uses request code 1004; the camera button checks permissions, and
 * launchCamera records capturedImagePath under request code 100; onActivityResult answers both.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.helper.AppUtils;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.request.DownloadRequest;

import app.databinding.BackgroundPickerBaseBinding;
import app.picker.adapter.ImageBgAdapter;
import app.media.helper.DownloadCancelListener;
import app.media.helper.DownloadPauseListener;
import app.media.helper.DownloadProgressListener;
import app.media.helper.DownloadStartListener;
import app.media.helper.ImageDownloader;
import app.media.helper.MediaScanCompletedListener;
import app.media.helper.PixabayLoader;

import com.google.android.material.snackbar.Snackbar;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.TemplateUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen for picking a background image from searched categories, the gallery or the camera. Every
 * path returns the chosen file path under the "file" extra with RESULT_OK and then finishes.
 */
public class ImageBackgroundActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Rows the adapter shows; each loadImages call replaces this list, and the loader listener
     * appends each page to whichever list this field holds when the page arrives.
     */
    public List<JSONObject> imageList;
    public ImageBgAdapter imageAdapter;
    public MainActivity mainActivity;
    /**
     * Static so the path of a pending capture outlives this instance; it is also kept in the saved
     * state, and onActivityResult returns it for request code 100.
     */
    public static String capturedImagePath;
    /**
     * Category markers in the order onClick indexes them: 0 for Wallpaper, 1 for Abstract, and so
     * on up to 10 for Summer, so the array needs all 11 entries.
     */
    public Integer[] imageViewIds = {R.id.img_1, R.id.img_2,
            R.id.img_3, R.id.img_4, R.id.img_5,
            R.id.img_6, R.id.img_7, R.id.img_8,
            R.id.img_9, R.id.img_10, R.id.img_11};
    public PixabayLoader pixabayLoader;
    public Snackbar loadingSnackbar;
    /**
     * Paging gate: loadImages sets it false, each page fetch sets it false, and the loader's
     * onCanLoadMoreRecords answer sets it again, so a second bottom scroll before that answer
     * fetches nothing.
     */
    public Boolean canLoadMore;
    public BackgroundPickerBaseBinding binding;
    /**
     * Query for the first load in onCreate; chip taps pass their own query straight to loadImages.
     */
    public String selectedCategory = "Wallpaper";

    // Hides every category marker and shows only the one at the given index.
    public final void showImageView(int index) {
        for (int j = 0; j < imageViewIds.length; j++) {
            findViewById(imageViewIds[j]).setVisibility(View.GONE);
        }
        // index must be within 0 to 10, or the array access throws.
        findViewById(imageViewIds[index]).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_image_background);
        // A capture path lost with a killed process comes back from the saved state.
        if (bundle != null) {
            // Using the static value as the default keeps it when the bundle has no entry.
            capturedImagePath = bundle.getString("capturedImagePath", capturedImagePath);
        }
        setSupportActionBar(this.binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow is drawn with the next drawable and is handled as back in
            // onOptionsItemSelected.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.next);
        }
        // Marks Wallpaper, index 0, to match selectedCategory, which is loaded just below.
        showImageView(0);
        // The editor that started this screen, so its permission request comes from a started activity.
        this.mainActivity = MainActivity.editor;
        new TemplateUtils();
        loadImages(selectedCategory);
        binding.chipAbstract.setOnClickListener(this);
        binding.chipEducation.setOnClickListener(this);
        binding.chipFlower.setOnClickListener(this);
        binding.chipBackground.setOnClickListener(this);
        binding.chipCity.setOnClickListener(this);
        binding.chipOcean.setOnClickListener(this);
        binding.chipSummer.setOnClickListener(this);
        binding.chipNature.setOnClickListener(this);
        binding.chipWallpaper.setOnClickListener(this);
        binding.chipTechnology.setOnClickListener(this);
        binding.chipCooking.setOnClickListener(this);
        // The gallery screen answers through onActivityResult under 1004, and its file extra is
        // forwarded unchanged.
        binding.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ImageBackgroundActivity.this, GalleryImageActivity.class);
                startActivityForResult(intent, 1004);
            }
        });
        binding.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permissions, checkPermissions with code 1 asks for them and opens
                // the camera only if all are granted.
                if (AppUtils.hasCameraPermissions(getApplicationContext())) {
                    startCamera(ImageBackgroundActivity.this);
                } else {
                    requestPermissions(ImageBackgroundActivity.this, 1);
                }
            }
        });
    }

    /**
     * Up navigation ends here too; if no result was set, the caller gets RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Starts a category from page 1 and resets the grid: each call builds a new loader, list,
     * adapter and layout manager, so the previous category's rows disappear. A null category falls
     * back to Abstract. Order matters below: the snackbar must exist before
     * dismissLoadingSnackbar, which dismisses it and attaches the page listener to the loader just
     * created.
     */
    public void loadImages(String category) {
        // Late answers of the previous category's loader no longer reach the new list.
        if (this.pixabayLoader != null) {
            this.pixabayLoader.listener = null;
        }
        // No next page is asked for until this category's first answer says there is one.
        setCanLoadMore(this, false);
        this.pixabayLoader = new PixabayLoader(this);
        PixabayLoader pixabayLoader = this.pixabayLoader;
        if (category == null) {
            category = "Abstract";
        }
        pixabayLoader.page = 1;
        pixabayLoader.query = category;
        // The URL is built from page and query, so both must be set first.
        pixabayLoader.url = pixabayLoader.buildUrl();
        Log.i("PixabayImg", "init: " + pixabayLoader.url);
        pixabayLoader.fetch(pixabayLoader.url);
        this.imageList = new ArrayList<>();
        this.binding.videoPickerList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.imageAdapter = new ImageBgAdapter(this.imageList);
        this.binding.videoPickerList.setAdapter(this.imageAdapter);
        // Indefinite, so it stays until it is dismissed in code.
        this.loadingSnackbar = Snackbar.make(findViewById(R.id.llmain), "Loading Images, please wait..", Snackbar.LENGTH_INDEFINITE);
        // Besides dismissing, this call installs the listener that appends pages and updates
        // canLoadMore.
        dismissLoadingSnackbar();
        // One listener pages the newest loader: the previous category's listener goes.
        this.binding.videoPickerList.clearOnScrollListeners();
        this.binding.videoPickerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once the grid cannot move further down, that is,
                // at its bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    loadingSnackbar.dismiss();
                    if (canLoadMore) {
                        // Cleared before the fetch so that repeated scroll-state changes at the
                        // bottom do not request the same page twice.
                        setCanLoadMore(ImageBackgroundActivity.this, false);
                        loadingSnackbar.show();
                        // Read at scroll time, so paging always advances the newest category's
                        // loader.
                        PixabayLoader loader = ImageBackgroundActivity.this.pixabayLoader;
                        // Page 1 becomes 2 on the first bottom reach and 3 on the next; the URL is
                        // rebuilt with the new page.
                        loader.page++;
                        loader.url = loader.buildUrl();
                        loader.fetch(loader.url);
                    }
                }
            }
        });
        // Set after the adapter is built, because each loadImages call replaces the adapter.
        this.imageAdapter.listener = new ImagePickListener(this);
    }

    /** The adapter's listener: its "set" button downloads through the activity it holds. */
    public static class ImagePickListener implements ImageBgAdapter.ImageBgListener {
        public final ImageBackgroundActivity activity;

        public ImagePickListener(ImageBackgroundActivity activity) {
            this.activity = activity;
        }

        public void onDownload(final String imgUrl, final ImageBgAdapter.ImageBgHolder holder) {
            activity.downloadImage(imgUrl, holder);
        }
    }

    public void dismissLoadingSnackbar() {
        this.loadingSnackbar.dismiss();
        // Replaces the listener of the current loader only; earlier loaders had theirs cleared in
        // loadImages.
        this.pixabayLoader.listener = new PixabayLoader.Listener() {
            public void onCanLoadMoreRecords(Boolean canLoadMoreRecords) {
                setCanLoadMore(ImageBackgroundActivity.this, canLoadMoreRecords);
            }

            public void onImageUrlLoaded(final List<JSONObject> list) {
                // Adapter changes are posted to the main thread, where RecyclerView expects them.
                runOnUiThread(new Runnable() {
                    public void run() {
                        for (int i = 0; i < list.size(); i++) {
                            // Appends at the end and announces each row by its new index: 3 items
                            // over 20 existing rows land at 20, 21 and 22.
                            imageList.add(imageList.size(), list.get(i));
                            imageAdapter.notifyItemInserted(imageList.size() - 1);
                        }
                        loadingSnackbar.dismiss();
                    }
                });
            }
        };
    }

    /**
     * These static forwarders let the anonymous listeners reach the instance methods through an
     * explicit activity argument.
     */
    public static void startCamera(ImageBackgroundActivity imageBackgroundActivity) {
        imageBackgroundActivity.launchCamera();
    }

    public static void requestPermissions(ImageBackgroundActivity imageBackgroundActivity, int requestCode) {
        imageBackgroundActivity.checkPermissions(requestCode);
    }

    public static void showPermissionSettingsDialog(ImageBackgroundActivity imageBackgroundActivity) {
        imageBackgroundActivity.showPermissionDialog();
    }

    /**
     * Returns the value it stored; the callers shown here ignore it.
     */
    public static Boolean setCanLoadMore(ImageBackgroundActivity imageBackgroundActivity, Boolean value) {
        imageBackgroundActivity.canLoadMore = value;
        return value;
    }

    /**
     * Downloads one chosen image into app-specific external storage and attaches an
     * ImageDownloadListener for the tapped row. PRDownloader is initialized on every call, with
     * 30-second read and connect timeouts.
     */
    public void downloadImage(final String imageUrl, final ImageBgAdapter.ImageBgHolder holder) {
        ImageDownloader imageDownloader = new ImageDownloader(this, imageUrl, "temp/imgs");
        Log.i("ImageDonloaderHelper", "init:  " + imageDownloader.imageUrl);
        PRDownloaderConfig.Builder configBuilder = new PRDownloaderConfig.Builder();
        configBuilder.setReadTimeout(30000);
        configBuilder.setConnectTimeout(30000);
        PRDownloader.initialize(imageDownloader.context, configBuilder.build());
        // getExternalFilesDir(null) is this app's own external folder; IntroFilm plus the
        // downloader's fileName form the subfolder, and mkdirs creates any missing parents.
        imageDownloader.folderPath = imageDownloader.context.getExternalFilesDir(null) + "/IntroFilm/" + imageDownloader.fileName + "/";
        new File(imageDownloader.folderPath).mkdirs();
        // The file is named by the time of the call to the second, a 14-digit stamp plus .jpg, and
        // the same name is stored on the downloader as savedFileName.
        String suffix = imageDownloader.savedFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        DownloadRequest request = PRDownloader.download(imageDownloader.imageUrl, imageDownloader.folderPath, suffix).build();
        // Each PRDownloader callback wraps the same downloader object, which also receives the
        // start call.
        request.setOnStartOrResumeListener(new DownloadStartListener(imageDownloader));
        request.setOnPauseListener(new DownloadPauseListener(imageDownloader));
        request.setOnCancelListener(new DownloadCancelListener(imageDownloader));
        request.setOnProgressListener(new DownloadProgressListener(imageDownloader));
        request.start(imageDownloader);
        imageDownloader.listener = new ImageDownloadListener(holder);
    }

    /** Hears the download of one row's image; holder is that row, whose bar shows the progress. */
    public class ImageDownloadListener implements ImageDownloader.Callback {
        public final ImageBgAdapter.ImageBgHolder holder;

        public ImageDownloadListener(ImageBgAdapter.ImageBgHolder holder) {
            this.holder = holder;
        }

        // Uses the same "file" extra and RESULT_OK as the gallery and camera paths, so the
        // caller handles all three sources alike.
        public void onDoneImageDownload(final String imgPath) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("file", imgPath);
                    ImageBackgroundActivity.this.setResult(RESULT_OK, intent);
                    ImageBackgroundActivity.this.finish();
                }
            });
        }

        public void onImageDownloadError(String error) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // The error text itself is not shown; the user sees a fixed message and stays
                    // on this screen to pick again.
                    Toast.makeText(ImageBackgroundActivity.this, "Sorry! failed to download image", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow behaves like back; returning true marks the item as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View view) {
        // Each chip shows its marker, reloads the grid from page 1 with its query and makes itself
        // checkable; queries reach the loader exactly as written, lower case included. Ids that
        // belong to no chip fall to default and do nothing.
        switch (view.getId()) {
            case R.id.chip_Education:
                showImageView(2);
                loadImages("Education");
                this.binding.chipEducation.setCheckable(true);
                return;
            case R.id.chip_abstarct:
                showImageView(1);
                this.binding.chipAbstract.setCheckable(true);
                loadImages("Abstract");
                return;
            case R.id.chip_background:
                showImageView(7);
                loadImages("Background");
                this.binding.chipBackground.setCheckable(true);
                return;
            case R.id.chip_city:
                showImageView(8);
                loadImages("city");
                this.binding.chipCity.setCheckable(true);
                return;
            case R.id.chip_cooking:
                showImageView(5);
                loadImages("cooking");
                this.binding.chipCooking.setCheckable(true);
                return;
            case R.id.chip_flower:
                showImageView(4);
                loadImages("Flower");
                this.binding.chipFlower.setCheckable(true);
                return;
            case R.id.chip_nature:
                showImageView(3);
                loadImages("Nature");
                this.binding.chipNature.setCheckable(true);
                return;
            case R.id.chip_ocen:
                showImageView(9);
                loadImages("ocean");
                this.binding.chipOcean.setCheckable(true);
                return;
            case R.id.chip_summer:
                showImageView(10);
                loadImages("summer");
                this.binding.chipSummer.setCheckable(true);
                return;
            case R.id.chip_technology:
                showImageView(6);
                loadImages("technology");
                this.binding.chipTechnology.setCheckable(true);
                return;
            case R.id.chip_wallpaper:
                showImageView(0);
                loadImages("Wallpaper");
                this.binding.chipWallpaper.setCheckable(true);
                return;
            default:
                return;
        }
    }

    /**
     * Shown after a permanent denial, when the system no longer asks, so the settings screen is
     * the only way left to grant.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permissions required!");
        builder.setMessage("Camera needs few permissions to work properly. Grant them in settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.openAppSettings(ImageBackgroundActivity.this);
            }
        });
        // Cancel has no action; the dialog closes on the button tap.
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.create().show();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Paired with the read in onCreate, so a capture started before the process died can still
        // be returned.
        bundle.putString("capturedImagePath", capturedImagePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Intent intent2;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            // After finish the method continues, but it returns at the next check because 1004 is
            // not 100.
            String stringExtra = intent.getStringExtra("file");
            intent2 = new Intent();
            intent2.putExtra("file", stringExtra);
            setResult(RESULT_OK, intent2);
            finish();
        }
        if (requestCode != 100) {
            return;
        }
        // Any result other than RESULT_OK (captured) or RESULT_CANCELED (cancelled) is treated
        // as a failure.
        if (resultCode == RESULT_OK) {
            // Adds the new photo to the media index so other apps can see it, then returns its
            // path.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{capturedImagePath}, null, new MediaScanCompletedListener());
            intent2 = new Intent();
            intent2.putExtra("file", capturedImagePath);
            setResult(RESULT_OK, intent2);
            finish();
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for camera, storage and audio together. Only when all three are granted and requestCode is 1 does
     * the camera open.
     */
    public final void checkPermissions(final int requestCode) {
        Dexter.withActivity(this).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Lets the system prompt go ahead without showing a rationale first.
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // If some permission is refused but none permanently, nothing happens and the user
                // can tap the camera button again.
                if (report.areAllPermissionsGranted()) {
                    if (requestCode == 1) {
                        startCamera(ImageBackgroundActivity.this);
                    }
                } else if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionSettingsDialog(ImageBackgroundActivity.this);
                }
            }

        }).check();
    }

    public final void launchCamera() {
        // The standard image capture action: the full-size photo is written to the URI passed in
        // the output extra instead of coming back in the result.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = AppUtils.createMediaFile(1);
        if (file != null) {
            // Recorded before launch, because the camera's result does not carry the path.
            capturedImagePath = file.getAbsolutePath();
        }
        intent.putExtra("output", AppUtils.getUriForFile(getApplicationContext(), file));
        // 100 is the request code onActivityResult matches for the camera.
        startActivityForResult(intent, 100);
    }

}
