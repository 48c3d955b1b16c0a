/*
 * A plain getter and setter holder for one family member. Every field but check is text as
 * received, so age and birth are never computed or checked here.
 */
package com.valbevan.insurance.bean;

/**
 * One insured family member from "orderinisured". sex is text: "0", "m" (the 添加 entry) or
 * another value. check is not in the reply: it marks the member selected in the list.
 */
public class Orderinisured {

    private String chinesename;
    private String sex;
    private String uid;
    private String identitycode;
    private String birth;
    /**
     * age is kept as text, so comparing or sorting by it needs the reader to parse it.
     */
    private String age;
    /**
     * A primitive that starts false on each new object, so a freshly built list has no member
     * selected until setCheck(true) is called.
     */
    private boolean check;

    public String getChinesename() {
        return chinesename;
    }

    public void setChinesename(String chinesename) {
        this.chinesename = chinesename;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIdentitycode() {
        return identitycode;
    }

    public void setIdentitycode(String identitycode) {
        this.identitycode = identitycode;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
