/*
 * Subclass of BLUploadedClaimPayInfoDateFacadeBase that adds only a no-argument constructor and a
 * static class logger.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLUploadedClaimPayInfoDateFacade extends BLUploadedClaimPayInfoDateFacadeBase
{
	private static Logger logger = Logger.getLogger(BLUploadedClaimPayInfoDateFacade.class);


    public BLUploadedClaimPayInfoDateFacade()
    {
    }

}
