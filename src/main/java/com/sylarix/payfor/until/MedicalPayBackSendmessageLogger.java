/*
 * Writes to one commons-logging category: message text at info, exceptions at error.
 */
package com.sylarix.payfor.until;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the messages sent to the medical pay-back platform.
 */
public class MedicalPayBackSendmessageLogger {

    private static final Log logger = LogFactory.getLog(MedicalPayBackSendmessageLogger.class);

    public static void MedicalPayBackSendMessageData(String message) {
        logger.info(message);
    }

    public static void MedicalPayBackSendMessageError(Exception e) {
        // The exception message becomes the log text and the stack trace is attached; the text is
        // null when the exception has no message.
        logger.error(e.getMessage(), e);
    }
}
