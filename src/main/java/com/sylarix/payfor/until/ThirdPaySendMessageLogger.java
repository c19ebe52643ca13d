/*
 * Short-message logging uses one category: message data at info, exceptions at error.
 */
package com.sylarix.payfor.until;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the short messages sent after third-party pays.
 */
public class ThirdPaySendMessageLogger {

    private static final Log logger = LogFactory.getLog(ThirdPaySendMessageLogger.class);

    public static void thirdPaySendMessageData(String message) {
        logger.info(message);
    }

    public static void thirdSendMessageError(Exception e) {
        // The exception message becomes the log text, with the stack trace attached.
        logger.error(e.getMessage(), e);
    }
}
