/*
 * Holds five Strings, userlevelid, jump, shimingurl, href and date, each stored and returned
 * unchanged and null until set. Because date is plain text, any date comparison or formatting has
 * to parse it elsewhere.
 */
package com.valbevan.insurance.bean;

public class UserCenterLevelBean {


    /**
     * userlevelid 用户类型
     * jump
     * href
     * date
     */

    private String userlevelid;
    private String jump;
    private String shimingurl;
    private String href;
    /**
     * Since date is a String, ordering by it is chronological only if the text uses a fixed,
     * most-significant-first format.
     */
    private String date;

    public String getUserlevelid() {
        return userlevelid;
    }

    public void setUserlevelid(String userlevelid) {
        this.userlevelid = userlevelid;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShimingurl() {
        return shimingurl;
    }

    public void setShimingurl(String shimingurl) {
        this.shimingurl = shimingurl;
    }
}
