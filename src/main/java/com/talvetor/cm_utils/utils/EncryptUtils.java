/*
 * Computes repeated MD5 hashes of a string, turning each digest into lower-case hex text that
 * becomes the input to the next round.
 */
package com.talvetor.cm_utils.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /**
     * MD5 applied `times` times, each round hashing the previous round's lower-case hex text.
     * For example times 3 gives md5(md5(md5(data))).
     */
    public static String encryptMD5ToStringTimes(String data, int times) {
        // Null is hashed as the empty string; with times of 0 or less, this value is returned
        // without hashing.
        String result = data == null ? "" : data;
        for (int i = 0; i < times; i++) {
            result = md5Hex(result);
        }
        return result;
    }

    private static String md5Hex(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the byte unsigned, so -1 prints as "ff" and not as a sign-extended
                // value; each of the 16 bytes gives two digits, 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
