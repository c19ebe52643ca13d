/*
 * Extends BLPrplinterPayBackDetailFacadeBase, adding just a static logger and an empty
 * constructor.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLPrplinterPayBackDetailFacade
    extends BLPrplinterPayBackDetailFacadeBase {
  private static Logger logger = Logger.getLogger(BLPrplinterPayBackDetailFacade.class);
  public BLPrplinterPayBackDetailFacade() {
  }

}
