/*
 * Groups a lable string with a list of IndexNewsBean items and a check flag that starts false. The
 * list getter returns the stored List itself, and the list is null until set.
 */
package com.valbevan.insurance.bean.Index;

import java.util.List;

/**
 * (热点资讯) bean类型
 */

public class IndexNewsListBean {

    /**
     * lable : 汽车保险资讯
     * check
     * NewsBaseList
     */

    private String lable;
    private List<IndexNewsBean> NewsBaseList;
    //表示没请求过，默认都不选中
    private boolean check = false;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public List<IndexNewsBean> getNewsBaseList() {
        return NewsBaseList;
    }

    public void setNewsBaseList(List<IndexNewsBean> newsBaseList) {
        NewsBaseList = newsBaseList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
