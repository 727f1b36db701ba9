/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. Each encryption draws a
 * fresh random 16-byte IV and derives the AES key from a fixed password through deriveKey. The
 * output is the Base64 IV followed by the Base64 ciphertext, and decrypt splits the two at the
 * first newline. The single Cipher field is re-initialised by every encrypt and decrypt call, so
 * calls on one instance must not overlap. Every failure is swallowed and shows up as a null
 * result.
 */
package com.selvanix.core.util;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public class AesCipher {

    /**
     * Created once in the constructor. If the transformation is unavailable it stays null; encrypt
     * and decrypt then throw inside their try blocks and return null.
     */
    private Cipher cipher = null;

    public AesCipher() {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {

        } catch (NoSuchPaddingException e) {

        }
    }

    /**
     * Sixteen bytes matches the AES block size, which is the IV length CBC requires.
     */
    private byte[] generateIv() {
        byte[] iv = null;
        try {
            SecureRandom random = new SecureRandom();
            iv = new byte[16];
            random.nextBytes(iv);
        } catch (Exception e) {
            iv = null;
        }

        return iv;
    }

    /**
     * Stretches the password with a fixed salt, 100 iterations and a 256-bit output, then rewraps
     * the raw bytes as an AES key. Because the salt is fixed, the same password always yields the
     * same key, which decrypt depends on. Returns null on any exception.
     */
    public SecretKey deriveKey(String password) {
        try {
            char[] chars = password.toCharArray();
            PBEKeySpec pbeKeySpec = new PBEKeySpec(chars, "<salt-placeholder>".getBytes("UTF-8"), 100, 256);
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY");
            SecretKey derivedKey = secretKeyFactory.generateSecret(pbeKeySpec);
            return new SecretKeySpec(derivedKey.getEncoded(), "AES");
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 加密过程为：
     * 1，随机生成一个16字节的数据，作为Iv
     * 2，对原始数据进行加密，将Iv的编码字符串与密文的编码字符串依次拼接，作为最终结果
     */
    public String encrypt(String data) {
        String result = null;

        if (data == null || data.length() == 0) {
            return result;
        }

        try {
            byte[] iv = generateIv();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            // The key is derived afresh on every call, so each encryption pays the full derivation
            // cost.
            cipher.init(Cipher.ENCRYPT_MODE, deriveKey("<key-placeholder>"), ivParameterSpec);

            byte[] cipherText = cipher.doFinal(data.getBytes("UTF-8"));
            // Base64.DEFAULT ends each encoded block with a newline, so the IV part always ends in
            // "\n". For example, the 16-byte IV encodes to 24 characters plus a newline, and the
            // ciphertext text begins at offset 25.
            result = Base64.encodeToString(iv, Base64.DEFAULT) + Base64.encodeToString(cipherText, Base64.DEFAULT);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 解密过程为：
     * 1，使用encrypt算法的相反步骤就能还原数据
     */
    public String decrypt(String data) {
        String result = null;

        if (data == null || data.length() == 0) {
            return result;
        }

        try {
            // Adding 1 keeps the newline inside the IV part. Input with no newline gives index 0
            // and an empty IV, so initialisation fails and null is returned.
            int index = data.indexOf("\n") + 1;
            String iv = data.substring(0, index);
            String cipherText = data.substring(index);

            IvParameterSpec ivParameterSpec = new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT));

            cipher.init(Cipher.DECRYPT_MODE, deriveKey("<key-placeholder>"), ivParameterSpec);

            byte[] result_bytes = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
            result = new String(result_bytes, "UTF-8");
        } catch (Exception e) {

        }
        return result;
    }
}
