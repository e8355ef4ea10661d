package com.eldatix.clean.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 清理数据库路径的解密：Base64 后 AES（密钥为 key 的 MD5）
 */
public class SimpleCryp {

    /**
     * Returns "" for a text that does not decrypt, so that the caller drops its row.
     */
    public static String base64Decrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            Logger.i(Logger.TAG, "engine", "SimpleCryp---base64Decrypt  " + e.toString());
            return "";
        }
    }
}
