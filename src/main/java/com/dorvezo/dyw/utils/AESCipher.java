/*
 * Static AES helpers that share one key derivation, in which keySpec turns the key string into a
 * 16-byte AES key. encryptAES puts a fresh random IV in front of the ciphertext and Base64-encodes
 * the result. decryptAES splits that same layout back apart.
 */
package com.dorvezo.dyw.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密。密钥取 key 的 UTF-8 字节补零或截断到 16 字节；
 * 密文为 Base64(随机 IV 16 字节 + 密文)。失败时返回 null。
 */
public class AESCipher {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF8), 16), "AES");
    }

    public static String encryptAES(String data, String key) {
        try {
            byte[] iv = new byte[16];
            // A new random IV on each call makes two encryptions of the same text differ.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data.getBytes(UTF8));
            // Example: 5 bytes of plaintext pad to one 16-byte block, so out holds 32 bytes and
            // encodes to 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, 16 + encrypted.length);
            System.arraycopy(encrypted, 0, out, 16, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static String decryptAES(String data, String key) {
        try {
            // A malformed Base64 string raises IllegalArgumentException, which is caught below and
            // turned into null.
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 decoded bytes are the IV and the rest is the ciphertext.
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
