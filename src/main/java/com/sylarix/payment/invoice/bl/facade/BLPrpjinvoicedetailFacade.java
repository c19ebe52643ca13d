/*
 * Empty subclass of the invoice detail facade base, adding only a class logger.
 */
package com.sylarix.payment.invoice.bl.facade;

import com.sylarix.sysframework.log.Logger;

/**
 * <p>发票系统</p>
 */
public class BLPrpjinvoicedetailFacade extends BLPrpjinvoicedetailFacadeBase {
    private static Logger logger = Logger.getLogger(BLPrpjinvoicedetailFacade.class);
}
