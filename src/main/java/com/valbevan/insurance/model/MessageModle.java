/*
 * Mutable holder for six strings with a getter and setter each and no other logic; unset fields
 * stay null.
 */
package com.valbevan.insurance.model;

public class MessageModle {
    private String Icon;
    private String Title;
    private String Des;
    /**
     * Count and Date are plain Strings, so this class does no numeric or date parsing.
     */
    private String Count;
    private String Date;
    private String linkUrl;

    public String getIcon() {
        return Icon;
    }

    /**
     * The parameter is lowercase icon, so the bare name Icon reaches the field. The other
     * capitalised setters rely on the same case difference.
     */
    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String des) {
        Des = des;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Prints all six fields in declaration order; null values print as the text null.
     */
    @Override
    public String toString() {
        return "MessageModle{" +
                "Icon='" + Icon + '\'' +
                ", Title='" + Title + '\'' +
                ", Des='" + Des + '\'' +
                ", Count='" + Count + '\'' +
                ", Date='" + Date + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
