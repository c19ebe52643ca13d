package com.sylarix.sysframework.common.datatype;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date/time value that carries a precision type code. The code has two digits: the first names
 * the first field kept, the second the last field kept, counting 1 = year, 2 = month, 3 = day,
 * 4 = hour, 5 = minute, 6 = second, 7 = millisecond. So 13 is a date ("yyyy-MM-dd"), 16 a date and
 * time to the second ("yyyy-MM-dd HH:mm:ss") and 17 one to the millisecond. Fields beyond the
 * precision are cleared. An empty value (built from nothing, null or a blank string) prints as "".
 */
public class DateTime extends Date
{
    private static final Pattern DATE_PATTERN = Pattern.compile(
            "(\\d{1,4})[^\\d\\s](\\d{1,2})[^\\d\\s](\\d{1,2})"
            + "(?:[\\sT]+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d{1,9}))?)?)?");

    private static final Pattern COMPACT_PATTERN = Pattern.compile(
            "(\\d{4})(\\d{2})(\\d{2})(?:(\\d{2})(\\d{2})(?:(\\d{2})(\\d{3})?)?)?");

    private static final int[] CALENDAR_FIELDS = { Calendar.YEAR, Calendar.MONTH,
            Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND,
            Calendar.MILLISECOND };

    /** The delimiter set by setDateDelimiter, kept for the next DateTime the same thread builds. */
    private static final ThreadLocal nextDateDelimiter = new ThreadLocal();

    private String dateDelimiter = "-";

    {
        if (nextDateDelimiter.get() != null) {
            dateDelimiter = (String) nextDateDelimiter.get();
            nextDateDelimiter.remove();
        }
    }

    private int type;

    private boolean empty;

    public DateTime()
    {
        super(0L);
        this.type = 13;
        this.empty = true;
    }

    /** Parses the string; the precision follows the fields the string holds. */
    public DateTime(String value)
    {
        this(value, 0);
    }

    public DateTime(String value, int type)
    {
        super(0L);
        if (value == null || value.trim().length() == 0) {
            this.type = type == 0 ? 13 : checkType(type);
            this.empty = true;
            return;
        }
        String text = value.trim();
        Matcher matcher = DATE_PATTERN.matcher(text);
        if (!matcher.matches()) {
            matcher = COMPACT_PATTERN.matcher(text);
            if (!matcher.matches()) {
                throw new IllegalArgumentException("Invalid date: " + value);
            }
        }
        int[] fields = new int[7];
        int last = 3;
        for (int i = 0; i < 7; i++) {
            String group = matcher.group(i + 1);
            if (group != null) {
                fields[i] = Integer.parseInt(i == 6 ? (group + "00").substring(0, 3) : group);
                last = i + 1;
            }
        }
        this.type = type == 0 ? 10 + last : checkType(type);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.clear();
        calendar.setLenient(false);
        for (int i = 0; i < 7; i++) {
            calendar.set(CALENDAR_FIELDS[i], i == 1 ? fields[i] - 1 : fields[i]);
        }
        try {
            setTime(truncate(calendar.getTime().getTime(), this.type));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid date: " + value);
        }
    }

    /** Copies a Date (a DateTime keeps its own precision); other dates get precision 16. */
    public DateTime(Date date)
    {
        this(date, date instanceof DateTime ? ((DateTime) date).type : 16);
    }

    public DateTime(Date date, int type)
    {
        super(0L);
        this.type = checkType(type);
        if (date == null || (date instanceof DateTime && ((DateTime) date).empty)) {
            this.empty = true;
        } else {
            setTime(truncate(date.getTime(), this.type));
        }
    }

    public static DateTime current()
    {
        return new DateTime(new Date(), 16);
    }

    /**
     * The next DateTime that the calling thread builds prints its date with this delimiter (the
     * caller builds its value right after); every other DateTime prints it with '-'.
     */
    public static void setDateDelimiter(String delimiter)
    {
        nextDateDelimiter.set(delimiter);
    }

    public DateTime addDay(int days)
    {
        return add(Calendar.DAY_OF_MONTH, days);
    }

    public DateTime addMonth(int months)
    {
        return add(Calendar.MONTH, months);
    }

    public String toString()
    {
        return toString(type);
    }

    public String toString(int type)
    {
        checkType(type);
        if (empty) {
            return "";
        }
        return new SimpleDateFormat(pattern(type, dateDelimiter)).format(this);
    }

    private DateTime add(int field, int amount)
    {
        if (empty) {
            return new DateTime((Date) null, type);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this);
        calendar.add(field, amount);
        return new DateTime(calendar.getTime(), type);
    }

    private static int checkType(int type)
    {
        int first = type / 10;
        int last = type % 10;
        if (first < 1 || last > 7 || first > last) {
            throw new IllegalArgumentException("Invalid DateTime type: " + type);
        }
        return type;
    }

    /** Clears the fields before the first and after the last field of the type. */
    private static long truncate(long time, int type)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        for (int i = type % 10; i < 7; i++) {
            calendar.set(CALENDAR_FIELDS[i], 0);
        }
        for (int i = 0; i < type / 10 - 1; i++) {
            calendar.set(CALENDAR_FIELDS[i], i == 2 ? 1 : (i == 0 ? 1970 : 0));
        }
        return calendar.getTimeInMillis();
    }

    private static String pattern(int type, String dateDelimiter)
    {
        String[] parts = { "yyyy", "MM", "dd", "HH", "mm", "ss", "SSS" };
        String[] before = { "", dateDelimiter, dateDelimiter, " ", ":", ":", "." };
        StringBuffer buffer = new StringBuffer();
        for (int i = type / 10 - 1; i < type % 10; i++) {
            if (buffer.length() > 0) {
                buffer.append('\'').append(before[i]).append('\'');
            }
            buffer.append(parts[i]);
        }
        return buffer.toString();
    }
}
