// Stand-in for the signing interface of the Allinpay client library (no registry serves it):
// sign a text with the key of a PKCS#12 (pfx) file, verify one with an X.509 certificate file.
package com.allinpay.security;

public interface CryptInf {

    /** Signs strData with the private key of the pfx file; the signature is then getLastSignMsg(). */
    boolean SignMsg(String strData, String pfxPath, String pfxPassword) throws Exception;

    /** The hex signature made by the last successful SignMsg. */
    String getLastSignMsg();

    /** Whether signMsg (hex) is a signature of strData by the key of the certificate file. */
    boolean VerifyMsg(String signMsg, String strData, String cerPath) throws Exception;
}
