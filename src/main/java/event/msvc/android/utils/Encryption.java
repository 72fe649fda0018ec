/*
 * Builds one Encryption per key text, salt and IV through getDefault, then reuses that key and IV
 * for every encryptOrNull and decryptOrNull call. Text decrypts only with the same three values it
 * was encrypted with. Each call gets its own Cipher, so the instance holds nothing but its final
 * key and IV.
 */
package event.msvc.android.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with a 128-bit key derived from a key text and a salt (PBKDF2), as Base64
 * text. The ...OrNull methods answer null for a null input or when the text can't be handled.
 */
public class Encryption {

    private static final int ITERATIONS = 1000;

    private final SecretKeySpec secretKey;
    private final IvParameterSpec iv;

    private Encryption(SecretKeySpec secretKey, byte[] iv) {
        this.secretKey = secretKey;
        this.iv = new IvParameterSpec(iv);
    }

    public static Encryption getDefault(String key, String salt, byte[] iv) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // 1000 PBKDF2 rounds to a 128-bit result give the 16-byte AES key. A null key or salt
            // throws inside the try and surfaces as IllegalStateException.
            PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), ITERATIONS, 128);
            byte[] derived = factory.generateSecret(spec).getEncoded();
            return new Encryption(new SecretKeySpec(derived, "AES"), iv);
        } catch (Exception e) {
            throw new IllegalStateException("AES key derivation unavailable", e);
        }
    }

    public String encryptOrNull(String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            // PKCS5 pads to the next 16-byte block. For example, 5 UTF-8 bytes become 16 bytes and
            // 24 Base64 characters, while exactly 16 bytes become 32 bytes and 44 characters.
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public String decryptOrNull(String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            // A wrong key, text that is not Base64 or bad padding all end in the catch and give
            // null. In both methods an IV other than 16 bytes makes init throw, which also gives
            // null.
            byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
