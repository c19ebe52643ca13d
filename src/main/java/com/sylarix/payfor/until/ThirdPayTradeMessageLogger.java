package com.sylarix.payfor.until;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the trade messages of third-party pays.
 */
public class ThirdPayTradeMessageLogger {

    private static final Log logger = LogFactory.getLog(ThirdPayTradeMessageLogger.class);

    public static void thirdPayTradeMessagePrintData(String message) {
        logger.info(message);
    }
}
