/*
 * Computes an MD5 digest of a string's UTF-8 bytes and renders it as hex text.
 */
package com.sylarix.sysframework.common.util;

import java.security.MessageDigest;

/**
 * Message digests.
 */
public class EncryptUtils
{
    /** MD5 of the UTF-8 bytes, as 32 lower-case hex digits. */
    public static String md5(String s) throws Exception
    {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Each byte gives two digits, high nibble first; the & 0xF drops sign extension, so
            // byte -1 gives "ff" and 5 gives "05".
            buffer.append(Character.forDigit((digest[i] >> 4) & 0xF, 16));
            buffer.append(Character.forDigit(digest[i] & 0xF, 16));
        }
        return buffer.toString();
    }
}
