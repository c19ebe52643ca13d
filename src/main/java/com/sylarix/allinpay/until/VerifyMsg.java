package com.sylarix.allinpay.until;

import com.allinpay.security.CryptInf;
import com.allinpay.security.CryptNoRestrict;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the signature of a message from the Allinpay gateway: the SIGNED_MSG element holds the
 * signature of the message as it stands with that element empty, made with the key whose
 * certificate is the file cerPath.
 */
public class VerifyMsg {

    private static final Pattern SIGNED = Pattern.compile("<SIGNED_MSG>([^<]*)</SIGNED_MSG>");

    public boolean verifyMsg(String msg, String cerPath, boolean isTLTFront) throws Exception {
        if (isTLTFront) {
            // through the front machine the messages are neither signed nor checked here
            return true;
        }
        if (msg == null) {
            return false;
        }
        Matcher m = SIGNED.matcher(msg);
        if (!m.find()) {
            return false;
        }
        String unsigned = msg.substring(0, m.start()) + "<SIGNED_MSG></SIGNED_MSG>" + msg.substring(m.end());
        CryptInf crypt = new CryptNoRestrict("GBK");
        return crypt.VerifyMsg(m.group(1), unsigned, cerPath);
    }
}
