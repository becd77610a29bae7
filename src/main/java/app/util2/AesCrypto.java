/*
 * Wraps AES in CBC mode with PKCS5 padding between two Base64 layers. decrypt Base64-encodes the
 * text, encrypts those Base64 characters and Base64-encodes the ciphertext. encrypt undoes these
 * steps in reverse, so encrypt(k, decrypt(k, s)) gives back s when the default charset is UTF-8.
 * Both pad the key with padRight and pass the bytes to doAes, where the Cipher is set up.
 */
package app.util2;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    public static final String PAD_CHAR = "0";
    public static final int PAD_LENGTH = 16;

    public static String encrypt(String key, String cleartext) throws Exception {
        //key在末尾补"0"到16位；输入先base64解码，AES解密后再base64解码一次
        byte[] result =
                doAes(padRight(key, PAD_LENGTH, PAD_CHAR).getBytes(), Base64.decode(cleartext.getBytes(Charset.defaultCharset()),
                        Base64.NO_WRAP), Cipher.DECRYPT_MODE);
        byte[] bytes = Base64.decode(result, Base64.NO_WRAP);
        return new String(bytes, "utf-8");
    }

    public static String decrypt(String key, String cleartext) throws Exception {
        //base64编码
        String decode = Base64.encodeToString(cleartext.getBytes(), Base64.NO_WRAP);
        //AES加密，key在末尾补"0"到16位
        byte[] encrypted =
                doAes(padRight(key, PAD_LENGTH, PAD_CHAR).getBytes(),
                        decode.getBytes("utf-8"),
                        Cipher.ENCRYPT_MODE);
        byte[] encode = Base64.encode(
                encrypted, Base64.NO_WRAP);
        return new String(encode, Charset.defaultCharset());
    }

    /**
     * Key bytes must be 16, 24 or 32 long, or init throws InvalidKeyException. padRight only
     * lengthens a key, so a 20-character key fails here.
     */
    public static byte[] doAes(byte[] attr1, byte[] attr2, int cipherMod) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKey key2 = new SecretKeySpec(attr1, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is a new array of getBlockSize() bytes, 16 for AES, so both directions rebuild
        // the same IV without it travelling with the data.
        cipher.init(cipherMod, key2, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(attr2);
    }

    /**
     * Appends padChar once per missing character, so "abc" padded to length 16 gains thirteen
     * "0"s. A string already at or past length comes back uncut.
     */
    public static String padRight(String s, int length, String padChar) {
        int strLen = s.length();
        if (strLen < length) {
            StringBuilder sb = new StringBuilder();
            sb.append(s);
            for (int i = 0; i < length - strLen; i++) {
                sb.append(padChar);
            }
            return sb.toString();
        }
        return s;
    }
}
