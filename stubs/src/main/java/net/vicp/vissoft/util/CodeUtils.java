package net.vicp.vissoft.util;

/**
 * Stand-in for the check-code helper of an outside POS utility library (net.vicp.vissoft.util),
 * which no registry serves. Only the member that UIPOSPayRefFeeAction calls.
 */
public class CodeUtils {

    /**
     * XOR check code of the given bytes, length bytes wide: byte i of the result is the XOR of
     * every value whose index modulo length is i. With length 1 it is the XOR of all values.
     */
    public static byte[] xor(byte[] values, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < values.length; i++) {
            result[i % length] ^= values[i];
        }
        return result;
    }
}
