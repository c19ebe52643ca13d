/*
 * Writes messages about exchanges with the gateway to the log, with one static method for each
 * kind of exchange. All methods share one logger named after this class and write at info level.
 * So the log tells the kinds apart only if the message text does.
 */
package com.sylarix.allinpay.tool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the messages exchanged with the Allinpay gateway, one method a kind of message.
 */
public class AllinPayLogger {

    /**
     * One logger serves the whole class. Raising this category's level above info silences every
     * method at once, since the methods differ only in name.
     */
    private static final Log logger = LogFactory.getLog(AllinPayLogger.class);

    /**
     * Each method passes its message on unchanged, with no prefix that marks which method wrote
     * it.
     */
    public static void BatchRepPayPathLog(String message) {
        logger.info(message);
    }

    public static void QueryTradePathLog(String message) {
        logger.info(message);
    }

    public static void aHqueryRepPathLog(String message) {
        logger.info(message);
    }

    public static void downBillPathLog(String message) {
        logger.info(message);
    }

    public static void SingleTranxPathLog(String message) {
        logger.info(message);
    }

    public static void DownSimpleBillPathLog(String message) {
        logger.info(message);
    }

    public static void TranxDetailPathLog(String message) {
        logger.info(message);
    }

    public static void NetBankCodePathLog(String message) {
        logger.info(message);
    }

    public static void SignPathLog(String message) {
        logger.info(message);
    }

    public static void SignQueryPathLog(String message) {
        logger.info(message);
    }

    public static void SignQueryNewPathLog(String message) {
        logger.info(message);
    }

    public static void TransNoticPathLog(String message) {
        logger.info(message);
    }

    public static void SignNoticPathLog(String message) {
        logger.info(message);
    }

    public static void SusTranNoticPathLog(String message) {
        logger.info(message);
    }

    public static void RelInfoNoticPathLog(String message) {
        logger.info(message);
    }

    public static void SignInfoNoticPathLog(String message) {
        logger.info(message);
    }
}
