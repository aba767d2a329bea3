/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes. encrypt and encode are further names for
 * the same hash, which is applied to passwords before they are sent.
 */
package com.braredex.flight.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    /**
     * MD5 摘要，32 位小写十六进制
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff makes the byte unsigned, so %02x prints two digits with no sign. For
                // example, byte -1 gives "ff". Sixteen bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both exceptions are checked. Java platforms are required to support MD5 and UTF-8.
            throw new RuntimeException(e);
        }
    }

    /**
     * 登录密码加密后再发送（登录、注册、查看号码时的密码校验都用它）
     */
    public static String encrypt(String password) {
        return hash(password);
    }

    public static String encode(String password) {
        return encrypt(password);
    }
}
