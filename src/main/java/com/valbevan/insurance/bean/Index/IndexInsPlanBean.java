/*
 * Bundles four int counters, five String values and two int status codes, each read and written
 * through its own getter and setter with nothing derived or checked. Int fields start at 0 and
 * Strings at null until their setters run. The status codes follow the numbering in the comments
 * above them, so code reading this bean branches on those numbers rather than on booleans.
 */
package com.valbevan.insurance.bean.Index;

/**
 * 描述： 获取用户信息
 */

public class IndexInsPlanBean {


    /**
     * PolicyInsAmount : 1
     * insuredcount : 0
     * messagecount : 0
     * zxcreditcount : 0
     * "pbe"
     * "hpp"
     * "xqUrl"
     * "orderUrl"
     * "kspzUrl"
     * "_isJoinPlan1"
     * "_isOpen"
     * jrUrl
     */

    private int PolicyInsAmount;
    private int insuredcount;
    private int messagecount;
    private int zxcreditcount;
    private String pbe;
    private String hpp;
    private String xqUrl;
    private String orderUrl;
    private String kspzUrl;
    //1为undefined 2为未开通 3没加入计划  4已加入计
    private int _isJoinPlan1;
    //1：未开通 2已开通
    private int _isOpen;
    private String jrUrl;

    public String getPbe() {
        return pbe;
    }

    public void setPbe(String pbe) {
        this.pbe = pbe;
    }

    public String getHpp() {
        return hpp;
    }

    public void setHpp(String hpp) {
        this.hpp = hpp;
    }

    public String getKspzUrl() {
        return kspzUrl;
    }

    public void setKspzUrl(String kspzUrl) {
        this.kspzUrl = kspzUrl;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getXqUrl() {
        return xqUrl;
    }

    public void setXqUrl(String xqUrl) {
        this.xqUrl = xqUrl;
    }

    public String getJrUrl() {
        return jrUrl;
    }

    public void setJrUrl(String jrUrl) {
        this.jrUrl = jrUrl;
    }

    public int get_isOpen() {
        return _isOpen;
    }

    public void set_isOpen(int _isOpen) {
        this._isOpen = _isOpen;
    }

    public int get_isJoinPlan1() {
        return _isJoinPlan1;
    }

    public void set_isJoinPlan1(int _isJoinPlan1) {
        this._isJoinPlan1 = _isJoinPlan1;
    }

    public int getZxcreditcount() {
        return zxcreditcount;
    }

    public void setZxcreditcount(int zxcreditcount) {
        this.zxcreditcount = zxcreditcount;
    }

    public int getPolicyInsAmount() {
        return PolicyInsAmount;
    }

    public void setPolicyInsAmount(int PolicyInsAmount) {
        this.PolicyInsAmount = PolicyInsAmount;
    }

    public int getInsuredcount() {
        return insuredcount;
    }

    public void setInsuredcount(int insuredcount) {
        this.insuredcount = insuredcount;
    }

    public int getMessagecount() {
        return messagecount;
    }

    public void setMessagecount(int messagecount) {
        this.messagecount = messagecount;
    }
}
