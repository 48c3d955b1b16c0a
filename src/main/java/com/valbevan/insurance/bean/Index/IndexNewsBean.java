/*
 * Holds one news item as five Strings, passed through unchanged getters and setters.
 */
package com.valbevan.insurance.bean.Index;

/**
 * 保险资讯Bean
 */

public class IndexNewsBean {

    /**
     * LISTIMGURL :
     * TITLE : 信用卡炒股套现竞争激烈？且看各家有何绝活
     * HITS : 2367
     * TYPE : 1
     * URL :
     */

    private String LISTIMGURL;
    private String TITLE;
    /**
     * HITS is text even though the sample is a count, so sorting by it as a String puts "100"
     * before "99"; parse it first for numeric order.
     */
    private String HITS;
    /**
     * TYPE is a String too, so compare it with equals against "1", not as a number.
     */
    private String TYPE;
    private String URL;

    public String getLISTIMGURL() {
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
