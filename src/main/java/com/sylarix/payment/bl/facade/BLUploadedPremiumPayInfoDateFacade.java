/*
 * Subclass of BLUploadedPremiumPayInfoDateFacadeBase that adds only a no-argument constructor and
 * a static class logger.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLUploadedPremiumPayInfoDateFacade extends BLUploadedPremiumPayInfoDateFacadeBase
{
	private static Logger logger = Logger.getLogger(BLUploadedPremiumPayInfoDateFacade.class);


    public BLUploadedPremiumPayInfoDateFacade()
    {

    }

}
