/*
 * Handles template taps and favourite toggles from a TemplateAdapter by driving a
 * HomeTemplatesPanel, reached through the CategoryAdapter's categoryListener. A tap chooses
 * between the use button and the pro controller, stores the template and its holder on the panel,
 * and expands the bottom sheet. When the template has a preview URL, the tap also starts that
 * preview in the panel's shared player. A favourite toggle hands the template to the panel's
 * template utilities. Both paths do nothing while categoryListener is null and require it to be a
 * HomeTemplatesPanelCallback.
 */
package app.picker.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.ui.export.HomeTemplatesPanel;
import app.ui.export.HomeTemplatesPanel.HomeTemplatesPanelCallback;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

public class TemplateClickListener implements TemplateAdapter.TemplateActionListener {
    public final CategoryAdapter categoryAdapter;

    public TemplateClickListener(CategoryAdapter categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public void onTemplateSelected(Template template, TemplateAdapter.TemplateViewHolder holder) {
        // Read on each call, so a callback set after this listener was built is still used.
        CategoryAdapter.CategoryCallback categoryCallback = this.categoryAdapter.categoryListener;
        if (categoryCallback != null) {
            HomeTemplatesPanelCallback panelCallback = (HomeTemplatesPanelCallback) categoryCallback;

            // A non-pro user on a pro template gets the unlock-with-ad button enabled and the pro
            // controller instead of the use button. Everyone else gets the use button. Both
            // branches set both views, so the previous template's state does not carry over.
            if (!panelCallback.panel.globalState.getPro() && template.isProTemplate()){
                panelCallback.panel.unlockWithAdButton.setEnabled(true);
                panelCallback.panel.onCollectionsUnavailable();
                panelCallback.panel.useButton.setVisibility(View.GONE);
                panelCallback.panel.proController.setVisibility(View.VISIBLE);
            }
            else {
                panelCallback.panel.useButton.setVisibility(View.VISIBLE);
                panelCallback.panel.proController.setVisibility(View.GONE);
            }

            HomeTemplatesPanel panel = panelCallback.panel;
            // Overwrites any earlier selection, so only the template and holder tapped most
            // recently are kept.
            panel.template = template;

            panel.templateViewHolder = holder;
            Log.i("HomeTemplatesPanel", "__id: " + template.getId());

            panel.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

            if (template.getVideoPreview() != null){
                String videoPreview = template.getVideoPreview();
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(panel.context,
                        Util.getUserAgent(panel.context, "option"));
                SimpleExoPlayer player = panel.player;
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                Uri uri = Uri.parse(videoPreview);

                // Builds a progressive single-file source for the preview URI, using default
                // extractors and default load-error handling. prepare then replaces whatever the
                // shared player was loaded with.
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(uri);
                player.prepare(mediaSource);
                player.setPlayWhenReady(true);
                // Removing the panel before adding it keeps it registered only once, however many
                // templates are tapped.
                player.removeListener(panel);

                panel.player.addListener(panel);

                // Switches from the replay view to the loading view as the new preview starts
                // loading.
                panel.replayContainer.setVisibility(View.GONE);
                panel.templateLoadingContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFavouriteToggled(Template template, int position) {

        CategoryAdapter.CategoryCallback categoryCallback = this.categoryAdapter.categoryListener;
        if (categoryCallback != null) {
            HomeTemplatesPanelCallback panelCallback = (HomeTemplatesPanelCallback) categoryCallback;

            HomeTemplatesPanel panel = panelCallback.panel;

            // Adds the template to the favourite list, then asks the same utilities for the
            // favourites.
            panel.templateUtils.addTemplateInFavouriteList(template);

            panel.templateUtils.getFavourite();
        }
    }
}
