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

    /** Pro is stored on the device once bought; nothing in this app sells it, so it stays false. */
    public Boolean getPro() {
        return getSharedPreferences("pro", Context.MODE_PRIVATE).getBoolean("pro", false);
    }

    private Template template = new Template();

    /** The template being edited. */
    public Template getTemplate() {
        return template;
    }

    public void setcTemplate(Template t) {
        template = t;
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
