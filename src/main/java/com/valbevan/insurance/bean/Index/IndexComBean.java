/*
 * Stores one IMAGE string and one URL string, passed through their getters and setters unchanged
 * and null until set.
 */
package com.valbevan.insurance.bean.Index;

/**
 * 装有平台保险公司的Bean类型
 */

public class IndexComBean {

    /**
     * IMAGE :
     * URL :
     */

    private String IMAGE;
    private String URL;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }
}
