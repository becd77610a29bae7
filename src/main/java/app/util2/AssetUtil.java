package app.util2;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Looks up and copies files bundled under assets/.
 */
public final class AssetUtil {

    private AssetUtil() {
    }

    /**
     * path may be written "/assets/dir/name.png" or "dir/name.png".
     */
    public static boolean assetExists(Context context, String path) {
        String name = path.startsWith("/assets/") ? path.substring("/assets/".length()) : path;
        try (InputStream in = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isAssetExists(Context context, String path) {
        return assetExists(context, path);
    }

    /**
     * Copies one asset to target, creating its folder; false when it fails.
     */
    public static boolean copyAsset(AssetManager assets, String assetPath, String target) {
        File out = new File(target);
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = assets.open(assetPath); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies every file of an asset folder into targetDir (a path ending in "/" or not).
     */
    public static void copyAssets(AssetManager assets, String assetDir, String targetDir) {
        String[] names;
        try {
            names = assets.list(assetDir);
        } catch (IOException e) {
            return;
        }
        if (names == null) {
            return;
        }
        for (String name : names) {
            copyAsset(assets, assetDir + "/" + name, new File(targetDir, name).getPath());
        }
    }
}
