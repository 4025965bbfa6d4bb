package com.selvolor.textanimation.promovideomaker.typography.Models;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.services.AppsModel;
import com.selvolor.textanimation.promovideomaker.services.GetData;
import com.selvolor.textanimation.promovideomaker.typography.API.Utils.BaseLine;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: state shared by the screens.
 */
public class GlobalClass extends Application {
    private static GlobalClass instance;
    private Template template = new Template();
    private ArrayList<Template> cacheTemplates;
    private ArrayList<Object> favTemplates;
    /** The more-apps list from the server; empty until it has come. */
    public static ArrayList<AppsModel> moreApps = new ArrayList<>();
    private boolean first;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/DejaVuSans.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        GetData.GetClient(this, false).get(BaseLine.getApiMoreApps(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                ArrayList<AppsModel> apps = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject app = response.optJSONObject(i);
                    apps.add(new AppsModel(app.optString("appname"), app.optString("applink"), app.optString("logo"),
                            app.optString("description"), app.optString("rating")));
                }
                moreApps = apps;
            }
        });
    }

    public static ArrayList<AppsModel> getMoreApps(Context context) {
        return moreApps;
    }

    /** Pops the tapped tile: it grows a little and shrinks back. */
    public static void animationPopUp(View view) {
        ScaleAnimation pop = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(100);
        pop.setRepeatCount(1);
        pop.setRepeatMode(Animation.REVERSE);
        view.startAnimation(pop);
    }

    /** The running application, for the classes made without a context (TemplateUtils). */
    public static GlobalClass getInstance() {
        return instance;
    }

    /** Pro is stored on the device once bought; nothing in this app sells it, so it stays false. */
    public Boolean getPro() {
        return getSharedPreferences("pro", Context.MODE_PRIVATE).getBoolean("pro", false);
    }

    /** Whether the app runs for the first time on this device (HomeActivity sets it from AppUtils.isFirstRun). */
    public void setFirst(boolean first) {
        this.first = first;
    }

    /** The template being edited. */
    public Template getTemplate() {
        return template;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    /** Templates whose backgrounds are saved on the device (TemplateUtils.getAssetsCache). */
    public ArrayList<Template> getCacheTemplates() {
        return cacheTemplates;
    }

    public void setCacheTemplates(ArrayList<Template> cacheTemplates) {
        this.cacheTemplates = cacheTemplates;
    }

    /** The favourite templates (TemplateUtils.getFavourite). */
    public ArrayList<Object> getFavTemplates() {
        return favTemplates;
    }

    public void setFavTemplates(ArrayList<Object> favTemplates) {
        this.favTemplates = favTemplates;
    }

    /** The custom colours picked so far, oldest first, as stored on the device. */
    public ArrayList<AccentColor> getColorHistory() {
        ArrayList<AccentColor> colors = new ArrayList<>();
        for (String color : getSharedPreferences("colors", Context.MODE_PRIVATE).getString("history", "").split(",")) {
            if (!color.isEmpty()) colors.add(new AccentColor(Integer.parseInt(color)));
        }
        return colors;
    }

    public void setNewColorInHistory(AccentColor color) {
        SharedPreferences preferences = getSharedPreferences("colors", Context.MODE_PRIVATE);
        String history = preferences.getString("history", "");
        preferences.edit().putString("history", (history.isEmpty() ? "" : history + ",") + color.getColor()).apply();
    }
}
