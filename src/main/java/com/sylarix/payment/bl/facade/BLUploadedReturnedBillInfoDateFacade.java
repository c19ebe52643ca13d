/*
 * Subclass of BLUploadedReturnedBillInfoDateFacadeBase that adds only a no-argument constructor
 * and a static class logger.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLUploadedReturnedBillInfoDateFacade extends BLUploadedReturnedBillInfoDateFacadeBase
{
	private static Logger logger = Logger.getLogger(BLUploadedReturnedBillInfoDateFacade.class);


    public BLUploadedReturnedBillInfoDateFacade()
    {

    }

}
