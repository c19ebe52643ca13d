package com.sylarix.sff.pub;

/**
 * Builds the parts of a WHERE clause from query-screen fields: each method returns
 * " AND field sign value" or "" when the value is blank, so callers append them.
 */
public class Condition {

    private static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    private static String quote(String value) {
        return "'" + value.trim().replace("'", "''") + "'";
    }

    private static String sign(String sign) {
        return isBlank(sign) ? "=" : sign.trim();
    }

    /** String field; sign "like" matches the value as a prefix, "in" takes a comma list. */
    public static String convertString(String field, String value, String sign) {
        if (isBlank(value)) {
            return "";
        }
        String op = sign(sign);
        if ("like".equalsIgnoreCase(op)) {
            String v = value.trim();
            if (v.indexOf('%') < 0) {
                v = v + "%";
            }
            return " AND " + field + " LIKE " + quote(v);
        }
        if ("in".equalsIgnoreCase(op)) {
            return convertStringList(field, value, "");
        }
        return " AND " + field + " " + op + " " + quote(value);
    }

    /** A comma-separated list of values: " AND field IN ('a','b')". */
    public static String convertStringList(String field, String valueList, String sign) {
        if (isBlank(valueList)) {
            return "";
        }
        String[] values = valueList.split(",");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            if (isBlank(values[i])) {
                continue;
            }
            buffer.append(buffer.length() == 0 ? "" : ",").append(quote(values[i]));
        }
        if (buffer.length() == 0) {
            return "";
        }
        return " AND " + field + " IN (" + buffer + ")";
    }

    /** A range of values: from value1 up to value2; a single one is an equality. */
    public static String convertStringTwo(String field, String value1, String value2) {
        if (isBlank(value1)) {
            return convertString(field, value2, "=");
        }
        if (isBlank(value2)) {
            return convertString(field, value1, "=");
        }
        return " AND " + field + " >= " + quote(value1) + " AND " + field + " <= " + quote(value2);
    }

    public static String convertNumber(String field, String value, String sign) {
        if (isBlank(value)) {
            return "";
        }
        return " AND " + field + " " + sign(sign) + " " + Double.parseDouble(value.trim());
    }

    /** Date field compared with a yyyy-MM-dd value. */
    public static String convertDate(String field, String value, String sign) {
        if (isBlank(value)) {
            return "";
        }
        return " AND " + field + " " + sign(sign) + " TO_DATE(" + quote(value.trim()) + ",'yyyy-MM-dd')";
    }

    /** Date-time field compared with a "yyyy-MM-dd[ HH:mm:ss]" value. */
    public static String convertDateTime(String field, String value, String sign) {
        if (isBlank(value)) {
            return "";
        }
        String v = value.trim();
        String format = v.length() > 10 ? "yyyy-MM-dd HH24:mi:ss" : "yyyy-MM-dd";
        return " AND " + field + " " + sign(sign) + " TO_DATE(" + quote(v) + ",'" + format + "')";
    }
}
