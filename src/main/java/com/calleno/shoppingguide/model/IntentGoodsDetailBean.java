/*
 * A plain holder of a goods id and an int origin code, filled through setters and read back
 * through getters; nothing checks either value.
 */
package com.calleno.shoppingguide.model;

/**
 * What opens a goods detail: the goods id and the code of the place it was opened from.
 */
public class IntentGoodsDetailBean {
    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
