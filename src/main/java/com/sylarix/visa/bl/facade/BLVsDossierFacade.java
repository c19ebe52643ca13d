/*
 * Adds only a class logger to BLVsDossierFacadeBase; all behaviour is inherited unchanged.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsDossierFacade extends BLVsDossierFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsDossierFacade.class);

}
