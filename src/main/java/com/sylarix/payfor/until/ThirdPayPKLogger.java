package com.sylarix.payfor.until;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the third-party pay runs of the commission (PK) pays.
 */
public class ThirdPayPKLogger {

    private static final Log logger = LogFactory.getLog(ThirdPayPKLogger.class);

    public static void thirdPayPKPrintData(String message) {
        logger.info(message);
    }

    public static void thirdPKError(Exception e) {
        logger.error(e.getMessage(), e);
    }
}
