/*
 * Adds only a class logger to BLVsMarkSubFacadeBase; all behaviour is inherited unchanged.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkSubFacade extends BLVsMarkSubFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsMarkSubFacade.class);

}
