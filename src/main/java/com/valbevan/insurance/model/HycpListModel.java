/*
 * Mutable holder for ten strings with a getter and setter each and no other logic. Prices and all
 * other values are kept as raw text, so nothing here parses, compares or formats them, and unset
 * fields stay null.
 */
package com.valbevan.insurance.model;

public class HycpListModel {
    private String TITLE;
    private String Tag;
    private String DES;
    private String DETAILURL;
    private String IMGURL;
    private String Price;
    private String Name;
    private String periodtype; //险期
    private String membertype; //例如首单
    private String oprice; //原价

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public  String getDES() {
        return DES;
    }

    public void setDES(String DES) {
        this.DES = DES;
    }

    public String getDETAILURL() {
        return DETAILURL;
    }

    public void setDETAILURL(String DETAILURL) {
        this.DETAILURL = DETAILURL;
    }

    public String getIMGURL() {
        return IMGURL;
    }

    public void setIMGURL(String IMGURL) {
        this.IMGURL = IMGURL;
    }

    public String getPrice() {
        return Price;
    }

    /**
     * this is needed here because the parameter Price hides the field of the same name.
     */
    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPeriodtype() {
        return periodtype;
    }

    public void setPeriodtype(String periodtype) {
        this.periodtype = periodtype;
    }

    public String getMembertype() {
        return membertype;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }

    public String getOprice() {
        return oprice;
    }

    public void setOprice(String oprice) {
        this.oprice = oprice;
    }

    public String getTag() {
        return Tag;
    }

    /**
     * The parameter is lowercase tag, so the bare name Tag already refers to the field.
     */
    public void setTag(String tag) {
        Tag = tag;
    }
}
