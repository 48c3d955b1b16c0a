/*
 * Mutable holder for four strings, IMAGURL, URL, TITLE and TEXT, with one getter and setter each.
 * Values pass through unchanged: nothing trims, checks or converts them, and unset fields stay
 * null.
 */
package com.valbevan.insurance.model;

public class CommonListModel {
    private String IMAGURL;
    private String URL;
    private String TITLE;
    private String TEXT;

    public  String getIMAGURL() {
        return IMAGURL;
    }
    public void setIMAGURL(String IMAGURL) {
        this.IMAGURL = IMAGURL;
    }
    public String getURL() {
        return URL;
    }
    public void setURL(String URL) {
        this.URL = URL;
    }
    public String getTITLE() {
        return TITLE;
    }
    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
    public String getTEXT() {
        return TEXT;
    }
    public void setTEXT(String TEXT) {
        this.TEXT = TEXT;
    }

}
