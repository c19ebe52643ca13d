package com.sylarix.indiv.ci.interf;

import com.sylarix.utility.error.UserException;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

/**
 * Checks a reply of the CI platform: ResponseCode 1 is success, anything else fails with the
 * reply's ErrorMessage.
 */
public class CIResponse {

    public static Document check(String iReplyXml, String iWhere) throws Exception {
        Document doc = DocumentHelper.parseText(iReplyXml);
        String code = doc.valueOf("/Packet/Head/ResponseCode").trim();
        if (!"1".equals(code)) {
            throw new UserException(-98, -1167, iWhere, doc.valueOf("/Packet/Head/ErrorMessage").trim());
        }
        return doc;
    }
}
