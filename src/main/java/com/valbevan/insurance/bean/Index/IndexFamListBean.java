/*
 * Describes one product row with thirteen String fields, each read and written through a matching
 * getter and setter with no checks. It has every field of CommonProListBean plus bigclasstitle and
 * bigclassdes, and IndexFamProjectBean holds a list of these.
 */
package com.valbevan.insurance.bean.Index;

/**
 * tile 产品名称
 * des 描述
 * price 价格
 * name 保险公司名
 */


public class IndexFamListBean {

    /**
     * periodtype 周期类型
     * membertype 是否是会员
     * oprice 折扣
     */


    /**
     * TITLE : 易安2017卓越君享版产（投连型）
     * Tag : -1
     * DES : sdfskjfks
     * DETAILURL :
     * IMGURL :
     * Price : ￥200元/年
     * Name : 保险公司名称
     */

    private String TITLE;
    /**
     * Tag is kept as a String, so the sample's -1 compares only as text. A numeric check needs
     * Integer.parseInt, which throws on null or non-numeric input.
     */
    private String Tag;
    private String DES;
    private String DETAILURL;
    private String IMGURL;
    private String Price;
    private String Name;
    private String periodtype;
    private String membertype;
    /**
     * oprice is text as well, and nothing here relates it to Price, so comparing the two needs
     * both parsed first.
     */
    private String oprice;

    private String Isspecial;
    //缴费名字
    private String bigclasstitle;
    /**
     * bigclassdes pairs with bigclasstitle above; both start null and are set independently.
     */
    private String bigclassdes;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getDES() {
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

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPeriodtype() {
        return periodtype;
    }

    public void setPeriodtype(String periodtype) {
        this.periodtype = periodtype;
    }

    public String getMembertype() {
        return membertype;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }

    public String getOprice() {
        return oprice;
    }

    public void setOprice(String oprice) {
        this.oprice = oprice;
    }


    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getIsspecial() {
        return Isspecial;
    }

    public void setIsspecial(String isspecial) {
        Isspecial = isspecial;
    }

    public String getBigclasstitle() {
        return bigclasstitle;
    }

    public void setBigclasstitle(String bigclasstitle) {
        this.bigclasstitle = bigclasstitle;
    }

    public String getBigclassdes() {
        return bigclassdes;
    }

    public void setBigclassdes(String bigclassdes) {
        this.bigclassdes = bigclassdes;
    }
}
