package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The sign-in payload as the app's AesUtil reads it: Base64 of the hex text of AES/ECB/PKCS5 with key MD5(key). */
public class Crypto {

    public static final String KEY = "AES_KEY_PLACEHOLDER";

    public static String seal(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(KEY.getBytes(StandardCharsets.UTF_8)), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(json.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** MD5 applied the given number of times, lower-case hex, as the app sends passwords. */
    public static String md5Times(String text, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            text = hex.toString();
        }
        return text;
    }
}
