/*
 * Adds two strings to the fields inherited from HycpListModel, so one object carries the product
 * data together with its label and its text special-offer flag.
 */
package com.valbevan.insurance.model;

/**
 * One product row of the index tab's category list: a HycpListModel row with its label and the
 * special-offer flag.
 */
public class ProductListModel extends HycpListModel {
    private String label;
    private String isspecial;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIsspecial() {
        return isspecial;
    }

    public void setIsspecial(String isspecial) {
        this.isspecial = isspecial;
    }
}
