package com.sylarix.ciplatform.dto.custom;

/**
 * Codes of the requests sent to the CI platforms.
 */
public class Iconstants {

    /** Service types of the claim-platform uploads. */
    public static class ZJRequstType {
        /** Pay information of a claim, the code the compulsory-insurance upload also sends. */
        public static final String PAYINFOR_SYX = "59";
    }
}
