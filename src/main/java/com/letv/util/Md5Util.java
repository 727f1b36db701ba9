/*
 * Produces MD5 digests of strings or byte arrays as hex text, either the full 32-character
 * uppercase form or a 16-character lowercase slice from the middle of the digest.
 */
package com.letv.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util
{
  public static String md5Hex(String raw)
  {
    String ret = null;

    char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    try
    {
      // getBytes uses the platform default charset, so non-ASCII input can hash differently from
      // md5Half, which encodes as UTF-8; any exception, including one from a null raw, makes the
      // method return null.
      byte[] strTemp = raw.getBytes();
      MessageDigest mdTemp = MessageDigest.getInstance("MD5");
      mdTemp.update(strTemp);
      byte[] data = mdTemp.digest();
      int k = 0;
      int j = data.length;
      char str[] = new char[j * 2];
      for (int i = 0; i < j; i++)
      {
        // The byte widens to a sign-extended int, so the mask after the shift is needed: byte -91
        // (0xA5) becomes 0xFFFFFFA5, >>> 4 gives 0x0FFFFFFA, and & 0xf leaves 10, producing 'A'
        // and then '5'.
        byte byte0 = data[i];
        // 对应二进制，8bit 256
        // >>>表示无符号右移，高位补0
        str[k++] = hexDigits[byte0 >>> 4 & 0xf];
        // &十进制15/二进制的00001111
        str[k++] = hexDigits[byte0 & 0xf];
      }
      ret = new String(str);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return ret;
  }

  /**
   * byte数组转md5hash
   */
  public static String md5HexOfBytes(byte[] data)
  {
    String ret = null;

    char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    try
    {
      MessageDigest mdTemp = MessageDigest.getInstance("MD5");
      mdTemp.update(data);
      byte[] digest = mdTemp.digest();
      // An MD5 digest is always 16 bytes, so the buffer size is fixed at 32 characters.
      char str[] = new char[16 * 2];
      int k = 0;
      for (int i = 0; i < 16; i++)
      {
        byte byte0 = digest[i];
        str[k++] = hexDigits[byte0 >>> 4 & 0xf];
        str[k++] = hexDigits[byte0 & 0xf];
      }
      ret = new String(str);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return ret;
  }

  public static String md5Half(String str)
  {
    MessageDigest md5 = null;
    String ret = "";
    try
    {
      md5 = MessageDigest.getInstance("MD5");
      md5.reset();
      md5.update(str.getBytes("utf-8"));

      // Keeps hex characters 8 to 23, i.e. digest bytes 4 through 11. An encoding failure returns
      // the empty string, while a null str throws out of the method.
      ret = toHexString(md5.digest()).substring(8, 24);
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new RuntimeException(e);
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }

    return ret;
  }

  private static String toHexString(byte[] b)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0, length = b.length; i < length; i++)
    {
      // Adding 256 maps negative bytes into 0..255, so -1 becomes 255 and prints ff; values under
      // 16 get a leading 0 so every byte takes exactly two characters.
      int c = b[i];
      if (c < 0)
      {
        c += 256;
      }
      if (c < 16)
      {
        sb.append("0");
      }
      sb.append(Integer.toHexString(c));
    }
    return sb.toString();
  }
}
