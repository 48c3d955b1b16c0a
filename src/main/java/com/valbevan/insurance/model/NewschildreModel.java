/*
 * Mutable holder for five strings with a getter and setter each and no other logic. TYPE is
 * declared first but its accessors come last; field order has no effect on behaviour here. Unset
 * fields stay null.
 */
package com.valbevan.insurance.model;

public class NewschildreModel {
    private String TYPE;
    private String LISTIMGURL;
    private String URL;
    private String TITLE;
    private String HITS;

    public  String getLISTIMGURL() {
        return LISTIMGURL;
    }
    public void setLISTIMGURL(String LISTIMGURL) {
        this.LISTIMGURL = LISTIMGURL;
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
    public String getURL() {
        return URL;
    }
    public void setURL(String URL) {
        this.URL = URL;
    }
    public String getTYPE() {
        return TYPE;
    }
    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

}
