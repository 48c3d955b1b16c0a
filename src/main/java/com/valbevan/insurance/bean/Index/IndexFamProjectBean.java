/*
 * Groups a LABEL with a typed list of IndexFamListBean products and a check flag that starts
 * false. The getter hands back the same List object the setter stored, so changes made through it
 * show in this bean, and the list is null until set. The flag is a plain boolean changed only
 * through setCheck, kept beside the data rather than derived from it.
 */
package com.valbevan.insurance.bean.Index;

import java.util.List;

public class IndexFamProjectBean {

    /**
     * LABEL : 易安家庭保障计划
     * ProductList : ([{"ProductId":3334,"ProductName":"易安2017卓越君享版产（投连型）","ProductIntroduction":"保险是指投保人根据合同约定，按照一定的金额，向保险人支付保险费，保险人对于合同约定的可能发生的事故因其发生所造成的财产损失承担赔偿保险金责任，或者当被保险人死亡、伤残、疾病或者达到合同约定的年龄、期限时承担给付保险金责任的商业保险行为。","Cover":20000000,"Price":2712.59,"ProductClass":"重疾保障","ProductType":"主险","CompanyId":1317,"ExistsControl":1},{"ProductId":3335,"ProductName":"易安未来A款重大疾病保险","ProductIntroduction":"保险是指投保人根据合同约定，按照一定的金额，向保险人支付保险费，保险人对于合同约定的可能发生的事故因其发生所造成的财产损失承担赔偿保险金责任，或者当被保险人死亡、伤残、疾病或者达到合同约定的年龄、期限时承担给付保险金责任的商业保险行为。","Cover":20000000,"Price":2712.59,"ProductClass":"重疾保障","ProductType":"主险","CompanyId":1317,"ExistsControl":1},{"ProductId":3337,"ProductName":"易安未来A款重大疾病保险","ProductIntroduction":"保险是指投保人根据合同约定，按照一定的金额，向保险人支付保险费，保险人对于合同约定的可能发生的事故因其发生所造成的财产损失承担赔偿保险金责任，或者当被保险人死亡、伤残、疾病或者达到合同约定的年龄、期限时承担给付保险金责任的商业保险行为。","Cover":20000000,"Price":2712.59,"ProductClass":"重疾保障","ProductType":"主险","CompanyId":1317,"ExistsControl":1},{"ProductId":3556,"ProductName":"易安未来A款重大疾病保险","ProductIntroduction":"保险是指投保人根据合同约定，按照一定的金额，向保险人支付保险费，保险人对于合同约定的可能发生的事故因其发生所造成的财产损失承担赔偿保险金责任，或者当被保险人死亡、伤残、疾病或者达到合同约定的年龄、期限时承担给付保险金责任的商业保险行为。","Cover":20000000,"Price":2712.59,"ProductClass":"重疾保障","ProductType":"主险","CompanyId":1317,"ExistsControl":1},{"ProductId":3635,"ProductName":"易安未来A款重大疾病保险","ProductIntroduction":"保险是指投保人根据合同约定，按照一定的金额，向保险人支付保险费，保险人对于合同约定的可能发生的事故因其发生所造成的财产损失承担赔偿保险金责任，或者当被保险人死亡、伤残、疾病或者达到合同约定的年龄、期限时承担给付保险金责任的商业保险行为。","Cover":20000000,"Price":2712.59,"ProductClass":"重疾保障","ProductType":"主险","CompanyId":1317,"ExistsControl":1}])
     */

    private String LABEL;
    /**
     * IndexFamBean keeps the same ProductList as raw text, while this one holds parsed entries.
     * Callers iterating it must handle a null list.
     */
    private List<IndexFamListBean> ProductList;
    //表示没请求过，默认都不选中
    private boolean check = false;

    public String getLABEL() {
        return LABEL;
    }

    public void setLABEL(String LABEL) {
        this.LABEL = LABEL;
    }

    public List<IndexFamListBean> getProductList() {
        return ProductList;
    }

    public void setProductList(List<IndexFamListBean> ProductList) {
        this.ProductList = ProductList;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Nothing resets this flag when the product list changes; the caller decides when it flips.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
