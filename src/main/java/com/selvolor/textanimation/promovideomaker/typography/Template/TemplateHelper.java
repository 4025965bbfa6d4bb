/*
 * Turns the current editor scene into uploaded template media and then posts the template. A
 * category choice starts the chain. The scene is rendered to video, compressed with ffmpeg and
 * uploaded as the preview. A frame from that compressed file is uploaded as the thumbnail, the
 * image or video background is uploaded as an asset, and the template is posted. Each ffmpeg step
 * runs its blocking FFmpeg.execute on a new thread and hands the result back through
 * runOnUiThread. Every upload result is written into the one Template object taken from
 * GlobalClass at construction, and the context must be a MainActivity because init and each ffmpeg
 * step cast it.
 */
package com.selvolor.textanimation.promovideomaker.typography.Template;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.studio.media.app.ui.render.Renderer;
import com.studio.media.app.ui.render.VideoRenderer;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.API.PostTemplate;
import com.selvolor.textanimation.promovideomaker.typography.API.Upload;
import com.selvolor.textanimation.promovideomaker.typography.API.Utils.BaseLine;
import com.selvolor.textanimation.promovideomaker.typography.MainActivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.BgType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateHelper {
    public static final String TAG = "TemplateHelper";
    /**
     * Upload kinds passed to uploadMedia; its listener branches on them to decide which template
     * field gets the returned URL and which step runs next.
     */
    public static final int
            UPLOAD_IMAGE_THUMBNAIL = 1,
            UPLOAD_VIDEO_THUMBNAIL = 2,
            UPLOAD_IMAGE_ASSET = 3,
            UPLOAD_VIDEO_ASSET = 4;
    /**
     * frameLayout, template, global and mainActivity are all filled by init from the context;
     * mainActivity is the same object as context, typed as MainActivity.
     */
    public FrameLayout frameLayout;
    public Template template;
    public GlobalClass global;
    public Context context;
    public MainActivity mainActivity;

    /**
     * init throws ClassCastException unless context is a MainActivity, and that activity's global
     * must already hold the template, since it is read only once.
     */
    public TemplateHelper(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        global = ((MainActivity) context).global;
        mainActivity = (MainActivity) context;
        // Every later setter call here (category, preview, thumbnail, asset URLs) writes into this
        // one object, so changes reach global only while global still holds this same reference.
        template = global.getTemplate();
        frameLayout = ((MainActivity) context).findViewById(R.id.frameLayout2);
    }

    /**
     * Sets only the width. The cast requires frameLayout's parent to be a ConstraintLayout,
     * otherwise it throws ClassCastException.
     */
    private void setFrameResolution(int width) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) frameLayout.getLayoutParams();
        params.width = width;
        frameLayout.setLayoutParams(params);
    }

    /**
     * Last upload step for image backgrounds: the local file goes up as UPLOAD_IMAGE_ASSET, and
     * uploadMedia's listener then stores its URL and posts the template. Without a local URL only
     * a toast shows, so the chain stops and syncTemplate is not called.
     */
    public void addImageAsset() {
        if (template.getImageBgMeta() != null && template.getImageBgMeta().getLocalUrl() != null) {
            Log.i(TAG, "addImageAsset: " + template.getImageBgMeta().getLocalUrl());
            uploadMedia(
                    new File(template.getImageBgMeta().getLocalUrl()),
                    UPLOAD_IMAGE_ASSET);
        } else {
            Toast.makeText(context, "error: local uri for image not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pulls one JPEG frame from file and uploads it as the thumbnail; in the chain, file is the
     * compressed preview video that has just been uploaded.
     */
    public void addThumbnail(File file) {
        File tempFolder =
                new File(context.getExternalFilesDir(null).getAbsolutePath() + "/temp_Pixel_flow");
        tempFolder.mkdirs();
        SimpleDateFormat sdf = new SimpleDateFormat("'pixelflow_'yyMMddHHmmss'.jpg'");
        Date resultdate = new Date(System.currentTimeMillis());
        String path = tempFolder.getPath() + "/" + sdf.format(resultdate);
        // With -ss after -i, ffmpeg decodes from the start and keeps the frame at 4.3 seconds, and
        // -vframes 1 stops after that single frame. A video shorter than 4.3 seconds has no frame
        // there to keep.
        final String[] command = {"-i", file.getAbsolutePath(), "-ss", "00:00:04.300", "-vframes", "1", path};
        // FFmpeg.execute blocks until ffmpeg ends, so it runs on its own thread; the upload and
        // toasts are sent back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Logs the frame number and elapsed time while ffmpeg runs; it is used only for
                // logging.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                        Log.d("TemplateHelper", String.format("frame: %d, time: %d",
                                statistics.getVideoFrameNumber(),
                                statistics.getTime()));
                    }
                });
                FFmpeg.execute(command);
                Log.i(TAG, "renderVideoBackground: FFmpeg initiated");
                // Reads the code the library kept from the execute call above: 0 means success,
                // 255 a cancel, and anything else a failure.
                int rc = Config.getLastReturnCode();
                String msg;
                if (rc == 0) {
                    msg = "Command execution completed successfully.";
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // path is the effectively final local of the enclosing method, so the
                            // UI-thread code checks the same file ffmpeg was told to write.
                            File thumbnailFile = new File(path);
                            if (thumbnailFile.exists()) {
                                // The upload continues the chain: its listener sets the thumbnail
                                // URL and then picks the asset step from the background type.
                                uploadMedia(thumbnailFile, UPLOAD_IMAGE_THUMBNAIL);

                            } else {
                                Toast.makeText(context, "IMAGE_THUMBNAIL does not exist!!", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    // Cancel and failure only log here, with no toast and no upload, so the chain
                    // ends quietly.
                    if (rc == 255) {
                        msg = "Command execution cancelled by user.";
                    } else {
                        msg = String.format("Command execution failed with rc=%d and the output below.", rc);
                    }
                }
                Log.i("mobile-ffmpeg", msg);
            }
        }).start();
    }

    /**
     * Cuts the first ten seconds of the given video and uploads them as the video asset;
     * uploadMedia's listener then stores the URL and posts the template.
     */
    public void addVideoAsset(File file) {
        /*
        creating new path for video.
         */
        // To the millisecond: compressVideo's file in the same folder is named to the second, often
        // the same second, and ffmpeg will not write over it.
        SimpleDateFormat sdf = new SimpleDateFormat("'pixelflow_'yyMMddHHmmssSSS'.mp4'");
        Date resultdate = new Date(System.currentTimeMillis());
        // The folder is not created here; in the chain, compressVideo and addThumbnail have
        // already made it.
        String path = context.getExternalFilesDir(null).getAbsolutePath() + "/temp_Pixel_flow" + "/"
                + sdf.format(resultdate);
        // -ss before -i seeks the input to its start, -to 00:00:10 ends the output at ten seconds,
        // and -c copy copies streams without re-encoding, so a clip shorter than ten seconds is
        // copied whole.
        final String[] command = {"-ss", "00:00:00", "-i", file.getAbsolutePath(), "-to", "00:00:10", "-c", "copy", path};
        new Thread(new Runnable() {
            @Override
            public void run() {
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                        Log.d("TemplateHelper", String.format("frame: %d, time: %d",
                                statistics.getVideoFrameNumber(),
                                statistics.getTime()));
                    }
                });
                FFmpeg.execute(command);
                Log.i(TAG, "renderVideoBackground: FFmpeg initiated");
                String msg;
                int rc = Config.getLastReturnCode();
                // Unlike addThumbnail, a failure other than a cancel also shows a toast on the UI
                // thread.
                if (rc == 0) {
                    msg = "Command execution completed successfully.";
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            File assetFile = new File(path);
                            if (assetFile.exists()) {
                                // On success the trimmed file is uploaded as UPLOAD_VIDEO_ASSET.
                                uploadMedia(assetFile, UPLOAD_VIDEO_ASSET);

                            } else Toast.makeText(context, "VideoAsset does not exist", Toast.LENGTH_LONG).show();
                        }
                    });

                } else if (rc == 255) {
                    msg = "Command execution cancelled by user.";

                } else {
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Error while rendering video preview", Toast.LENGTH_LONG).show();
                        }
                    });
                    msg = String.format("Command execution failed with rc=%d and the output below.", rc);

                }
                Log.i("mobile-ffmpeg", msg);
            }
        }).start();
    }

    /**
     * Renders the scene held by mainActivity into the IntroFilm folder and hands the finished file
     * to compressVideo.
     */
    public void addVideoThumbnail() {

        VideoRenderer mVideoRenderer =
                new VideoRenderer(context,
                        mainActivity.sceneData,
                        mainActivity.layerData,
                        mainActivity.textData,
                        mainActivity.elementData,
                        mainActivity.audioData,
                        mainActivity.videoPath,
                        540);
        // getExternalMediaDirs()[0] is the app's media directory on primary shared storage.
        String videosDir = context.getExternalMediaDirs()[0].getAbsolutePath();
        File videoDirFile = new File(videosDir + "/IntroFilm");
        videoDirFile.mkdirs();

        Toast.makeText(context, "Generating video for videoPreview", Toast.LENGTH_LONG).show();
        // Progress is ignored. An error only prints the trace and shows a toast, which ends the
        // chain before any upload.
        mVideoRenderer.setRenderListener(new Renderer.RenderListener() {
            @Override
            public void onProgressChange(float progress) {
            }

            @Override
            public void onRenderError(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "render error", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRendered(File file) {
                compressVideo(file);
            }
        });
        // render is given the folder, not a file name; the file it produces arrives in onRendered.
        mVideoRenderer.render(videoDirFile);

    }

    /**
     * Re-encodes the rendered video, uploads it as the template's video preview, then extracts the
     * thumbnail from that same compressed file.
     */
    public void compressVideo(File file) {
        Toast.makeText(context, "Compressing video", Toast.LENGTH_LONG).show();
        File tempFolder =
                new File(context.getExternalFilesDir(null).getAbsolutePath() + "/temp_Pixel_flow");
        tempFolder.mkdirs();
        SimpleDateFormat sdf = new SimpleDateFormat("'pixelflow_'yyMMddHHmmss'.mp4'");
        Date resultdate = new Date(System.currentTimeMillis());
        String path = tempFolder.getPath() + "/" + sdf.format(resultdate);

        // libx264 with -crf 30. On x264's 0 to 51 scale a higher CRF means lower quality and a
        // smaller file, so 30 gives a smaller file than the default of 23.
        final String[] command = {"-i", file.getAbsolutePath(), "-vcodec", "libx264", "-crf", "30", path};
        new Thread(new Runnable() {
            @Override
            public void run() {
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                        Log.d("TemplateHelper", String.format("frame: %d, time: %d",
                                statistics.getVideoFrameNumber(),
                                statistics.getTime()));
                    }
                });
                FFmpeg.execute(command);
                Log.i(TAG, "renderVideoBackground: FFmpeg initiated");
                String msg;
                int rc = Config.getLastReturnCode();
                if (rc == 0) {
                    msg = "Command execution completed successfully.";
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            File compressedFile = new File(path);
                            if (compressedFile.exists()) {
                                // Uploaded with its own listener instead of uploadMedia: the
                                // returned location becomes the video preview, and then
                                // addThumbnail starts on the same compressed file.
                                Upload uploadHelper =
                                        new Upload(context, compressedFile);
                                uploadHelper.init();
                                uploadHelper.setOnUploadListener(new Upload.OnUploadListener() {
                                    @Override
                                    public void onError(String s) {
                                        Toast.makeText(context, "error while uploading media", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onUploaded(JSONObject response) {

                                        try {
                                            // A response without location throws JSONException
                                            // before addThumbnail, so neither the thumbnail step
                                            // nor the asset step starts.
                                            template.setVideoPreview(response.getString("location"));
                                            Toast.makeText(context, "Video has been uploaded", Toast.LENGTH_LONG).show();
                                            addThumbnail(compressedFile);
                                        } catch (JSONException e) {
                                            Log.e(TAG, "onUploaded (videoPreview): ", e);
                                            Toast.makeText(context, "bad response: id not found", Toast.LENGTH_LONG).show();
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else Toast.makeText(context, "Compress video does not exist!!", Toast.LENGTH_LONG).show();
                        }
                    });

                } else if (rc == 255) {
                    msg = "Command execution cancelled by user.";

                } else {
                    msg = String.format("Command execution failed with rc=%d and the output below.", rc);
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failures other than a cancel are toasted on the UI thread, because
                            // this code runs on the worker thread.
                            Toast.makeText(context, "Something went wrong while compressing video", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                Log.i("mobile-ffmpeg", msg);
            }
        }).start();
    }

    /**
     * Entry point of the chain: the tapped index picks a name from R.array.categories, which is
     * stored on the template before the render starts.
     */
    public void selectCategoryType() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Select Category");
        final String[] categories = context.getResources().getStringArray(R.array.categories);
        dialogBuilder.setItems(categories, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                template.setCategory(categories[which]);
                addVideoThumbnail();
            }

        });
        dialogBuilder.show();
    }

    /**
     * Starts the add-template post, then stores in global, via setTemplate, the template read
     * before that post.
     */
    public void syncTemplate() {
        // Whatever the post does, global ends this call holding the template reference it held
        // before the post started.
        Template currentTemplate = global.getTemplate();
        new PostTemplate(context, BaseLine.getApiAddTemplate()).init();
        global.setTemplate(currentTemplate);
    }

    /**
     * Uploads file and, on success, reads the location URL and branches on type. Each branch
     * starts the next step, so on a fully successful chain syncTemplate runs once, at the end.
     */
    public void uploadMedia(final File file, final int type) {
        Upload uploadHelper =
                new Upload(context, file);
        uploadHelper.init();
        Toast.makeText(context, "Uploading Image from Video", Toast.LENGTH_LONG).show();

        uploadHelper.setOnUploadListener(new Upload.OnUploadListener() {
            @Override
            public void onError(String s) {
                // On error only a toast shows; the template is not changed and no later step runs.
                Toast.makeText(context, "error while uploading media", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUploaded(JSONObject response) {
                try {
                    Log.i(TAG, "onUploaded: " + type);
                    Log.i(TAG, "onUploaded: " + response);
                    // getString throws JSONException when location is missing, which skips every
                    // branch below.
                    String url = response.getString("location");
                    if (type == UPLOAD_IMAGE_THUMBNAIL) {

                        template.setThumbnail(url);
                        // After the thumbnail, the background type picks the next upload. An image
                        // background uploads its local image, a video background trims
                        // mainActivity.videoPath, and any other type posts the template at once.
                        if (template.getBgType() == BgType.IMAGE) {
                            Toast.makeText(context, "Uploading Image Asset", Toast.LENGTH_LONG).show();
                            addImageAsset();

                        } else if (template.getBgType() == BgType.VIDEO) {
                            Toast.makeText(context, "Uploading Video Asset", Toast.LENGTH_LONG).show();
                            // The asset is cut from the original video at mainActivity.videoPath,
                            // not from the rendered preview.
                            addVideoAsset(new File(mainActivity.videoPath));

                        } else {
                            syncTemplate();
                        }
                        Toast.makeText(context,
                                "Thumbnail uploaded " + type,
                                Toast.LENGTH_LONG).show();

                    } else if (type == UPLOAD_IMAGE_ASSET) {
                        // In the chain, getImageBgMeta is non-null here, since addImageAsset
                        // uploads only after checking it.
                        template.getImageBgMeta().setUrl(url);
                        Toast.makeText(context,
                                "Image asset uploaded " + type,
                                Toast.LENGTH_LONG).show();
                        syncTemplate();

                    } else if (type == UPLOAD_VIDEO_ASSET) {
                        // Stores the asset URL on the video background metadata before the
                        // template is posted.
                        template.getVideoBgMeta().setUrl(url);
                        Toast.makeText(context,
                                "Video asset uploaded " + type,
                                Toast.LENGTH_LONG).show();
                        syncTemplate();
                    }

                } catch (JSONException e) {
                    // A missing location ends up here: the error is logged and shown as a toast,
                    // and no later step runs.
                    Log.e(TAG, "onUploaded (thumbnail) : ", e);
                    Toast.makeText(context,
                            "JSONException: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }


        });
    }

}
