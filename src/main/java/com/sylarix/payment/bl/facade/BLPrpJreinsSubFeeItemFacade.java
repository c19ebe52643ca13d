/*
 * Extends the sub fee item base facade, adding only a static logger.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLPrpJreinsSubFeeItemFacade
    extends BLPrpJreinsSubFeeItemFacadeBase {

  private static Logger logger = Logger.
      getLogger(BLPrpJreinsSubFeeItemFacade.class);

}
