package com.sylarix.ciplatform.indiv.ci.interf;

/**
 * Helpers for the XML messages exchanged with the CI platforms.
 */
public class PubTools {

    /** Appends &lt;iName&gt;iValue&lt;/iName&gt;, the value escaped; null becomes empty. */
    public static void addNode(StringBuffer iBuffer, String iName, String iValue) {
        String v = iValue == null ? "" : iValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        iBuffer.append('<').append(iName).append('>').append(v).append("</").append(iName).append('>');
    }
}
