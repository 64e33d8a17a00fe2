/*
 * Holds the content and display settings of one advertisement, each read and written through a
 * getter and setter pair. The public no-argument constructor and the setters let reflection-based
 * mappers fill it field by field. @Keep stops code shrinking from removing or renaming the class
 * and its members.
 */
package com.rennero.felengaz.lists;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Ads {
    private String title;
    private String buttonText;
    private ArrayList<String> description;
    private String link;
    private ArrayList<String> imageUrl;
    private ArrayList<String> country;
    private boolean showAds;
    private int priority;
    private boolean isFixed;


    public Ads() {
    }

    /**
     * buttonText comes last here although its field is declared second, so callers that pass
     * arguments by position must follow this parameter order, not the field order.
     */
    public Ads(String title, ArrayList<String> description, String link, ArrayList<String> imageUrl, ArrayList<String> country, boolean showAds, int priority, boolean isFixed, String buttonText) {
        this.title = title;
        this.description = description;
        this.link = link;
        this.imageUrl = imageUrl;
        this.country = country;
        this.showAds = showAds;
        this.priority = priority;
        this.isFixed = isFixed;
        this.buttonText = buttonText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Bean-style mappers read this getter and setFixed as a property named "fixed", not "isFixed".
     */
    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object; the other list getters work the same way.
     */
    public ArrayList<String> getCountry() {
        return country;
    }

    public void setCountry(ArrayList<String> country) {
        this.country = country;
    }

    public boolean isShowAds() {
        return showAds;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public ArrayList<String> getDescription() {
        return description;
    }

    public void setDescription(ArrayList<String> description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ArrayList<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
