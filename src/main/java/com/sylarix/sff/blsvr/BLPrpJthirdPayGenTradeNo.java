package com.sylarix.sff.blsvr;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Request serial numbers for the Allinpay gateway: the batch (REQ_SN) of a pay or query request,
 * unique per merchant, and the number of a line within a batch.
 */
public class BLPrpJthirdPayGenTradeNo {
    private static int sequence = 0;

    private static synchronized String next() {
        sequence = (sequence + 1) % 10000;
        String seq = "000" + sequence;
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq.substring(seq.length() - 4);
    }

    /** Serial number of a pay batch of the merchant. */
    public String getReqSN(String merchantId) {
        return merchantId + "-" + next();
    }

    /** Serial number of a query request of the merchant. */
    public String getQueryReqSN(String merchantId) {
        return merchantId + "-Q" + next();
    }

    /** Number of the index-th line of a batch, four digits. */
    public static String getSN(int index) {
        String sn = "000" + index;
        return sn.substring(sn.length() - 4);
    }
}
