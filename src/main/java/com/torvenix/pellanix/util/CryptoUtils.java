/*
 * Encrypts and decrypts short account strings with AES in CBC mode, using a key and IV fixed in
 * the class, and carries the ciphertext as Base64 text without line breaks. encrypt and decrypt
 * both build a new Cipher through cipher(); encrypt throws on failure, while decrypt falls back to
 * returning its input.
 */
package com.torvenix.pellanix.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存账号用的对称加密（AES/CBC，固定的应用密钥），密文为 Base64 文本。
 * null 和空串原样返回；decrypt 遇到不是本类密文的文本（例如旧版本保存的明文或默认值）时原样返回。
 */
public class CryptoUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * KEY and IV must each encode to exactly 16 bytes: AES accepts 16, 24 or 32-byte keys, and CBC
     * needs one 16-byte block as the IV.
     */
    private static final byte[] KEY = "bMsQ#aCcOuNt@k3y".getBytes(UTF_8);

    private static final byte[] IV = "bmsq_account_iv!".getBytes(UTF_8);

    public static String encrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return plain;
        }
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Encryption failures are not swallowed; callers get an unchecked
            // IllegalStateException.
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    public static String decrypt(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return encrypted;
        }
        try {
            // Text that is not valid Base64 makes decode throw IllegalArgumentException, and wrong
            // ciphertext fails padding checks; both reach the catch below.
            byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(plain, UTF_8);
        } catch (Exception e) {
            return encrypted;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // A fresh Cipher is made per call because a Cipher holds state and cannot be shared
        // between threads.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
