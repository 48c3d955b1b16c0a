/*
 * Mutable holder for three strings, OTHERIMG, ADPIC and ADPICURL, each read and written through a
 * plain getter and setter with no checks; a field stays null until it is set.
 */
package com.valbevan.insurance.model;

public class ADSModel {
    private String OTHERIMG;
    private String ADPIC;
    private String ADPICURL;

    public  String getADPIC() {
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
    public String getOTHERIMG() {
        return OTHERIMG;
    }
    public void setOTHERIMG(String OTHERIMG) {
        this.OTHERIMG = OTHERIMG;
    }
}
