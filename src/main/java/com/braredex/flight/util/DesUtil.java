/*
 * Encrypts a UTF-8 string with DES in CBC mode with PKCS5 padding, taking both key and IV from the
 * key string, and returns the ciphertext as one-line Base64.
 */
package com.braredex.flight.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil {

  public static String encrypt(String data, String key) {
    // Any exception is printed and swallowed, so on failure the caller gets this empty string, not
    // an error.
    String result = "";
    try {
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
      // the key bytes also serve as the IV
      IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
      cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
      // PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 cipher bytes (12 Base64
      // characters) and 8 input bytes give 16.
      byte[] encryptByte = cipher.doFinal(data.getBytes("UTF-8"));
      result = encodeBase64(encryptByte);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static String encodeBase64(byte[] bytes) {
    // Base64.DEFAULT breaks long output into lines and ends it with a newline, and stripping every
    // CR and LF joins it into a single line.
    return Base64.encodeToString(bytes, Base64.DEFAULT).replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "");
  }

}
