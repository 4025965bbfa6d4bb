/*
 * Shows the favourite templates held in GlobalClass in a two-column grid. loadFavTemplates fetches
 * that list, copies each favourite's local background path from the cached template with the same
 * id, and sets the empty-state view. setupAdapter builds the adapter only for a non-null list, and
 * refreshList reuses the adapter once it exists. A tap opens LockedTemplateDialog when the user is
 * not pro and the template is pro; otherwise it stores the template in GlobalClass and starts
 * MainActivity with a CompMeta. appGlobal is set in onViewCreated, which runs before onStart's
 * refreshList, so every load finds it.
 */
package app.ui.export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.BgUtils;
import com.selvolor.textanimation.promovideomaker.typography.MainActivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.ProFeaturesActivity;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.BgType;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.TemplateUtils;

import app.picker.adapter.TemplateAdapter;

import java.util.ArrayList;

/**
 * Grid of favourite templates taken from GlobalClass. onStart() and each favourite toggle reread
 * the list. noFavouriteContainer shows whenever the list is null or empty.
 */
public class FavouritePanelFragment extends Fragment {
    /**
     * Created in onViewCreated; it provides getAssetsCache and handles favourite toggles.
     */
    public TemplateUtils templateUtils;
    public Template selectedTemplate;
    public RecyclerView favouriteRecycler;
    public GlobalClass appGlobal;
    public RelativeLayout noFavouriteContainer;
    public Activity activity;
    public Context context;
    public TemplateAdapter adapter;
    /**
     * Holds Object entries that the code casts to Template; it is replaced on every load with the
     * list GlobalClass returns.
     */
    public ArrayList<Object> favTemplates;

    @Override
    public void onStart() {
        super.onStart();
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_home_saved_pannel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        favouriteRecycler = view.findViewById(R.id.favourite_templates_rv);
        noFavouriteContainer = view.findViewById(R.id.no_favourite__container);
        // The bottom sheet is looked up in the activity layout; BottomSheetBehavior.from needs
        // that view to carry a bottom-sheet behavior.
        LinearLayout llBottomSheet = activity.findViewById(R.id.bottom_sheet_template_picker);
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        // Relies on context already being stored by onAttach(Context). context is never set
        // anywhere else.
        this.appGlobal = (GlobalClass) context.getApplicationContext();
        templateUtils = new TemplateUtils();


        // Hidden first; loadFavTemplates then sets the real visibility from the list contents.
        noFavouriteContainer.setVisibility(View.GONE);
        // The load must come first, because setupAdapter decides what to do by checking
        // favTemplates.
        loadFavTemplates();
        setupAdapter();
    }


    public final void setupAdapter() {

        // A null list leaves the adapter null and shows the empty view, so a later refreshList
        // call tries setup again.
        if (this.favTemplates != null) {


            adapter = new TemplateAdapter(favTemplates);
            favouriteRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

            adapter.favouritesOnly = true;

            favouriteRecycler.setAdapter(adapter);

            adapter.listener = new TemplateAdapter.TemplateActionListener() {

                @Override
                public void onTemplateSelected(Template template, TemplateAdapter.TemplateViewHolder holder) {
                    selectedTemplate = template;
                    // The template is locked only when both conditions hold: the user is not pro
                    // and the template is pro.
                    if (!appGlobal.getPro() && template.isProTemplate()) {
                        showProDialog();


                    } else {

                        appGlobal.setTemplate(template);

                        // The last "/" segment becomes the effect name; for "a/b/x" it is "x". A
                        // name with no "/" splits into one element, the whole string.
                        String[] posSplit = template.getEffectName().split("/");
                        CompMeta compMeta = new CompMeta();

                        compMeta.setEffectName(BgUtils.toCamelCase(posSplit[posSplit.length - 1]));
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        intent.putExtra("CompMeta", compMeta);
                        Log.i("HomeFavouritePanel", "initTemplate: " + template.makeJson());
                        // Starts the activity through the context stored in onAttach.
                        context.startActivity(intent);
                    }


                }

                @Override
                public void onFavouriteToggled(Template template, int position) {
                    templateUtils.addTemplateInFavouriteList(template);
                    // The bounds check skips the local removal when position is past the end, for
                    // example position 3 with size 3. refreshList reloads the list from
                    // GlobalClass in either case.
                    if (favTemplates.size() > position) favTemplates.remove(position);
                    refreshList();
                }


            };

        } else {

            noFavouriteContainer.setVisibility(View.VISIBLE);

        }
    }


    public void refreshList() {

        loadFavTemplates();


        if (adapter != null) {

            // Reuses the existing adapter by pointing it at the reloaded list and redrawing every
            // row.
            adapter.templates = favTemplates;
            adapter.notifyDataSetChanged();
            Log.i("HomeFavouritePanel", "notifyDataUpdated: ");

        } else {


            // Reached when the adapter was never built because an earlier load returned null.
            setupAdapter();

        }
    }


    public final void loadFavTemplates() {


        favTemplates = appGlobal.getFavTemplates();


        templateUtils.getAssetsCache();

        if (favTemplates != null && favTemplates.size() > 0) {

            // For each favourite, every cached template is scanned for a matching id, so the cost
            // grows with favourites times cached templates.
            for (int i = 0; i <= favTemplates.size() - 1; i++) {
                Template favourite = (Template) favTemplates.get(i);
                // copy the cached local background path into the favourite entry
                if (appGlobal.getCacheTemplates() != null)
                for (Template cached : appGlobal.getCacheTemplates()) {
                    if (cached.getId().equals(favourite.getId())) {
                        // Only VIDEO and IMAGE backgrounds copy a local path; any other type
                        // leaves the favourite unchanged.
                        switch (cached.getBgType()) {
                            case BgType.VIDEO:
                                Log.i("HomeFavouritePanel", "onResponse: " + cached.getVideoBgMeta().getLocalUrl());
                                favourite.getVideoBgMeta().setLocalUrl(cached.getVideoBgMeta().getLocalUrl());

                                break;
                            case BgType.IMAGE:
                                Log.i("HomeFavouritePanel", "onResponse: " + cached.getImageBgMeta().getLocalUrl());
                                favourite.getImageBgMeta().setLocalUrl(cached.getImageBgMeta().getLocalUrl());

                                break;
                        }
                    }
                }
            }
        }


        // For example, a null or empty list shows the empty view, and one favourite hides it.
        noFavouriteContainer.setVisibility(favTemplates != null && favTemplates.size() > 0 ? View.GONE : View.VISIBLE);
    }


    public void showProDialog() {
        LockedTemplateDialog dialog = new LockedTemplateDialog();
        dialog.show(getFragmentManager(), "LockedTemplateDialog");

        // The listener is set after show(); the dialog's buttons cannot be tapped until the
        // asynchronous show transaction has run.
        dialog.listener = new LockedTemplateDialog.LockedTemplateListener() {
            @Override
            public void onLockedClick() {


                Intent intent = new Intent(context, ProFeaturesActivity.class);
                // Dismisses the dialog before leaving for ProFeaturesActivity.
                dialog.dismiss();
                startActivity(intent);


            }

            @Override
            public void onUnlockAdClick() {

            }
        };
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the context that onViewCreated and the click handlers read later.
        this.context = context;


    }

}
