package com.sylarix.utility.string;

import com.sylarix.sysframework.common.datatype.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting helper of the older modules.
 */
public class ChgDate
{
    public ChgDate()
    {
    }

    /** Now, in a SimpleDateFormat pattern. */
    public String getCurrentTime(String pattern)
    {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * A date string as "yyyy-MM-dd" (e.g. "2008-9-1 10:00:00" gives "2008-09-01"); null, blank or
     * "null" (""+rs.getDate(..) of a NULL date) gives "", a string that is no date comes back unchanged.
     */
    public String toFormat(String date)
    {
        if (date == null || date.trim().length() == 0 || "null".equals(date.trim())) {
            return "";
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new DateTime(date, 13));
        } catch (IllegalArgumentException e) {
            return date;
        }
    }

    /**
     * Formats a DateTime in a database-style pattern: yyyy, mm (month), dd, hh24, mi, ss.
     * An empty DateTime gives "".
     */
    public String toString(DateTime date, String pattern)
    {
        if (date == null || date.toString().length() == 0) {
            return "";
        }
        String javaPattern = pattern.toLowerCase().replaceAll("mm", "MM").replaceAll("mi", "mm")
                .replaceAll("hh24", "HH");
        return new SimpleDateFormat(javaPattern).format(date);
    }
}
