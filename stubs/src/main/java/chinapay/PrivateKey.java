// Stand-in for the ChinaPay client library's key holder (no registry serves it). A key file is a
// properties text: id=<merchant id, or 999999999999999 for the gateway>, private=<Base64 PKCS#8
// RSA key> and/or public=<Base64 X.509 RSA key>. buildKey loads it for the id it names.
package chinapay;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Properties;

public class PrivateKey {

    private java.security.PrivateKey privateKey;
    private PublicKey publicKey;

    /**
     * Loads the keys of the file for the given id; false when the file can't be read, is for
     * another id or holds no key. The usage argument (0 in every call) is not needed here.
     */
    public boolean buildKey(String id, int usage, String keyFilePath) {
        privateKey = null;
        publicKey = null;
        if (keyFilePath == null) {
            return false;
        }
        try {
            Properties p = new Properties();
            InputStream in = new FileInputStream(keyFilePath);
            try {
                p.load(in);
            } finally {
                in.close();
            }
            if (id == null || !id.equals(p.getProperty("id"))) {
                return false;
            }
            KeyFactory rsa = KeyFactory.getInstance("RSA");
            String pri = p.getProperty("private");
            String pub = p.getProperty("public");
            if (pri != null) {
                privateKey = rsa.generatePrivate(new PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(pri.trim())));
            }
            if (pub != null) {
                publicKey = rsa.generatePublic(new X509EncodedKeySpec(java.util.Base64.getDecoder().decode(pub.trim())));
            }
            return privateKey != null || publicKey != null;
        } catch (Exception e) {
            return false;
        }
    }

    java.security.PrivateKey getPrivateKey() {
        return privateKey;
    }

    PublicKey getPublicKey() {
        return publicKey;
    }
}
