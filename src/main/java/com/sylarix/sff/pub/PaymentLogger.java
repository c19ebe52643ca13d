package com.sylarix.sff.pub;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the receipts-and-payments batch runs (voucher transfers, data checks).
 */
public class PaymentLogger {
    private static Log logger = LogFactory.getLog(PaymentLogger.class);

    public static void printData(String message) {
        logger.info(message);
    }
}
