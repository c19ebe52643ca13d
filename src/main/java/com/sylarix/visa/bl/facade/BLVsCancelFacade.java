/*
 * Extends BLVsCancelFacadeBase, adding only a static commons-logging logger unused here.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCancelFacade extends BLVsCancelFacadeBase
{

    private static Log logger = LogFactory.getLog(BLVsCancelFacade.class);



}
