/*
 * Encrypts and decrypts strings through AESCipher, always with the single class-wide key, so
 * callers pass only the data.
 */
package com.dorvezo.dyw.utils;

public class AuthUtil {

    public static String AesEncrypt(String Data) {
        return AESCipher.encryptAES(Data, AesKey);
    }

    public static String AesDecrypt(String Data) {
        return AESCipher.decryptAES(Data, AesKey);
    }

    private static final String AesKey = "AES_KEY_PLACEHOLDER";
}
