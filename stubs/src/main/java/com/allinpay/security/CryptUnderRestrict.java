// Stand-in for the Allinpay client library's signer for hosts under the JCE key-length
// restriction (no registry serves it). The JDK here has no such restriction, so it signs and
// verifies as CryptNoRestrict does.
package com.allinpay.security;

public class CryptUnderRestrict extends CryptNoRestrict {

    public CryptUnderRestrict(String charset) {
        super(charset);
    }
}
