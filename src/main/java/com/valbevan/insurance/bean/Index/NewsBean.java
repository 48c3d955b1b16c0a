/*
 * A plain holder for one news tab. Nothing here parses or checks NewsBaseList, so its readers must
 * cope with null or malformed JSON text.
 */
package com.valbevan.insurance.bean.Index;

/**
 * One news tab: its label and its NewsBaseList kept as raw JSON text, parsed when the tab is
 * shown.
 */
public class NewsBean {

    private String lable;
    private String NewsBaseList;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getNewsBaseList() {
        return NewsBaseList;
    }

    public void setNewsBaseList(String NewsBaseList) {
        this.NewsBaseList = NewsBaseList;
    }
}
