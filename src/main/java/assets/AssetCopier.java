package assets;

import android.content.Context;

import com.selnonia.debuglog.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file from the assets to a path on the device.
 */
public class AssetCopier {

    /**
     * Creates the destination folder when needed and overwrites the file. Returns false when the
     * asset is missing or the copy fails.
     */
    public static boolean copyAsset(Context context, String asset, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = context.getAssets().open(asset);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            DebugLog.log("AssetCopier", "copy ", asset, " failed: ", e);
            return false;
        }
    }
}
