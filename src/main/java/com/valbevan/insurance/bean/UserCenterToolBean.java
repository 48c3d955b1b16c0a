/*
 * Holds one tool entry's title, link and icon URL as text. Unlike the order and plan entries, it
 * carries no count.
 */
package com.valbevan.insurance.bean;

/**
 * One entry of "tool".
 */
public class UserCenterToolBean {

    private String title;
    private String linkUrl;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
