/*
 * Extends BLVsCodeCompanyFacadeBase with one addition, a static commons-logging logger that goes
 * unused.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCodeCompanyFacade extends BLVsCodeCompanyFacadeBase
{

    private static Log logger = LogFactory.getLog(BLVsCodeCompanyFacade.class);

}
