/*
 * Shows card categories fetched from the API for this app's package name as a two-column grid.
 * onCreate lays out the screen, sets up TemplateUtils, shows the loading overlay and enqueues the
 * Retrofit call. The callback either fills the static catList and a new CardCategoryAdapter or, on
 * failure or an empty body, hides loading and shows the no-internet overlay. The no-internet
 * overlay is also set from a network check at creation and on each resume, separate from the
 * request.
 */
package com.selvolor.textanimation.promovideomaker.typography.Template;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.media.helper.AppUtils;

import app.databinding.VideoTemplateBaseBinding;
import app.picker.adapter.CardCategoryAdapter;

import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.API.Utils.ApiClient;
import com.selvolor.textanimation.promovideomaker.typography.API.Utils.ApiInterface;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.TemplateUtils;
import com.selvolor.textanimation.promovideomaker.typography.model.TemplateDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VideoTemplateActivity extends AppCompatActivity {
    public VideoTemplateBaseBinding binding;
    public TemplateUtils templateUtils;
    /**
     * catList is static and shared by every instance, reset on each response. context is this
     * instance, set in onCreate.
     */
    public Context context;
    public CardCategoryAdapter adapterTemplateCategory;
    public static List<TemplateDetail.CardCategory> catList;

    /**
     * Uses the binding's toolbar as the action bar with no title; the up button shows
     * R.drawable.next and is handled in onOptionsItemSelected.
     */
    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.next);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its configured fonts to
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // DataBindingUtil.setContentView inflates activity_video_template and returns its binding,
        // which must be set before setToolbar and every view access below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_template);
        setToolbar();

        context = this;
        templateUtils = new TemplateUtils();
        templateUtils.getAssetsCache();
        templateUtils.getFavourite();

        // The overlay reflects the network state only at this moment; the request is sent either
        // way.
        if (!AppUtils.isNetworkAvailable(context)) {
            binding.homeCategoryNoInternetContainer.setVisibility(View.VISIBLE);
        } else {
            binding.homeCategoryNoInternetContainer.setVisibility(View.GONE);
        }

        // Loading stays visible until the callback runs, and both callback paths hide it.
        binding.homeCategoryLoadingContainer.setVisibility(View.VISIBLE);
        binding.cardRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The request carries this app's package name as its argument.
        Call<TemplateDetail> call = apiService.getData(getPackageName());

        // enqueue is asynchronous, and Retrofit on Android delivers the callback on the main
        // thread, so the callbacks can touch the views directly.
        call.enqueue(new Callback<TemplateDetail>() {
            @Override
            public void onResponse(Call<TemplateDetail> call, Response<TemplateDetail> response) {

                // A non-2xx answer has no body.
                if (response.body() == null) {
                    // Reuses this callback's own failure path, so the overlays change as they
                    // would for a network error, then returns before the body is read.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                TemplateDetail.Data data = response.body().getData();
                catList = data.getCardCategory();
                Log.e("TAG", "" + data);
                binding.homeCategoryLoadingContainer.setVisibility(View.GONE);

                catList = data.getCardCategory();
                // The adapter holds the static catList filled from this response.
                adapterTemplateCategory = new CardCategoryAdapter(catList, context);

                binding.cardRecyclerView.setAdapter(adapterTemplateCategory);

                // A card tap opens its templates (CategoryClickListener); this listener adds nothing.
                adapterTemplateCategory.itemListener = new CardCategoryAdapter.CardCategoryListener() {
                    @Override
                    public void onItemSelected(TemplateDetail.CardCategory category, CardCategoryAdapter.CardCategoryViewHolder holder, int position) {

                    }
                };
            }

            @Override
            public void onFailure(Call<TemplateDetail> call, Throwable t) {
                // The grid stays empty and the no-internet overlay is shown.
                Log.e("TAG", t.toString());
                // Loading is hidden here too, so the spinner is gone after a failed call.
                binding.homeCategoryLoadingContainer.setVisibility(View.GONE);
                binding.homeCategoryNoInternetContainer.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button acts like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onResume() {
        // Only the overlay is updated here and the request is not sent again, so a failed load
        // leaves the grid empty even after the network comes back.
        super.onResume();

        // The no-internet overlay follows AppUtils.isNetworkAvailable(context) again on every resume.
        if (!AppUtils.isNetworkAvailable(context)) {
            binding.homeCategoryNoInternetContainer.setVisibility(View.VISIBLE);
        } else {
            binding.homeCategoryNoInternetContainer.setVisibility(View.GONE);
        }
    }


}
