// Stand-in for the Allinpay client library's signer (no registry serves it): SHA1withRSA over the
// text's bytes in the given charset, done with java.security; signatures travel as hex.
package com.allinpay.security;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

public class CryptNoRestrict implements CryptInf {

    static final String ALGORITHM = "SHA1withRSA";

    private final String charset;
    private String lastSignMsg;

    public CryptNoRestrict(String charset) {
        this.charset = charset;
    }

    public boolean SignMsg(String strData, String pfxPath, String pfxPassword) throws Exception {
        char[] password = pfxPassword == null ? new char[0] : pfxPassword.toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(pfxPath);
        try {
            store.load(in, password);
        } finally {
            in.close();
        }
        PrivateKey key = null;
        for (Enumeration<String> e = store.aliases(); e.hasMoreElements() && key == null;) {
            String alias = e.nextElement();
            if (store.isKeyEntry(alias)) {
                key = (PrivateKey) store.getKey(alias, password);
            }
        }
        if (key == null) {
            return false;
        }
        Signature signer = Signature.getInstance(ALGORITHM);
        signer.initSign(key);
        signer.update(strData.getBytes(charset));
        lastSignMsg = toHex(signer.sign());
        return true;
    }

    public String getLastSignMsg() {
        return lastSignMsg;
    }

    public boolean VerifyMsg(String signMsg, String strData, String cerPath) throws Exception {
        if (signMsg == null || signMsg.length() == 0 || signMsg.length() % 2 != 0) {
            return false;
        }
        InputStream in = new FileInputStream(cerPath);
        X509Certificate cert;
        try {
            cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } finally {
            in.close();
        }
        Signature verifier = Signature.getInstance(ALGORITHM);
        verifier.initVerify(cert.getPublicKey());
        verifier.update(strData.getBytes(charset));
        try {
            return verifier.verify(fromHex(signMsg));
        } catch (java.security.SignatureException e) {
            return false;
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex signature");
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
