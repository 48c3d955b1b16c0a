/*
 * Holds one menu entry as three Strings, IMGURL, TITLE and DETAILURL, each returned exactly as set
 * and null until then. Nothing checks that the URL values are well formed.
 */
package com.valbevan.insurance.bean.Index;

/**
 * 首页Menu信息Bean
 */

public class IndexMenuBean {

    /**
     * IMGURL :
     * TITLE : 官网
     * DETAILURL :
     */
    private String IMGURL;
    private String TITLE;
    private String DETAILURL;

    public String getIMGURL() {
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
