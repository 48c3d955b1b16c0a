/*
 * Keeps LABEL, SECONDLABEL and ProductList all as Strings returned exactly as set, so the product
 * list stays unparsed text here. IndexHotListBean carries the same labels with the list typed as
 * CommonProListBean entries.
 */
package com.valbevan.insurance.bean.Index;

/**
 * 热门产品) bean类型
 */

public class IndexHotBean {

    /**
     * LABEL : 新手专区
     * SECONDLABEL : 风险保障
     * ProductList
     */

    private String LABEL;
    private String SECONDLABEL;
    private String ProductList;

    public String getLABEL() {
        return LABEL;
    }

    public void setLABEL(String LABEL) {
        this.LABEL = LABEL;
    }

    public String getSECONDLABEL() {
        return SECONDLABEL;
    }

    public void setSECONDLABEL(String SECONDLABEL) {
        this.SECONDLABEL = SECONDLABEL;
    }

    public String getProductList() {
        return ProductList;
    }

    public void setProductList(String ProductList) {
        this.ProductList = ProductList;
    }
}
