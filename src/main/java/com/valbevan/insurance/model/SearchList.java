/*
 * Wraps the single Name string shown for one search suggestion.
 */
package com.valbevan.insurance.model;

/**
 * One search suggestion.
 */
public class SearchList {
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
