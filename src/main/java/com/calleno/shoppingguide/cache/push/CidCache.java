/*
 * A static string, "-1" until set, which IndexActivity sets from a push intent and others read.
 */
package com.calleno.shoppingguide.cache.push;

/**
 * The category id that a push asked to open; "-1" when none.
 */
public class CidCache {
    private static String pushCid = "-1";

    public static String getPushCid() {
        return pushCid;
    }

    public static void setPushCid(String cid) {
        pushCid = cid;
    }
}
