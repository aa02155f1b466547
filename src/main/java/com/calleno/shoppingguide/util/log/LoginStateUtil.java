/*
 * Keeps the user's name and avatar in the "login" preferences; a stored name is what counts as
 * signed in.
 */
package com.calleno.shoppingguide.util.log;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Who is signed in, kept on the device.
 */
public class LoginStateUtil {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        // Saving a null name removes the key, so saveUser with a null name also reads as signed
        // out.
        return getUserName(context) != null;
    }

    /** The signed-in user's name, or null. */
    public static String getUserName(Context context) {
        return preferences(context).getString("user_name", null);
    }

    public static String getUserAvatar(Context context) {
        return preferences(context).getString("user_avatar", null);
    }

    public static void saveUser(Context context, String name, String avatar) {
        preferences(context).edit().putString("user_name", name).putString("user_avatar", avatar).apply();
    }

    public static void logout(Context context) {
        // Clears the whole "login" file, avatar included; apply writes it in the background.
        preferences(context).edit().clear().apply();
    }
}
