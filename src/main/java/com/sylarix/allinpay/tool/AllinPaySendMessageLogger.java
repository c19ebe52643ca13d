/*
 * Logs short message sending, with data at info level and exceptions at error level, under one
 * class logger.
 */
package com.sylarix.allinpay.tool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the short messages sent after Allinpay pays.
 */
public class AllinPaySendMessageLogger {

    private static final Log logger = LogFactory.getLog(AllinPaySendMessageLogger.class);

    public static void allinPayPaySendMessageData(String message) {
        logger.info(message);
    }

    /**
     * The exception goes along with its message, so its stack trace is logged as well.
     */
    public static void allinPaySendMessageError(Exception e) {
        logger.error(e.getMessage(), e);
    }
}
