/*
 * Plain holder for one per-person policy count: a title, an icon URL and the count, each readable
 * and writable.
 */
package com.valbevan.insurance.model;

/**
 * One per-person policy count of the user centre. count is kept as the reply's string.
 */
public class OrderSumModel {
    private String title;
    private String imgUrl;
    /**
     * This is text, not a number, so parse it before adding counts together.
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
