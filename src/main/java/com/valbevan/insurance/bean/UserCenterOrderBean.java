/*
 * A plain holder for one order entry's title, link, icon URL and count.
 */
package com.valbevan.insurance.bean;

/**
 * One entry of "myOrder". count is a number: a positive count shows the red dot.
 */
public class UserCenterOrderBean {

    private String title;
    private String linkUrl;
    private String imgUrl;
    /**
     * A primitive int, so it is 0 rather than null when never set, and a zero count shows no dot.
     */
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
