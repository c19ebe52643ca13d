package com.sylarix.sysframework.common.util;

import com.sylarix.sysframework.common.datatype.DateTime;

/**
 * Builders of WHERE-clause parts.
 */
public class SqlUtils
{
    /** The conditions without a trailing ORDER BY, for a count(*) query. */
    public static String getWherePartForGetCount(String conditions)
    {
        if (conditions == null) {
            return "";
        }
        return conditions.replaceFirst("(?is)\\s+order\\s+by\\s+[^()']*$", "");
    }

    /** " AND field='value'", or "" when the value is blank. */
    public static String convertString(String field, String value)
    {
        if (value == null || value.trim().length() == 0) {
            return "";
        }
        return " AND " + field + "='" + StringUtils.replace(value, "'", "''") + "'";
    }

    /** " AND field=&lt;the date&gt;", or "" when the value is blank. */
    public static String convertDate(String field, String value)
    {
        if (value == null || value.trim().length() == 0) {
            return "";
        }
        return " AND " + field + "=to_date('"
                + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new DateTime(value, 13))
                + "','yyyy-mm-dd')";
    }
}
