package com.sylarix.payfor.until;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the batch job that fetches ChinaPay single pay results.
 */
public class ThirdPaySinPayResultLogger {

    private static final Log logger = LogFactory.getLog(ThirdPaySinPayResultLogger.class);

    public static void thirdPaySinPayResultPrintData(String message) {
        logger.info(message);
    }

    public static void thirdSinPayResultError(Exception e) {
        logger.error(e.getMessage(), e);
    }
}
