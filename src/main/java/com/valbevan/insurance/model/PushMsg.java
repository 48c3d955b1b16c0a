/*
 * Plain holder for one pushed message's title, body, detail link, image and time, all stored as
 * strings.
 */
package com.valbevan.insurance.model;

/**
 * One pushed message. Every field is text, including Addtime and IsRead. IsRead is
 * stored but not read back.
 */
public class PushMsg {
    private String Title;
    private String Content;
    private String DetailUrl;
    private String ImgUrl;
    /**
     * Kept as text, so no date parsing or time-zone conversion happens here. Whatever format the
     * sender used passes through unchanged.
     */
    private String Addtime;
    private String IsRead;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        // The capitalised field names differ from the lower-case parameter names, so plain
        // assignment needs no "this.".
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getAddtime() {
        return Addtime;
    }

    public void setAddtime(String addtime) {
        Addtime = addtime;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }
}
