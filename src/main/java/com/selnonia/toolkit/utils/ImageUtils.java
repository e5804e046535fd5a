package com.selnonia.toolkit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Decodes a picture from the assets; null when it is missing or can't be decoded.
     */
    public static Bitmap loadBitmap(Context context, String assetPath) {
        InputStream in = AssetUtils.openAsset(context, assetPath);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
