/*
 * Fetches template collections from the server and shows them as categories in a RecyclerView.
 * Each collection's JSON entries become Template objects, which get cached local background paths,
 * a pro flag and a favourite flag. onViewCreated finds the views and calls loadTemplates. Its
 * response handler checks the server's minimum version, keeps the raw collections JSON and builds
 * the adapter. Later, refreshCategories (run on every onResume) rebuilds the same categories from
 * that stored JSON without a new request. A preview player, bottom sheet and use button send the
 * chosen template through the global state and start MainActivity.
 */
package app.ui.export;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.CategoryAdapter;
import app.picker.adapter.TemplateAdapter.TemplateViewHolder;

import app.media.helper.AppUtils;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.API.GetRequest;
import com.selvolor.textanimation.promovideomaker.typography.API.Utils.BaseLine;
import com.selvolor.textanimation.promovideomaker.typography.Effects.BgUtils;
import com.selvolor.textanimation.promovideomaker.typography.MainActivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Models.TemplateCategory;
import com.selvolor.textanimation.promovideomaker.typography.Qutils.WrapContentLinearLayoutManager;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.BgType;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.TemplateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most of the views it drives are looked up on the host activity, not in this fragment's own
 * layout, so the activity's layout must hold the bottom sheet, player and status containers; only
 * the category RecyclerView comes from the fragment's root.
 */
public class HomeTemplatesPanel extends Fragment implements View.OnClickListener, Player.EventListener {
    private static final String TAG = "HomeTemplatesPanel";
    public Button refreshOnErrorButton, useButton, lockedButton, refreshButton, unlockWithAdButton;
    public RelativeLayout noInternetContainer, replayContainer, categoryLoadingContainer, errorContainer;
    public RelativeLayout templateLoadingContainer;
    /**
     * Replaced by each loadTemplates call, and released and nulled in onDestroyView; the replay
     * path in onClick calls seekTo on it.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public LinearLayout proController;
    public ImageButton replayButton;
    /**
     * Built in onViewCreated from the activity's bottom sheet layout; onPause reads its state, so
     * onViewCreated must have run first.
     */
    public BottomSheetBehavior bottomSheet;
    public TemplateViewHolder templateViewHolder;
    /**
     * Raw collections object from the last supported server response, keyed by category name; each
     * value is an array of entries holding "_id" and "template". refreshCategories parses it again
     * without a new request.
     */
    public JSONObject collections;
    public CategoryAdapter categoryAdapter;
    /**
     * loadTemplates replaces this with a new list at the start of each load; refreshCategories
     * clears and refills it in place and then assigns it to the adapter.
     */
    public ArrayList<Object> categories;
    public RecyclerView categoryRecyclerView;
    public Context context;
    public GlobalClass globalState;
    public TemplateUtils templateUtils;
    public Activity activity;
    /**
     * Holds the template list of the last category parsed; refreshCategories also treats null here
     * as nothing loaded yet, and it stays null until a supported response holds at least one
     * collection key.
     */
    public ArrayList templates;
    /**
     * Template handed on by the use button; onClick calls getEffectName on it, so it must be set
     * before that button is tapped.
     */
    public Template template;

    public HomeTemplatesPanel() {
        // Required empty public constructor
    }

    /** The rows' callback: TemplateClickListener reaches this panel through it. */
    public class HomeTemplatesPanelCallback implements CategoryAdapter.CategoryCallback {
        /**
         * Each successful load creates one callback, and so one reference to this fragment, and
         * assigns it to the new adapter.
         */
        public final HomeTemplatesPanel panel = HomeTemplatesPanel.this;
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every onResume() so that favourites and cache paths changed elsewhere are
        // reflected without reloading.
        refreshCategories();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only an expanded sheet is hidden; a collapsed or already hidden sheet keeps its state
        // when the fragment pauses.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Rebuilds every category from the stored collections JSON with the same steps as the response
     * handler in loadTemplates, so current favourite flags and cached local paths are picked up.
     * It only logs when no response has been parsed yet (templates null) or no adapter exists yet.
     */
    public void refreshCategories() {
        if (templates == null) {
            Log.i(TAG, "notifyDataUpdated: 2");
        } else if (categoryAdapter != null) {
            categories.clear();
            Iterator<String> iter = collections.keys();
            while (iter.hasNext()) {
                // The try covers one category: a JSON error in one key shows a toast and drops
                // that category, but the loop goes on to the next key.
                try {
                    String key = iter.next();
                    JSONArray jArray = collections.getJSONArray(key);
                    templates = new ArrayList<Template>();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject objects = jArray.getJSONObject(i);
                        JSONObject templateJson = objects.getJSONObject("template");
                        Template template1 = new Gson().fromJson(templateJson.toString(), Template.class);
                        template1.setId(objects.getString("_id"));
                        // Local paths from the server JSON are cleared first, so only a path
                        // copied from a cached template below can be set; a template with no
                        // cached match keeps both paths null.
                        template1.getVideoBgMeta().setLocalUrl(null);
                        template1.getImageBgMeta().setLocalUrl(null);
                        template1.setProTemplate(templateUtils.isProTemplate(template1));
                        if (globalState.getCacheTemplates() != null)
                            for (Template template : globalState.getCacheTemplates()) {
                                if (template.getId().equals(template1.getId())) {
                                    switch (template.getBgType()) {
                                        case BgType.VIDEO:
                                            Log.i(TAG, "onResponse: " + template.getVideoBgMeta().getLocalUrl());
                                            template1.getVideoBgMeta().setLocalUrl(template.getVideoBgMeta().getLocalUrl());
                                            break;
                                        case BgType.IMAGE:
                                            Log.i(TAG, "onResponse: " + template.getImageBgMeta().getLocalUrl());
                                            template1.getImageBgMeta().setLocalUrl(template.getImageBgMeta().getLocalUrl());
                                            break;
                                    }
                                }
                            }

                        // The favourite flag is computed per template, after the cache merge.
                        template1.setFavourite(templateUtils.isFav(template1));
                        templates.add(template1);
                    }
                    categories.add(new TemplateCategory(key, templates));
                } catch (JSONException e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            categoryAdapter.categories = categories;
            if (!globalState.getPro()) {

            }
            // One full data-change notification once all categories are rebuilt.
            categoryAdapter.notifyDataSetChanged();
        } else Log.i(TAG, "notifyDataUpdated: 1");
    }

    @Override
    public void onClick(View v) {
        // Every click listener registered in onViewCreated points here, and the case is chosen by
        // view id.
        switch (v.getId()) {
            // The unlock and locked buttons take the same path as replay: the replay overlay is
            // hidden and player.seekTo(0L) is called.
            case R.id.bs_template_unlock_with_ad:
            case R.id.bs_template_replay_btn:
            case R.id.bs_template_locked_btn:
                replayContainer.setVisibility(View.GONE);
                player.seekTo(0L);
                break;
            case R.id.bs_template_use_btn:
                Log.i(TAG, "onClick: from favourite");
                Template template = this.template;
                // The chosen template goes into the application-wide state before MainActivity
                // starts; the intent below carries only the effect name.
                globalState.setTemplate(template);

                String pEffect = template.getEffectName();
                CompMeta comp = new CompMeta();
                // Only the last path segment of the effect name is kept: "effects/typewriter"
                // gives "typewriter" before camel-casing, and a name with no slash is used whole.
                String[] subStr = pEffect.split("/");
                String effectName = subStr[subStr.length - 1];
                comp.setEffectName(BgUtils.toCamelCase(effectName));
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("CompMeta", comp);

                Log.i(TAG, "initTemplate: " + template.makeJson());
                context.startActivity(intent);
                break;
            case R.id.home_category_refresh_btn:
            // Both refresh buttons rerun the full load, which includes building a new player.
            case R.id.home_category_refresh_btn_on_error:
                loadTemplates();
                break;
        }
    }

    /**
     * True when the server's minimum version code does not exceed this build's. With 44 here, a
     * server value of 44 passes and 45 fails, and a failure makes the response handler show the
     * update dialog instead of the categories.
     */
    public boolean isSupportedVersion(int serverVersionCode) {
        // Version code of this build
        int currentVersionCode = 44;
        return currentVersionCode >= serverVersionCode;
    }

    public void showUpdateDialog() {
        // Single-button dialog whose Update action opens this app's Play Store page, built from
        // the package name.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Update is required");
        alertDialog.setMessage("This version no longer supported please update the " + "IntroFilm" + " from PlayStore.");
        alertDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            }
        });
        // Not cancelable, so back presses and taps outside the dialog do not dismiss it.
        alertDialog.setCancelable(false);
        AlertDialog alert = alertDialog.create();
        alert.show();

        // Styling comes after show() because AlertDialog creates its buttons only when shown, and
        // getButton returns null before that.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
        Objects.requireNonNull(alert.getWindow()).setBackgroundDrawableResource(R.drawable.rounded_dialog);
    }

    public final void loadTemplates() {
        // Both utility calls run before the request is set up, ahead of the isProTemplate and
        // isFav checks in the response handler.
        templateUtils.getAssetsCache();
        templateUtils.getFavourite();
        // Each call releases the previous player, creates a new one and attaches it to the view.
        // The refresh buttons call this again, so this runs once per refresh.
        if (player != null) player.release();
        player = new SimpleExoPlayer.Builder(context).build();
        playerView.setPlayer(player);
        playerView.setUseController(false);
        // Being offline only toggles the banner here; the request is still set up, and its error
        // path checks connectivity again.
        if (!AppUtils.isNetworkAvailable(context)) noInternetContainer.setVisibility(View.VISIBLE);
        else noInternetContainer.setVisibility(View.GONE);


        if (!globalState.getPro()) {

        }

        // The loading indicator is shown and any earlier error hidden; both listener paths hide
        // the indicator again.
        categoryLoadingContainer.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        // A new list per load, so a refresh does not append to the previous categories.
        categories = new ArrayList<>();
        // Targets the all-collections endpoint; the listener gets either the JSON object or a
        // Volley error.
        GetRequest getColls = new GetRequest(context, BaseLine.getApiAllCollections());
        getColls.setGetRequestListener(new GetRequest.GetRequestListner() {
            @Override
            public void onResponse(JSONObject response) {
                // Unlike refreshCategories, one try covers the whole response: a JSON error in any
                // entry stops parsing, shows a toast and creates no adapter.
                try {
                    categoryLoadingContainer.setVisibility(View.GONE);
                    // A response without "supportVersionCode" makes getInt throw, so the catch
                    // shows a toast and no categories appear.
                    if (isSupportedVersion(response.getInt("supportVersionCode"))) {
                        JSONObject collections = response.getJSONObject("collections");
                        // Kept on the fragment so refreshCategories can rebuild from it later
                        // without a request.
                        HomeTemplatesPanel.this.collections = collections;
                        Iterator<String> iter = collections.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            JSONArray jArray = collections.getJSONArray(key);
                            // Reassigned per key, so after the loop the field holds the last
                            // category's list and is non-null, which lets refreshCategories run.
                            templates = new ArrayList<Template>();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject objects = jArray.getJSONObject(i);
                                JSONObject templateJson = objects.getJSONObject("template");
                                // The entry's "template" object is mapped onto Template, and its
                                // sibling "_id" then sets the id.
                                Template template1 = new Gson().fromJson(templateJson.toString(), Template.class);

                                template1.setId(objects.getString("_id"));
                                template1.getVideoBgMeta().setLocalUrl(null);
                                template1.getImageBgMeta().setLocalUrl(null);
                                template1.setProTemplate(templateUtils.isProTemplate(template1));
                                if (globalState.getCacheTemplates() != null)
                                    for (Template template : globalState.getCacheTemplates()) {
                                        if (template.getId().equals(template1.getId())) {
                                            switch (template.getBgType()) {
                                                case BgType.VIDEO:
                                                    Log.i(TAG, "onResponse: " + template.getVideoBgMeta().getLocalUrl());
                                                    template1.getVideoBgMeta().setLocalUrl(template.getVideoBgMeta().getLocalUrl());
                                                    break;
                                                case BgType.IMAGE:
                                                    Log.i(TAG, "onResponse: " + template.getImageBgMeta().getLocalUrl());
                                                    template1.getImageBgMeta().setLocalUrl(template.getImageBgMeta().getLocalUrl());
                                                    break;
                                            }
                                        }
                                    }
                                template1.setFavourite(templateUtils.isFav(template1));
                                templates.add(template1);
                            }
                            categories.add(new TemplateCategory(key, templates));
                        }

                        if (!globalState.getPro()) {

                        }
                        // A new adapter and layout manager per successful load; from here on
                        // categoryAdapter is non-null, so refreshCategories starts rebuilding.
                        categoryAdapter = new CategoryAdapter(categories);
                        categoryRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
                        categoryRecyclerView.setAdapter(categoryAdapter);
                        categoryAdapter.categoryListener = new HomeTemplatesPanelCallback();
                    } else showUpdateDialog();
                } catch (JSONException e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Offline shows the no-internet container; any other failure shows the error
                // container with its retry button, plus a toast.
                categoryLoadingContainer.setVisibility(View.GONE);
                if (!AppUtils.isNetworkAvailable(context))
                    noInternetContainer.setVisibility(View.VISIBLE);
                else {
                    errorContainer.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Error while getting collections", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    public void onCollectionsUnavailable() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's own layout only supplies the category RecyclerView; the other views are
        // found on the activity.
        View root = inflater.inflate(R.layout.activity_home_templates_pannel, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player made for this view by loadTemplates goes with it.
        player.release();
        // Nulling it lets the next loadTemplates skip releasing a player that is already released.
        player = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, toasts and requests; onViewCreated sets it again from getContext().
        this.context = context;
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering shows the loading overlay. Ready hides that overlay and the replay overlay.
        // Ended shows the replay overlay, whose button seeks back to the start. Idle changes
        // nothing.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                templateLoadingContainer.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                templateLoadingContainer.setVisibility(View.GONE);
                replayContainer.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED:
                replayContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = getActivity();
        context = getContext();

        // These lookups go through the activity, so the activity layout must hold these ids; the
        // click listeners set below need non-null buttons.
        LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.bottom_sheet_template_picker);
        bottomSheet = BottomSheetBehavior.from(linearLayout);

        replayButton = (ImageButton) activity.findViewById(R.id.bs_template_replay_btn);

        refreshButton = (Button) activity.findViewById(R.id.home_category_refresh_btn);
        noInternetContainer = (RelativeLayout) activity.findViewById(R.id.home_category_no_internet_container);
        categoryLoadingContainer = (RelativeLayout) activity.findViewById(R.id.home_category_loading_container);
        errorContainer = (RelativeLayout) activity.findViewById(R.id.home_category_unknown_error_container);
        refreshOnErrorButton = (Button) activity.findViewById(R.id.home_category_refresh_btn_on_error);

        useButton = (Button) activity.findViewById(R.id.bs_template_use_btn);
        playerView = (PlayerView) activity.findViewById(R.id.player_template);
        replayContainer = (RelativeLayout) activity.findViewById(R.id.bs_template_replay_container);
        templateLoadingContainer = (RelativeLayout) activity.findViewById(R.id.bs_template_loading_container);
        useButton = (Button) activity.findViewById(R.id.bs_template_use_btn);
        lockedButton = (Button) activity.findViewById(R.id.bs_template_locked_btn);
        proController = (LinearLayout) activity.findViewById(R.id.bs_template_pro_template_controller);
        unlockWithAdButton = (Button) activity.findViewById(R.id.bs_template_unlock_with_ad);

        LinearLayout adLoadingStatusContainer = (LinearLayout) activity.findViewById(R.id.bs_template_ad_loading_status_container);
        TextView adLoadingTextView = (TextView) activity.findViewById(R.id.bs_template_ad_loading_text_view);

        categoryRecyclerView = (RecyclerView) view.findViewById(R.id.home_category_rv);
        // The cast requires the application object to be a GlobalClass.
        globalState = (GlobalClass) context.getApplicationContext();
        templateUtils = new TemplateUtils();

        replayButton.setOnClickListener(this);

        refreshButton.setOnClickListener(this);
        refreshOnErrorButton.setOnClickListener(this);
        useButton.setOnClickListener(this);
        lockedButton.setOnClickListener(this);
        unlockWithAdButton.setOnClickListener(this);

        // Called last because it needs the views, globalState and templateUtils assigned above.
        loadTemplates();
    }
}
