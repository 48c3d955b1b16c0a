/*
 * Adapts YouxuanBean data into SectionEntity items. One constructor makes a header entry with a
 * title and keeps a description alongside it; the other wraps one StrictSelectionProductList as an
 * ordinary item.
 */
package com.valbevan.insurance.bean.Index;

import com.chad.library.adapter.base.entity.SectionEntity;

public class YouxuanBeanList extends SectionEntity<YouxuanBean.StrictSelectionProductList> {
    /**
     * StrictSelectionDescription : beizhu
     */

    private String StrictSelectionDescription;

    public String getStrictSelectionDescription() {
        return StrictSelectionDescription;
    }

    public void setStrictSelectionDescription(String StrictSelectionDescription) {
        this.StrictSelectionDescription = StrictSelectionDescription;
    }

    public YouxuanBeanList(boolean isHeader, String header, String StrictSelectionDescription) {

        super(isHeader, header);
        this.StrictSelectionDescription=StrictSelectionDescription;
    }

    /**
     * This path leaves StrictSelectionDescription null, so only header entries carry a
     * description.
     */
    public YouxuanBeanList(YouxuanBean.StrictSelectionProductList product) {
        super(product);
    }
}
