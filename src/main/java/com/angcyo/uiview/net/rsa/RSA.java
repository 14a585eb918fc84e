/*
 * Encrypts text with an RSA public key taken from a system property, falling back to a built-in
 * key, and returns Base64 without line breaks. encode2 encrypts the UTF-8 bytes of the text
 * directly. encodeAuth first hashes the text with SHA-256 and encrypts the 64-character hex
 * digest. Both go through encrypt, which loads the key through publicKey on every call and splits
 * the input into PKCS#1 blocks.
 */
package com.angcyo.uiview.net.rsa;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务器的 RSA 公钥加密: 密码 ({@link #encode2(String)}) 和开放平台请求的签名 ({@link #encodeAuth(String)}).
 * 私钥只在服务器上.
 * <p>
 * 公钥是设置: 系统属性 {@link #KEY_PUBLIC_KEY} (X.509, Base64). 没有设置时用本项目自己的一对密钥里的公钥
 * {@link #DEFAULT_PUBLIC_KEY} (它的私钥在 stubs 的替身服务器里); 产品的密钥不在源码里.
 */
public class RSA {

    /**
     * The property is read at each encryption, so a value set at run time takes effect on the next
     * call.
     */
    public static final String KEY_PUBLIC_KEY = "valley.rsa.public_key";

    /**本项目自己生成的 1024 位密钥的公钥*/
    public static final String DEFAULT_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD4bhASndV+s5bVdP4UWY0WVQFURoICBcbJkwdAjPo+95rAoaOLr9xZ1EDY+6dfEYa7mb6+hiNHJzrFaXjQZY/9uQ+i6d/YM/mvbplRTotNtiVXtMti4GNLAB+tSfx7i1f+QBjkFfmqVAj2UPZx8PCwYe2rvzJ8jlzHQY1EhXn5uwIDAQAB";

    static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**1024 位密钥, PKCS1 填充, 每块最多加密 117 字节*/
    static final int BLOCK_SIZE = 117;

    /**
     * 加密密码: UTF-8 文本的 RSA 密文 (Base64, 不换行)
     */
    public static String encode2(String text) {
        return encrypt(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 开放平台请求的签名: 待签名文本的 SHA-256 (小写 hex) 的 RSA 密文 (Base64, 不换行).
     * 服务器解密后, 与自己按同样规则拼出的文本的 SHA-256 比较.
     */
    public static String encodeAuth(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte into 0..255, so each byte gives exactly
                // two lowercase hex digits. That makes 64 characters in total, which fits in one
                // block.
                hex.append(String.format("%02x", b & 0xff));
            }
            return encrypt(hex.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The offset == 0 condition makes empty input still produce one encrypted block.
            // Example: 300 bytes split into 117, 117 and 66; with a 1024-bit key each block
            // becomes 128 bytes of ciphertext, 384 bytes before Base64.
            for (int offset = 0; offset < data.length || offset == 0; offset += BLOCK_SIZE) {
                out.write(cipher.doFinal(data, offset, Math.min(BLOCK_SIZE, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including unusable key text in the property, surfaces as
            // IllegalStateException.
            throw new IllegalStateException("RSA 加密失败", e);
        }
    }

    private static PublicKey publicKey() throws Exception {
        String key = System.getProperty(KEY_PUBLIC_KEY, DEFAULT_PUBLIC_KEY);
        byte[] encoded = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
