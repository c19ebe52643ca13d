/*
 * Extends BLVsBillTransferFacadeBase, adding nothing but a static commons-logging logger left
 * unused here.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsBillTransferFacade extends BLVsBillTransferFacadeBase
{

    private static Log logger = LogFactory.getLog(BLVsBillTransferFacade.class);

}
