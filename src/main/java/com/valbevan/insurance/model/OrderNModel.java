/*
 * Plain holder for one order-grid entry: title, icon URL, link and badge count, each with a getter
 * and a setter.
 */
package com.valbevan.insurance.model;

/**
 * One entry of the user centre's order grid. count is kept as the reply's string; "0" hides the
 * badge.
 */
public class OrderNModel {
    private String title;
    private String imgUrl;
    private String linkUrl;
    /**
     * Stored exactly as passed to setCount, with no trimming or number parsing, so getCount
     * returns the reply's text unchanged.
     */
    private String count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
