/*
 * Subclass that adds only a logger and a no-argument constructor to BLVsStorageSubFacadeBase.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsStorageSubFacade extends BLVsStorageSubFacadeBase {
    private static Log logger = LogFactory.getLog(BLVsStorageSubFacade.class);

    public BLVsStorageSubFacade() {
    }
}
