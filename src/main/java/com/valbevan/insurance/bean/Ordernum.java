/*
 * Holds a name and its order count, both as text. Nothing converts count to a number, so an absent
 * count stays null.
 */
package com.valbevan.insurance.bean;

/**
 * One order-count row of a family member ("ordernum"). count is text and is compared with
 * "0" as a string.
 */
public class Ordernum {

    private String count;
    private String name;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
