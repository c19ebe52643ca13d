/*
 * Logs third-party pay approval, with data at info level and exceptions at error level, under one
 * class logger.
 */
package com.sylarix.allinpay.tool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the approval of third-party pays.
 */
public class ThirdPayApproveToolLogger {

    private static final Log logger = LogFactory.getLog(ThirdPayApproveToolLogger.class);

    public static void thirdPayApproveToolPrintData(String message) {
        logger.info(message);
    }

    /**
     * The exception goes along with its message, so its stack trace is logged as well.
     */
    public static void thirdPayApproveToolError(Exception e) {
        logger.error(e.getMessage(), e);
    }
}
