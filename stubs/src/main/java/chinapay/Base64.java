// Stand-in for the ChinaPay client library's Base64 (no registry serves it); hands on to the JDK's.
package chinapay;

public class Base64 {

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}
