/*
 * A plain holder for one protection-plan tool's title, link, icon URL and count.
 */
package com.valbevan.insurance.bean;

/**
 * One entry of "bzjhTool". count is a number; the 在线回访 entry's count is the number of
 * pending return visits.
 */
public class UserCenterPlanBean {

    private String title;
    private String linkUrl;
    private String imgUrl;
    /**
     * A primitive int that is 0 when never set; for the 在线回访 entry that reads as no pending
     * visits.
     */
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
