/*
 * Stand-in for the ConvenientBanner library (not served by any registry): its item click listener,
 * under the short name the project calls.
 */
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
