package com.sylarix.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the messages exchanged with the bank and the claim system around third-party payments.
 * Each line starts with the serial of the run or message it belongs to.
 */
public class GHBSendmessageLogger {

    private static final Log logger = LogFactory.getLog(GHBSendmessageLogger.class);

    public void log(long iSerial, String iMessage) {
        logger.info("[" + iSerial + "] " + iMessage);
    }

    public void log(long iSerial, Exception iException) {
        logger.error("[" + iSerial + "] " + iException, iException);
    }
}
