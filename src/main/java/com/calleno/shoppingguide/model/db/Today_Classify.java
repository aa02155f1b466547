/*
 * A category id and title set once by the constructor, with no setters afterwards.
 */
package com.calleno.shoppingguide.model.db;

/**
 * A goods category: its id and its title.
 */
public class Today_Classify {
    private int cid;
    private String title;

    public Today_Classify(int cid, String title) {
        this.cid = cid;
        this.title = title;
    }

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
