-- The framework's own script: Oracle and DB2 functions that the code's SQL calls and that the
-- H2 stand-in database lacks. Runs first at the first connection; safe to run again.

-- Oracle MONTHS_BETWEEN(d1, d2): whole months when the days of month are equal or both are
-- month ends, else the rest as a fraction of a 31-day month.
CREATE ALIAS IF NOT EXISTS MONTHS_BETWEEN AS $$
java.math.BigDecimal monthsBetween(java.sql.Timestamp d1, java.sql.Timestamp d2) {
    if (d1 == null || d2 == null) {
        return null;
    }
    java.util.Calendar a = java.util.Calendar.getInstance();
    a.setTime(d1);
    java.util.Calendar b = java.util.Calendar.getInstance();
    b.setTime(d2);
    int months = (a.get(java.util.Calendar.YEAR) - b.get(java.util.Calendar.YEAR)) * 12
            + a.get(java.util.Calendar.MONTH) - b.get(java.util.Calendar.MONTH);
    int dayA = a.get(java.util.Calendar.DAY_OF_MONTH);
    int dayB = b.get(java.util.Calendar.DAY_OF_MONTH);
    if (dayA == dayB || (dayA == a.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
            && dayB == b.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))) {
        return java.math.BigDecimal.valueOf(months);
    }
    double secondsA = a.get(java.util.Calendar.HOUR_OF_DAY) * 3600 + a.get(java.util.Calendar.MINUTE) * 60 + a.get(java.util.Calendar.SECOND);
    double secondsB = b.get(java.util.Calendar.HOUR_OF_DAY) * 3600 + b.get(java.util.Calendar.MINUTE) * 60 + b.get(java.util.Calendar.SECOND);
    double days = dayA - dayB + (secondsA - secondsB) / 86400d;
    return new java.math.BigDecimal(months + days / 31d).setScale(10, java.math.RoundingMode.HALF_UP);
}
$$;

-- Oracle TO_NUMBER(text): empty text is NULL as in Oracle.
CREATE ALIAS IF NOT EXISTS TO_NUMBER AS $$
java.math.BigDecimal toNumber(String value) {
    return value == null || value.trim().length() == 0 ? null : new java.math.BigDecimal(value.trim());
}
$$;

-- The in-house SYLARIX_TO_DATE(value, format): like TO_DATE, but also takes a date or timestamp
-- (its text starts with the date), and keeps only the parts the format names.
-- Without a format it reads 'YYYY-MM-DD'; a run of blanks in the format stands for one or more.
CREATE ALIAS IF NOT EXISTS SYLARIX_TO_DATE AS $$
java.sql.Timestamp sylarixToDate(String value, String... formats) throws java.text.ParseException {
    String format = formats.length == 0 ? "YYYY-MM-DD" : formats[0].replaceAll("\\s+", " ");
    if (value == null || value.trim().length() == 0) {
        return null;
    }
    String pattern = format.toUpperCase().replace("YYYY", "yyyy").replace("DD", "dd").replace("HH24", "HH")
            .replace("MI", "mm").replace("SS", "ss");
    java.text.SimpleDateFormat parser = new java.text.SimpleDateFormat(pattern);
    parser.setLenient(false);
    return new java.sql.Timestamp(parser.parse(value.trim()).getTime());
}
$$;

-- DB2 BIGINT(value), DOUBLE(value) and DATE(value).
CREATE ALIAS IF NOT EXISTS BIGINT AS $$
Long toBigint(String value) {
    return value == null || value.trim().length() == 0 ? null
            : Long.valueOf(new java.math.BigDecimal(value.trim()).longValue());
}
$$;

CREATE ALIAS IF NOT EXISTS DOUBLE AS $$
Double toDouble(String value) {
    return value == null || value.trim().length() == 0 ? null : Double.valueOf(value.trim());
}
$$;

CREATE ALIAS IF NOT EXISTS "DATE" AS $$
java.sql.Date toDate(java.sql.Timestamp value) {
    return value == null ? null : java.sql.Date.valueOf(value.toString().substring(0, 10));
}
$$;

-- DB2 DAYS(value): the day number of the date, 1 for 0001-01-01.
CREATE ALIAS IF NOT EXISTS DAYS AS $$
Long days(java.sql.Timestamp value) {
    return value == null ? null : Long.valueOf(value.toLocalDateTime().toLocalDate().toEpochDay() + 719163);
}
$$;
