package com.sylarix.sysframework.common.util;

/**
 * HTML escaping, handed on to commons-lang.
 */
public class StringEscapeUtils
{
    public static String escapeHtml(String s)
    {
        return org.apache.commons.lang.StringEscapeUtils.escapeHtml(s);
    }
}
