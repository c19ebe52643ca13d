/*
 * Extends its base facade unchanged, adding only a private logger bound to this class.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCodeSetFacade extends BLVsCodeSetFacadeBase
{

    private static Log logger = LogFactory.getLog(BLVsCodeSetFacade.class);

}
