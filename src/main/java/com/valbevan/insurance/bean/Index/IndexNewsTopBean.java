/*
 * Holds five Strings shaped like IndexNewsBean, except that INDEXIMGURL takes the place of
 * LISTIMGURL; all pass through unchanged and start null.
 */
package com.valbevan.insurance.bean.Index;

/**
 * 保险资讯Bean
 */

public class IndexNewsTopBean {


    /**
     * INDEXIMGURL :
     * TITLE : 信用卡炒股套现竞争激烈？且看各家有何绝活
     * HITS : 2367
     * TYPE : 1
     * URL :
     */

    private String INDEXIMGURL;
    private String TITLE;
    /**
     * HITS sorts as text unless parsed; for example, "2367" comes before "300" as a String.
     */
    private String HITS;
    private String TYPE;
    private String URL;

    public String getINDEXIMGURL() {
        return INDEXIMGURL;
    }

    public void setINDEXIMGURL(String INDEXIMGURL) {
        this.INDEXIMGURL = INDEXIMGURL;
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
