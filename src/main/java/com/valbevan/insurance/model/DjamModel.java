/*
 * Pairs a category's LABEL with its PRODUCTLIST text. Nothing here parses or checks that text, so
 * it may be empty, null or malformed until a caller parses it.
 */
package com.valbevan.insurance.model;

/**
 * One product category of the index tab. PRODUCTLIST holds the category's products as JSON array
 * text; it is parsed when the category is shown.
 */
public class DjamModel {
    private String LABEL;
    private String PRODUCTLIST;

    public String getLABEL() {
        return LABEL;
    }

    public void setLABEL(String LABEL) {
        this.LABEL = LABEL;
    }

    public String getPRODUCTLIST() {
        return PRODUCTLIST;
    }

    public void setPRODUCTLIST(String PRODUCTLIST) {
        this.PRODUCTLIST = PRODUCTLIST;
    }
}
