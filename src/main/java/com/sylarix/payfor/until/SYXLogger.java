/*
 * Pay and query messages go through one category, printData and QueryprintData at info, error and
 * Queryerror at error.
 */
package com.sylarix.payfor.until;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the messages exchanged with the ChinaPay gateway: pays, and queries.
 */
public class SYXLogger {

    private static final Log logger = LogFactory.getLog(SYXLogger.class);

    public static void printData(String message) {
        logger.info(message);
    }

    /**
     * Same logger and level as printData, so the log cannot tell query lines from pay lines by
     * category.
     */
    public static void QueryprintData(String message) {
        logger.info(message);
    }

    public static void error(Exception e) {
        logger.error(e.getMessage(), e);
    }

    /**
     * Same as error; both attach the stack trace to the exception message.
     */
    public static void Queryerror(Exception e) {
        logger.error(e.getMessage(), e);
    }
}
