package net.vicp.vissoft.util;

/**
 * Stand-in for the string helpers of an outside POS utility library (net.vicp.vissoft.util), which
 * no registry serves. Only the members that UIPOSPayRefFeeAction calls: building fixed-width
 * fields of the POS message.
 */
public class StringUtils {

    /** fillChar repeated length times; empty when length is not positive. */
    public static String newString(char fillChar, int length) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            buffer.append(fillChar);
        }
        return buffer.toString();
    }

    /**
     * value padded on the left with fillChar to length characters (a null value counts as empty);
     * a value that is already as long or longer is returned unchanged.
     */
    public static String newString(String value, char fillChar, int length) {
        String text = value == null ? "" : value;
        return newString(fillChar, length - text.length()) + text;
    }
}
