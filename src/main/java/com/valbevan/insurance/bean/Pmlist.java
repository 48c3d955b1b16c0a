/*
 * A plain getter and setter holder for one recommended product; nothing here formats or checks its
 * values.
 */
package com.valbevan.insurance.bean;

/**
 * One recommended product for a family member ("pmlist"). All fields are display text;
 * bigname is the product class, e.g. 医疗险.
 */
public class Pmlist {

    private String bigname;
    private String productname;
    private String baoe;
    private String period;
    /**
     * price and baoe are strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    /**
     * url is stored as given, with no check that it is a well-formed URL.
     */
    private String url;

    public String getBigname() {
        return bigname;
    }

    public void setBigname(String bigname) {
        this.bigname = bigname;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getBaoe() {
        return baoe;
    }

    public void setBaoe(String baoe) {
        this.baoe = baoe;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
