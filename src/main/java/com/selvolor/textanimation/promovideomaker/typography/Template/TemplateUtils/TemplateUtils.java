package com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import java.util.ArrayList;

/**
 * The favourite templates and the templates whose backgrounds are saved on the device, kept as
 * JSON in the app's preferences and loaded into GlobalClass.
 */
public class TemplateUtils {
    private final GlobalClass global = GlobalClass.getInstance();
    private final SharedPreferences prefs = global.getSharedPreferences("templates", Context.MODE_PRIVATE);

    public void getAssetsCache() {
        global.setCacheTemplates(read("cache"));
    }

    public void getFavourite() {
        global.setFavTemplates(new ArrayList<Object>(read("favourite")));
    }

    /** Stores the current template with its local background paths, over an earlier copy. */
    public void cacheAssets() {
        ArrayList<Template> cached = read("cache");
        remove(cached, global.getTemplate());
        cached.add(global.getTemplate());
        write("cache", cached);
    }

    public boolean isProTemplate(Template template) {
        return template.isProTemplate();
    }

    /** Whether the template is in the favourites last loaded by getFavourite. */
    public boolean isFav(Template template) {
        if (global.getFavTemplates() != null)
            for (Object favourite : global.getFavTemplates()) {
                if (((Template) favourite).getId().equals(template.getId())) return true;
            }
        return false;
    }

    /** Adds the template to the stored favourites, or takes it out if it is there. */
    public void addTemplateInFavouriteList(Template template) {
        ArrayList<Template> favourites = read("favourite");
        if (!remove(favourites, template)) favourites.add(template);
        write("favourite", favourites);
    }

    private ArrayList<Template> read(String key) {
        return new Gson().fromJson(prefs.getString(key, "[]"), new TypeToken<ArrayList<Template>>() {
        }.getType());
    }

    private void write(String key, ArrayList<Template> templates) {
        prefs.edit().putString(key, new Gson().toJson(templates)).apply();
    }

    private static boolean remove(ArrayList<Template> templates, Template template) {
        for (int i = 0; i < templates.size(); i++) {
            if (templates.get(i).getId().equals(template.getId())) {
                templates.remove(i);
                return true;
            }
        }
        return false;
    }
}
