/*
 * Mutable holder for six strings with a getter and setter each and no other logic; unset fields
 * stay null.
 */
package com.valbevan.insurance.model;

public class PersonOrderModel {
    private String id;
    private String uid;
    private String chinesename;
    private String idcode;
    private String jump;
    /**
     * list is a single String, not a collection, and nothing here splits or parses it.
     */
    private String list;

    public  String getId() {
        return id;
    }

    /**
     * this is needed because each parameter shares its field's name; every setter in the class
     * follows this pattern.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getChinesename() {
        return chinesename;
    }

    public void setChinesename(String chinesename) {
        this.chinesename = chinesename;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
