/*
 * Shows the templates of one category, fetched from the API, in a two-column staggered grid, and
 * previews the chosen template in a bottom sheet with an ExoPlayer video. onCreate binds the
 * views, reads the category name from the intent and calls fetchTemplates. A successful response
 * is parsed entry by entry with Gson, each template gets its pro and favourite flags from
 * TemplateUtils, and then initTemplateList builds the player and the adapter. Picking a template
 * fills the sheet and starts its preview, and the player state callback switches the loading and
 * replay overlays. onPostResume re-parses the stored response so the flags are current, and the
 * use button hands the template to GlobalClass and opens MainActivity.
 */
package com.selvolor.textanimation.promovideomaker.typography.Adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.helper.AppUtils;
import app.picker.adapter.TemplateAdapter;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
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
import com.selvolor.textanimation.promovideomaker.typography.ProFeaturesActivity;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.TemplateUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own player listener and its own click handler, so all buttons go through one
 * switch on view id in onClick.
 */
public class CategoryActivity extends AppCompatActivity implements Player.EventListener, View.OnClickListener {
    public RecyclerView templateRecyclerView;
    public TemplateAdapter templateAdapter;
    public BottomSheetBehavior bottomSheet;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public RelativeLayout replayContainer;
    public RelativeLayout loadingContainer;
    public Button useTemplateButton;
    public Toolbar toolbar;
    public ImageButton replayButton;
    public String categoryName;
    public RelativeLayout loadingContainerLayout;
    public RelativeLayout noInternetContainer;
    public RelativeLayout unknownErrorContainer;
    public Button refreshButton;
    public Button refreshOnErrorButton;
    /**
     * Last successful response, kept so onPostResume can rebuild the list without a new request;
     * it stays null until the first response arrives.
     */
    public JSONObject responseJson;
    /**
     * Replaced by a new list on every fetch and every rebuild in onPostResume, so other code
     * should not hold on to an old reference.
     */
    public ArrayList<Object> templates;
    public Button unlockWithAdButton;
    public LinearLayout proControllerLayout;
    public Button lockedButton;
    public TemplateUtils templateUtils;
    /**
     * Set in onTemplateSelected and read by the use button; it is null until a template has been
     * tapped.
     */
    public Template selectedTemplate;
    /**
     * The application object, cast in onCreate; it supplies the pro flag and carries the chosen
     * template on to MainActivity.
     */
    public GlobalClass globalClass;

    /**
     * The loading overlay shown here stays up until the state callback reports STATE_READY. The
     * replay overlay is hidden in case the previous preview had ended.
     */
    public void playVideo(String url) {
        // The factory builds the data sources that load the preview straight from its URL, with a
        // user agent made from the string "option".
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "option"));

        // Preparing a new source on the same player replaces the previous preview, so only one
        // video plays in the sheet.
        player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(Uri.parse(url)));
        player.setPlayWhenReady(true);
        // Removing before adding keeps this activity registered as a single listener, however many
        // previews are played.
        player.removeListener(this);
        player.addListener(this);
        replayContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from onResponse once the templates list is filled; it needs playerView and
     * templateRecyclerView already bound by onCreate, and each call makes a new player and a new
     * adapter.
     */
    public void initTemplateList() {

        Log.i("CategoryActivity", "init: " + templates.size());

        player = new SimpleExoPlayer.Builder(getApplicationContext()).build();
        playerView.setPlayer(player);
        // The built-in controls are hidden; restarting is done with the activity's own replay
        // button instead.
        playerView.setUseController(false);
        templateAdapter = new TemplateAdapter(templates);
        templateAdapter.layoutParamsSet = true;
        // Two vertical columns; staggered rows let cards of different heights sit together.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        templateRecyclerView.setLayoutManager(gridLayoutManager);
        templateRecyclerView.setAdapter(templateAdapter);
        globalClass.getPro().booleanValue();
        // The adapter calls these back for favourite taps and template taps.
        templateAdapter.listener = new TemplateAdapter.TemplateActionListener() {
            @Override
            public void onFavouriteToggled(Template template, int position) {
                templateUtils.addTemplateInFavouriteList(template);

                // The favourite list is reloaded after the change, the same call fetchTemplates
                // makes before isFav is consulted, so a later rebuild sees the new state.
                templateUtils.getFavourite();
            }

            @Override
            public void onTemplateSelected(Template template, TemplateAdapter.TemplateViewHolder holder) {
                selectedTemplate = template;
                // The template can be used when the user is pro or the template is not pro; for
                // example, a non-pro user tapping a pro template gets the controller layout, whose
                // locked button opens ProFeaturesActivity.
                if (globalClass.getPro() || !template.isProTemplate()) {
                    useTemplateButton.setVisibility(View.VISIBLE);
                    proControllerLayout.setVisibility(View.GONE);
                } else {
                    lockedButton.setEnabled(true);
                    showProLock();
                    useTemplateButton.setVisibility(View.GONE);
                    proControllerLayout.setVisibility(View.VISIBLE);
                }
                // The sheet opens in both branches, so a locked template can still be previewed.
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

                // Without a preview URL, playVideo is skipped and the player is left as it was.
                if (template.getVideoPreview() != null) {
                    playVideo(template.getVideoPreview());
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        templateRecyclerView = findViewById(R.id.category_activity_rv);
        // BottomSheetBehavior.from takes the sheet's view, so the found view is cast to its
        // LinearLayout.
        bottomSheet = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.category_activity_bottom_sheet_template_picker));
        playerView = findViewById(R.id.player_template);
        replayContainer = findViewById(R.id.bs_template_replay_container);
        loadingContainer = findViewById(R.id.bs_template_loading_container);
        useTemplateButton = findViewById(R.id.bs_template_use_btn);
        toolbar = findViewById(R.id.category_activity_toolbar);
        replayButton = findViewById(R.id.bs_template_replay_btn);
        loadingContainerLayout = findViewById(R.id.category_activity_loading_container);
        noInternetContainer = findViewById(R.id.category_activity_no_internet_container);
        unknownErrorContainer = findViewById(R.id.category_activity_unknown_error_container);
        refreshButton = findViewById(R.id.category_activity_refresh_btn);
        refreshOnErrorButton = findViewById(R.id.category_activity_refresh_btn_on_error);
        LinearLayout adLoadingStatusContainer = findViewById(R.id.bs_template_ad_loading_status_container);
        unlockWithAdButton = findViewById(R.id.bs_template_unlock_with_ad);
        proControllerLayout = findViewById(R.id.bs_template_pro_template_controller);
        lockedButton = findViewById(R.id.bs_template_locked_btn);

        Intent intent = getIntent();
        // Used both as the toolbar title and, URL-encoded, as the category query of the request.
        categoryName = intent.getStringExtra("category_name");
        globalClass = (GlobalClass) getApplication();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(categoryName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Hideable must be set first, otherwise the hidden state would not be accepted; the sheet
        // starts hidden until a template is chosen.
        bottomSheet.setHideable(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Every button reports to onClick, which tells them apart by id.
        useTemplateButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        refreshOnErrorButton.setOnClickListener(this);
        unlockWithAdButton.setOnClickListener(this);
        lockedButton.setOnClickListener(this);
        useTemplateButton.setOnClickListener(this);


        // Must exist before fetchTemplates, which loads its caches and asks it for each template's
        // flags.
        templateUtils = new TemplateUtils();

        fetchTemplates();
    }

    /**
     * Called from onCreate and from both refresh buttons.
     */
    public final void fetchTemplates() {
        // The request is built even when offline; the error callback then chooses between the
        // no-internet and the unknown-error screen.
        if (!AppUtils.isNetworkAvailable(this)) {
            setViewState(2);
        } else setViewState(0);

        // The asset cache and favourites are loaded before any response is parsed, so
        // isProTemplate and isFav have data to check against.
        templateUtils.getAssetsCache();
        templateUtils.getFavourite();

        // The category name is encoded for the query, so "Sale & Offer" becomes
        // "Sale%20%26%20Offer" and its ampersand does not start a new parameter.
        GetRequest getRequest = new GetRequest(getApplicationContext(), BaseLine.getApiCollection() + "?cat=" + Uri.encode(categoryName));

        // A fresh list per fetch, so a refresh does not add templates on top of the earlier ones.
        templates = new ArrayList<>();

        getRequest.setGetRequestListener(new GetRequest.GetRequestListner() {
            @Override
            public void onError(VolleyError error) {
                // The connection is checked again when the error arrives, because it may have
                // changed since the request was made.
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    setViewState(2);
                } else {
                    setViewState(1);
                }

                Toast.makeText(getApplicationContext(), "error while getting templates", Toast.LENGTH_LONG).show();
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Stored before parsing, so onPostResume can rebuild from it later.
                    responseJson = jsonObject;
                    // The content state is shown first; if parsing throws, the catch block
                    // switches to the unknown-error state.
                    setViewState(-1);
                    JSONArray Templates = jsonObject.getJSONArray("templates");
                    for (int i = 0; i < Templates.length(); i++) {
                        JSONObject templateJson = Templates.getJSONObject(i);
                        // Each entry holds the template under the "template" key and its id under
                        // "_id"; the inner object is turned back into a string so Gson can map it
                        // to Template.
                        Template template = new Gson()
                                .fromJson(templateJson.getJSONObject("template").toString(), Template.class);
                        template.setId(templateJson.getString("_id"));
                        // The pro and favourite flags come from local checks, not from the
                        // response.
                        template.setProTemplate(templateUtils.isProTemplate(template));
                        template.setFavourite(templateUtils.isFav(template));

                        templates.add(template);
                    }

                    // Runs only after the whole loop, so if an entry fails to parse, no adapter is
                    // built from the partly filled list.
                    initTemplateList();

                } catch (JSONException e) {
                    setViewState(1);
                    Toast.makeText(getApplicationContext(), "error while getting templates", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open sheet first and leaves the screen only when the sheet is not
        // expanded.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering shows the loading overlay, ready hides both overlays, and ended shows the
        // replay overlay; other states leave the overlays unchanged.
        switch (playbackState) {
            // buffering
            case Player.STATE_BUFFERING:
                loadingContainer.setVisibility(View.VISIBLE);
                break;
            // ready
            case Player.STATE_READY:
                loadingContainer.setVisibility(View.GONE);
                replayContainer.setVisibility(View.GONE);
                break;

            // ended
            case Player.STATE_ENDED:
                replayContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Like the other empty callbacks below, this has no action; only onPlayerStateChanged drives
     * the UI.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Also closes the sheet when returning from MainActivity or ProFeaturesActivity.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        // Both are null on the first resume after onCreate, because the response has not yet
        // arrived, so the rebuild runs only after a successful fetch.
        if (responseJson != null && templateAdapter != null) {
            try {
                setViewState(-1);
                JSONArray Templates = responseJson.getJSONArray("templates");
                // The list is rebuilt from the stored JSON so that pro and favourite flags reflect
                // any change made while the screen was away.
                templates = new ArrayList<>();
                for (int i = 0; i < Templates.length(); i++) {
                    JSONObject templateJson = Templates.getJSONObject(i);
                    @SuppressWarnings("ConstantConditions") Template template = new Gson()
                            .fromJson(templateJson.getJSONObject("template").toString(), Template.class);
                    template.setId(templateJson.getString("_id"));


                    template.setProTemplate(templateUtils.isProTemplate(template));

                    template.setFavourite(templateUtils.isFav(template));

                    templates.add(template);
                }

                // The adapter is given the new list before notifyDataSetChanged, since the old
                // list is no longer updated.
                templateAdapter.setTemplates(templates);
                globalClass.getPro().booleanValue();
                templateAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                setViewState(1);
                Toast.makeText(getApplicationContext(), "error while getting templates", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bs_template_use_btn:
                Log.i("CategoryActivity", "onClick: from favourite");
                // The use button can be reached only through the sheet, which opens only after a
                // template tap, so selectedTemplate is set here.
                Template template = selectedTemplate;
                globalClass.setTemplate(template);

                // Only the last path segment of the effect name is kept, so "effects/neon_glow"
                // gives "neon_glow"; a name without a slash is used whole.
                String[] EffectName = template.getEffectName().split("/");

                CompMeta compMeta = new CompMeta();
                compMeta.setEffectName(BgUtils.toCamelCase(EffectName[EffectName.length - 1]));

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("CompMeta", compMeta);
                Log.i("CategoryActivity", "initTemplate: " + template.makeJson());
                startActivity(intent);
                break;
            case R.id.bs_template_replay_btn:
                // Seeking to the start of an ended preview plays it again, because playWhenReady
                // is still true from playVideo.
                replayContainer.setVisibility(View.GONE);
                player.seekTo(0L);
                break;
            case R.id.category_activity_refresh_btn:
            // Both refresh buttons rerun the full fetch, which resets the view state first.
            case R.id.category_activity_refresh_btn_on_error:
                fetchTemplates();
                break;

            case R.id.bs_template_unlock_with_ad:

                break;

            case R.id.bs_template_locked_btn:
                Intent intent1 = new Intent(this, ProFeaturesActivity.class);
                startActivity(intent1);
                break;
        }

    }

    public void showProLock() {

    }


    // 0: loading, 1: unknown error, 2: no internet, anything else: content shown
    public void setViewState(int state) {
        // Case 1 returns early so the unknown-error screen stays visible; every other case falls
        // through to the last line, which hides it, so -1 hides all three containers.
        switch (state) {
            case 0:
                loadingContainerLayout.setVisibility(View.VISIBLE);
                noInternetContainer.setVisibility(View.GONE);
                break;

            case 1:
                loadingContainerLayout.setVisibility(View.GONE);
                noInternetContainer.setVisibility(View.GONE);
                unknownErrorContainer.setVisibility(View.VISIBLE);
                return;

            case 2:
                loadingContainerLayout.setVisibility(View.GONE);
                noInternetContainer.setVisibility(View.VISIBLE);
                break;

            default:
                loadingContainerLayout.setVisibility(View.GONE);
                noInternetContainer.setVisibility(View.GONE);
        }
        unknownErrorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onSeekProcessed() {

    }


}
