/*
 * Mutable holder for five strings with a getter and setter each and no other logic. Values come
 * back exactly as stored, with no trimming or conversion, and unset fields stay null.
 */
package com.valbevan.insurance.model;

public class IndexNewsModel {
    private String INDEXIMGURL;
    private String LISTIMGURL;
    private String URL;
    private String TITLE;
    /**
     * Kept as a String; nothing here parses or range-checks it.
     */
    private String HITS;

    public  String getINDEXIMGURL() {
        return INDEXIMGURL;
    }
    public void setINDEXIMGURL(String INDEXIMGURL) {
        this.INDEXIMGURL = INDEXIMGURL;
    }
    public String getLISTIMGURL() {
        return LISTIMGURL;
    }
    public void setLISTIMGURL(String LISTIMGURL) {
        this.LISTIMGURL = LISTIMGURL;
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
    public String getHITS() {
        return HITS;
    }
    public void setHITS(String HITS) {
        this.HITS = HITS;
    }

}
