package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks downloaded animation archives.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Extracts zipPath into targetDir; entries whose name starts with skipPrefix (when not empty)
     * are left out, and so are entries that would land outside targetDir. A read or write error
     * stops the extraction and is thrown.
     */
    public static void unzipToDir(String zipPath, String targetDir, String skipPrefix) throws IOException {
        File root = new File(targetDir);
        if (!root.exists()) {
            root.mkdirs();
        }
        try (InputStream fin = new FileInputStream(zipPath); ZipInputStream zin = new ZipInputStream(fin)) {
            String rootPath = root.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                String name = entry.getName();
                if (skipPrefix != null && !skipPrefix.isEmpty() && name.startsWith(skipPrefix)) {
                    continue;
                }
                File out = new File(root, name);
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zin.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
