package com.sylarix.allinpay.tool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the batch job that fetches Allinpay batch pay results.
 */
public class AllinPayBatchPayResultLogger {

    private static final Log logger = LogFactory.getLog(AllinPayBatchPayResultLogger.class);

    public static void AllinPayBatchPayResultPrintData(String message) {
        logger.info(message);
    }

    public static void allinPayBatchPayResultError(Exception e) {
        logger.error(e.getMessage(), e);
    }
}
