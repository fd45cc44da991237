package xin.vico.car.crypto;

/**
 * Encrypts a request's JSON for the "json" form field: AES/ECB/PKCS5Padding, Base64 (NO_WRAP),
 * the same encoding as Crypto.
 */
public class RRCrypto {

    public static String encryptAES(String json, String key) {
        return Crypto.encryptAES(json, key);
    }
}
