/*
 * Static helpers for files in the app's cache and private files directories: existence checks,
 * saving a Bitmap to a cache file as JPEG or PNG, deleting or emptying directory trees, and
 * storing a List with Java serialization that readListFromFile reads back by the same name. Each
 * method catches its own I/O failures and prints the stack trace instead of throwing. Callers
 * learn of a failure only through a return value, or not at all.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import app.core.Logger2;

/**
 * 文件操作工具类。
 */
public class FileUtils {

    public static boolean isFileExistsAt(String filePath, String cacheKey) {
        // The two parts are joined with no separator, so filePath must end with one: "/cache/" +
        // "a.jpg" checks "/cache/a.jpg", while "/cache" + "a.jpg" checks "/cachea.jpg".
        String uri = filePath + cacheKey;
        return isFileExists(uri);
    }

    public static boolean isFileExists(String filePath) {
        return new File(filePath).exists();
    }

    public static File saveBitmapAsJpeg(Context context, String fileName, Bitmap bitmap) {
        // The file always goes in the cache directory and a file of the same name is overwritten.
        // The File is returned even if creating or writing it failed, so it may be empty.
        File file = new File(context.getCacheDir(), fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The image is compressed into memory first at quality 100, the highest JPEG setting, and
        // the bytes are then written in one call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }


    /**
     * 保存bitmap为PNG到缓存目录
     */
    public static File saveBitmapAsPng(Context context, String fileName, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so a quality argument of 0 does not lower image quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
        byte[] bitmapdata = bos.toByteArray();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean deleteFileRecursively(File file) {
        // A null or already missing file counts as deleted, so repeated calls return true.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File subFile : files) {
                deleteFileRecursively(subFile);
            }
        }
        // Results for the children are ignored. If any child survived, deleting this non-empty
        // directory fails and false is returned.
        return file.delete();
    }

    /**
     * 清空文件夹
     */
    public static void clearDirectory(String dirPath) {
        try {
            File file = new File(dirPath);
            if (!file.exists())
                return;
            if (!file.isDirectory())
                return;
            // Only files are deleted: subdirectories are emptied recursively but kept, and dirPath
            // itself stays. Any exception ends the walk and is only printed.
            for (File fileList : file.listFiles()) {
                if (fileList.isDirectory()) {
                    clearDirectory(fileList.getAbsolutePath());
                } else
                    fileList.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeListToFile(Context context, String fileName, List list) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file of this name in the app's files directory.
            // Every element must be Serializable, or writeObject fails and the error is only
            // printed.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static List readListFromFile(Context context, String fileName) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            // The path is built on getFilesDir so the existence check looks where openFileInput
            // below reads.
            File file = new File(context.getFilesDir().getAbsolutePath(), fileName);
            if (!file.exists()) {
                Logger2.warn("file " + file.getAbsolutePath() + " not exists");
                return null;
            }
            fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            // This is an unchecked cast; the element type is whatever writeListToFile stored.
            return (List) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This line is reached after any exception, so null means either no file or a file that
        // could not be read or deserialized.
        return null;
    }
}
