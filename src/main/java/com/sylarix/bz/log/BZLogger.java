package com.sylarix.bz.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the messages exchanged with the CI platforms.
 */
public class BZLogger {

    private static final Log logger = LogFactory.getLog(BZLogger.class);

    public static void printData(String iData) {
        logger.info(iData);
    }

    public static void error(Exception iException) {
        logger.error(iException.getMessage(), iException);
    }
}
