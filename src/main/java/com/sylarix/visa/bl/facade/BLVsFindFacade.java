/*
 * Adds only a class logger to BLVsFindFacadeBase; all behaviour is inherited unchanged.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsFindFacade extends BLVsFindFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsFindFacade.class);

}
