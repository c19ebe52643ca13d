/*
 * Adds only a no-argument constructor and a static logger to BLSaBankBranchFacadeBase, from which
 * all behaviour is inherited.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLSaBankBranchFacade extends BLSaBankBranchFacadeBase
{
	private static Logger logger = Logger.getLogger(BLSaBankBranchFacade.class);


    public BLSaBankBranchFacade()
    {

    }

}
