package com.sylarix.bz.common;

/**
 * Texts of the error codes of the CI platform clients.
 */
public class ErrorType {

    public static String getErrorText(String iCode) {
        if ("C01".equals(iCode)) {
            return "\u5e73\u53f0\u5730\u5740\u9519\u8bef";
        }
        if ("C02".equals(iCode)) {
            return "\u4e0e\u5e73\u53f0\u901a\u4fe1\u5931\u8d25";
        }
        return "\u672a\u77e5\u9519\u8bef(" + iCode + ")";
    }
}
