/*
 * Read-only product row. reclevel is a float rating, so a value such as 3.5 keeps its half step;
 * the other four fields, price included, stay text.
 */
package com.valbevan.insurance.model;

/**
 * One product row with its rating. ques holds the row's tips as JSON array text.
 */
public class UserFirstModel {
    private String name;
    private String price;
    private float reclevel;
    private String picurl;
    private String ques;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public float getReclevel() {
        return reclevel;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getQues() {
        return ques;
    }
}
