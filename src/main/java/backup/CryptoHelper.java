package backup;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based encryption of the backup text: AES-GCM under a key derived from the password
 * by PBKDF2 with a random salt. The result is Base64 of salt, IV and ciphertext.
 */
public class CryptoHelper {
    private static final int SALT = 16, IV = 12;

    public static String encrypt(String text, String password) throws GeneralSecurityException {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT], iv = new byte[IV];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = ByteBuffer.allocate(SALT + IV + body.length).put(salt).put(iv).put(body).array();
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    /** Fails for a wrong password or an altered file (the GCM tag doesn't match). */
    public static String decrypt(String text, String password) throws GeneralSecurityException {
        byte[] all = Base64.decode(text.trim(), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(password, Arrays.copyOfRange(all, 0, SALT)),
                new GCMParameterSpec(128, all, SALT, IV));
        return new String(cipher.doFinal(all, SALT + IV, all.length - SALT - IV), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String password, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}
