package com.sylarix.sysframework.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers of the framework.
 */
public class StringUtils
{
    /** Strips trailing blanks (CHAR column padding); null gives "". */
    public static String rightTrim(String s)
    {
        if (s == null) {
            return "";
        }
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) <= ' ') {
            end--;
        }
        return s.substring(0, end);
    }

    /** Splits on a literal delimiter, keeping empty pieces (also trailing ones); null or "" gives none. */
    public static String[] split(String s, String delimiter)
    {
        if (s == null || s.length() == 0) {
            return new String[0];
        }
        List pieces = new ArrayList();
        int start = 0;
        int index;
        while ((index = s.indexOf(delimiter, start)) >= 0 && delimiter.length() > 0) {
            pieces.add(s.substring(start, index));
            start = index + delimiter.length();
        }
        pieces.add(s.substring(start));
        return (String[]) pieces.toArray(new String[pieces.size()]);
    }

    /** s repeated count times; a count of 0 or less gives "". */
    public static String newString(String s, int count)
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < count; i++) {
            buffer.append(s);
        }
        return buffer.toString();
    }

    /** Replaces every occurrence of a literal. */
    public static String replace(String s, String from, String to)
    {
        if (s == null || from == null || from.length() == 0) {
            return s;
        }
        StringBuffer buffer = new StringBuffer();
        int start = 0;
        int index;
        while ((index = s.indexOf(from, start)) >= 0) {
            buffer.append(s.substring(start, index)).append(to);
            start = index + from.length();
        }
        buffer.append(s.substring(start));
        return buffer.toString();
    }
}
