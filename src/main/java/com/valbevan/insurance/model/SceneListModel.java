/*
 * Mutable holder for three strings, LinkUrl, ImgUrl and Name, with a plain getter and setter each.
 * Each getter returns what its setter stored, and unset fields stay null.
 */
package com.valbevan.insurance.model;

public class SceneListModel {
    private String LinkUrl;
    private String ImgUrl;
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public  String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }
}
