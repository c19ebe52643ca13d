package com.sylarix.allinpay.tool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the processing of Allinpay batch pays returned by the bank.
 */
public class AllinPayBatchPayBankBackLogger {

    private static final Log logger = LogFactory.getLog(AllinPayBatchPayBankBackLogger.class);

    public static void allinPayBatchPayBankBackPrintData(String message) {
        logger.info(message);
    }

    public static void allinPayBatchPayBankBackError(Exception e) {
        logger.error(e.getMessage(), e);
    }
}
