package com.selvolor.textanimation.promovideomaker.typography.Models;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import java.util.ArrayList;

/**
 * The application: state shared by the screens.
 */
public class GlobalClass extends Application {
    private static GlobalClass instance;
    private Template template = new Template();
    private ArrayList<Template> cacheTemplates;
    private ArrayList<Object> favTemplates;
    private boolean first;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application, for the classes made without a context (TemplateUtils). */
    public static GlobalClass getInstance() {
        return instance;
    }

    /** Pro is stored on the device once bought; nothing in this app sells it, so it stays false. */
    public Boolean getPro() {
        return getSharedPreferences("pro", Context.MODE_PRIVATE).getBoolean("pro", false);
    }

    /** Whether the app runs for the first time on this device (HomeActivity sets it from b.w.w.e). */
    public void setFirst(boolean first) {
        this.first = first;
    }

    /** The template being edited. */
    public Template getTemplate() {
        return template;
    }

    public void setcTemplate(Template template) {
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
