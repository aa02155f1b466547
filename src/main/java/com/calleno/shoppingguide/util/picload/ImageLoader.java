/*
 * Loads a URL into an image view with Glide, passing the picture through GlideRoundTransform so
 * its corners come out rounded inside the given margin.
 */
package com.calleno.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calleno.shoppingguide.util.picload.glide.GlideRoundTransform;

/**
 * Loads pictures into image views.
 */
public class ImageLoader {
    public static void loadRoundImage(Context context, int radius, int margin, GlideRoundTransform.CornerType cornerType,
                                      String url, ImageView imageView) {
        Glide.with(context).load(url).bitmapTransform(new GlideRoundTransform(context, radius, margin, cornerType)).into(imageView);
    }
}
