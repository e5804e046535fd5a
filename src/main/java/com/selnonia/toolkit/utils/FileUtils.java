package com.selnonia.toolkit.utils;

import android.content.Context;

import java.io.File;

import assets.AssetCopier;

public class FileUtils {

    /**
     * Copies an asset picture to the app's shared folder ("share" under the cache) and returns the
     * copy's path, from where it can be shared.
     */
    public static String getSavePath(Context context, String assetPath) {
        File file = new File(new File(context.getCacheDir(), "share"), new File(assetPath).getName());
        AssetCopier.copyAsset(context, assetPath, file.getAbsolutePath());
        return file.getAbsolutePath();
    }
}
