package com.selnonia.toolkit.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /**
     * Opens an asset for reading; null when there is no such asset.
     */
    public static InputStream openAsset(Context context, String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}
