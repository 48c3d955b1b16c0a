/*
 * Holds the user's login name and real name as given, with no checks; callers choose which one to
 * show.
 */
package com.valbevan.insurance.bean;

/**
 * The "user" object of the user-centre reply; only the names are read. realname is empty
 * or absent when the user has no verified real name.
 */
public class UserCenterBean {

    private String username;
    /**
     * Can be null as well as empty, so a test for a missing real name must cover both.
     */
    private String realname;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
