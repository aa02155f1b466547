package com.calleno.shoppingguide.model.db;

/**
 * A goods category: its id and its title.
 */
public class Today_Classify {
    private int cid;
    private String title;

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
