/*
 * Read-only holder for one recommendation. price is text, so it is shown as received, with any
 * formatting it carries, and is never used in arithmetic here.
 */
package com.valbevan.insurance.model;

/**
 * One recommended product: picture, name, reason and price.
 */
public class RecommendModel {
    private String imgUrl;
    private String productName;
    private String recommendReason;
    private String price;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public String getPrice() {
        return price;
    }
}
