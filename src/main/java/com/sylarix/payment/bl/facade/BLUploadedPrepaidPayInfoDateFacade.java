/*
 * Subclass of BLUploadedPrepaidPayInfoDateFacadeBase that adds only a no-argument constructor and
 * a static class logger.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLUploadedPrepaidPayInfoDateFacade extends BLUploadedPrepaidPayInfoDateFacadeBase
{
	private static Logger logger = Logger.getLogger(BLUploadedPrepaidPayInfoDateFacade.class);


    public BLUploadedPrepaidPayInfoDateFacade()
    {

    }

}
