package com.sylarix.utility.string;

import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.utility.SysConfig;

import java.math.BigDecimal;

/**
 * String and number helpers of the older modules.
 */
public class Str
{
    public Str()
    {
    }

    /** Strips trailing blanks; null gives "". */
    public static String rightTrim(String s)
    {
        return StringUtils.rightTrim(s);
    }

    /** Rounds half up to scale decimals. */
    public static double round(double value, int scale)
    {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /** null or blank gives "0". */
    public static String chgStrZero(String s)
    {
        return s == null || s.trim().length() == 0 ? "0" : s;
    }

    public static String replace(String s, String from, String to)
    {
        return StringUtils.replace(s, from, to);
    }

    /** " AND field&lt;operator&gt;'value'" ("=" when no operator), or "" when the value is blank. */
    public static String convertString(String field, String value, String operator)
    {
        if (value == null || value.trim().length() == 0) {
            return "";
        }
        if (operator == null || operator.trim().length() == 0) {
            operator = "=";
        }
        return " AND " + field + operator.trim() + "'" + replace(value, "'", "''") + "'";
    }

    public static String[] split(String s, String delimiter)
    {
        return StringUtils.split(s, delimiter);
    }

    /** SQL giving the next value of the sequence, in the syntax of the DBTYPE setting. */
    public static String getNextValString(String sequenceName)
    {
        if ("DB2".equals(SysConfig.getProperty("DBTYPE"))) {
            return "NEXT VALUE FOR " + sequenceName;
        }
        return sequenceName + ".NEXTVAL";
    }

    public static String newString(String s, int count)
    {
        return StringUtils.newString(s, count);
    }
}
