/*
 * Read-only legend row. number is an int while percent stays text, so the percentage is shown as
 * received rather than computed from number.
 */
package com.valbevan.insurance.model;

/**
 * One legend row of a pie chart: the type code, its name, the order count and the percentage.
 */
public class PieListModel {
    private int number;
    private String type;
    private String name;
    private String percent;

    public int getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPercent() {
        return percent;
    }
}
