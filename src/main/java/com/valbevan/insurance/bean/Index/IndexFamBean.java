/*
 * Carries a LABEL and a ProductList, both plain Strings returned exactly as set. The sample shows
 * ProductList as an array of product objects wrapped in parentheses, but here it stays unparsed
 * text. IndexFamProjectBean has the same LABEL with the list typed as IndexFamListBean objects.
 */
package com.valbevan.insurance.bean.Index;

public class IndexFamBean {

    /**
     * LABEL : 易安家庭保障计划
     * ProductList : ([{"ProductId":3334,"ProductName":"易安2017卓越君享版产（投连型）","ProductIntroduction":"保险是指投保人根据合同约定，按照一定的金额，向保险人支付保险费，保险人对于合同约定的可能发生的事故因其发生所造成的财产损失承担赔偿保险金责任，或者当被保险人死亡、伤残、疾病或者达到合同约定的年龄、期限时承担给付保险金责任的商业保险行为。","Cover":20000000,"Price":2712.59,"ProductClass":"重疾保障","ProductType":"主险","CompanyId":1317,"ExistsControl":1},{"ProductId":3335,"ProductName":"易安未来A款重大疾病保险","ProductIntroduction":"保险是指投保人根据合同约定，按照一定的金额，向保险人支付保险费，保险人对于合同约定的可能发生的事故因其发生所造成的财产损失承担赔偿保险金责任，或者当被保险人死亡、伤残、疾病或者达到合同约定的年龄、期限时承担给付保险金责任的商业保险行为。","Cover":20000000,"Price":2712.59,"ProductClass":"重疾保障","ProductType":"主险","CompanyId":1317,"ExistsControl":1},{"ProductId":3337,"ProductName":"易安未来A款重大疾病保险","ProductIntroduction":"保险是指投保人根据合同约定，按照一定的金额，向保险人支付保险费，保险人对于合同约定的可能发生的事故因其发生所造成的财产损失承担赔偿保险金责任，或者当被保险人死亡、伤残、疾病或者达到合同约定的年龄、期限时承担给付保险金责任的商业保险行为。","Cover":20000000,"Price":2712.59,"ProductClass":"重疾保障","ProductType":"主险","CompanyId":1317,"ExistsControl":1},{"ProductId":3556,"ProductName":"易安未来A款重大疾病保险","ProductIntroduction":"保险是指投保人根据合同约定，按照一定的金额，向保险人支付保险费，保险人对于合同约定的可能发生的事故因其发生所造成的财产损失承担赔偿保险金责任，或者当被保险人死亡、伤残、疾病或者达到合同约定的年龄、期限时承担给付保险金责任的商业保险行为。","Cover":20000000,"Price":2712.59,"ProductClass":"重疾保障","ProductType":"主险","CompanyId":1317,"ExistsControl":1},{"ProductId":3635,"ProductName":"易安未来A款重大疾病保险","ProductIntroduction":"保险是指投保人根据合同约定，按照一定的金额，向保险人支付保险费，保险人对于合同约定的可能发生的事故因其发生所造成的财产损失承担赔偿保险金责任，或者当被保险人死亡、伤残、疾病或者达到合同约定的年龄、期限时承担给付保险金责任的商业保险行为。","Cover":20000000,"Price":2712.59,"ProductClass":"重疾保障","ProductType":"主险","CompanyId":1317,"ExistsControl":1}])
     */

    private String LABEL;
    /**
     * Any product field needed from this value has to be parsed out of the string by the caller.
     * Nothing here splits or checks it, and an empty or null value passes through as is.
     */
    private String ProductList;

    public String getLABEL() {
        return LABEL;
    }

    public void setLABEL(String LABEL) {
        this.LABEL = LABEL;
    }

    public String getProductList() {
        return ProductList;
    }

    public void setProductList(String ProductList) {
        this.ProductList = ProductList;
    }
}
