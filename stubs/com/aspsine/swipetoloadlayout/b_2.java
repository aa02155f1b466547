/*
 * Stand-in for the SwipeToLoadLayout library (not served by any registry): its load-more listener,
 * under the short name the project calls.
 */
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void f_();
}
