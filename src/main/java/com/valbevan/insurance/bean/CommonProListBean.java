/*
 * Holds one product row as eleven String fields, each read and written through a matching getter
 * and setter with no checks or conversion, and null until set. It has the same fields as
 * IndexFamListBean apart from bigclasstitle and bigclassdes, and IndexHotListBean keeps a list of
 * it.
 */
package com.valbevan.insurance.bean;

public class CommonProListBean {

    /**
     * TITLE : 易安2017卓越君享版产（投连型）
     * DES : sdfskjfks
     * DETAILURL :
     * IMGURL :
     * Price : ￥200元/年
     * Name : 保险公司名称
     */

    private String TITLE;
    /**
     * Tag and Isspecial are Strings rather than numbers or booleans, and the IndexFamListBean
     * sample gives Tag as -1, so compare them as text or parse them first.
     */
    private String Tag;
    private String DES;
    private String DETAILURL;
    private String Isspecial;

    private String IMGURL;
    /**
     * Price is text, and the sample mixes a currency sign and a per-year unit into the amount, so
     * it must be parsed before any arithmetic.
     */
    private String Price;
    private String Name;

    /**
     * periodtype 周期类型
     * membertype 是否是会员
     * oprice 折扣
     */

    private String periodtype;
    private String membertype;
    private String oprice;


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
}
