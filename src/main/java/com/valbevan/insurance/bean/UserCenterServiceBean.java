/*
 * Holds one family protection service's image, title, des and link, all as text and with no
 * checks.
 */
package com.valbevan.insurance.bean;

/**
 * One entry of "jtbz" (family protection services).
 */
public class UserCenterServiceBean {

    private String img;
    private String title;
    private String des;
    /**
     * All four fields start null and stay null unless their setters are called.
     */
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
