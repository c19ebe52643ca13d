// Stand-in for the Allinpay client library's provider set-up (no registry serves it). The JDK's
// own providers sign and verify SHA1withRSA, so it only checks that one of them does.
package com.allinpay;

import java.security.NoSuchAlgorithmException;
import java.security.Signature;

public class PaymentSign {

    public static void initProvider() throws NoSuchAlgorithmException {
        Signature.getInstance("SHA1withRSA");
    }
}
