/*
 * Mutable holder for two strings with a plain getter and setter each; values are returned exactly
 * as stored.
 */
package com.valbevan.insurance.model;

public class UserListModel {
    private String ChineseName;
    private String IdentityCode1;

    public  String getChineseName() {
        return ChineseName;
    }

    public void setChineseName(String chineseName) {
        ChineseName = chineseName;
    }

    public String getIdentityCode1() {
        return IdentityCode1;
    }

    public void setIdentityCode1(String identityCode1) {
        IdentityCode1 = identityCode1;
    }
}
