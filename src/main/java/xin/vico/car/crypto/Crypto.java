package xin.vico.car.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the key text as given (its UTF-8 bytes, cut or zero-padded to 16 so
 * an AES-128 key results); cipher text travels as Base64 (NO_WRAP).
 */
public class Crypto {
    // 保存的登录密码 (USER_PASSWORD) 的密钥, 写入与读取都用它
    public static final String PASSWORD_KEY = "fsgjernfjwnfjeft";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * The Base64 cipher text of plain, or null for null plain text.
     */
    public static String encryptAES(String plain, String key) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] encrypted = cipher.doFinal(plain.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    /**
     * The plain text of a Base64 cipher text made by encryptAES with the same key; null for null
     * input and "" when it cannot be decrypted (not Base64, or another key).
     */
    public static String decryptAES(String cipherText, String key) {
        if (cipherText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            byte[] decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(decrypted, UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    static SecretKeySpec keySpec(String key) {
        byte[] bytes = Arrays.copyOf(key.getBytes(UTF_8), 16);
        return new SecretKeySpec(bytes, "AES");
    }
}
