/*
 * Holds one comma-separated list of class codes as a shared constant.
 */
package com.sylarix.util;

public class PolicyInvoiceClassCode {
    public static final String TOKIND_CLASSCODE = "26,27,28,ZH";
}
