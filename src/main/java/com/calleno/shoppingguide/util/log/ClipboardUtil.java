/*
 * Reads the clipboard through the app context and returns only the first item, coerced to text.
 */
package com.calleno.shoppingguide.util.log;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.calleno.shoppingguide.GuideApplication;

/**
 * Reads the text on the clipboard.
 */
public class ClipboardUtil {
    /** The clipboard's text, or null when it holds none. */
    public static String getClipboardText() {
        Context context = GuideApplication.getAppContext();
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns a URI or intent item into text, so a clip without plain text can
        // still yield a string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }
}
