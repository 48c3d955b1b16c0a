/*
 * Pairs LABEL and SECONDLABEL with a list of CommonProListBean products and a check flag that
 * starts false. The list getter returns the stored List itself, not a copy, so edits through it
 * change this bean, and it is null until setProductList runs.
 */
package com.valbevan.insurance.bean.Index;

import com.valbevan.insurance.bean.CommonProListBean;

import java.util.List;

/**
 * 热门产品) bean类型
 */

public class IndexHotListBean {

    /**
     * LABEL : 新手专区
     * SECONDLABEL : 风险保障
     * ProductList
     */

    private String LABEL;
    private String SECONDLABEL;
    private List<CommonProListBean> productList;
    //表示没请求过，默认都不选中
    private boolean check = false;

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

    public List<CommonProListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<CommonProListBean> productList) {
        this.productList = productList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
