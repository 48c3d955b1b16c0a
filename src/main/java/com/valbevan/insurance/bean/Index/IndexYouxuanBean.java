package com.valbevan.insurance.bean.Index;

/**
 * （优选推荐) bean类型
 */

public class IndexYouxuanBean {
    /**
     * ID : 3
     * NAME : 收入险
     * --------------华丽的分割线------------------
     * ID : 2
     * NAME :   儿童险
     * ---------------独孤求败----------------------
     * ID : 3
     * NAME : 意外险
     * -----------------我是小米----------------------
     * ID : 4
     * NAME : 健康险
     */

    public IndexYouxuanBean(String ID, String NAME) {
        // Declaring this constructor removes the implicit no-argument one, so every instance needs
        // an ID and a NAME; both are text, as in "3".
        this.ID = ID;
        this.NAME = NAME;
    }

    private String ID;
    private String NAME;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
