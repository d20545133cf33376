/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex digits.
 */
package com.talvedor.learningplatform.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码 MD5 加密（32 位小写）
 */
public class MD5Utils {
    public static String sendMD5PWD(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            // Sign 1 keeps the number positive, and %032x restores leading zeros, so the result is
            // always 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
