/*
 * Converts the hex text to bytes with hexToBytes, then decrypts the whole buffer in one doFinal
 * call and reads the plaintext as UTF-8; any failure is thrown to the caller.
 */
package com.talvetor.txrealtimelocation.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the login payload. Scheme: AES/ECB/PKCS5Padding, 16-byte key = MD5(key UTF-8),
 * ciphertext given as lower- or upper-case hex text of the encrypted bytes.
 */
public class AesUtil {

    public static String aesCommonDecoder(String key, String cipherText) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // trim removes surrounding whitespace before decoding. A wrong key usually shows up as a
        // BadPaddingException from doFinal.
        return new String(cipher.doFinal(hexToBytes(cipherText.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] hexToBytes(String hex) {
        // Each byte needs two digits, so an odd length cannot be decoded.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex length must be even");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex string");
            }
            // For "3f", hi is 3 and lo is 15, so (3 << 4) | 15 = 63.
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
