/*
 * Empty subclass of the invoice risk-detail facade base, adding only a class logger.
 */
package com.sylarix.payment.invoice.bl.facade;

import com.sylarix.sysframework.log.Logger;

/**
 * <p>发票系统</p>
 */
public class BLPrpjinvoiceRiskdetailFacade extends BLPrpjinvoiceRiskdetailFacadeBase {
    private static Logger logger = Logger.getLogger(BLPrpjinvoiceRiskdetailFacade.class);
}
