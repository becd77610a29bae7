/*
 * Writes byte arrays to files, reads whole files back into byte arrays, and layers Base64 on top.
 * writeEncodedFile encodes a string and then writes it with writeBytesToFile. readDecodedFile
 * reads with readFileBytes and then decodes. Both sides use the platform default charset for the
 * string bytes.
 */
package app.util2;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils2 {

    public static final int BUFFER_SIZE = 1024;

    /**
     * 按字节数组写文件
     */
    public static void writeBytesToFile(byte[] data, String fileName) throws Exception {

        // The parent directories are created first because FileOutputStream cannot create them.
        // Any existing file is truncated when the stream opens.
        InputStream source = new ByteArrayInputStream(data);
        File target = new File(fileName);

        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        target.createNewFile();

        OutputStream destination = new FileOutputStream(target);

        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int nread = 0;
            // The data is copied in BUFFER_SIZE chunks, and the output stream is closed in finally
            // even if a write throws.
            while ((nread = source.read(buffer)) != -1) {
                destination.write(buffer, 0, nread);
                destination.flush();
            }
        } finally {
            destination.close();
        }
        source.close();
    }

    public static byte[] encodeStringDefault(String s) {
        // Flag 2 is android.util.Base64.NO_WRAP, so the output has no line breaks. The DEFAULT
        // decoder in decodeBytesToString still reads it back.
        return Base64.encode(s.getBytes(), 2);
    }

    public static byte[] encodeString(String s, int mark) {
        return Base64.encode(s.getBytes(), mark);
    }

    /**
     * 将String值编码后，写入到文件
     * mark=2
     */
    public static void writeEncodedFile(String fileName, String content) throws Exception {
        writeBytesToFile(encodeStringDefault(content), fileName);
    }

    public static String decodeBytesToString(byte[] data) {
        return new String(Base64.decode(data, Base64.DEFAULT));
    }

    public static String readDecodedFile(String fileName) throws Exception {
        return decodeBytesToString(readFileBytes(fileName));
    }

    /**
     * 读取文件并返回字节数组
     */
    public static byte[] readFileBytes(String fileName) throws Exception {

        // A missing file is not an error. The method returns this zero-length array instead of
        // throwing.
        byte[] content = new byte[0];

        File fileD = new File(fileName);
        // The file is read in BUFFER_SIZE chunks into a growing buffer that starts at 2048 bytes,
        // so the whole file is held in memory.
        if (fileD.exists()) {
            InputStream retval = new FileInputStream(fileD);
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(2048);
            byte[] buffer = new byte[BUFFER_SIZE];
            int nread = 0;

            try {
                while ((nread = retval.read(buffer)) != -1) {
                    byteBuffer.write(buffer, 0, nread);
                    byteBuffer.flush();
                }
            } finally {
                retval.close();
            }
            byteBuffer.close();

            content = byteBuffer.toByteArray();
        }
        return content;
    }

}
