/*
 * Two ways to render the MD5 digest of a string as 32 lowercase hex characters. One uses a nibble
 * lookup table; the other formats a BigInteger and pads it with zeros. md5Hex returns null on
 * failure, while md5Hex32 throws.
 */
package com.selvanix.core.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * Return a lowercase String to represent the MD5 digest of a string
     */
    public static String md5Hex(String s) {
        final char[] tohex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};
        
        String digest = null;
        try {
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across charsets.
            byte[] bytes = s.getBytes();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            byte[] digestBytes = md5.digest();

            int len = digestBytes.length;
            char buf[] = new char[len * 2]; 
            int k = 0;
            byte byte0;
            for (int i = 0; i < len; i++)
            {
                byte0 = digestBytes[i];
                // The shift binds tighter than the mask, and masking with 0x0f keeps the index in
                // 0–15 even for sign-extended negative bytes. For example, byte 0xA3 emits 'a'
                // then '3'.
                buf[k++] = tohex[byte0 >>> 4 & 0x0f]; 
                buf[k++] = tohex[byte0 & 0x0f]; 
            }
            digest = new String(buf);
        } catch (Exception e) { e.printStackTrace(); }
        
        return digest;
    }
    public static String md5Hex32(String s) throws NoSuchAlgorithmException{
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.reset();
        md5.update(s.getBytes());
        byte[] md5Bytes = md5.digest();      
        // Signum 1 makes the digest read as positive. toString(16) drops leading zeros, so a
        // digest starting with byte 0x0f gives 31 characters until the loop pads it back to 32.
        BigInteger bigInt = new BigInteger(1,md5Bytes);     
        String md5code = bigInt.toString(16);   
        while (md5code.length() < 32) {     
            md5code = "0" + md5code;    
        }
        return md5code;
    }
}
