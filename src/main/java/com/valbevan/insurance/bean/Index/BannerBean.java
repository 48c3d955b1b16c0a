/*
 * Pairs two Strings, ADPIC and ADPICURL, each passed through its getter and setter unchanged and
 * null until set.
 */
package com.valbevan.insurance.bean.Index;

/**
 * 生活场景轮播图Bean
 */

public class BannerBean {

    /**
     * ADPIC :
     * ADPICURL :
     */

    private String ADPIC;
    private String ADPICURL;

    public String getADPIC() {
        return ADPIC;
    }

    public void setADPIC(String ADPIC) {
        this.ADPIC = ADPIC;
    }

    public String getADPICURL() {
        return ADPICURL;
    }

    public void setADPICURL(String ADPICURL) {
        this.ADPICURL = ADPICURL;
    }
}
