/*
 * Plain holder for one function-grid entry: its title, icon URL, target link and count, all kept
 * as strings.
 */
package com.valbevan.insurance.model;

/**
 * One entry of the user centre's function grid. count is kept as the reply's string.
 */
public class FuncNModel {
    private String title;
    private String imgUrl;
    private String linkUrl;
    /**
     * Because count is text, it must be parsed before any arithmetic or numeric comparison. A null
     * or non-numeric value passes through this class unchecked.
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

    public void setCount(String count) {
        this.count = count;
    }
}
