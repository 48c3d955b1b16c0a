/*
 * Plain holder for one banner's three strings, each changed only through its setter.
 * BannerViewHolder loads ADPIC as the page image and shows the default picture until it arrives.
 */
package com.valbevan.insurance.model;

/**
 * One index banner: its image, its description and the page it opens.
 */
public class BannerListModel {
    private String ADDES;
    private String ADPIC;
    private String ADPICURL;

    public void setADDES(String ADDES) {
        this.ADDES = ADDES;
    }

    public String getADPIC() {
        return ADPIC;
    }

    public void setADPIC(String ADPIC) {
        this.ADPIC = ADPIC;
    }

    public String getADPICURL() {
        return ADPICURL;
    }

    public void setADPICURL(String ADPICURL) {
        this.ADPICURL = ADPICURL;
    }
}
