package com.sylarix.allinpay.tool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the fee split and voucher runs of third-party pays.
 */
public class ThirdPayChariFenAndVoucherLogger {

    private static final Log logger = LogFactory.getLog(ThirdPayChariFenAndVoucherLogger.class);

    public static void thirdPayChariFenAndVoucherPrintData(String message) {
        logger.info(message);
    }

    public static void thirdPayChariFenAndVoucherError(Exception e) {
        logger.error(e.getMessage(), e);
    }
}
