/*
 * Lists the templates of the card category passed in the "carddetail" extra in a two-column
 * staggered grid. Taps are handled by CardTemplateAdapter, which reports an unzipped folder back
 * through SubCategoryActivityListener. That listener stores the thumbnail URL and calls
 * loadTemplate. loadTemplate parses the folder's template.json with Gson, makes it the
 * application's current template and starts MainActivity with a CompMeta naming the effect.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.AdManager;
import app.databinding.HomeCategoryBinding;
import app.picker.adapter.CardTemplateAdapter;

import com.google.gson.Gson;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Effects.BgUtils;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;
import com.selvolor.textanimation.promovideomaker.typography.model.TemplateDetail;

import java.io.FileReader;
import java.io.IOException;

/**
 * The templates of the card category in the "carddetail" extra. A tapped template is downloaded
 * and unzipped once (CardTemplateAdapter), then opened in the editor.
 */
public class SubCategoryActivity extends AppCompatActivity {
    public HomeCategoryBinding binding;
    public TemplateDetail.CardCategory category;
    public CardTemplateAdapter templateAdapter;
    public String thumbUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_category);
        AdManager.loadBanner(this);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.next);
        }

        // The extra must hold a serialized CardCategory; without it the cast yields null and the
        // next line throws.
        category = (TemplateDetail.CardCategory) getIntent().getSerializableExtra("carddetail");
        binding.toolbarTitle.setText(category.getCardCategoryName());

        // Each category unzips into its own folder, one subfolder per template position.
        templateAdapter = new CardTemplateAdapter(category.getTemplate(), category.getCardCategoryName(), category.getCardCategoryName());
        templateAdapter.sizeFixed = true;
        templateAdapter.listener = new SubCategoryActivityListener(this);
        binding.cardRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.cardRecyclerView.setAdapter(templateAdapter);
    }

    /**
     * Opens the template an unzipped folder holds (its template.json) in the editor.
     */
    public void loadTemplate(String folder) {
        Template template;
        // The file name is appended directly, so folder must end with a separator: "cards/0/"
        // gives "cards/0/template.json".
        try (FileReader reader = new FileReader(folder + "template.json")) {
            template = new Gson().fromJson(reader, Template.class);
        } catch (IOException e) {
            Log.e("SubCategoryActivity", "loadTemplate: " + folder, e);
            return;
        }
        ((GlobalClass) getApplicationContext()).setTemplate(template);

        // The last "/" part of the effect name names the effect class.
        String[] effectName = template.getEffectName().split("/");
        // For "text/zoom_in" the split gives ["text", "zoom_in"], and only "zoom_in" reaches
        // toCamelCase; a name without "/" is passed whole. proTemplate is left false.
        CompMeta compMeta = new CompMeta();
        compMeta.setEffectName(BgUtils.toCamelCase(effectName[effectName.length - 1]));

        // CompMeta is Serializable, so it travels as an intent extra.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("CompMeta", compMeta);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, drawn with the next drawable set in onCreate, arrives as
        // android.R.id.home and behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
