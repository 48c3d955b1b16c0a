/*
 * Mutable holder for seven strings with a getter and setter each and no other logic. Price stays
 * raw text, and unset fields stay null.
 */
package com.valbevan.insurance.model;

public class NewsProductHotModel {
    private String TITLE;
    private String DES;
    private String DETAILURL;
    private String IMGURL;
    private String Price;
    private String Name;
    private String Label;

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
     * this is required because the parameter Price hides the field of the same name.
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

    public String getLabel() {
        return Label;
    }

    /**
     * The lowercase parameter label differs from the field Label, so no this is needed.
     */
    public void setLabel(String label) {
        Label = label;
    }

    /**
     * Lists all seven fields in declaration order, each quoted. A null prints as the text null, so
     * the call does not fail on unset values.
     */
    @Override
    public String toString() {
        return "NewsProductHotModel{" +
                "TITLE='" + TITLE + '\'' +
                ", DES='" + DES + '\'' +
                ", DETAILURL='" + DETAILURL + '\'' +
                ", IMGURL='" + IMGURL + '\'' +
                ", Price='" + Price + '\'' +
                ", Name='" + Name + '\'' +
                ", Label='" + Label + '\'' +
                '}';
    }
}
