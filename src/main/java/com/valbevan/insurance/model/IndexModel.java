/*
 * Mutable holder for seven String values with a getter and setter each. This class does not parse
 * or check any of them, and unset fields stay null.
 */
package com.valbevan.insurance.model;

public class IndexModel {
    private String 	Banner;// banner
    private String 	News;// 政策、资讯
    private String 	NewsProductHot;
    private String 	Recommend;//精选推荐
    private String 	HotCompanies; //热门公司
    private String 	ProductClass;//产品分类
    private String 	HouseKeeper;//家庭管家

    public String getBanner() {
        return Banner;
    }

    /**
     * Assigning without this works because the parameter name differs from the field only in case.
     * The other setters here follow the same pattern.
     */
    public void setBanner(String banner) {
        Banner = banner;
    }

    public String getNews() {
        return News;
    }

    public void setNews(String news) {
        News = news;
    }

    public String getNewsProductHot() {
        return NewsProductHot;
    }

    public void setNewsProductHot(String newsProductHot) {
        NewsProductHot = newsProductHot;
    }

    public String getRecommend() {
        return Recommend;
    }

    public void setRecommend(String recommend) {
        Recommend = recommend;
    }

    public String getHotCompanies() {
        return HotCompanies;
    }

    public void setHotCompanies(String hotCompanies) {
        HotCompanies = hotCompanies;
    }

    public String getProductClass() {
        return ProductClass;
    }

    public void setProductClass(String productClass) {
        ProductClass = productClass;
    }

    public String getHouseKeeper() {
        return HouseKeeper;
    }

    public void setHouseKeeper(String houseKeeper) {
        HouseKeeper = houseKeeper;
    }

    /**
     * Prints all seven fields in declaration order, each quoted. Null values print as the text
     * null, so the call does not fail on an unset field.
     */
    @Override
    public String toString() {
        return "IndexModel{" +
                "Banner='" + Banner + '\'' +
                ", News='" + News + '\'' +
                ", NewsProductHot='" + NewsProductHot + '\'' +
                ", Recommend='" + Recommend + '\'' +
                ", HotCompanies='" + HotCompanies + '\'' +
                ", ProductClass='" + ProductClass + '\'' +
                ", HouseKeeper='" + HouseKeeper + '\'' +
                '}';
    }
}
