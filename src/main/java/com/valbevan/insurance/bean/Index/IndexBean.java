/*
 * Groups four Strings, NewsMoreUrl, companyMoreUrl, jtfaurl and SearchTag, each stored and
 * returned unchanged by its own getter and setter. Nothing is validated or derived, and a field
 * that is never set reads back as null.
 */
package com.valbevan.insurance.bean.Index;

public class IndexBean {


    /**
     * NewsMoreUrl :
     * companyMoreUrl :
     */

    private String NewsMoreUrl;
    private String companyMoreUrl;
    private String jtfaurl;
    private String SearchTag;

    public String getSearchTag() {
        return SearchTag;
    }

    /**
     * The parameter is the lower-case searchTag, so the bare assignment reaches the capitalised
     * field without needing this.
     */
    public void setSearchTag(String searchTag) {
        SearchTag = searchTag;
    }

    public String getJtfaurl() {
        return jtfaurl;
    }

    public void setJtfaurl(String jtfaurl) {
        this.jtfaurl = jtfaurl;
    }

    public String getNewsMoreUrl() {
        return NewsMoreUrl;
    }

    public void setNewsMoreUrl(String NewsMoreUrl) {
        this.NewsMoreUrl = NewsMoreUrl;
    }

    public String getCompanyMoreUrl() {
        return companyMoreUrl;
    }

    public void setCompanyMoreUrl(String companyMoreUrl) {
        this.companyMoreUrl = companyMoreUrl;
    }
}
