/*
 * Extends BLVsBillTransferHisFacadeBase with just a static commons-logging logger, which nothing
 * here calls.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsBillTransferHisFacade extends BLVsBillTransferHisFacadeBase
{

    private static Log logger = LogFactory.getLog(BLVsBillTransferHisFacade.class);

}
