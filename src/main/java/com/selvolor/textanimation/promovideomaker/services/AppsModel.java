/*
 * Holds the text that describes one promoted app: its name, link, logo address, description and
 * rating. Each is a plain string, and you can reach it through the public field or through its
 * getter and setter.
 */
package com.selvolor.textanimation.promovideomaker.services;

public class AppsModel {

    public String appname = "";
    public String applink = "";

    public String logo="";
    public String description="";
    public String rating="";
    /**
     * Stores each argument exactly as given, so passing null replaces the empty-string default of
     * that field.
     */
    public AppsModel(String appname, String applink, String logo, String description, String rating) {
        this.appname = appname;
        this.applink = applink;
        this.logo = logo;
        this.description = description;
        this.rating = rating;
    }


    public String getApplink() {
        return applink;
    }

    public String getAppname() {
        return appname;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getRating() {
        return rating;
    }

    public void setApplink(String applink) {
        this.applink = applink;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
