/*
 * Mutable holder for three strings, IMGURL, TITLE and DETAILURL, with a plain getter and setter
 * each. Values are returned as stored, and unset fields stay null.
 */
package com.valbevan.insurance.model;

public class ListIndexModel {
    private String IMGURL;
    private String TITLE;
    private String DETAILURL;

    public  String getIMGURL() {
        return IMGURL;
    }
    public void setIMGURL(String IMGURL) {
        this.IMGURL = IMGURL;
    }
    public String getTITLE() {
        return TITLE;
    }
    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
    public String getDETAILURL() {
        return DETAILURL;
    }
    public void setDETAILURL(String DETAILURL) {
        this.DETAILURL = DETAILURL;
    }

}
