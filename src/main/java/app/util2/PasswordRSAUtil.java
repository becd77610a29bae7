/*
 * Encrypts password bytes with RSA and PKCS#1 v1.5 padding, and decrypts them again, using one key
 * pair kept Base64-encoded in a private preferences file. Both directions go through run, which
 * cuts the input into blocks sized for a 1024-bit key and joins the per-block results. keys()
 * loads the pair, or creates and saves one, on first use and caches it in a static field for later
 * calls.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.core.AppContext;

/**
 * Keeps the saved-account passwords encrypted on the device: one RSA key pair is made on first use
 * and kept in the app's private preferences, AccountDao stores what encrypt gives and the account
 * list reads it back with decrypt.
 */
public final class PasswordRSAUtil {

    private static final String PREFS = "account_key";
    private static final String PUBLIC_KEY = "public";
    private static final String PRIVATE_KEY = "private";
    /**
     * A 1024-bit key has a 128-byte modulus, and PKCS#1 padding takes 11 bytes, so one plaintext
     * block holds at most 117 bytes.
     */
    private static final int ENCRYPT_BLOCK = 117;
    /**
     * Each ciphertext block is exactly 128 bytes; a 200-byte input encrypts as 117 + 83 bytes into
     * 256 bytes and decrypts as two 128-byte blocks.
     */
    private static final int DECRYPT_BLOCK = 128;

    private static KeyPair keyPair;

    private PasswordRSAUtil() {
    }

    public static byte[] encrypt(String password) {
        // A null password throws before the try in run, so it is not wrapped in
        // IllegalStateException.
        return run(Cipher.ENCRYPT_MODE, password.getBytes(StandardCharsets.UTF_8), ENCRYPT_BLOCK);
    }

    public static byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data, DECRYPT_BLOCK);
    }

    private static byte[] run(int mode, byte[] data, int block) {
        try {
            KeyPair keys = keys();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // The public key encrypts and the private key decrypts, so only this device's stored
            // pair can read the data back.
            cipher.init(mode, mode == Cipher.ENCRYPT_MODE ? keys.getPublic() : keys.getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Empty input skips the loop and returns an empty array without calling the cipher.
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            // Every checked failure, including bad padding from data made with another key,
            // surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException("password cipher failed", e);
        }
    }

    /**
     * synchronized so two threads cannot each generate and save a different pair on first use.
     */
    private static synchronized KeyPair keys() throws Exception {
        if (keyPair != null) {
            return keyPair;
        }
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String pub = prefs.getString(PUBLIC_KEY, null);
        String pri = prefs.getString(PRIVATE_KEY, null);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        // Both halves must be stored; if only one is present, a new pair is generated and
        // overwrites it, and earlier ciphertext no longer decrypts.
        if (pub != null && pri != null) {
            keyPair = new KeyPair(
                    factory.generatePublic(new X509EncodedKeySpec(Base64.decode(pub, Base64.NO_WRAP))),
                    factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(pri, Base64.NO_WRAP))));
        } else {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // The key size fixes the two block sizes above; changing it without changing them
            // breaks encryption and decryption.
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
            // apply writes in the background while the in-memory pair is already in use.
            prefs.edit()
                    .putString(PUBLIC_KEY, Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP))
                    .putString(PRIVATE_KEY, Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .apply();
        }
        return keyPair;
    }
}
