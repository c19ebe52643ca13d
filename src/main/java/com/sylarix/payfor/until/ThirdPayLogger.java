/*
 * Third-party pay runs log to one category, info for data and error for exceptions.
 */
package com.sylarix.payfor.until;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the third-party pay runs.
 */
public class ThirdPayLogger {

    private static final Log logger = LogFactory.getLog(ThirdPayLogger.class);

    public static void thirdPayPrintData(String message) {
        logger.info(message);
    }

    public static void thirdError(Exception e) {
        // Logs the exception message with its stack trace.
        logger.error(e.getMessage(), e);
    }
}
