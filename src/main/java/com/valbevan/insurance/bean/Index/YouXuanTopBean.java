/*
 * Holds a news entry as three Strings plus a nested SceneDetail object that carries an image value
 * and a description. This matches the sample, where sceneDetail is itself an object rather than a
 * string. All values pass through their getters and setters unchanged.
 */
package com.valbevan.insurance.bean.Index;

/**
 * 优选新闻
 */

public class YouXuanTopBean {

    /**
     * StrictSelectionNewsID : 2
     * sceneDetail : {"IMG":"","DESCRIPTION":"情侣依偎，品一杯淡雅忧伤的红酒，享受该惬意浪漫的周末。"}
     * StrictSelectionNewsURL :
     * StrictSelectionNewsTitle : 2017卓越君享版产品上线啦，欢迎来购买
     */

    private String StrictSelectionNewsID;
    /**
     * This is null until setSceneDetail runs, so calling getSceneDetail().getIMG() directly can
     * throw NullPointerException.
     */
    private SceneDetail sceneDetail;
    private String StrictSelectionNewsURL;
    private String StrictSelectionNewsTitle;

    public String getStrictSelectionNewsID() {
        return StrictSelectionNewsID;
    }

    public void setStrictSelectionNewsID(String StrictSelectionNewsID) {
        this.StrictSelectionNewsID = StrictSelectionNewsID;
    }

    public String getStrictSelectionNewsURL() {
        return StrictSelectionNewsURL;
    }

    public void setStrictSelectionNewsURL(String StrictSelectionNewsURL) {
        this.StrictSelectionNewsURL = StrictSelectionNewsURL;
    }

    public String getStrictSelectionNewsTitle() {
        return StrictSelectionNewsTitle;
    }

    public void setStrictSelectionNewsTitle(String StrictSelectionNewsTitle) {
        this.StrictSelectionNewsTitle = StrictSelectionNewsTitle;
    }

    public SceneDetail getSceneDetail() {
        return sceneDetail;
    }

    public void setSceneDetail(SceneDetail sceneDetail) {
        this.sceneDetail = sceneDetail;
    }

    /**
     * Because it is static nested, it holds no reference to the enclosing bean and can be built on
     * its own with new YouXuanTopBean.SceneDetail().
     */
    public static class SceneDetail {
        /**
         * IMG :
         * DESCRIPTION : 情侣依偎，品一杯淡雅忧伤的红酒，享受该惬意浪漫的周末。
         */

        private String IMG;
        private String DESCRIPTION;

        public String getIMG() {
            return IMG;
        }

        public void setIMG(String IMG) {
            this.IMG = IMG;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }
    }
}
