/*
 * Mutable holder for three strings, URL, COMPANYFULLNAME and IMAGE, with a plain getter and setter
 * each. Each getter returns exactly what its setter stored, and unset fields stay null.
 */
package com.valbevan.insurance.model;

public class CompanyModel {
    private String URL;
    private String COMPANYFULLNAME;
    private String IMAGE;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public  String getCOMPANYFULLNAME() {
        return COMPANYFULLNAME;
    }

    public void setCOMPANYFULLNAME(String COMPANYFULLNAME) {
        this.COMPANYFULLNAME = COMPANYFULLNAME;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }
}
