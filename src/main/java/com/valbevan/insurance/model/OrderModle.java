/*
 * Read-only holder for one order entry. It has getters only, so its three strings are filled
 * without going through this class's own methods.
 */
package com.valbevan.insurance.model;

/**
 * One order entry: title, icon and count (a string; "0" hides the badge).
 */
public class OrderModle {
    private String title;
    private String imgUrl;
    private String count;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCount() {
        return count;
    }
}
