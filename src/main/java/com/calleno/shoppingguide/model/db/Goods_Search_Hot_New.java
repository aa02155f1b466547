/*
 * A search word with setters for all three fields but a getter only for the name, so act and
 * describe are written and not read back here.
 */
package com.calleno.shoppingguide.model.db;

/**
 * A search word: its name, its description and its action (1: search it).
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
