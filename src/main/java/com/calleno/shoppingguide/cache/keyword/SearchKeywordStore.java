/*
 * Holds one keyword in a static field that starts empty; each save replaces it, and nothing here
 * writes it to storage.
 */
package com.calleno.shoppingguide.cache.keyword;

/**
 * Remembers the last clipboard keyword offered for a search, while the app runs.
 */
public class SearchKeywordStore {
    private static String lastKeyword = "";

    public static String getLastKeyword() {
        return lastKeyword;
    }

    public static void saveLastKeyword(String keyword) {
        lastKeyword = keyword;
    }
}
