// Stand-in for the ChinaPay client library's signer (no registry serves it): SHA1withRSA with a
// 1024-bit key over the Base64 text, the signature as 256 upper-case hex characters.
package chinapay;

import java.security.Signature;

public class SecureLink {

    private final PrivateKey key;

    public SecureLink(PrivateKey key) {
        this.key = key;
    }

    /** The signature of the Base64 text, or null when the key holds no private key. */
    public String Sign(String base64Text) {
        if (key.getPrivateKey() == null) {
            return null;
        }
        try {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initSign(key.getPrivateKey());
            s.update(base64Text.getBytes("ISO-8859-1"));
            byte[] sig = s.sign();
            StringBuilder sb = new StringBuilder();
            for (byte b : sig) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether chkValue is the signature of the Base64 text by the key's owner. */
    public boolean verifyAuthToken(String base64Text, String chkValue) {
        if (key.getPublicKey() == null || chkValue == null || chkValue.length() % 2 != 0) {
            return false;
        }
        try {
            byte[] sig = new byte[chkValue.length() / 2];
            for (int i = 0; i < sig.length; i++) {
                sig[i] = (byte) Integer.parseInt(chkValue.substring(2 * i, 2 * i + 2), 16);
            }
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(key.getPublicKey());
            s.update(base64Text.getBytes("ISO-8859-1"));
            return s.verify(sig);
        } catch (Exception e) {
            return false;
        }
    }
}
