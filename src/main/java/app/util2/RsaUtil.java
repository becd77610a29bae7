/*
 * Generates RSA keys and encrypts and decrypts data in chunks with PKCS#1 padding, taking keys as
 * strings. Loading the class generates one 1024-bit key pair and stores both keys as strings for
 * decryptWithDefaultKey; if generation fails, the fields stay null. Key strings come from
 * FileUtils2.decodeBytesToString of the encoded keys and are turned back into bytes with
 * FileUtils2.encodeStringDefault, so these two must reverse each other for keys to round-trip.
 */
package app.util2;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import app.core.Logger2;

public class RsaUtil {
    public static final String ALGORITHM = "RSA";
    public static final String PUBLIC_KEY_NAME = "RSAPublicKey";
    public static final String PRIVATE_KEY_NAME = "RSAPrivateKey";
    /**
     * A 1024-bit key has a 128-byte modulus and PKCS#1 v1.5 padding takes 11 bytes, so each block
     * carries at most 117 plaintext bytes and yields 128 ciphertext bytes.
     */
    public final static int MAX_ENCRYPT_BLOCK = 117;
    public final static int MAX_DECRYPT_BLOCK = 128;
    public static String publicKey;
    public static String privateKey;

    static {
        try {
            Map<String,Object> keysMap = RsaUtil.generateKeys();
            String tempPrivateKey = FileUtils2.decodeBytesToString(((Key)keysMap.get(PRIVATE_KEY_NAME)).getEncoded());
            String tempPublicKey = FileUtils2.decodeBytesToString(((Key)keysMap.get(PUBLIC_KEY_NAME)).getEncoded());
            privateKey = tempPrivateKey;
            publicKey = tempPublicKey;
            Logger2.debug("The public Key is:" + publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.debug("RSAUtil generate key error:" + e.getMessage());
        }
    }

    /**
     * Checks a full round trip with a fresh key pair, separate from the static keys: it encrypts a
     * sample string, converts the ciphertext to a string and back, decrypts it and logs the
     * result.
     */
    public static void runSelfTest(String[] args) throws Exception {
        Map<String,Object> keyMap = RsaUtil.generateKeys();
        String privateKey = FileUtils2.decodeBytesToString(((Key)keyMap.get(PRIVATE_KEY_NAME)).getEncoded());
        String publicKey = FileUtils2.decodeBytesToString(((Key)keyMap.get(PUBLIC_KEY_NAME)).getEncoded());
        Logger2.debug("publicKey:" + publicKey);
        String testStr = "{uid:100,appId:1,deviceId:\'abcd\'}";
        byte[] encryptData = RsaUtil.encryptWithPublicKey(testStr.getBytes("utf8"), publicKey);
        String encryptRet = FileUtils2.decodeBytesToString(encryptData);
        Logger2.debug("the encrypt source:" + encryptRet);
        byte[] decryptData = RsaUtil.decryptWithPrivateKey(FileUtils2.encodeStringDefault(encryptRet), privateKey);
        String decryptRet = new String(decryptData, "utf8");
        Logger2.debug("source is:" + decryptRet);
    }

    public static byte[] decryptWithDefaultKey(byte[] obj) throws Exception {
        return decryptWithPrivateKey(obj, null);
    }

    public static byte[] decryptWithPrivateKey(byte[] obj, String prikey) throws Exception {
        // A null key falls back to the private key generated at class load; the string must hold a
        // PKCS#8 encoding, as getEncoded gives for an RSA private key.
        byte[] keyBytes = FileUtils2.encodeStringDefault(prikey == null ? privateKey : prikey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey2 = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, privateKey2);
        int inputLen = obj.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;

        byte[] plainData;
        // Each 128-byte ciphertext block is decrypted on its own and the plaintexts are joined:
        // 384 input bytes give three blocks at offsets 0, 128 and 256.
        for (int i = 0; inputLen - offset > 0; offset = i * 128) {
            byte[] encryptedData;
            if (inputLen - offset > MAX_DECRYPT_BLOCK) {
                encryptedData = cipher.doFinal(obj, offset, MAX_DECRYPT_BLOCK);
            } else {
                encryptedData = cipher.doFinal(obj, offset, inputLen - offset);
            }

            out.write(encryptedData, 0, encryptedData.length);
            ++i;
        }

        plainData = out.toByteArray();
        out.close();
        return plainData;
    }

    public static byte[] encryptWithPublicKey(byte[] obj, String pubKey) throws Exception {
        // The key string must hold an X.509 encoding, as getEncoded gives for an RSA public key.
        byte[] keyBytes = FileUtils2.encodeStringDefault(pubKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, publicKey);
        int inputLen = obj.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;

        byte[] encryptedData;
        // Plaintext is split into 117-byte chunks, each encrypted to 128 bytes: 300 input bytes
        // become chunks of 117, 117 and 66 and give 384 output bytes, while empty input returns an
        // empty array.
        for (int i = 0; inputLen - offset > 0; offset = i * 117) {
            byte[] cache;
            if (inputLen - offset > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(obj, offset, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(obj, offset, inputLen - offset);
            }

            out.write(cache, 0, cache.length);
            ++i;
        }

        encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    public static Map<String,Object> generateKeys() throws Exception {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        // The 1024-bit size fixes the 117- and 128-byte block limits used by the encrypt and
        // decrypt loops.
        keyPairGen.initialize(1024);
        KeyPair keyPair = keyPairGen.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey)keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey)keyPair.getPrivate();
        Map<String,Object> keyMap = new HashMap<>(2);
        // The map keys equal PUBLIC_KEY_NAME and PRIVATE_KEY_NAME, which the static block and
        // runSelfTest use to look the keys up.
        keyMap.put("RSAPublicKey", publicKey);
        keyMap.put("RSAPrivateKey", privateKey);
        return keyMap;
    }

}
