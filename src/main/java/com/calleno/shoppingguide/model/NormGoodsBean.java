/*
 * Has getters only, so its fields are filled by reflection when a response is parsed into it, as
 * the favourites list is; price and coupon are strings passed on as they are.
 */
package com.calleno.shoppingguide.model;

/**
 * One goods item of a list: its title, picture, price, coupon and sales count; expired is 1 for
 * a favourite whose goods are gone.
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String image;
    private String price;
    private String coupon_value;
    private int sell_num;
    /**
     * CollectGoodsAdapter and CollectPresenterImpl test this against 1; any other value counts as
     * a live favourite.
     */
    private int expired;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public int getSell_num() {
        return sell_num;
    }

    public int getExpired() {
        return expired;
    }
}
