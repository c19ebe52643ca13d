package net.vicp.vissoft.util;

/**
 * Stand-in for the trace helper of an outside POS utility library (net.vicp.vissoft.util), which
 * no registry serves. Only the member that UIPOSPayRefFeeAction calls.
 */
public class PrintUtils {

    /** Prints the bytes to standard output as hex, sixteen to a line. */
    public static void hexPrint(byte[] values) {
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            String hex = Integer.toHexString(values[i] & 0xff);
            line.append(hex.length() == 1 ? "0" + hex : hex).append(' ');
            if (i % 16 == 15 || i == values.length - 1) {
                System.out.println(line.toString().trim());
                line.setLength(0);
            }
        }
    }
}
