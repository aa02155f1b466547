/*
 * Serializable with getters only; IndexDdqPresenterImpl hands each round to its own page fragment
 * and selects the page whose status is 1.
 */
package com.calleno.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round of the day: its id, its time as shown, and its state (0 started, 1 the current
 * round, 2 not started) with the state's text.
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int status;
    private String status_text;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }
}
