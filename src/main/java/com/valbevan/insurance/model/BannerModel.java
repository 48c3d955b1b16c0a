/*
 * Mutable holder for four strings with plain getters and setters. Nothing validates or converts
 * the values, and unset fields stay null.
 */
package com.valbevan.insurance.model;

public class BannerModel {
    private String OTHERIMG;
    private String ADPIC;
    private String ADPICURL;
    private String ADDES;

    public String  getOTHERIMG() {
        return OTHERIMG;
    }
    public void setOTHERIMG(String OTHERIMG) {
        this.OTHERIMG = OTHERIMG;
    }
    public String getADPIC() {
        return ADPIC;
    }
    public void setADPIC(String ADPIC) {
        this.ADPIC = ADPIC;
    }
    public String getADPICURL() {
        return ADPICURL;
    }
    public void setADPICURL(String ADPICURL) {
        this.ADPICURL = ADPICURL;
    }
    public String getADDES() {
        return ADDES;
    }
    public void setADDES(String ADDES) {
        this.ADDES = ADDES;
    }

    /**
     * Lists all four fields in declaration order, each in single quotes. A null field prints as
     * the text null, so the call does not fail on unset values.
     */
    @Override
    public String toString() {
        return "BannerModel{" +
                "OTHERIMG='" + OTHERIMG + '\'' +
                ", ADPIC='" + ADPIC + '\'' +
                ", ADPICURL='" + ADPICURL + '\'' +
                ", ADDES='" + ADDES + '\'' +
                '}';
    }
}
