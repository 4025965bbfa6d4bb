package app.picker.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import c.h.a.a.s0;

import app.ui.export.HomeTemplatesPanel;
import app.ui.export.HomeTemplatesPanel.HomeTemplatesPanelCallback;

import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

public class TemplateClickListener implements TemplateAdapter.TemplateActionListener {
    public final CategoryAdapter categoryAdapter;

    public TemplateClickListener(CategoryAdapter categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public void onTemplateSelected(Template template, TemplateAdapter.TemplateViewHolder holder) {
        CategoryAdapter.CategoryCallback categoryCallback = this.categoryAdapter.categoryListener;
        if (categoryCallback != null) {
            HomeTemplatesPanelCallback panelCallback = (HomeTemplatesPanelCallback) categoryCallback;

            if (!panelCallback.holder.panel.globalState.getPro() && template.isProTemplate()){
                panelCallback.holder.panel.unlockWithAdButton.setEnabled(true);
                panelCallback.holder.panel.onCollectionsUnavailable();
                panelCallback.holder.panel.useButton.setVisibility(View.GONE);
                panelCallback.holder.panel.proController.setVisibility(View.VISIBLE);
            }
            else {
                panelCallback.holder.panel.useButton.setVisibility(View.VISIBLE);
                panelCallback.holder.panel.proController.setVisibility(View.GONE);
            }

            HomeTemplatesPanel panel = panelCallback.holder.panel;
            panel.template = template;

            panel.listener = holder;
            Log.i("HomeTemplatesPanel", "__id: " + template.getId());

            // 3 expands the bottom sheet
            panel.bottomSheet.e(3);

            if (template.getVideoPreview() != null){
                String videoPreview = template.getVideoPreview();
                c.h.a.a.g1.q dataSourceFactory = new c.h.a.a.g1.q(panel.context,
                        c.h.a.a.h1.c0.a(panel.context, "option"));
                s0 player = panel.player;
                c.h.a.a.y0.e_2 extractorsFactory = new c.h.a.a.y0.e_2();
                c.h.a.a.g1.t loadErrorHandlingPolicy = new c.h.a.a.g1.t();
                Uri uri = Uri.parse(videoPreview);

                c.h.a.a.c1.w mediaSource = new c.h.a.a.c1.w(uri, dataSourceFactory, extractorsFactory, loadErrorHandlingPolicy, null, 1048576, null);
                player.a(mediaSource);
                player.a(true);
                player.z();
                player.c_4.b(panel);

                panel.player.z();
                panel.player.c_4.h.addIfAbsent(new c.h.a.a.o.a_2(panel));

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

            HomeTemplatesPanel panel = panelCallback.holder.panel;

            panel.templateUtils.addTemplateInFavouriteList(template);

            panel.templateUtils.getFavourite();
        }
    }
}
