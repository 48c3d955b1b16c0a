/*
 * Holds one service entry as four Strings, IMAGURL, URL, TITLE and TEXT, with getters and setters
 * that store and return them unchanged. Any value never set reads as null.
 */
package com.valbevan.insurance.bean.Index;

/**
 * 描述：服务 Bean
 */

public class IndexServiceBean {

    /**
     * IMAGURL :
     * URL :
     * TITLE : 保险公司服务
     * TEXT :
     */

    private String IMAGURL;
    private String URL;
    private String TITLE;
    private String TEXT;

    public String getIMAGURL() {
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
